/*
 * Queries an external web service for the status of an ABS repurchase and records the request and
 * reply in database tables. excute builds an id from the repurchase type and code. preTask stores
 * the request row under that id, doExcute reads the row back through getInput and sends it as a
 * SOAP call, and afterTask stores the reply's status and header under the same id. The steps share
 * only that id and the database rows, so they must run in this order. The request row takes its
 * transaction log sequence from the newest matching sale-loan record.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabsredempstsq.RlsAbsRedempStsQInput;
import com.obbedor.wsinf.ws.rlsabsredempstsq.RlsAbsRedempStsQOutput;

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
 * 回购状态实时查询接口
 *
 */
public class CallRlsAbsRedempStsQ extends BaseCaller {

	private static final Logger log = Logger.getLogger(CallRlsAbsRedempStsQ.class);
	
	/**
	 * Shared by every instance; it supplies the service endpoint under the key
	 * RlsABSRedempStsQTarget.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");

	public CallRlsAbsRedempStsQ() throws Exception {
		super();
	}
	
	/**
	 * Type "1" puts "1" before the code. Any other type, null included, puts "2" before it, so
	 * type "3" with code "A01" calls getId("2A01").
	 */
	@SuppressWarnings("unused")
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsRedempStsQ=====excute begin!");

		// 取ID
		String id = "";
		if (StringUtils.equals(param.getRedemptype(), "1")) {
			id = getId("1" + param.getRedempcode());
		} else {
			id = getId("2" + param.getRedempcode());
		}
		
		// 执行前准备
		preTask(param, id);
		
		// 执行接口
		RlsAbsRedempStsQOutput output = doExcute(id);
		
		// 执行后处理
		afterTask(output, id);
		
