/*
 * Sends an asset-securitization project to a remote web service and records what happens in the
 * database. excute gets an id from the project code and runs three steps in a fixed order. preTask
 * copies product data into three staging tables under that id, using INSERT…SELECT statements.
 * doExcute reads those rows back through getInput, turns them into XML with castElment and sends
 * them to the service through an Axis2 RPC client. afterTask stores the returned message under the
 * same id. The operation type is 'M' when an earlier 'A' row for the same project code got return
 * status 'S', and 'A' otherwise.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.ABSBATCHLIST;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.BATCHINFOLIST;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.ClsAbsProjCreateUpdateTInput;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.ClsAbsProjCreateUpdateTOutput;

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
 * 交易服务：
 * CallClsAbsProjCreateUpdateT 
 */
public class CallClsAbsProjCreateUpdateT extends BaseCaller{
	
	/**
	 * The constructor does nothing, but it declares throws Exception, so every caller that creates
	 * this class must handle it.
	 */
	public CallClsAbsProjCreateUpdateT() throws Exception {
		
	}
	
	//Log4J记录器。
	private static final Logger log = Logger.getLogger(CallClsAbsProjCreateUpdateT.class);
	
	/**
	 * Loaded once for the class; doExcute reads the service endpoint address from it.
	 */
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	
	/**
	 * Joins staging rows to INF_RETURN_MG on ID and keeps rows whose ID, from the 21st character
	 * on, equals the project code. Only rows with OPT_TYP 'A' and RTN_STS 'S' pass the outer
	 * filter, so any returned row means an earlier add for this project succeeded.
	 */
	private static final String SEL_OPT_TYP_SQL = "SELECT * "
	   + "   FROM (  SELECT T1_.OPT_TYP "
	   + "        ,T2_.RTN_STS "
	   + "    FROM CLS_ABS_PROJ_CREATE_UPDATE_T T1_ "
	   + "        ,INF_RETURN_MG T2_ "
	   + "   WHERE T1_.ID = T2_.ID "
	   + "     AND SUBSTR(T1_.ID , 21) = ?) "
	   + "   WHERE OPT_TYP = 'A' "
	   + "     AND RTN_STS = 'S' ";
	
	/**
	 * Three placeholders in this order: id, operation type, and product code in the WHERE clause.
	 * PROJ_TYPE is always 'ABS', PROJ_STATUS 'A' and STANDBY3 null, and dates become YYYYMMDD
	 * text. The joins are outer joins, so a bank code with no match gives a null name rather than
	 * dropping the row. FIDY_ORG and ISSUER_ORG both come from the trustee bank. If no product
	 * matches, no row is inserted.
	 */
	private static final String INS_CLS_ABS_PROJ_CREATE_UPDATE_T_SQL = "INSERT INTO CLS_ABS_PROJ_CREATE_UPDATE_T"
	   + "        ( ID"
	   + "        , OPT_TYP"
	   + "        , PROJ_CODE"
	   + "        , PROJ_NAME"
	   + "        , PROJ_TYPE"
	   + "        , PROJ_LIMIT"
	   + "        , EFF_DT"
	   + "        , EXPIRE_DT"
	   + "        , SPONSOR_ORG"
	   + "        , FIDY_ORG"
	   + "        , ISSUER_ORG"
	   + "        , LEAD_UW_ORG"
	   + "        , SERV_ORG"
	   + "        , FOUD_KEEP_ORG"
	   + "        , REGT_ORG"
	   + "        , PAY_AGT_ORG"
	   + "        , CRT_USR"
	   + "        , PROJ_STATUS"
	   + "        , BCH_CDE"
	   + "        , STANDBY3)"
	   + "  SELECT ?"
	   + "       , ?"
	   + "       , T1_.PRODUCTCODE"
	   + "       , T1_.PRODUCTNAME"
	   + "       , 'ABS'"
	   + "       , T1_.FINANCEAMOUNT"
	   + "       , TO_CHAR(T1_.INITIALDATE, 'YYYYMMDD')"
	   + "       , TO_CHAR(T1_.MATURITYDATE, 'YYYYMMDD')"
	   + "       , T9_.BANKNAME"
	   + "       , T4_.BANKNAME"
	   + "       , T4_.BANKNAME"
	   + "       , T5_.BANKNAME"
	   + "       , T3_.BANKNAME"
	   + "       , T6_.BANKNAME"
	   + "       , T7_.BANKNAME"
	   + "       , T8_.BANKNAME"
	   + "       , T1_.CREATORID"
	   + "       , 'A'"
	   + "       , T1_.AGENORG"
	   + "       , NULL"
	   + "  FROM ASSETSECURITIZATIONPRODUCT T1_"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T3_ ON T1_.LOANSERVICERDEPT = T3_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T4_ ON T1_.TRUSTEEDEPT = T4_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T5_ ON T1_.MLEADUNDERWRITER = T5_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T6_ ON T1_.FUNDDEPT = T6_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T7_ ON T1_.REGISTRATIONDEPT = T7_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T8_ ON T1_.PAYAGENTDEPT = T8_.CODE"
	   + "  LEFT OUTER JOIN COOPERATIVEBANK T9_ ON T1_.SPONSORDEPT = T9_.CODE"
	   + "  WHERE T1_.PRODUCTCODE = ?";
	
