/*
 * Sends a project's latest batch code to the SOAP service at the ClsAbsSaleLoanCreateCancelTTarget
 * endpoint and records the request and reply. excute gets a record id from the project code.
 * preTask snapshots the latest batch for that project into INF_ABS_PROJ_INFO under the id, and
 * doExcute reads that row back, posts it with Axis2 and binds the reply. afterTask stores the
 * reply's ReturnMG under the same id. preTask must precede doExcute, since getInput selects the
 * row that preTask inserted, and the CreditResult comes from ReturnMG.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabssaleloancreatecancelt.ClsAbsSaleLoanCreateCancelTInput;
import com.obbedor.wsinf.ws.clsabssaleloancreatecancelt.ClsAbsSaleLoanCreateCancelTOutput;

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
 * CallClsAbsSaleLoanCreateCancelT
 */
public class CallClsAbsSaleLoanCreateCancelT extends BaseCaller {
	public CallClsAbsSaleLoanCreateCancelT() throws Exception {
		super();
	}

	private static final Logger log = Logger.getLogger(CallClsAbsSaleLoanCreateCancelT.class);
	/**
	 * Loaded once for the class; supplies the endpoint address read in doExcute.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");


	/**
	 * Copies PROJ_CODE and BATCH_CODE from the CLS_ABS_SALE_LOAN_CREATE_T row with the highest ID
	 * for the project code. ROWNUM = 1 applies after the inner ORDER BY so only that row is kept,
	 * and no match inserts nothing, which leaves getInput returning a bare input.
	 */
	private static final String INS_INF_ABS_PROJ_INFO_SQL = "INSERT INTO INF_ABS_PROJ_INFO        (ID        ,PROJ_CODE        ,BATCH_CODE        ,STANDBY)   SELECT * FROM (    SELECT ?       ,T1_.PROJ_CODE       ,T1_.BATCH_CODE       ,NULL    FROM CLS_ABS_SALE_LOAN_CREATE_T T1_    WHERE T1_.PROJ_CODE = ? ORDER BY T1_.ID DESC)  WHERE ROWNUM = 1 ";
	private static final String SEL_INF_ABS_PROJ_INFO_SQL = "SELECT PROJ_CODE, BATCH_CODE, STANDBY FROM INF_ABS_PROJ_INFO WHERE ID = ?";
	
	@Override
	public CreditResult excute(CreditIntType param) throws Exception{
		log.info("CallClsAbsSaleLoanCreateCancelT=====excute begin!");
		String id = getId(param.getProjcode());
		//前置任务
		preTask(param,id);
		
		//执行核心调用
		ClsAbsSaleLoanCreateCancelTOutput output = doExcute(id);
		
		//后置任务
		afterTask(output,id);
		
		log.info("CallClsAbsSaleLoanCreateCancelT=====excute end!");
		return getReturnSts(output.getReturnMG());
	}
	
	private void preTask(CreditIntType param,String id) throws SQLException{
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR",id));
		// Bound in order to the ID placeholder and the PROJ_CODE filter.
		pm.getParameter().add(new ValueObject("CHAR",param.getProjcode()));
		
		
		doInsert(INS_INF_ABS_PROJ_INFO_SQL,pm);
		insertReceiveMG(id, true);
	}

	public ClsAbsSaleLoanCreateCancelTOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallClsAbsSaleLoanCreateCancelT=====doExcute begin!");
		ClsAbsSaleLoanCreateCancelTOutput output = new ClsAbsSaleLoanCreateCancelTOutput();
		RPCServiceClient serviceClient = null;

		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsAbsSaleLoanCreateCancelTTarget"));
		options.setTo(targetEPR);

		// Reads the snapshot row preTask inserted under this id.
		ClsAbsSaleLoanCreateCancelTInput input = getInput(id);
		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName("http://cls_abs_sale_loan_create_cancel_t.service.intf", "getcls_abs_sale_loan_create_cancel_t");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);
		// The serialized bean's root is renamed to input and nested in the
		// getcls_abs_sale_loan_create_cancel_t operation element.
		param.setLocalName("input");
		log.info("input packets=====" + param);
		method.addChild(param);
		try {
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
	    	Iterator iterator = result.getChildElements();
	    	// Binds only the first child whose name lowercases to return; if none exists, the
	    	// empty output created above is returned unchanged.
	    	while(iterator.hasNext()){
	    		OMElement innerOME = (OMElement)iterator.next();
	    		if("return".equals(innerOME.getLocalName().toLowerCase())){
	    			output = (ClsAbsSaleLoanCreateCancelTOutput) BeanUtil.processObject(innerOME, ClsAbsSaleLoanCreateCancelTOutput.class, null, true,new DefaultObjectSupplier(),null);
	    			break;
	    		}
	    	}
		} finally {
			// Releases transport and client whether sendReceive returns or throws.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		log.info("CallClsAbsSaleLoanCreateCancelT=====doExcute end!");
		return output;
	}
	
	private void afterTask(ClsAbsSaleLoanCreateCancelTOutput output,String id) throws SQLException{
		// Stores the whole ReturnMG through insertReturnMG, keyed by id, instead of inserting
		// single fields.
		insertReturnMG(output.getReturnMG(),id);
	}

	private ClsAbsSaleLoanCreateCancelTInput getInput(String id) throws SQLException{
		ClsAbsSaleLoanCreateCancelTInput input = new ClsAbsSaleLoanCreateCancelTInput();
		ResultSet rs = doSearch(SEL_INF_ABS_PROJ_INFO_SQL, id);
		// Only BATCH_CODE and STANDBY are sent, while PROJ_CODE is read but not set. A missing row
		// returns a bare input without ReceiveMG.
		if(rs.next()) {

			input.setBATCH_CODE(rs.getString("BATCH_CODE"));
			input.setSTANDBY(rs.getString("STANDBY"));
		}else {
			rs.close();
			return input;
		}
		rs.close();
		input.setReceiveMG(SearchReceiveMG(id));
		return input;
	}
	
	private OMElement castElment(ClsAbsSaleLoanCreateCancelTInput input){
		// BeanUtil streams the bean as a pull parser; StreamWrapper adapts it for the StAX
		// builder, whose document element is the returned tree.
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
    	  
    	final StAXOMBuilder stAXOMBuilder =
    	           OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(),
    	                   parser);
    	OMElement element = stAXOMBuilder.getDocumentElement();
    	return element;
	}
}
