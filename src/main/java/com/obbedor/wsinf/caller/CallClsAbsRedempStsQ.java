/*
 * Sends a redemption status query to a SOAP service and records the request and reply in database
 * tables. excute builds a key from the redemption type flag and code and gets a record id from it.
 * preTask writes the request row under that id, and doExcute reads the row back, posts it with
 * Axis2 to the configured endpoint and binds the reply. afterTask stores the reply fields under
 * the same id. preTask must run before doExcute, because getInput selects the row that preTask
 * inserted, and the CreditResult comes from the reply's ReturnMG.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabsredempstsq.ClsAbsRedempStsQInput;
import com.obbedor.wsinf.ws.clsabsredempstsq.ClsAbsRedempStsQOutput;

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
 * CallClsAbsRedempStsQ
 * 赎回结果查询
 */
public class CallClsAbsRedempStsQ extends BaseCaller {
	public CallClsAbsRedempStsQ() throws Exception {
		super();
	}

	private static final Logger log = Logger.getLogger(CallClsAbsRedempStsQ.class);
	/**
	 * Loaded once for the class; doExcute takes the endpoint address from its
	 * ClsABSRedempStsQTarget key.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");


	/** SQL语句 */
	private static final String SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL = "SELECT DISTINCT BATCH_CODE FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE SUBSTR(ID, 21) = ?";
	/**
	 * Copies TX_LOG_SEQ from the RTN_CLS_ABS_SALE_LOAN_R_T row with the highest ID whose ID, from
	 * the 21st character on, equals the fourth parameter. ROWNUM = 1 applies after the inner ORDER
	 * BY, so only that row is used, and no match inserts nothing.
	 */
	private static final String INS_CLS_ABS_REDEMP_STS_Q_SQL = "INSERT INTO CLS_ABS_REDEMP_STS_Q        (ID        ,PI_TYPE        ,PI_SEQ        ,TX_LOG_SEQ        ,STANDBY)   SELECT * FROM (   SELECT ?       ,?       ,?       ,T1_.TX_LOG_SEQ       ,NULL   FROM RTN_CLS_ABS_SALE_LOAN_R_T T1_   WHERE SUBSTR(T1_.ID, 21) = ? ORDER BY T1_.ID DESC)   WHERE ROWNUM = 1";
	private static final String SEL_CLS_ABS_REDEMP_STS_Q_SQL = "SELECT PI_TYPE, PI_SEQ, TX_LOG_SEQ, STANDBY FROM CLS_ABS_REDEMP_STS_Q WHERE ID = ?";
	private static final String INS_RTN_CLS_ABS_REDEMP_STS_Q_SQL = "INSERT INTO RTN_CLS_ABS_REDEMP_STS_Q VALUES (?, ?, ?, ?)";
	@Override
	public CreditResult excute(CreditIntType param) throws Exception{
		log.info("CallClsAbsRedempStsQ=====excute begin!");
		
		String id = "";
		// StringUtils.equals is null-safe, so type "1" gives prefix "1" and any other type, null
		// included, gives "2"; for example type "1" with code "B01" calls getId("1B01").
		if (StringUtils.equals(param.getRedemptype(),"1")){
			id = getId("1"+param.getRedempcode());
		}else{
			id = getId("2"+param.getRedempcode());
		}
		
		//前置任务
		preTask(param,id);
		
		//执行核心调用
		ClsAbsRedempStsQOutput output = doExcute(id);
		
		//后置任务
		afterTask(output,id);
		
		log.info("CallClsAbsRedempStsQ=====excute end!");
		return getReturnSts(output.getReturnMG());
	}
	
