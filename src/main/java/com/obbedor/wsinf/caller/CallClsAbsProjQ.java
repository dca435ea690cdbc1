/*
 * Queries an ABS project's status and amounts from a SOAP service and stores the single returned
 * record. excute runs preTask, doExcute and afterTask in that order, linked by an id that getId
 * derives from the project code. preTask stores the latest batch info for the project and records
 * the request. doExcute rebuilds the request from that stored row and sends it through an Axis2
 * RPC client. afterTask inserts the status, error message, amounts and return message under the
 * same id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabsprojq.ClsAbsProjQInput;
import com.obbedor.wsinf.ws.clsabsprojq.ClsAbsProjQOutput;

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

public class CallClsAbsProjQ extends BaseCaller {

	public CallClsAbsProjQ() throws Exception {
	}

	private static final Logger log = Logger.getLogger(CallClsAbsProjQ.class);

	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	
	/** INF_ABS_PROJ_INFO表insert语句 */
	private static final String INS_INF_ABS_PROJ_INFO_SQL = "INSERT INTO INF_ABS_PROJ_INFO" +
        "        (ID" +
        "        ,PROJ_CODE" +
        "        ,BATCH_CODE" +
        "        ,STANDBY)" +
        "   SELECT * FROM (" +
        "    SELECT ?" +
        "       ,T1_.PROJ_CODE" +
        "       ,T1_.BATCH_CODE" +
        "       ,NULL" +
        "    FROM CLS_ABS_SALE_LOAN_CREATE_T T1_" +
        "    WHERE T1_.PROJ_CODE = ?" +
        " ORDER BY T1_.ID DESC)" +
        "  WHERE ROWNUM = 1 ";
	
	/** INF_ABS_PROJ_INFO表select语句 */
	private static final String SEL_INF_ABS_PROJ_INFO_SQL = "SELECT PROJ_CODE, BATCH_CODE, STANDBY " +
	    "FROM INF_ABS_PROJ_INFO " +
	    "WHERE ID = ?";
	
	/** RTN_CLS_ABS_PROJ_Q表insert语句 */
	private static final String INS_RTN_CLS_ABS_PROJ_Q_SQL = "INSERT INTO RTN_CLS_ABS_PROJ_Q VALUES" +
	    " (?" + 
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?)";
	
	/**
	 * No step catches its exceptions, so a database or service failure ends the call without a
	 * result. The returned status comes from the output's return message.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallClsAbsProjQ=====excute begin!");
		
		String id = getId(param.getProjcode());
		
		preTask(param, id);
		
		ClsAbsProjQOutput output =  doExcute(id);
		
		afterTask(output, id);
		
		log.info("CallClsAbsProjQ=====excute end!");
		
		return getReturnSts(output.getReturnMG());
	}
	
	/**
	 * 预先处理 - 业务数据入库到INF_ABS_PROJ_INFO, 请求信息入库
	 * @param param
	 * @param id
	 * @throws SQLException
	 */
	private void preTask(CreditIntType param, String id) throws SQLException {
		Parameter pm = new Parameter();

		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		
		doInsert(INS_INF_ABS_PROJ_INFO_SQL, pm);
		
		insertReceiveMG(id, true);
	}
	
	/**
	 * 调用接口
	 * @param id
	 * @return
	 * @throws SQLException
	 * @throws AxisFault 
	 */
	public ClsAbsProjQOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallClsAbsProjQ=====doExcute begin!");
		
		ClsAbsProjQOutput output = new ClsAbsProjQOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		// The endpoint URL is read from the ClsABSProjQTarget key. The client is created per call
		// and cleaned up in the finally block.
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsABSProjQTarget"));
		options.setTo(targetEPR);

		ClsAbsProjQInput input = getInput(id);
		
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// name space
		QName opAddEntry = new QName("http://cls_abs_proj_q.service.intf", "getcls_abs_proj_q");
		OMElement method = fac.createOMElement(opAddEntry);
		OMElement param = castElment(input);

		// The serialized request bean is renamed "input" so it becomes the argument element of
		// getcls_abs_proj_q.
		param.setLocalName("input");
		log.info("input packets=====" + param);

		method.addChild(param);

		
		try {
			OMElement result = serviceClient.sendReceive(method);
		
			log.info("output packets=====" + result);
		
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The match ignores case, and binding stops at the first "return" child. Without
				// one, output remains the empty bean created above.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (ClsAbsProjQOutput) BeanUtil.processObject(innerOME, ClsAbsProjQOutput.class,
							null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Runs on success and on a fault, so the transport is always released before the fault
			// reaches excute.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());

		
		log.info("CallClsAbsProjQ=====doExcute end!");
		
		return output;
	}
	
	/**
	 * 后期处理 - 信息插入到RTN_CLS_ABS_PROJ_Q表，然后插入返回信息
	 * @param output
	 * @param id
	 * @throws SQLException
	 */
	private void afterTask (ClsAbsProjQOutput output, String id) throws SQLException {
		// Seven values, bound by position because the insert names no columns: id, PROJ_STS,
		// ERR_MSG, the three amounts, then STANDBY.
		Parameter pm = new Parameter();

		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", output.getPROJ_STS()));
		pm.getParameter().add(new ValueObject("CHAR", output.getERR_MSG()));
		// A missing amount is bound as a NUM null instead of calling toString on null. For
		// example, a response without INT_AMT stores NULL in that column.
		if(output.getPRCP_AMT() == null) {
			pm.getParameter().add(new ValueObject("NUM", null));
		}else {
			pm.getParameter().add(new ValueObject("NUM", output.getPRCP_AMT().toString()));
		}
		if(output.getINT_AMT() == null) {
			pm.getParameter().add(new ValueObject("NUM", null));
		}else {
			pm.getParameter().add(new ValueObject("NUM", output.getINT_AMT().toString()));
		}
		if(output.getOD_INT_AMT() == null) {
			pm.getParameter().add(new ValueObject("NUM", null));
		}else {
			pm.getParameter().add(new ValueObject("NUM", output.getOD_INT_AMT().toString()));
		}
		pm.getParameter().add(new ValueObject("CHAR", output.getSTANDBY()));

		
		// Exactly one row is inserted per call, even when the output bean stayed empty because no
		// return element arrived.
		doInsert(INS_RTN_CLS_ABS_PROJ_Q_SQL, pm);
		
		insertReturnMG(output.getReturnMG(), id);	
	}
	
	/**
	 * 接口参数赋值
	 * @param id
	 * @return
	 * @throws SQLException 
	 */
	private ClsAbsProjQInput getInput(String id) throws SQLException {
		ClsAbsProjQInput input = new ClsAbsProjQInput();
		
		ResultSet rs = null;
		
		rs = doSearch(SEL_INF_ABS_PROJ_INFO_SQL, id);
		
		// With no stored project row, the input is sent empty, without the receive message.
		if(!rs.next()){
			rs.close();
			return input;
		}
		else{
			// All three stored columns go into the request, including PROJ_CODE.
			input.setPROJ_CODE(rs.getString("PROJ_CODE"));
			input.setBATCH_CODE(rs.getString("BATCH_CODE"));
			input.setSTANDBY(rs.getString("STANDBY"));
		}
		
		rs.close();
		
		// The receive message is fetched only when the project row exists, and only after the
		// result set is closed.
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Turns the bean into a pull parser, wraps it and builds an Axiom tree. Its document element
	 * is the serialized bean.
	 */
	private OMElement castElment(ClsAbsProjQInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);

		StreamWrapper parser = new StreamWrapper(reader);
		
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);

		OMElement element = stAXOMBuilder.getDocumentElement();
		
		return element;
	}
}