	/**
	 * Three placeholders: parent id, the product code for the T5_ subquery, and the product code
	 * for the outer WHERE. The inner join on TRANSFERRULES means a product with no transfer rule
	 * adds no batch row. Each matching rule, and each matching clearing path in T9_, gives its own
	 * row with a new sequence ID. T5_ is joined ON 1 = 1, so its single latest asset maturity date
	 * goes onto every row.
	 */
	private static final String INS_CLS_ABS_BATCH_LIST_SQL = "INSERT INTO CLS_ABS_BATCH_LIST"
	   + "        ( PARENT_ID"
	   + "        , ID"
	   + "        , BATCH_CODE"
	   + "        , CONTRACT_NO"
	   + "        , TRUST_CRT_DT"
	   + "        , TRUST_END_DT"
	   + "        , TX_DT"
	   + "        , LAST_DUE_DT"
	   + "        , FIRST_PAY_DT"
	   + "        , PAY_DT_CHG_DAY"
	   + "        , PAY_FREQ"
	   + "        , EUSP_START_DT"
	   + "        , PRE_PAY_DT"
	   + "        , CUR_PAY_DT"
	   + "        , PAY_CONDITION"
	   + "        , BUY_BACK_TERM"
	   + "        , MEMO"
	   + "        , TRUST_ACCT_NO"
	   + "        , TRUST_ACCT_NAME"
	   + "        , TRUST_ACCT_CURY"
	   + "        , TRUST_BANK_CODE"
	   + "        , TRUST_PAY_TYPE"
	   + "        , STANDBY1)"
	   + "   SELECT ?"
	   + "       , INF_LIST_ID_SEQ.NEXTVAL"
	   + "       , T1_.PRODUCTCODE"
	   + "       , T11_.CONTRACTNO"
	   + "       , TO_CHAR(T1_.INITIALDATE, 'YYYYMMDD')"
	   + "       , TO_CHAR(T1_.MATURITYDATE, 'YYYYMMDD')"
	   + "       , TO_CHAR(T1_.VALUEDATE, 'YYYYMMDD')"
	   + "       , TO_CHAR(T5_.MAXMATURITYDATE, 'YYYYMMDD')"
	   + "       , TO_CHAR(T10_.FIRSTTRANSFERDATE, 'YYYYMMDD')"
	   + "       , CASE DECODE(TO_CHAR(T10_.FIRSTCALCULATEDATE, 'YYYYMMDD'), TO_CHAR(LAST_DAY(T10_.FIRSTCALCULATEDATE), 'YYYYMMDD'), 'Y', 'N')"
	   + "         WHEN 'Y' THEN CASE T10_.MONTHENDRULE WHEN 'Y' THEN '31' ELSE SUBSTR(TO_CHAR(T10_.FIRSTCALCULATEDATE, 'YYYYMMDD'), 7, 2) END"
	   + "         ELSE SUBSTR(TO_CHAR(T10_.FIRSTCALCULATEDATE, 'YYYYMMDD'), 7, 2) END"
	   + "       , T10_.TRANSFERCYCLENUMBER"
	   + "       , NULL"
	   + "       , NULL"
	   + "       , NULL"
	   + "       , T11_.CLECONDITION"
	   + "       , T11_.BUYCONDITION"
	   + "       , T1_.REMARK"
	   + "       , T9_.ACCOUNTCODE"
	   + "       , T9_.ACCOUNTNAME"
	   + "       , T9_.AYCCY"
	   + "       , T9_.LARGEPAYCODE"
	   + "       , T9_.PAYTYPE"
	   + "       , NULL"
	   + "  FROM ASSETSECURITIZATIONPRODUCT T1_"
	   + "  INNER JOIN TRANSFERRULES T10_ ON  T10_.PRODUCTID = T1_.ID"
	   + "  LEFT OUTER JOIN (SELECT MAX(T4_.MATURITYDATE) MAXMATURITYDATE"
	   + "                   FROM ASSETSECURITIZATIONPRODUCT T2_, ASSETPORTFOLIOSTRUCTURE T3_, ASSETBASICINFO T4_"
	   + "                   WHERE T2_.PORTFOLIOID = T3_.PORTFOLIOID AND T3_.ASSETCODE = T4_.ASSETCODE AND T2_.PRODUCTCODE = ?)T5_ ON 1 = 1"
	   + "  LEFT OUTER JOIN (SELECT T6_.ACCOUNTCODE"
	   + "                         ,T6_.ACCOUNTNAME"
	   + "                         ,T6_.LARGEPAYCODE"
	   + "                         ,T6_.PAYTYPE"
	   + "                         ,(CASE T6_.CCY WHEN 'CNY' THEN '01' WHEN 'HKD' THEN '13' WHEN 'USD' THEN '14'"
	   + "                           WHEN 'JPY' THEN '27' WHEN 'GBP' THEN '12' WHEN 'EUR' THEN '38' ELSE '' END) AYCCY"
	   + "                         ,T6_.PRODUCTID"
	   + "                     FROM CLEARINGPATH T6_"
	   + "                         ,CLEARINGPATHTRADETYPE T7_"
	   + "                         ,ASSETSECURITIZATIONPRODUCT T8_"
	   + "                    WHERE T6_.DIRECTION = 'P'"
	   + "                      AND T6_.PRODUCTID = T8_.PRODUCTCODE"
	   + "                      AND T6_.COUNTERID = T8_.TRUSTEEDEPT"
	   + "                      AND T7_.CLEARID = T6_.ID"
	   + "                      AND T7_.TRADETYPE = 'ZCZRGL')T9_ ON T9_.PRODUCTID = T1_.PRODUCTCODE"
	   + "  LEFT OUTER JOIN CMBCPRODUCTEXTENT T11_ ON T11_.PRODUCTID = T1_.ID"
	   + "  WHERE T1_.PRODUCTCODE = ? ";
	
