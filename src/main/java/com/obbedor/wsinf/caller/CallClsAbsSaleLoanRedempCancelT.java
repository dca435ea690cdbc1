/*
 * Cancels an asset-securitization redemption. excute derives an id from the redemption type and
 * code. preTask resolves a batch code and writes a row to INF_ABS_REDEMP_CANCEL_T plus a receive
 * flag. doExcute reads that row back as the service input and sends it through an Axis2 RPC
 * client, and afterTask records the returned message. There is no early-exit path: every call
 * inserts a row and invokes the service, and any exception propagates.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabssaleloanredempcancelt.ClsAbsSaleLoanRedempCancelTInput;
import com.obbedor.wsinf.ws.clsabssaleloanredempcancelt.ClsAbsSaleLoanRedempCancelTOutput;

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
 * 描述：资产证券化赎回撤销 调用 caller类
 */
public class CallClsAbsSaleLoanRedempCancelT extends BaseCaller {

	public CallClsAbsSaleLoanRedempCancelT() throws Exception {}

	private static final Logger log = Logger.getLogger(CallClsAbsSaleLoanRedempCancelT.class);
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	/**
	 * 查询资产证券化卖断借据创建表
	 */
	private static final String SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL = 
			"SELECT DISTINCT BATCH_CODE FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE SUBSTR(ID, 21) = ?";
	/**
	 * 插入资产证券化赎回撤销表
	 */
	private static final String INS_INF_ABS_REDEMP_CANCEL_T_SQL = 
			"INSERT INTO INF_ABS_REDEMP_CANCEL_T VALUES (?, ?, ?, NULL)";
	/**
	 * 查询资产证券化赎回撤销表
	 */
	private static final String SEL_INF_ABS_REDEMP_CANCEL_T_SQL = 
			"SELECT * FROM INF_ABS_REDEMP_CANCEL_T WHERE ID = ?";
	
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallClsAbsSaleLoanRedempCancelT=====excute begin!");
		
		// 生成主键
		String id = "";
		// Type "1" prefixes the code with 1 before calling getId; any other type, including null,
		// prefixes it with 2. Type 1 with code R7 passes "1R7", and type 3 with R7 passes "2R7".
		if (StringUtils.equals(param.getRedemptype(), "1")) {
			id = getId("1" + param.getRedempcode());
		} else {
			id = getId("2" + param.getRedempcode());
		}
		
		
		// ws调用前操作
		preTask(param, id);
		
		// 执行ws接口
		ClsAbsSaleLoanRedempCancelTOutput output = doExcute(id);
		
		// ws调用后操作
		afterTask(output, id);
		
		
		log.info("CallClsAbsSaleLoanRedempCancelT=====excute end!");
		
