/*
 * Sends a redemption request for a sold trust loan to a remote web service and records the request
 * and the reply in the database. excute builds an id from the redemption type and code. preTask
 * stores the request row and the receive message under that id. doExcute reads that row back
 * through getInput, turns it into XML, calls the service over Axis2 RPC and binds the reply's
 * "return" element into an output object. afterTask then stores the reply. doExcute depends on
 * preTask having inserted the row for the same id, so the steps must run in this order.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabssaleloanredempt.ClsAbsSaleLoanRedempTInput;
import com.obbedor.wsinf.ws.clsabssaleloanredempt.ClsAbsSaleLoanRedempTOutput;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.om.impl.llom.factory.OMXMLBuilderFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.engine.DefaultObjectSupplier;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.util.StreamWrapper;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * @Title: CallClsAbsSaleLoanRedempT.java
 * @Description: 变卖信托贷款到期赎回请求
 */
public class CallClsAbsSaleLoanRedempT extends BaseCaller{
	
	/**
	* 构造函数
	* @throws Exception
	*/
	public CallClsAbsSaleLoanRedempT() throws Exception {
	}

	/** 日志实例 */
	private static final Logger log = Logger
	.getLogger(CallClsAbsSaleLoanRedempT.class);
	/** 配置文件实例 */
	private static final PropertiesLoad property = new PropertiesLoad(
	"baseInfo.properties");
	/** 查询批次编号SQL */
	private static final String SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL =
		"SELECT DISTINCT BATCH_CODE FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE SUBSTR(ID, 21) = ?";
	/** 新增变卖信托贷款到期赎回请求信息SQL */
	private static final String INS_CLS_ABS_SALE_LOAN_REDEMP_T_SQL =
		"INSERT INTO CLS_ABS_SALE_LOAN_REDEMP_T VALUES (?, ?, ?, ?, ?, NULL)";
	/** 查询变卖信托贷款到期赎回请求信息SQL */
	private static final String SEL_CLS_ABS_SALE_LOAN_REDEMP_T_SQL =
		"SELECT PI_TYPE, PI_SEQ, PI_VAL_DT, PI_STANDARD_RATIO, STANDBY FROM CLS_ABS_SALE_LOAN_REDEMP_T WHERE ID = ?";
	/** 保存变卖信托贷款到期赎回请求应答SQL */
	private static final String INS_RTN_CLS_ABS_SALE_LOAN_R_T_SQL =
		"INSERT INTO RTN_CLS_ABS_SALE_LOAN_R_T VALUES (?, ?, ?)";

	/**
     * 执行接口
     * @param param
     * @return
     * @throws Exception 
     */
    @Override
    public CreditResult excute(CreditIntType param) throws Exception {
    	log.info("CallClsAbsSaleLoanRedempT=====excute begin!");
    	
    	//生成ID
    	String id="";
    	// A type of exactly "1" prefixes the code with "1"; any other type, null included,
    	// prefixes it with "2". So type "1" with code "ABC" gives getId("1ABC"). The same test
    	// decides in preTask whether the code is looked up as a batch.
    	if(StringUtils.equals(param.getRedemptype(), "1")){
    		id = getId("1"+param.getRedempcode());
    	}else{
    		id = getId("2"+param.getRedempcode());
    	}
    	
    	//前处理
    	preTask(param,id);
    	//接口调用
    	ClsAbsSaleLoanRedempTOutput output = doExcute(id);
    	//后处理
    	afterTask(output,id);
    	
    	log.info("CallClsAbsSaleLoanRedempT=====excute end!");
    	// The returned status is derived only from the reply's return message, which doExcute has
    	// already read while logging.
    	return getReturnSts(output.getReturnMG());
    }

    /**
	 * 
	 * @param param
	 * @param id
	 * @throws SQLException
	 */
	private void preTask(CreditIntType param, String id) throws SQLException {
		// 入库操作及接收数据报文
		// 构造保存数据类
		Parameter pm = new Parameter();
		// ID
		pm.getParameter().add(new ValueObject("CHAR", id));
		// 变卖类型
		pm.getParameter().add(
				new ValueObject("CHAR", param.getRedemptype()));
		// For type "1", code becomes BATCH_CODE from the creation table rows whose ID, from
		// character 21 on, equals the redemption code. DISTINCT may yield several codes, but only
		// the first row read is kept, and with no match the initial empty value is stored.
		String code = "";
		if(StringUtils.equals(param.getRedemptype(), "1")){
			// 申请赎回编号
			ResultSet rs = this.doSearch(
					SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL, param.getRedempcode());
			if(rs.next()){
				code = rs.getString("BATCH_CODE");
			}
			rs.close();
		}else{
			code = param.getRedempcode();
		}
		// Values are added in the insert's column order (id, type, code, date, ratio), and the SQL
		// itself writes NULL into the sixth column.
		pm.getParameter().add(new ValueObject("CHAR", code));
		// 申请日期
		pm.getParameter().add(
				new ValueObject("CHAR", param.getDealdate()));
		// 提前还款比例
		pm.getParameter().add(
				new ValueObject("NUM", param.getStandardratio()));
		// 保存
		this.doInsert(INS_CLS_ABS_SALE_LOAN_REDEMP_T_SQL, pm);
		// 新增报文管理表
		this.insertReceiveMG(id, true);
	}