	private void preTask(CreditIntType param,String id) throws SQLException{
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR",id));
		pm.getParameter().add(new ValueObject("CHAR",param.getRedemptype()));
		String code = "";
		// For type "1", PI_SEQ gets the BATCH_CODE of the first CLS_ABS_SALE_LOAN_CREATE_T row
		// whose ID from the 21st character equals the redemption code, or stays empty if none
		// matches; other types send the code itself.
		if (StringUtils.equals(param.getRedemptype(),"1")){
			ResultSet rs = doSearch(SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL, param.getRedempcode());
			if (rs.next()) {
				code = rs.getString("BATCH_CODE");
			}		
			rs.close();
		}else{
			code = param.getRedempcode();
		}
		
		pm.getParameter().add(new ValueObject("CHAR",code));
		// Fourth placeholder of the insert, matched against RTN_CLS_ABS_SALE_LOAN_R_T IDs; type
		// "2" with code "X9" gives "2X9".
		pm.getParameter().add(new ValueObject("CHAR",param.getRedemptype()+param.getRedempcode()));
		doInsert(INS_CLS_ABS_REDEMP_STS_Q_SQL,pm);
		insertReceiveMG(id, true);
	}

	public ClsAbsRedempStsQOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallClsAbsRedempStsQ=====doExcute begin!");
		ClsAbsRedempStsQOutput output = new ClsAbsRedempStsQOutput();
		RPCServiceClient serviceClient = null;

		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsABSRedempStsQTarget"));
		options.setTo(targetEPR);

		// Built from the row preTask inserted under this id.
		ClsAbsRedempStsQInput input = getInput(id);
		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName("http://cls_abs_redemp_sts_q.service.intf", "getcls_abs_redemp_sts_q");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);
		// The bean's root element is renamed to input and nested in the getcls_abs_redemp_sts_q
		// operation element.
		param.setLocalName("input");
		log.info("input packets=====" + param);
		method.addChild(param);
		try {
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
	    	Iterator iterator = result.getChildElements();
	    	// Only the first child named return, compared case-insensitively, is bound; without
	    	// one, the empty output created above is returned.
	    	while(iterator.hasNext()){
	    		OMElement innerOME = (OMElement)iterator.next();
	    		if("return".equals(innerOME.getLocalName().toLowerCase())){
	    			output = (ClsAbsRedempStsQOutput) BeanUtil.processObject(innerOME, ClsAbsRedempStsQOutput.class, null, true,new DefaultObjectSupplier(),null);
	    			break;
	    		}
	    	}
		} finally {
			// Runs whether sendReceive returns or throws.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		log.info("CallClsAbsRedempStsQ=====doExcute end!");
		return output;
	}
	
	private void afterTask(ClsAbsRedempStsQOutput output,String id) throws SQLException{
		//核心赎回结果返回信息存入输出参数表中
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR",id));
		// The target insert has no column list, so these four values must follow the table's
		// column order.
		pm.getParameter().add(new ValueObject("CHAR",output.getSTS()));
		pm.getParameter().add(new ValueObject("CHAR",output.getERR_MSG()));
		pm.getParameter().add(new ValueObject("CHAR",output.getSTANDBY()));
		doInsert(INS_RTN_CLS_ABS_REDEMP_STS_Q_SQL, pm);
	}

	private ClsAbsRedempStsQInput getInput(String id) throws SQLException{
		ClsAbsRedempStsQInput input = new ClsAbsRedempStsQInput();
		ResultSet rs = doSearch(SEL_CLS_ABS_REDEMP_STS_Q_SQL, id);
		// When no request row exists, the input goes out without fields or ReceiveMG.
		if(rs.next()) {
			input.setPI_TYPE(rs.getString("PI_TYPE"));
			input.setPI_SEQ(rs.getString("PI_SEQ"));
			input.setTX_LOG_SEQ(rs.getBigDecimal("TX_LOG_SEQ"));
			input.setSTANDBY(rs.getString("STANDBY"));
		}else {
			rs.close();
			return input;
		}
		rs.close();
		input.setReceiveMG(SearchReceiveMG(id));
		return input;
	}
	
	private OMElement castElment(ClsAbsRedempStsQInput input){
		// BeanUtil exposes the bean as a pull parser, which StreamWrapper adapts so the StAX
		// builder can turn it into an Axiom element tree.
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
    	  
    	final StAXOMBuilder stAXOMBuilder =
    	           OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(),
    	                   parser);
    	OMElement element = stAXOMBuilder.getDocumentElement();
    	return element;
	}
}