		log.info("CallRlsAbsRedempStsQ=====excute end!");
		return getReturnSts(output.getReturnMG());
	}

	
	/**
	 * 执行前准备
	 * @throws SQLException 
	 */
	private void preTask(CreditIntType param, String id) throws SQLException {
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		// Parameters bind by position: id, type, resolved code, and last the type and code joined.
		pm.getParameter().add(new ValueObject("CHAR", param.getRedemptype()));
		String code = "";
		// For type "1", the code becomes the BATCH_CODE of the first row whose
		// RTN_RLS_ABS_PROJ_C_U_T.ID, from its 21st character on, equals the given code. If no row
		// matches, the code stays the empty string.
		if (StringUtils.equals(param.getRedemptype(), "1")) {
			ResultSet rs = doSearch(SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL, param.getRedempcode());
			if (rs.next()) {
				code = rs.getString("BATCH_CODE");
			}
			rs.close();
		} else {
			// For every other type, the given code is sent unchanged.
			code = param.getRedempcode();
		}
		pm.getParameter().add(new ValueObject("CHAR", code));
		// The type and code are joined with no separator, so type "1" with code "A01" gives
		// "1A01".
		pm.getParameter().add(new ValueObject("CHAR", param.getRedemptype() + param.getRedempcode()));
		doInsert(INS_RLS_ABS_REDEMP_STS_Q_SQL, pm);
		insertReceiveMG(id,false);
	}
	
	/**
	 * 执行接口
	 * @throws SQLException 
	 * @throws AxisFault 
	 */
	public RlsAbsRedempStsQOutput doExcute(String id) throws SQLException, AxisFault {
		log.info("CallRlsAbsRedempStsQ=====doExcute begin!");
		RlsAbsRedempStsQOutput output = new RlsAbsRedempStsQOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(
				property.getProperty("RlsABSRedempStsQTarget"));
		options.setTo(targetEPR);
		// The request is read from the row preTask stored, so preTask must already have run for
		// this id.
		RlsAbsRedempStsQInput input = getInput(id);
		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName(
				"http://rls_abs_redemp_sts_q.service.intf",
				"getrls_abs_redemp_sts_q");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);
		// The bean's root element is renamed so that the service receives it as the operation's
		// input parameter.
		param.setLocalName("input");
		log.info("input packets=====" + param);
		method.addChild(param);
		try {
			// Only the first child named return, in any letter case, is mapped. If there is none,
			// the empty bean created above is returned.
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsRedempStsQOutput) BeanUtil.processObject(innerOME,
							RlsAbsRedempStsQOutput.class,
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
		log.info("CallRlsAbsRedempStsQ=====doExcute end!");
		return output;
	}
	
	/**
	 * 执行后处理
	 * @throws SQLException 
	 */
	private void afterTask(RlsAbsRedempStsQOutput output, String id) throws SQLException {
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", output.getSTS()));
		pm.getParameter().add(new ValueObject("CHAR", output.getERR_MSG()));
		pm.getParameter().add(new ValueObject("CHAR", output.getSTANDBY()));
		// The statement names no columns, so the four values must stay in column order: id,
		// status, error message, standby.
		doInsert(INS_RTN_RLS_ABS_REDEMP_STS_Q_SQL, pm);
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * 取输入
	 * @throws SQLException 
	 */
	private RlsAbsRedempStsQInput getInput(String id) throws SQLException {
		RlsAbsRedempStsQInput input = new RlsAbsRedempStsQInput();
		ResultSet rs = doSearch(SEL_RLS_ABS_REDEMP_STS_Q_SQL, id);
		// Returns an unfilled input, with no receive header, when preTask inserted nothing.
		if(!rs.next()) {
			rs.close();
			return input;
		}
		input.setPI_TYPE(rs.getString("PI_TYPE"));
		input.setPI_SEQ(rs.getString("PI_SEQ"));
		// TX_LOG_SEQ is read as a BigDecimal, holding the sequence copied from the sale-loan
		// record.
		input.setTX_LOG_SEQ(rs.getBigDecimal("TX_LOG_SEQ"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		
		// The receive header is looked up with the same id that preTask passed to insertReceiveMG.
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Serialises the bean to a StAX stream with BeanUtil and builds an Axiom element tree from
	 * that stream.
	 */
	private OMElement castElment(RlsAbsRedempStsQInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory
				.createStAXOMBuilder(
						OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
	
	/** 输入 */
	private static final String SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL= "SELECT DISTINCT BATCH_CODE FROM RTN_RLS_ABS_PROJ_C_U_T WHERE SUBSTR(ID, 21) = ?";
	
	/**
	 * The last parameter is compared with each RTN_RLS_ABS_SALE_LOAN_R_T.ID from its 21st
	 * character on. Only the matching row with the highest ID supplies TX_LOG_SEQ. When nothing
	 * matches, no request row is stored and getInput finds nothing.
	 */
	private static final String INS_RLS_ABS_REDEMP_STS_Q_SQL= "INSERT INTO RLS_ABS_REDEMP_STS_Q        (ID        ,PI_TYPE        ,PI_SEQ        ,TX_LOG_SEQ        ,STANDBY)   "
																+ "SELECT * FROM (   SELECT ?       ,?       ,?       ,T1_.TX_LOG_SEQ       ,NULL   FROM RTN_RLS_ABS_SALE_LOAN_R_T T1_   WHERE SUBSTR(T1_.ID, 21) = ? ORDER BY T1_.ID DESC)   WHERE ROWNUM = 1";
	
	/**
	 * Reads back the single request row that preTask inserted under this id.
	 */
	private static final String SEL_RLS_ABS_REDEMP_STS_Q_SQL= "SELECT PI_TYPE, PI_SEQ, TX_LOG_SEQ, STANDBY FROM RLS_ABS_REDEMP_STS_Q WHERE ID = ?";
	
	/** 返回 */
	private static final String INS_RTN_RLS_ABS_REDEMP_STS_Q_SQL = "INSERT INTO RTN_RLS_ABS_REDEMP_STS_Q VALUES (?, ?, ?, ?)";
	
}