	/**
	 * Two placeholders, the parent id and the product code. Each ASSETBACKEDSECURITY row linked to
	 * the product becomes one row here. The product currency is mapped to a two-digit code, and
	 * any currency not listed maps to an empty string.
	 */
	private static final String INS_CLS_BATCH_INFO_LIST_SQL = "INSERT INTO CLS_BATCH_INFO_LIST"
	   + "        ( PARENT_ID"
	   + "        , BATCH_CODE"
	   + "        , ID"
	   + "        , BOND_NAME"
	   + "        , BOND_AMT"
	   + "        , BOND_CCY_CDE"
	   + "        , RMK"
	   + "        , STANDBY2)"
	   + "  SELECT ?"
	   + "       , T1_.PRODUCTCODE"
	   + "       , INF_LIST_ID_SEQ.NEXTVAL"
	   + "       , T2_.ASSETNAME"
	   + "       , T2_.FINANCEAMOUNT"
	   + "       , (CASE T1_.CCY WHEN 'CNY' THEN '01'"
	   + "                       WHEN 'HKD' THEN '13'"
	   + "                       WHEN 'USD' THEN '14'"
	   + "                       WHEN 'JPY' THEN '27'"
	   + "                       WHEN 'GBP' THEN '12'"
	   + "                       WHEN 'EUR' THEN '38'"
	   + "                       ELSE '' END) AYCCY"
	   + "       , T2_.REMARK"
	   + "       , NULL"
	   + "  FROM ASSETSECURITIZATIONPRODUCT T1_"
	   + "     , ASSETBACKEDSECURITY T2_"
	   + "  WHERE T1_.PRODUCTCODE = ?"
	   + "    AND T1_.ID = T2_.PRODUCTID ";
	
