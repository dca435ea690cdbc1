/*
 * Queries an external web service for the status and amounts of one ABS project and records both
 * the request and the reply in database tables. excute gets an id from the project code through
 * the inherited getId. preTask then stores a request row under that id, doExcute reads the row
 * back through getInput and sends it as a SOAP call, and afterTask stores the reply under the same
 * id. The id is the only link between the request, receive-header and return rows, so the steps
 * must run in this order with one id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabsprojq.RlsAbsProjQInput;
import com.obbedor.wsinf.ws.rlsabsprojq.RlsAbsProjQOutput;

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

/**
 * ABS项目实时查询接口
 *
 */
public class CallRlsAbsProjQ extends BaseCaller {
	
	private static final Logger log = Logger.getLogger(CallRlsAbsProjQ.class);
	
	/**
	 * Shared by every instance; it supplies the service endpoint under the key RlsABSProjQTarget.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");

	public CallRlsAbsProjQ() throws Exception {
		super();
	}

	/**
	 * The returned status comes from the reply's ReturnMG header. An exception from any step
	 * propagates unchanged, so the later steps are skipped.
	 */
	@SuppressWarnings("unused")
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsProjQ=====excute begin!");

		// 取ID
		String id = getId(param.getProjcode());
		
		// 执行前准备
		preTask(param, id);
		
		// 执行接口
		RlsAbsProjQOutput output = doExcute(id);
		
		// 执行后处理
		afterTask(output, id);
		
		log.info("CallRlsAbsProjQ=====excute end!");
		return getReturnSts(output.getReturnMG());
	}

	
	/**
	 * 执行前准备
	 * @throws SQLException 
	 */
	private void preTask(CreditIntType param, String id) throws SQLException {
		// Values are bound by position. The first fills the new ID. The second is compared with
		// each RTN_RLS_ABS_PROJ_C_U_T.ID from its 21st character on. Of the matching rows, only
		// the one with the highest ID is kept via ROWNUM = 1. Its BATCH_SEQ fills PROJ_CODE, and
		// STANDBY is left NULL.
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		// Because the insert copies from a matching RTN_RLS_ABS_PROJ_C_U_T row, no row is stored
		// when nothing matches the project code.
		doInsert(INS_INF_ABS_PROJ_INFO_SQL, pm);
		insertReceiveMG(id,false);
	}
	
	/**
	 * 执行接口
	 * @throws SQLException 
	 * @throws AxisFault 
	 */
	public RlsAbsProjQOutput doExcute(String id) throws SQLException, AxisFault {
		log.info("CallRlsAbsProjQ=====doExcute begin!");
		RlsAbsProjQOutput output = new RlsAbsProjQOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(
				property.getProperty("RlsABSProjQTarget"));
		options.setTo(targetEPR);
		// The request body is read from the row preTask stored, so preTask must already have run
		// for this id.
		RlsAbsProjQInput input = getInput(id);
		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName(
				"http://rls_abs_proj_q.service.intf",
				"getrls_abs_proj_q");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);
		// The bean's root element is renamed so that the service receives it as the operation's
		// input parameter.
		param.setLocalName("input");
		log.info("input packets=====" + param);
		method.addChild(param);
		try {
			// Only the first child whose local name is return, in any letter case, is mapped to
			// the output bean. If there is none, the empty bean created above is kept.
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsProjQOutput) BeanUtil.processObject(innerOME,
							RlsAbsProjQOutput.class,
							null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Runs whether the call succeeds or throws, so the client's transport is released in
			// both cases.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		log.info("CallRlsAbsProjQ=====doExcute end!");
		return output;
	}
	
	/**
	 * 执行后处理
	 * @throws SQLException 
	 */
	private void afterTask(RlsAbsProjQOutput output, String id) throws SQLException {
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", output.getPROJ_STS()));
		pm.getParameter().add(new ValueObject("CHAR", output.getERR_MSG()));
		// Each amount is bound as its toString text, or as a NUM null when the reply left that
		// amount out.
		if(output.getPRCP_AMT() == null){
			pm.getParameter().add(new ValueObject("NUM", null));
		} else{
			pm.getParameter().add(new ValueObject("NUM", output.getPRCP_AMT().toString()));
		}
		if(output.getINT_AMT() == null){
			pm.getParameter().add(new ValueObject("NUM", null));
		} else{
			pm.getParameter().add(new ValueObject("NUM", output.getINT_AMT().toString()));
		}
		if(output.getOD_INT_AMT() == null){
			pm.getParameter().add(new ValueObject("NUM", null));
		} else{
			pm.getParameter().add(new ValueObject("NUM", output.getOD_INT_AMT().toString()));
		}
		pm.getParameter().add(new ValueObject("CHAR", output.getSTANDBY()));
		// The statement names no columns, so the seven values must stay in the table's column
		// order: id, status, error message, principal, interest, overdue interest, standby.
		doInsert(INS_RTN_RLS_ABS_PROJ_Q_SQL, pm);
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * 取输入
	 * @throws SQLException 
	 */
	private RlsAbsProjQInput getInput(String id) throws SQLException {
		RlsAbsProjQInput input = new RlsAbsProjQInput();
		ResultSet rs = doSearch(SEL_INF_ABS_PROJ_INFO_SQL, id);
		// With no stored row, an input with no fields set and no receive header is returned.
		if(!rs.next()) {
			rs.close();
			return input;
		}
		input.setPROJ_CODE(rs.getString("PROJ_CODE"));
		input.setBATCH_CODE(rs.getString("BATCH_CODE"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		
		// The receive header is looked up with the same id that preTask passed to insertReceiveMG.
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Serialises the bean to a StAX stream with Axis2's BeanUtil and builds an Axiom tree from
	 * that stream. The document element of the tree is the bean's root element.
	 */
	private OMElement castElment(RlsAbsProjQInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory
				.createStAXOMBuilder(
						OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
	
	/** 输入 */
	private static final String INS_INF_ABS_PROJ_INFO_SQL= "INSERT INTO INF_ABS_PROJ_INFO        (ID        ,PROJ_CODE        ,BATCH_CODE        ,STANDBY)   "
																+ "SELECT * FROM (    SELECT ?       ,T1_.BATCH_SEQ       ,T1_.BATCH_CODE       ,NULL "
																+ "   FROM RTN_RLS_ABS_PROJ_C_U_T T1_   WHERE SUBSTR(T1_.ID, 21) = ? ORDER BY T1_.ID DESC)  WHERE ROWNUM = 1 ";
	
	/**
	 * Reads back the single request row that preTask inserted under this id.
	 */
	private static final String SEL_INF_ABS_PROJ_INFO_SQL= "SELECT PROJ_CODE, BATCH_CODE, STANDBY FROM INF_ABS_PROJ_INFO WHERE ID = ?";
	
	/** 返回 */
	private static final String INS_RTN_RLS_ABS_PROJ_Q_SQL = "INSERT INTO RTN_RLS_ABS_PROJ_Q VALUES (?, ?, ?, ?, ?, ?, ?)";
	
}
