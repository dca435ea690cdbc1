/*
 * Sends one redemption-cancel request to a remote Axis2 RPC service and keeps both sides of the
 * exchange in the database. excute derives an id, preTask stores the request row in
 * INF_ABS_REDEMP_CANCEL_T, doExcute reads it back through getInput, serialises it with castElment
 * and calls the service, and afterTask stores the returned message. The order matters, because
 * getInput can only find what preTask wrote under that id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt.RlsAbsSaleLoanRedempCancelTInput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt.RlsAbsSaleLoanRedempCancelTOutput;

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

public class CallRlsAbsSaleLoanRedempCancelT extends BaseCaller {
	public CallRlsAbsSaleLoanRedempCancelT() throws Exception {
	}

	private static final Logger log = Logger
			.getLogger(CallRlsAbsSaleLoanRedempCancelT.class);

	/**
	 * Loaded once for the class; doExcute reads the endpoint address from it under the key
	 * RlsAbsSaleLoanRedempCancelTTarget.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
    
	//查询批量编号SQL
    private static final String SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL = "SELECT DISTINCT BATCH_CODE FROM RTN_RLS_ABS_PROJ_C_U_T WHERE SUBSTR(ID, 21) = ?";
    
    //插入INF_ABS_REDEMP_CANCEL_T表的SQL
    private static final String INS_INF_ABS_REDEMP_CANCEL_T_SQL = "INSERT INTO INF_ABS_REDEMP_CANCEL_T VALUES (?, ?, ?, NULL)";
    
    //查询INF_ABS_REDEMP_CANCEL_T表的SQL
    private static final String SEL_INF_ABS_REDEMP_CANCEL_T_SQL = "SELECT * FROM INF_ABS_REDEMP_CANCEL_T WHERE ID = ?";
    
    /**
     * Returns whatever getReturnSts makes of the reply's message; SQL and Axis faults from any
     * step pass straight through.
     */
    @Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsSaleLoanRedempCancelT=====excute begin!");
		
		String id = "";
		// Type "1" puts "1" before the code and any other type, null included, puts "2", so code
		// ABC gives getId("1ABC") or getId("2ABC").
		if(StringUtils.equals(param.getRedemptype(), "1")){
			id = getId("1" + param.getRedempcode());
		} else {
			id = getId("2" + param.getRedempcode());
		}
		preTask(param, id);
    	
		RlsAbsSaleLoanRedempCancelTOutput output = doExcute(id);
		
		afterTask(output, id);
    	
		log.info("CallRlsAbsSaleLoanRedempCancelT=====excute end!");
    	return getReturnSts(output.getReturnMG());
	}

	/**
	 * Writes one positional row (id, redemption type, code, NULL), so the order of the adds must
	 * match the table's columns, then records receipt through insertReceiveMG with false.
	 */
	private void preTask(CreditIntType param, String id) throws SQLException{
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getRedemptype()));
		String code = "";
		// For type "1" the code is the BATCH_CODE of a RTN_RLS_ABS_PROJ_C_U_T row whose ID, from
		// character 21 onward, equals the redemption code, left empty when none matches; other
		// types store the redemption code itself.
		if(StringUtils.equals(param.getRedemptype(), "1")){
			ResultSet rs = doSearch(SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL, param.getRedempcode());
			if(rs.next()){
				code = rs.getString("BATCH_CODE");
			}
			rs.close();
		} else {
			code = param.getRedempcode();
		}
		pm.getParameter().add(new ValueObject("CHAR", code));
		
		doInsert(INS_INF_ABS_REDEMP_CANCEL_T_SQL, pm);
		
		insertReceiveMG(id, false);
	}
	
	/**
	 * The request is filled only if a row with this id already exists in INF_ABS_REDEMP_CANCEL_T.
	 */
	public RlsAbsSaleLoanRedempCancelTOutput doExcute(String id)
			throws SQLException, AxisFault {
		log.info("CallRlsAbsSaleLoanRedempCancelT=====doExcute begin!");
    	
        RlsAbsSaleLoanRedempCancelTOutput output = new RlsAbsSaleLoanRedempCancelTOutput();
        RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();

		EndpointReference targetEPR = new EndpointReference(
				property.getProperty("RlsAbsSaleLoanRedempCancelTTarget"));
		options.setTo(targetEPR);
		
		RlsAbsSaleLoanRedempCancelTInput input = getInput(id);
		
		OMFactory fac = OMAbstractFactory.getOMFactory();
    	// The serialised input becomes the single child of this operation element, renamed to
    	// input.
    	QName opAddEntry = new QName(
				"http://rls_abs_sale_loan_redemp_cancel_t.service.intf",
				"getrls_abs_sale_loan_redemp_cancel_t");
	   	OMElement method = fac.createOMElement(opAddEntry);
	   	OMElement param = castElment(input);
	   	param.setLocalName("input");
	   	log.info("input packets=====" + param);
	   	method.addChild(param);
		// The finally block frees the transport and client even when sendReceive throws.
		try {
		   	OMElement result = serviceClient.sendReceive(method);
	   	
			log.info("output packets=====" + result);
			Iterator iterator = result.getChildElements();
			OMElement innerOME;
			while (iterator.hasNext()) {
				innerOME = (OMElement) iterator.next();
				// Only the first child named return, in any letter case, is bound to the output
				// bean; with none, output stays the empty instance made above.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsSaleLoanRedempCancelTOutput) BeanUtil.processObject(innerOME, RlsAbsSaleLoanRedempCancelTOutput.class, null, true, new DefaultObjectSupplier(), null);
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
		log.info("CallRlsAbsSaleLoanRedempCancelT=====doExcute end!");
		return output;
	}

	private void afterTask(RlsAbsSaleLoanRedempCancelTOutput output, String id) throws SQLException{
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * With no matching row it returns a bean with no fields and no receive message set.
	 */
	private RlsAbsSaleLoanRedempCancelTInput getInput(String id)
			throws SQLException {
		RlsAbsSaleLoanRedempCancelTInput input = new RlsAbsSaleLoanRedempCancelTInput();
		ResultSet rs = doSearch(SEL_INF_ABS_REDEMP_CANCEL_T_SQL, id);
		if (!rs.next()) {
			rs.close();
			return input;
		}
		input.setPI_TYPE(rs.getString("PI_TYPE"));
		input.setPI_SEQ(rs.getString("PI_SEQ"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		input.setReceiveMG(SearchReceiveMG(id));
		return input;
	}

	/**
	 * Streams the bean through BeanUtil's pull parser and builds an Axiom tree from it, returning
	 * the root element.
	 */
	private OMElement castElment(RlsAbsSaleLoanRedempCancelTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
        StreamWrapper parser = new StreamWrapper(reader);
        StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
}
