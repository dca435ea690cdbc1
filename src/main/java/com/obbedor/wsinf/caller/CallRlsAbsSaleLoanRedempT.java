/*
 * Sends one redemption request to a remote Axis2 RPC service and keeps the request and the reply
 * in the database. excute derives an id, preTask stores the request row in
 * RLS_ABS_SALE_LOAN_REDEMP_T, doExcute reads it back through getInput, serialises it with
 * castElment and calls the service, and afterTask stores the reply. The order matters, because
 * getInput can only find the row preTask wrote under that id, and afterTask writes its rows under
 * the same id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabssaleloanredempt.RlsAbsSaleLoanRedempTInput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempt.RlsAbsSaleLoanRedempTOutput;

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

public class CallRlsAbsSaleLoanRedempT extends BaseCaller {
	public CallRlsAbsSaleLoanRedempT() throws Exception {
	}

	private static final Logger log = Logger
			.getLogger(CallRlsAbsSaleLoanRedempT.class);

	/**
	 * Loaded once for the class; doExcute reads the endpoint address from it under the key
	 * RlsAbsSaleLoanRedempTTarget.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
    
	//查询批量编号SQL
    private static final String SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL = "SELECT DISTINCT BATCH_CODE FROM RTN_RLS_ABS_PROJ_C_U_T WHERE SUBSTR(ID, 21) = ?";
    
    //插入销售回购信息表的SQL
    private static final String INS_RLS_ABS_SALE_LOAN_REDEMP_T_SQL = "INSERT INTO RLS_ABS_SALE_LOAN_REDEMP_T VALUES (?, ?, ?, ?, NULL)";
    
    //查询销售回购信息表SQL
    private static final String SEL_RLS_ABS_SALE_LOAN_REDEMP_T_SQL = "SELECT PI_TYPE, PI_SEQ, PI_VAL_DT, STANDBY FROM RLS_ABS_SALE_LOAN_REDEMP_T WHERE ID = ?";

    //插入回购返回信息表SQL
    private static final String INS_RTN_RLS_ABS_SALE_LOAN_R_T_SQL = "INSERT INTO RTN_RLS_ABS_SALE_LOAN_R_T VALUES (?, ?, ?)";
    
    /**
     * Returns whatever getReturnSts makes of the reply's message; SQL and Axis faults from any
     * step pass straight through.
     */
    @Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsSaleLoanRedempT=====excute begin!");
		
		String id = "";
		// Type "1" puts "1" before the code and any other type, null included, puts "2", so code
		// ABC gives getId("1ABC") or getId("2ABC").
		if(StringUtils.equals(param.getRedemptype(), "1")){
			id = getId("1" + param.getRedempcode());
		} else {
			id = getId("2" + param.getRedempcode());
		}
		preTask(param, id);
    	
		RlsAbsSaleLoanRedempTOutput output = doExcute(id);
		
		afterTask(output, id);
    	
		log.info("CallRlsAbsSaleLoanRedempT=====excute end!");
    	return getReturnSts(output.getReturnMG());
	}

	/**
	 * Writes one positional row (id, redemption type, code, deal date, NULL), so the order of the
	 * adds must match the table's columns, then records receipt through insertReceiveMG with
	 * false.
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
		pm.getParameter().add(new ValueObject("CHAR", param.getDealdate()));
		
		doInsert(INS_RLS_ABS_SALE_LOAN_REDEMP_T_SQL, pm);
		
		insertReceiveMG(id, false);
	}
	
	/**
	 * The request is filled only if a row with this id already exists in
	 * RLS_ABS_SALE_LOAN_REDEMP_T.
	 */
	public RlsAbsSaleLoanRedempTOutput doExcute(String id)
			throws SQLException, AxisFault {
		log.info("CallRlsAbsSaleLoanRedempT=====doExcute begin!");
    	
        RlsAbsSaleLoanRedempTOutput output = new RlsAbsSaleLoanRedempTOutput();
        RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();

		EndpointReference targetEPR = new EndpointReference(
				property.getProperty("RlsAbsSaleLoanRedempTTarget"));
		options.setTo(targetEPR);
		
		RlsAbsSaleLoanRedempTInput input = getInput(id);
		
		OMFactory fac = OMAbstractFactory.getOMFactory();
    	// The serialised input becomes the single child of this operation element, renamed to
    	// input.
    	QName opAddEntry = new QName(
				"http://rls_abs_sale_loan_redemp_t.service.intf",
				"getrls_abs_sale_loan_redemp_t");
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
					output = (RlsAbsSaleLoanRedempTOutput) BeanUtil.processObject(innerOME, RlsAbsSaleLoanRedempTOutput.class, null, true, new DefaultObjectSupplier(), null);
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
		log.info("CallRlsAbsSaleLoanRedempT=====doExcute end!");
		return output;
	}

	/**
	 * A return row (id, TX_LOG_SEQ, STANDBY) is written only when RTN_STS is exactly "S"; the
	 * return message is stored for every status.
	 */
	private void afterTask(RlsAbsSaleLoanRedempTOutput output, String id) throws SQLException{
		if(StringUtils.equals(output.getReturnMG().getRTN_STS(), "S")){
			Parameter pm = new Parameter();
			pm.getParameter().add(new ValueObject("CHAR", id));
			// The log sequence is passed as text and tagged NUM.
			pm.getParameter().add(new ValueObject("NUM", output.getTX_LOG_SEQ().toString()));
			pm.getParameter().add(new ValueObject("CHAR", output.getSTANDBY()));
			
			doInsert(INS_RTN_RLS_ABS_SALE_LOAN_R_T_SQL, pm);
		}
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * With no matching row it returns a bean with no fields and no receive message set; otherwise
	 * it copies PI_TYPE, PI_SEQ, PI_VAL_DT and STANDBY.
	 */
	private RlsAbsSaleLoanRedempTInput getInput(String id)
			throws SQLException {
		RlsAbsSaleLoanRedempTInput input = new RlsAbsSaleLoanRedempTInput();
		ResultSet rs = doSearch(SEL_RLS_ABS_SALE_LOAN_REDEMP_T_SQL, id);
		if (!rs.next()) {
			rs.close();
			return input;
		}
		input.setPI_TYPE(rs.getString("PI_TYPE"));
		input.setPI_SEQ(rs.getString("PI_SEQ"));
		input.setPI_VAL_DT(rs.getString("PI_VAL_DT"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		// The result set is already closed before SearchReceiveMG looks up the receive message for
		// this id.
		input.setReceiveMG(SearchReceiveMG(id));
		return input;
	}

	/**
	 * Streams the bean through BeanUtil's pull parser and builds an Axiom tree from it, returning
	 * the root element.
	 */
	private OMElement castElment(RlsAbsSaleLoanRedempTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
        StreamWrapper parser = new StreamWrapper(reader);
        StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
}
