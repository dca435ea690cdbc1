/*
 * Queries a remote service for loans that failed project review and stores the returned list of
 * failed batches. excute derives the id from the project code. preTask copies the latest batch
 * sequence and batch code for that project from RTN_RLS_ABS_PROJ_C_U_T into INF_ABS_PROJ_INFO
 * under the new id. doExcute reads that row back through getInput, sends it over Axis2 RPC and
 * binds the reply's "return" child. afterTask stores a status row, then one row per failed batch
 * entry when the status is "S", and finally the return message. The order matters because getInput
 * reads only what preTask stored for this id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabsprojchkfailq.BATCHINFOLIST;
import com.obbedor.wsinf.ws.rlsabsprojchkfailq.RlsAbsProjChkFailQInput;
import com.obbedor.wsinf.ws.rlsabsprojchkfailq.RlsAbsProjChkFailQOutput;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
import org.apache.log4j.Logger;

/**
 * @Title: CallRlsAbsProjChkFailQ.java
 * @Description: 失败项目审核查询
 */
public class CallRlsAbsProjChkFailQ extends BaseCaller{
	
	/**
	* 构造函数
	* @throws Exception
	*/
	public CallRlsAbsProjChkFailQ() throws Exception {
	}

	/** 日志实例 */
	private static final Logger log = Logger
	.getLogger(CallRlsAbsProjChkFailQ.class);
	/** 配置文件实例 */
	private static final PropertiesLoad property = new PropertiesLoad(
	"baseInfo.properties");
	/** 保存项目信息SQL */
	private static final String INS_INF_ABS_PROJ_INFO_SQL =
		"INSERT INTO INF_ABS_PROJ_INFO "+
          "       (ID        ,PROJ_CODE        ,BATCH_CODE        ,STANDBY)  "+
          " SELECT * FROM ( "+
          "   SELECT ? "+
          "      ,T1_.BATCH_SEQ "+
          "      ,T1_.BATCH_CODE "+
          "      ,NULL "+
          "   FROM RTN_RLS_ABS_PROJ_C_U_T T1_ "+
          "  WHERE SUBSTR(T1_.ID, 21) = ? "+
          "ORDER BY T1_.ID DESC) "+
          " WHERE ROWNUM = 1 ";
	/** 查询项目信息SQL */
	private static final String SEL_INF_ABS_PROJ_INFO_SQL =
		"SELECT PROJ_CODE, BATCH_CODE, STANDBY FROM INF_ABS_PROJ_INFO WHERE ID = ?";
	/** 保存应答状态及备用信息SQL */
	private static final String INS_RTN_RLS_ABS_SALE_L_C_STS_T_SQL =
		"INSERT INTO RTN_RLS_ABS_SALE_L_C_STS_T VALUES (?, ?, ?, ?)";
	/** 保存审核失败信息SQL */
	private static final String INS_RTN_RLS_ABS_PROJ_CHK_FAIL_Q_SQL =
		"INSERT INTO RTN_RLS_ABS_PROJ_CHK_FAIL_Q VALUES (?, INF_LIST_ID_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
     * 执行接口
     * @param param
     * @return
     * @throws Exception 
     */
    @Override
    public CreditResult excute(CreditIntType param) throws Exception {
		// The id comes from getId on the project code alone. The insert-select in preTask takes
		// the single row with the highest ID whose ID, from character 21 on, equals the project
		// code, and stores its BATCH_SEQ in PROJ_CODE. If no row matches, nothing is inserted.
		log.info("CallRlsAbsProjChkFailQ=====excute begin!");

		//生成ID
		String id = getId(param.getProjcode());
		
		//前处理
		preTask(param,id);
		//接口调用
		RlsAbsProjChkFailQOutput output = doExcute(id);
		//后处理
		afterTask(output,id);

		log.info("CallRlsAbsProjChkFailQ=====excute end!");
		// The status returned to the caller is derived only from the reply's return message.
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
		// 项目编号
		pm.getParameter().add(
				new ValueObject("CHAR", param.getProjcode()));
		// 保存
		this.doInsert(INS_INF_ABS_PROJ_INFO_SQL, pm);
		// 新增报文管理表
		this.insertReceiveMG(id,false);
	}

	/**
	 * 执行接口
	 * @param id
	 * @return
	 * @throws SQLException 
	 * @throws AxisFault 
	 */
	public RlsAbsProjChkFailQOutput doExcute(String id) throws SQLException, AxisFault {
		log.info("CallRlsAbsProjChkFailQ=====doExcute begin!");
		
		// If the response has no child named "return", this default instance is what gets logged
		// and returned.
		RlsAbsProjChkFailQOutput output = new RlsAbsProjChkFailQOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();

		// 设置要调用的Web服务地址
		EndpointReference targetEPR = new EndpointReference(property
		.getProperty("RlsABSProjChkFailQTarget"));
		// The endpoint comes from the RlsABSProjChkFailQTarget key in baseInfo.properties.
		options.setTo(targetEPR);
		
		// 请求数据准备
		RlsAbsProjChkFailQInput input = getInput(id);
		
		// ------------------------------------构造传入对象
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// The payload is addressed to the service operation by this namespace and local name, so
		// both must match the service.
		QName opAddEntry = new QName(
		"http://rls_abs_proj_chk_fail_q.service.intf",
		"getrls_abs_proj_chk_fail_q");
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
			// sendReceive blocks for the reply and throws AxisFault on a transport or SOAP fault.
			// The finally block still releases the client in that case.
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);