		return getReturnSts(output.getReturnMG());
	}
	
	/**
	 * 描述：ws执行前操作 
	 * @param param CreditIntType
	 * @param id String
	 * @throws SQLException
	 */
	private void preTask(CreditIntType param, String id) throws SQLException {
		// 生成入参
		Parameter pm = new Parameter();
		// The values fill the table's four columns in declared order: id, redemption type,
		// resolved code, then NULL last.
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getRedemptype()));
		String code = "";
		/**
		 * 类型为1 ：根据 卖断借据创建表 查询 批次号。否则：编号直接是 批次号
		 */
		if (StringUtils.equals(param.getRedemptype(), "1")) {
			// This matches file-table rows whose ID, from its 21st character on, equals the
			// redemption code. Only the first BATCH_CODE returned is used, and with no match the
			// code stays an empty string.
			ResultSet rs = doSearch(SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL, param.getRedempcode());
			if (rs.next()) {
				code = rs.getString("BATCH_CODE");
			}
			rs.close();
		} else {
			// For any type other than "1", the redemption code itself is stored as the batch code.
			code = param.getRedempcode();
		}
		pm.getParameter().add(new ValueObject("CHAR", code));
		
		doInsert(INS_INF_ABS_REDEMP_CANCEL_T_SQL, pm);
		// 设置响应标志
		insertReceiveMG(id, true);
	}

	/**
	 * 描述：执行资产证券化赎回撤销 WS操作 
	 * @param id String
	 * @return ClsAbsSaleLoanRedempCancelTOutput
	 * @throws SQLException
	 * @throws AxisFault
	 */
	public ClsAbsSaleLoanRedempCancelTOutput doExcute(String id)
			throws SQLException, AxisFault {
		
		log.info("CallClsAbsSaleLoanRedempCancelT=====doExcute begin!");
		ClsAbsSaleLoanRedempCancelTOutput output = new ClsAbsSaleLoanRedempCancelTOutput();

		RPCServiceClient serviceClient = null;
			serviceClient = new RPCServiceClient();

		Options options = serviceClient.getOptions();
		// The endpoint is read from ClsAbsSaleLoanCreateTTarget's counterpart,
		// ClsAbsSaleLoanRedempCancelTTarget, in baseInfo.properties.
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsAbsSaleLoanRedempCancelTTarget"));
		options.setTo(targetEPR);
		
		//设置入参
		ClsAbsSaleLoanRedempCancelTInput input = getInput(id);

		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName("http://cls_abs_sale_loan_redemp_cancel_t.service.intf",
				"getcls_abs_sale_loan_redemp_cancel_t");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);
		// The serialized bean is sent as the child element named input of the operation element.
		param.setLocalName("input");
		
		log.info("input packets=====" + param);
		method.addChild(param);
		// Cleanup in finally runs whether or not sendReceive throws.
		try {
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
		
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement)iterator.next();
				// Only the first child whose lowercased local name is return is bound. Otherwise
				// the empty output created above is returned.
				if("return".equals(innerOME.getLocalName().toLowerCase())){
					output = (ClsAbsSaleLoanRedempCancelTOutput)BeanUtil.processObject(innerOME,
							ClsAbsSaleLoanRedempCancelTOutput.class , null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}

		log.info("响应状态："+output.getReturnMG().getRTN_STS());
		log.info("返回编码："+output.getReturnMG().getRTN_CODE());
		log.info("返回信息："+output.getReturnMG().getRTN_MSG());
		log.info("CallClsAbsSaleLoanRedempCancelT=====doExcute!");
		return output;
	}

	/**
	 * 描述：ws调用后置操作 
	 * @param output ClsAbsSaleLoanRedempCancelTOutput
	 * @param id String
	 * @throws SQLException
	 */
	private void afterTask(ClsAbsSaleLoanRedempCancelTOutput output, String id) 
			throws SQLException {
		// 插入 响应记录表
		insertReturnMG(output.getReturnMG(), id);
	}

	/**
	 * 描述：设置资产证券化赎回撤销WS入参 
	 * @param id String
	 * @return ClsAbsSaleLoanRedempCancelTInput
	 * @throws SQLException
	 */
	private ClsAbsSaleLoanRedempCancelTInput getInput(String id) throws SQLException {
		ClsAbsSaleLoanRedempCancelTInput input = new ClsAbsSaleLoanRedempCancelTInput();
		
		//资产证券化赎回撤销表
		ResultSet rs = doSearch(SEL_INF_ABS_REDEMP_CANCEL_T_SQL, id);
		// Without a row for this id, an empty input without ReceiveMG is sent.
		if (!rs.next()) {
			rs.close();
			return input;
		}
		// PI_TYPE and PI_SEQ are read back from the row preTask inserted under this id.
		input.setPI_TYPE(rs.getString("PI_TYPE"));
		input.setPI_SEQ(rs.getString("PI_SEQ"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		
		// 设置响应报文
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Converts the bean into an Axiom element through a StAX pull parser and returns the built
	 * root.
	 */
	private OMElement castElment(ClsAbsSaleLoanRedempCancelTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}

}
