/*
 * Sends a cancel request for one project's asset sale loan batch to a remote RLS service over
 * Axis2 RPC, and records both the request and the reply in the database. excute derives an id from
 * the project code, and that id keys every row written and read during the call. preTask copies
 * the newest matching batch row into INF_ABS_PROJ_INFO and stores a receive message. doExcute then
 * rebuilds the request from those rows through getInput, and afterTask stores the returned
 * message. The steps must run in this order, because the request is read back only from rows that
 * preTask has written.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabssaleloancreatecancelt.RlsAbsSaleLoanCreateCancelTInput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatecancelt.RlsAbsSaleLoanCreateCancelTOutput;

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
import org.apache.log4j.Logger;

public class CallRlsAbsSaleLoanCreateCancelT extends BaseCaller{

	public CallRlsAbsSaleLoanCreateCancelT() throws Exception {
		super();
	}
	private static final Logger log = Logger.getLogger(CallRlsAbsSaleLoanCreateCancelT.class);
	/**
	 * The endpoint address is read from this properties file on every call, so changing the
	 * RlsAbsSaleLoanCreateCancelTTarget key changes the target service.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	
	//插入基础资产撤销信息
	private static final String INS_INF_ABS_PROJ_INFO_SQL 
	= "INSERT INTO INF_ABS_PROJ_INFO" +
		"        (ID" +
		"        ,PROJ_CODE" +
		"        ,BATCH_CODE" +
		"        ,STANDBY)" +
		"   SELECT * FROM (" +
		"    SELECT ?" +
		"       ,T1_.BATCH_SEQ" +
		"       ,T1_.BATCH_CODE" +
		"       ,NULL" +
		"    FROM RTN_RLS_ABS_PROJ_C_U_T T1_" +
		"   WHERE SUBSTR(T1_.ID, 21) = ? ORDER BY T1_.ID DESC)" +
		"  WHERE ROWNUM = 1 ";
	
	//查询基础资产撤销信息
	private static final String SEL_INF_ABS_PROJ_INFO_SQL 
	= "SELECT PROJ_CODE, BATCH_CODE, STANDBY FROM INF_ABS_PROJ_INFO WHERE ID = ?";
	
	/**
	 * No exception from the inserts, the remote call or the response insert is caught here, so any
	 * of them ends the call without building a status result.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsSaleLoanCreateCancelT=====excute begin!");
		String id = getId(param.getProjcode());
		//入库公共参数及请求信息
		preTask(param,id);
		//执行
		RlsAbsSaleLoanCreateCancelTOutput output = doExcute(id);
		//入库响应信息
		afterTask(output,id);
		log.info("CallRlsAbsSaleLoanCreateCancelT=====excute end!");
		return getReturnSts(output.getReturnMG());
	}
	
	/**
	 * 任务开始之前处理
	 * @param param
	 * @throws SQLException 
	 */
	private void preTask(CreditIntType param,String id) throws SQLException {
		Parameter pm = new Parameter();
		// Parameters bind in placeholder order: the new row ID first, then the project code. The
		// project code is compared with T1_.ID from its 21st character onward.
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		// The insert writes BATCH_SEQ into PROJ_CODE. Sorting by ID descending and keeping ROWNUM
		// = 1 copies only the matching row with the highest ID. If nothing matches, no row is
		// inserted, and getInput later finds none.
		doInsert(INS_INF_ABS_PROJ_INFO_SQL,pm);
		insertReceiveMG(id,false);
	}
	
	/**
	 * 执行具体操作
	 * @param id
	 * @return
	 * @throws SQLException
	 * @throws AxisFault
	 */
	public RlsAbsSaleLoanCreateCancelTOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallRlsAbsSaleLoanCreateCancelT=====doExcute begin!");
		RlsAbsSaleLoanCreateCancelTOutput output = new RlsAbsSaleLoanCreateCancelTOutput();
		
		// 调用RLS远程服务
		RPCServiceClient serviceClient = null;
		// A new client is built for each call and released in the finally block below.
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(property.getProperty("RlsAbsSaleLoanCreateCancelTTarget"));
		options.setTo(targetEPR);
		
		//请求参数封装
		RlsAbsSaleLoanCreateCancelTInput input = getInput(id);
		
		// 封装入参输出参数
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// 指定调用opAddEntry方法，其中参数是命名空间的URI
		QName opAddEntry = new QName("http://rls_abs_sale_loan_create_cancel_t.service.intf",
								"getrls_abs_sale_loan_create_cancel_t");
		// 使用OMElement，指定调用方法
		OMElement method = fac.createOMElement(opAddEntry);
		
		// 参数对象转换成OMElement
		OMElement param = castElment(input);
		
		// The bean serializer's root element is renamed to input, so the operation element carries
		// the parameter under that name.
		param.setLocalName("input");
		log.info(new StringBuilder("input packets=====").append(param).toString());
		method.addChild(param);
		// 远程调用
		try {
			// The call is synchronous; an AxisFault propagates to the caller only after the
			// finally block has cleaned up.
			OMElement result = serviceClient.sendReceive(method);
			log.info(new StringBuilder("output packets=====").append(result).toString());
			// 把结果转换为输出参数对象
			Iterator iterator = result.getChildElements();
			while(iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The first child named return in any letter case is mapped to the output bean. If
				// no such child exists, output stays the empty instance created above.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsSaleLoanCreateCancelTOutput) BeanUtil.processObject(innerOME,
							RlsAbsSaleLoanCreateCancelTOutput.class, null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Transport and client resources are released whether the call succeeded or failed.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		
		log.info(new StringBuilder("响应状态：").append(output.getReturnMG().getRTN_STS()).toString());
		log.info(new StringBuilder("返回编码：").append(output.getReturnMG().getRTN_CODE()).toString());
		log.info(new StringBuilder("返回信息：").append(output.getReturnMG().getRTN_MSG()).toString());
		
		log.info("CallRlsAbsSaleLoanCreateCancelT=====doExcute end!");
		return output;
	}
	
	private void afterTask(RlsAbsSaleLoanCreateCancelTOutput o,String id) throws SQLException {
		insertReturnMG(o.getReturnMG(),id);
	}
	
	/**
	 * Reads the row stored under id. If none exists, it returns an input with no fields set and no
	 * receive message. Otherwise it fills BATCH_CODE and STANDBY and attaches the receive message
	 * found for the same id.
	 */
	private RlsAbsSaleLoanCreateCancelTInput getInput(String id) throws SQLException {
		RlsAbsSaleLoanCreateCancelTInput input = new RlsAbsSaleLoanCreateCancelTInput();

		ResultSet rs = doSearch(SEL_INF_ABS_PROJ_INFO_SQL, id);
		if (!rs.next()) {
			rs.close();
			return input;
		}
		input.setBATCH_CODE(rs.getString("BATCH_CODE"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		
		input.setReceiveMG(this.SearchReceiveMG(id));
		return input;
	}
	
	/**
	 * Streams the bean through BeanUtil's pull parser into an Axiom builder and returns the
	 * document's root element, which doExcute then renames and nests.
	 */
	private OMElement castElment(RlsAbsSaleLoanCreateCancelTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory
				.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
}