	/**
	 * Used by getInput to read back the single project row that preTask inserted.
	 */
	private static final String SEL_CLS_ABS_PROJ_CREATE_UPDATE_T_SQL = "SELECT * FROM CLS_ABS_PROJ_CREATE_UPDATE_T WHERE ID = ?";
	
	/**
	 * Reads the batch rows that preTask inserted, linked by PARENT_ID.
	 */
	private static final String SEL_CLS_ABS_BATCH_LIST_SQL = "SELECT * FROM CLS_ABS_BATCH_LIST WHERE PARENT_ID = ?";
	
	private static final String SEL_CLS_BATCH_INFO_LIST_SQL = "SELECT * FROM CLS_BATCH_INFO_LIST WHERE PARENT_ID = ?";
	
	/**
     * 交易服务方法。
     * 
     * @param param 交易入参。
     * @return 交易返回结果。
     */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		// The same id keys the staging rows, the outgoing request and the stored return message.
		log.info("CallClsAbsProjCreateUpdateT=====excute begin!");
		String id = getId(param.getProjcode());
		
		// The order matters: getInput inside doExcute reads rows that preTask inserts, and
		// afterTask needs the output from doExcute.
		preTask(param, id);
		ClsAbsProjCreateUpdateTOutput output = doExcute(id);
		afterTask(output, id);
		log.info("CallClsAbsProjCreateUpdateT=====excute end!");
		// The result comes from the service's return message, not from the local inserts.
		return getReturnSts(output.getReturnMG());
	}
	
	/**
     * 交易前处理。
     * 
     * @param param 交易入参。
     */
	private void preTask(CreditIntType param, String id) throws SQLException {
		// Searches by project code, not by the new id, so it sees the results of earlier calls for
		// the same project.
		ResultSet rs = doSearch(SEL_OPT_TYP_SQL,param.getProjcode());
		String type = "";
		
		// Example: the first call for a project gets 'A'; once that call's response was stored
		// with status 'S', later calls get 'M'.
		if (rs.next()) {
			type = "M";
		} else {
			type = "A";
		}
		rs.close();
		
		Parameter pm = new Parameter();
		// Values are added in placeholder order, so changing the order here changes which column
		// receives which value.
		pm.getParameter().add(new ValueObject("CHAR", id)); // ID
		pm.getParameter().add(new ValueObject("CHAR", type)); // OPT_TYP
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode())); // PROJ_CODE
		doInsert(INS_CLS_ABS_PROJ_CREATE_UPDATE_T_SQL, pm);
		
		pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id)); // PARENT_ID
		// The project code is added twice because the batch SQL uses it in both the subquery and
		// the outer WHERE.
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode())); // PRODUCTCODE
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode())); // PRODUCTCODE
		doInsert(INS_CLS_ABS_BATCH_LIST_SQL, pm);
		
		pm = new Parameter();
		// Two placeholders, so there is no second product code here.
		pm.getParameter().add(new ValueObject("CHAR", id)); // PARENT_ID
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode())); // PRODUCTCODE
		doInsert(INS_CLS_BATCH_INFO_LIST_SQL, pm);
		
		// Called only after all three staging inserts, under the same id; getInput later reads it
		// back through SearchReceiveMG(id).
		insertReceiveMG(id, true);
	}
	
	/**
     * 交易方法。
     * 
     * @param id 交易ID。
     * @return 交易出参。
     */
	public ClsAbsProjCreateUpdateTOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallClsAbsProjCreateUpdateT=====doExcute begin!");
		ClsAbsProjCreateUpdateTOutput output = new ClsAbsProjCreateUpdateTOutput();
		RPCServiceClient serviceClient = null;
		
		// A new client is created for each call and released in the finally block below.
		serviceClient=new RPCServiceClient();
		Options options=serviceClient.getOptions();
		// The endpoint comes from the ClsAbsProjCreateUpdateTTarget entry in baseInfo.properties,
		// so changing the target needs no code change.
		EndpointReference targetEPR =new EndpointReference(property.getProperty("ClsAbsProjCreateUpdateTTarget"));
		options.setTo(targetEPR);
		
		ClsAbsProjCreateUpdateTInput input = getInput(id);
		
		OMFactory fac=OMAbstractFactory.getOMFactory();
		// The namespace and operation name must match what the remote service expects, or the call
		// fails.
		QName opAddEntry=new QName("http://cls_abs_proj_create_update_t.service.intf","getcls_abs_proj_create_update_t");
		OMElement method=fac.createOMElement(opAddEntry);
		
		// The bean's XML root is renamed to "input" so it appears as the operation's parameter
		// element.
		OMElement param = castElment(input);
		param.setLocalName("input");
		log.info(new StringBuilder("input packets=====").append(param).toString());
		method.addChild(param);
		
		try {
			// sendReceive blocks until the response arrives. An AxisFault passes up to the caller
			// only after the finally block has cleaned up.
			OMElement result=serviceClient.sendReceive(method);
			log.info(new StringBuilder("output packets=====").append(result).toString());
		
			// Takes the first child whose local name, lowercased, is "return" and ignores the
			// others. If no such child exists, output stays the empty object created at the start.
			for (Iterator iterator = result.getChildElements(); iterator.hasNext();) {
	            OMElement innerOME = (OMElement) iterator.next();
	            if ("return".equals(innerOME.getLocalName().toLowerCase())) {
	            	output= (ClsAbsProjCreateUpdateTOutput) BeanUtil.processObject(
	            		innerOME, ClsAbsProjCreateUpdateTOutput.class, null, true,
	            		new DefaultObjectSupplier(), null);
	                break;
	            }
	        }
		} finally {
			// Runs on both success and failure, so transport and client resources are always
			// released.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		
		// Logs the response status, code and message.
		log.info(new StringBuilder("响应状态：").append(output.getReturnMG().getRTN_STS()).toString());
		log.info(new StringBuilder("返回编码：").append(output.getReturnMG().getRTN_CODE()).toString());
		log.info(new StringBuilder("返回信息：").append(output.getReturnMG().getRTN_MSG()).toString());
		
		log.info("CallClsAbsProjCreateUpdateT=====doExcute end!");
		return output;
	}
	
	/**
     * 交易后处理
     * 
     * @param output 交易出参。
     */
	private void afterTask(ClsAbsProjCreateUpdateTOutput output, String id) throws SQLException{
		// Stores the service's return message under the same id as the request, so later runs of
		// SEL_OPT_TYP_SQL can see its status.
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
     * 获取交易入参。
     * 
     * @param id 交易ID 。
     * @return 交易入参。
     */
	private ClsAbsProjCreateUpdateTInput getInput(String id) throws SQLException {
		ClsAbsProjCreateUpdateTInput input = new ClsAbsProjCreateUpdateTInput();
		
		// If the project insert matched no product, there is no row, and an empty input with no
		// fields or lists is sent.
		ResultSet rs = doSearch(SEL_CLS_ABS_PROJ_CREATE_UPDATE_T_SQL,id);
		
		if(!rs.next()){
			rs.close();
			return input;
		}
		// Each column is copied to the matching input field; PROJ_LIMIT is read as BigDecimal to
		// keep the exact amount.
		input.setOPT_TYP(rs.getString("OPT_TYP"));
		input.setPROJ_CODE(rs.getString("PROJ_CODE"));
		input.setPROJ_NAME(rs.getString("PROJ_NAME"));
		input.setPROJ_TYPE(rs.getString("PROJ_TYPE"));
		input.setPROJ_LIMIT(rs.getBigDecimal("PROJ_LIMIT"));
		input.setEFF_DT(rs.getString("EFF_DT"));
		input.setEXPIRE_DT(rs.getString("EXPIRE_DT"));
		input.setSPONSOR_ORG(rs.getString("SPONSOR_ORG"));
		input.setFIDY_ORG(rs.getString("FIDY_ORG"));
		input.setISSUER_ORG(rs.getString("ISSUER_ORG"));
		input.setLEAD_UW_ORG(rs.getString("LEAD_UW_ORG"));
		input.setSERV_ORG(rs.getString("SERV_ORG"));
		input.setFOUD_KEEP_ORG(rs.getString("FOUD_KEEP_ORG"));
		input.setREGT_ORG(rs.getString("REGT_ORG"));
		input.setPAY_AGT_ORG(rs.getString("PAY_AGT_ORG"));
		input.setCRT_USR(rs.getString("CRT_USR"));
		input.setPROJ_STATUS(rs.getString("PROJ_STATUS"));
		input.setBCH_CDE(rs.getString("BCH_CDE"));
		input.setSTANDBY3(rs.getString("STANDBY3"));
		rs.close();
		
		// Each batch row becomes one list entry; zero rows leave the list empty.
		rs = doSearch(SEL_CLS_ABS_BATCH_LIST_SQL, id);
		
		while (rs.next()) {
			ABSBATCHLIST absbatch = new ABSBATCHLIST();
			absbatch.setBATCH_CODE(rs.getString("BATCH_CODE"));
			absbatch.setCONTRACT_NO(rs.getString("CONTRACT_NO"));
			absbatch.setTRUST_CRT_DT(rs.getString("TRUST_CRT_DT"));
			absbatch.setTRUST_END_DT(rs.getString("TRUST_END_DT"));
			absbatch.setTX_DT(rs.getString("TX_DT"));
			absbatch.setLAST_DUE_DT(rs.getString("LAST_DUE_DT"));
			absbatch.setFIRST_PAY_DT(rs.getString("FIRST_PAY_DT"));
			// PAY_DT_CHG_DAY and PAY_FREQ are read as numbers, although the insert stores a day
			// string for the first of them.
			absbatch.setPAY_DT_CHG_DAY(rs.getBigDecimal("PAY_DT_CHG_DAY"));
			absbatch.setPAY_FREQ(rs.getBigDecimal("PAY_FREQ"));
			absbatch.setEUSP_START_DT(rs.getString("EUSP_START_DT"));
			absbatch.setPRE_PAY_DT(rs.getString("PRE_PAY_DT"));
			absbatch.setCUR_PAY_DT(rs.getString("CUR_PAY_DT"));
			absbatch.setPAY_CONDITION(rs.getString("PAY_CONDITION"));
			absbatch.setBUY_BACK_TERM(rs.getString("BUY_BACK_TERM"));
			absbatch.setMEMO(rs.getString("MEMO"));
			absbatch.setTRUST_ACCT_NO(rs.getString("TRUST_ACCT_NO"));
			absbatch.setTRUST_ACCT_NAME(rs.getString("TRUST_ACCT_NAME"));
			absbatch.setTRUST_ACCT_CURY(rs.getString("TRUST_ACCT_CURY"));
			absbatch.setTRUST_BANK_CODE(rs.getString("TRUST_BANK_CODE"));
			absbatch.setTRUST_PAY_TYPE(rs.getString("TRUST_PAY_TYPE"));
			absbatch.setSTANDBY1(rs.getString("STANDBY1"));
			input.getABS_BATCH_LIST().add(absbatch);
		}
		rs.close();
		
		// The same pattern fills the batch info list from CLS_BATCH_INFO_LIST.
		rs = doSearch(SEL_CLS_BATCH_INFO_LIST_SQL, id);
		
		while (rs.next()) {
			BATCHINFOLIST batchinfo = new BATCHINFOLIST();
			batchinfo.setBATCH_CODE(rs.getString("BATCH_CODE"));
			batchinfo.setBOND_NAME(rs.getString("BOND_NAME"));
			batchinfo.setBOND_AMT(rs.getBigDecimal("BOND_AMT"));
			batchinfo.setBOND_CCY_CDE(rs.getString("BOND_CCY_CDE"));
			batchinfo.setRMK(rs.getString("RMK"));
			batchinfo.setSTANDBY2(rs.getString("STANDBY2"));
			input.getBATCH_INFO_LIST().add(batchinfo);
		}
		rs.close();
		
		// The receive message recorded by preTask is attached last, after all staged rows are
		// loaded.
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}

	/**
     * 拼装交易入参
     * 
     * @param input 交易入参。
     * @return 交易入参报文。
     */
	private OMElement castElment(ClsAbsProjCreateUpdateTInput input) {
		// BeanUtil turns the bean's properties into a stream of XML events. StreamWrapper adapts
		// that stream for the builder, and the builder turns it into an element tree whose root is
		// returned.
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(
				OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
}