			// 解析结果数据
			// 解析XML并转成实体
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The name test lowercases the child's local name, and only the first "return"
				// child is bound before the loop stops.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsProjChkFailQOutput) BeanUtil.processObject(
							innerOME, RlsAbsProjChkFailQOutput.class, null,
							true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Both cleanup calls run on success and on failure, so the transport is freed before
			// any fault propagates.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		
		log.info("CallRlsAbsProjChkFailQ=====doExcute end!");
		return output;
	}

	/**
	 * 
	 * @param output
	 * @param id
	 * @throws SQLException
	 * @throws AxisFault 
	 */
	private void afterTask(RlsAbsProjChkFailQOutput output, String id)
			throws SQLException, AxisFault {
		// 添加应答返回信息
		Parameter pmt = new Parameter();
		// ID
		pmt.getParameter().add(new ValueObject("CHAR", id));
		// 应答状态
		pmt.getParameter().add(
				new ValueObject("CHAR", output.getSTS().toString()));
		// 错误信息
		pmt.getParameter().add(
				new ValueObject("CHAR", output.getERR_MSG()));
		// 备用字段
		pmt.getParameter().add(new ValueObject("CHAR", output.getSTANDBY2()));
		// 保存
		this.doInsert(INS_RTN_RLS_ABS_SALE_L_C_STS_T_SQL, pmt);
		// 应答成功
		if ("S".equals(output.getSTS())) {
			// 失败信息列表
			List<Parameter> paramList = new ArrayList<Parameter>();
			// The status row above is written for every reply. Failed-batch rows are written only
			// when the status is "S" and the list is present. A null list skips that insert, while
			// an empty list still calls doInsert with no parameter sets.
			if(output.getBATCH_INFO_LIST() != null){
				// Each list entry becomes one Parameter set, so three entries give three rows.
				// Each of those rows draws its own INF_LIST_ID_SEQ value for the second column.
				for (int i = 0; i < output.getBATCH_INFO_LIST().size(); i++) {
					// 循环获取失败批次信息
					OMElement innerOME = (OMElement) output.getBATCH_INFO_LIST().get(i);
					// If an entry is not named batch_info_list (case-insensitive), this blank bean
					// is kept, and a row is still added from its fields.
					BATCHINFOLIST batchInfo = new BATCHINFOLIST();
					if (("batch_info_list").equals(innerOME.getLocalName().toLowerCase())) {
						batchInfo = (BATCHINFOLIST) BeanUtil.processObject(
								innerOME,
								BATCHINFOLIST.class, null, true,
								new DefaultObjectSupplier(), null);
					}
					
					// The first value fills the leading placeholder, and the other eight follow
					// the sequence value in the same order as the target columns.
					Parameter pm = new Parameter();
					// ID
					pm.getParameter().add(new ValueObject("CHAR", id));
					// 项目编号
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getPROJ_CODE()));
					// 批次编号
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getBATCH_CODE()));
					// 贷款编号
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getLOAN_NO()));
					// 贷款类型
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getLOAN_TYP()));
					// 分支机构
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getBCH_CODE()));
					// 总行机构
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getMAIN_BCH_CODE()));
					// 失败原因描述
					pm.getParameter().add(
							new ValueObject("CHAR", batchInfo.getFAIL_RMK()));
					// 备用字段
					pm.getParameter().add(new ValueObject("CHAR", batchInfo.getSTANDBY1()));
					// 添加到参数列表
					paramList.add(pm);
				}
				// 保存
				this.doInsert(INS_RTN_RLS_ABS_PROJ_CHK_FAIL_Q_SQL, paramList);
			}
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
	private RlsAbsProjChkFailQInput getInput(String id) throws SQLException {
		
		RlsAbsProjChkFailQInput input = new RlsAbsProjChkFailQInput();
		ResultSet rs = this.doSearch(
				SEL_INF_ABS_PROJ_INFO_SQL, id);
		// No stored row means preTask's insert-select found no matching reply for the project. The
		// bare input is then sent without a receive message.
		if(!rs.next()){rs.close(); return input;}
		
		//批次编号
		input.setBATCH_CODE(rs.getString("BATCH_CODE"));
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
	 * @return OMElement
	 */
	private OMElement castElment(RlsAbsProjChkFailQInput input) {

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
