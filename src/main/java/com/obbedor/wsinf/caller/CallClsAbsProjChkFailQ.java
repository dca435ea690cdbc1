/*
 * Queries failed-check records for an ABS project from a SOAP service and stores what comes back.
 * excute runs three steps in a fixed order, linked by an id from getId. preTask writes a
 * project-info row under that id and records the request. doExcute reads the row back, sends the
 * request through an Axis2 RPC client and binds the "return" element into an output bean.
 * afterTask inserts one row per returned batch element, then the return message. The project-info
 * row must exist before doExcute reads it.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabsprojchkfailq.BATCHINFOLIST;
import com.obbedor.wsinf.ws.clsabsprojchkfailq.ClsAbsProjChkFailQInput;
import com.obbedor.wsinf.ws.clsabsprojchkfailq.ClsAbsProjChkFailQOutput;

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

public class CallClsAbsProjChkFailQ extends BaseCaller {

	public CallClsAbsProjChkFailQ() throws Exception {
	}

	private static final Logger log = Logger.getLogger(CallClsAbsProjChkFailQ.class);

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
	
	/** RTN_CLS_ABS_PROJ_CHK_FAIL_Q表insert语句 */
	private static final String INS_RTN_CLS_ABS_PROJ_CHK_FAIL_Q_SQL = "INSERT INTO RTN_CLS_ABS_PROJ_CHK_FAIL_Q VALUES" +
	    " (?" +
        ", INF_LIST_ID_SEQ.NEXTVAL" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?" +
        ", ?)";
	
	/**
	 * Exceptions from any step are not caught here, so a failed insert or web service fault ends
	 * the call without a result. The returned status is derived only from the output's return
	 * message.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallClsAbsProjChkFailQ=====excute begin!");
		
		String id = getId(param.getProjcode());
		
		preTask(param, id);
		
		ClsAbsProjChkFailQOutput output =  doExcute(id);
		
		afterTask(output, id);
		
		log.info("CallClsAbsProjChkFailQ=====excute end!");
		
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
	public ClsAbsProjChkFailQOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallClsAbsProjChkFailQ=====doExcute begin!");
		
		ClsAbsProjChkFailQOutput output = new ClsAbsProjChkFailQOutput();
		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		// The endpoint URL comes from the ClsABSProjChkFailQTarget key. A new client is built on
		// every call and released in the finally block below.
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsABSProjChkFailQTarget"));
		options.setTo(targetEPR);

		ClsAbsProjChkFailQInput input = getInput(id);
		
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// name space
		QName opAddEntry = new QName("http://cls_abs_proj_chk_fail_q.service.intf", "getcls_abs_proj_chk_fail_q");
		OMElement method = fac.createOMElement(opAddEntry);
		// castElment serializes the request bean into an element. Renaming it to "input" makes it
		// the single argument element inside the getcls_abs_proj_chk_fail_q operation element.
		OMElement param = castElment(input);

		param.setLocalName("input");
		log.info("input packets=====" + param);

		method.addChild(param);

		
		try {
			OMElement result = serviceClient.sendReceive(method);
		
			log.info("output packets=====" + result);
		
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// Names are lower-cased before comparing, so "Return" also matches. Only the first
				// match is bound. If no child matches, output stays the empty bean created above.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (ClsAbsProjChkFailQOutput) BeanUtil.processObject(innerOME, ClsAbsProjChkFailQOutput.class,
							null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Runs even when sendReceive throws, so the transport is released on a fault while the
			// fault still propagates to excute.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());

		
		log.info("CallClsAbsProjChkFailQ=====doExcute end!");
		
		return output;
	}
	
	/**
	 * 后期处理 - 信息插入到RTN_CLS_ABS_PROJ_CHK_FAIL_Q表，然后插入返回信息
	 * @param output
	 * @param id
	 * @throws SQLException
	 * @throws AxisFault 
	 */
	private void afterTask (ClsAbsProjChkFailQOutput output, String id) throws SQLException, AxisFault {
		List<Parameter> paramList = new ArrayList<>();
		
		// A null batch list skips the table insert entirely, but the return message is still
		// stored below.
		if(output.getBATCH_INFO_LIST() != null) {
			for(int i =0; i < output.getBATCH_INFO_LIST().size(); i++) {
				
				
				// Each entry is cast to OMElement, so an entry of any other type throws
				// ClassCastException.
				OMElement innerOME = (OMElement) output.getBATCH_INFO_LIST().get(i);
				
				//监测元素名称，如果是batch_info_list，就把它转为java对象
			 	BATCHINFOLIST batchInfo = new BATCHINFOLIST();
				// An element with any other name leaves batchInfo as the fresh bean, and a row is
				// still queued for it from that bean's values.
				if("batch_info_list".equals(innerOME.getLocalName().toLowerCase())){
					batchInfo = (BATCHINFOLIST) BeanUtil.processObject(innerOME, BATCHINFOLIST.class, null, true, new DefaultObjectSupplier(), null);
				
				}
				
				// Nine values: the id, then eight batch fields. The target table takes ten because
				// its second value comes from INF_LIST_ID_SEQ.NEXTVAL. The insert names no
				// columns, so this order must match the table's column order.
				Parameter pm = new Parameter();

				pm.getParameter().add(new ValueObject("CHAR", id));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getPROJ_CODE()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getBATCH_CODE()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getLOAN_NO()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getLOAN_TYP()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getBCH_CODE()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getMAIN_BCH_CODE()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getFAIL_RMK()));
				pm.getParameter().add(new ValueObject("CHAR", batchInfo.getSTANDBY1()));
				
				paramList.add(pm);
			}
			
			// All queued rows are handed to doInsert as one list, in a single call after the loop.
			doInsert(INS_RTN_CLS_ABS_PROJ_CHK_FAIL_Q_SQL, paramList);
		}
		
		insertReturnMG(output.getReturnMG(), id);	
	}
	
	/**
	 * 接口参数赋值
	 * @param id
	 * @return
	 * @throws SQLException 
	 */
	private ClsAbsProjChkFailQInput getInput(String id) throws SQLException {
		ClsAbsProjChkFailQInput input = new ClsAbsProjChkFailQInput();
		
		ResultSet rs = null;
		
		rs = doSearch(SEL_INF_ABS_PROJ_INFO_SQL, id);
		
		// With no stored project row, the input goes out without a batch code and without the
		// receive message.
		if(!rs.next()){
			rs.close();
			return input;
		}
		else{
			// Only BATCH_CODE and STANDBY go into the request. The stored PROJ_CODE is selected
			// but not sent.
			input.setBATCH_CODE(rs.getString("BATCH_CODE"));
			input.setSTANDBY(rs.getString("STANDBY"));
		}
		
		rs.close();
		
		// The result set is already closed before the receive message is looked up under the same
		// id.
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Builds an Axiom tree from a pull parser over the bean's properties. The document element
	 * returned is the bean's root element, which the caller then renames.
	 */
	private OMElement castElment(ClsAbsProjChkFailQInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);

		StreamWrapper parser = new StreamWrapper(reader);
		
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);

		OMElement element = stAXOMBuilder.getDocumentElement();
		
		return element;
	}
}