	/**
	 * 执行接口
	 * @param id
	 * @return
	 * @throws SQLException 
	 * @throws AxisFault 
	 */
	public ClsAbsSaleLoanRedempTOutput doExcute(String id) throws SQLException, AxisFault {
		log.info("CallClsAbsSaleLoanRedempT=====doExcute begin!");
		
		// If the response has no child named "return", this default instance is what gets logged
		// and returned.
		ClsAbsSaleLoanRedempTOutput output = new ClsAbsSaleLoanRedempTOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();

		// 设置要调用的Web服务地址
		EndpointReference targetEPR = new EndpointReference(property
		.getProperty("ClsAbsSaleLoanRedempTTarget"));
		// The endpoint comes from the ClsAbsSaleLoanRedempTTarget key in baseInfo.properties.
		options.setTo(targetEPR);
		
		// 请求数据准备
		ClsAbsSaleLoanRedempTInput input = getInput(id);
		
		// ------------------------------------构造传入对象
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// The payload is addressed to the service operation by this namespace and local name, so
		// both must match what the service exposes.
		QName opAddEntry = new QName(
		"http://cls_abs_sale_loan_redemp_t.service.intf",
		"getcls_abs_sale_loan_redemp_t");
		OMElement method = fac.createOMElement(opAddEntry);

		// 转换入参
		OMElement param = castElment(input);
		// The serialized bean is renamed to "input" so it appears as the operation's parameter
		// element.
		param.setLocalName("input");

		log.info("input packets=====" + param);
		method.addChild(param);

		// ------------------------------------传入值结束
		// 调用接口
		try {
			// sendReceive blocks until the reply arrives and throws AxisFault on a transport or
			// SOAP fault. The finally block below still runs in that case.
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);

			// 解析结果数据
			// 解析XML并转成实体
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The child's local name is lowercased first, so "Return" or "RETURN" also match.
				// Only the first match is bound, after which the loop stops.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (ClsAbsSaleLoanRedempTOutput) BeanUtil.processObject(
							innerOME, ClsAbsSaleLoanRedempTOutput.class,
							null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Both cleanup calls run whether the call succeeds or throws, so the client's
			// transport is released before any fault propagates.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		
		log.info("CallClsAbsSaleLoanRedempT=====doExcute end!");
		return output;
	}

	/**
	 * 
	 * @param output
	 * @param id
	 * @throws SQLException
	 */
	private void afterTask(ClsAbsSaleLoanRedempTOutput output, String id) throws SQLException {
		// Only a return status of exactly "S" saves the reply's log sequence and standby field.
		// The return message is recorded for every status.
		if(StringUtils.equals(output.getReturnMG().getRTN_STS(), "S")){
			// 入库操作及接收数据报文
			// 构造保存数据类
			Parameter pm = new Parameter();
			// ID
			pm.getParameter().add(new ValueObject("CHAR", id));
			// 报文流水号
			pm.getParameter().add(
					new ValueObject("NUM", output.getTX_LOG_SEQ().toString()));
			// 备用字段
			pm.getParameter().add(
					new ValueObject("CHAR", output.getSTANDBY()));
			// 保存
			this.doInsert(INS_RTN_CLS_ABS_SALE_LOAN_R_T_SQL, pm);
		}
		// 新增应答报文管理项
		this.insertReturnMG(output.getReturnMG(), id);
	}

	/**
	 * 
	 * @param id
	 * @return
	 * @throws SQLException 
	 */
	private ClsAbsSaleLoanRedempTInput getInput(String id) throws SQLException {
		
		ClsAbsSaleLoanRedempTInput input = new ClsAbsSaleLoanRedempTInput();
		ResultSet rs = this.doSearch(
				SEL_CLS_ABS_SALE_LOAN_REDEMP_T_SQL, id);
		// With no saved request row, an empty input is sent. The receive message is also not
		// attached.
		if(!rs.next()){rs.close(); return input;}
		
		//变卖类型
		input.setPI_TYPE(rs.getString("PI_TYPE"));
		//申请赎回编号
		input.setPI_SEQ(rs.getString("PI_SEQ"));
		//申请日期
		input.setPI_VAL_DT(rs.getString("PI_VAL_DT"));
		//提前还款比例
		input.setPI_STANDARD_RATIO(rs.getBigDecimal("PI_STANDARD_RATIO"));
		//备用字段
		input.setSTANDBY(rs.getString("STANDBY"));
		
		rs.close();
		
		// The receive message is looked up by the same id that preTask stored it under.
		input.setReceiveMG(this.SearchReceiveMG(id));
		
		return input;
	}
	/**
	 * 把实体转换为OMElement
	 * 
	 * @param input
	 * @return
	 */
	private OMElement castElment(ClsAbsSaleLoanRedempTInput input) {

		// pull方式转换
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		// BeanUtil exposes the bean as a StAX pull stream, and StreamWrapper adapts it for
		// StAXOMBuilder. The builder's document element is the bean's root element as an OM tree.
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory
				.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}

}
