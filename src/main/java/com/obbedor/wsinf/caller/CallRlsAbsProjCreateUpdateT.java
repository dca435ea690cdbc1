/*
 * Registers an asset-securitization project with a bank web service: it copies the project's data
 * from product tables into staging tables under one generated id, reads those rows back into a
 * request bean, sends it over Axis2 RPC and stores the reply. excute runs preTask, doExcute and
 * afterTask in that fixed order, and doExcute needs preTask's inserts because getInput reads only
 * the rows staged under that id. The operation type is 'A' until an 'A' send has a return status
 * of 'S' on record; after that it is 'M', which reuses the batch that afterTask stored from an
 * earlier reply.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.BATCHINFOLIST;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.BCHINFOLIST;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.RlsAbsProjCreateUpdateTInput;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.RlsAbsProjCreateUpdateTOutput;

import java.math.BigDecimal;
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
 * 业务报文编号:rls_abs_proj_create_update_t  银行接口上送明细信息登记    
 */
public class CallRlsAbsProjCreateUpdateT extends BaseCaller{

	public CallRlsAbsProjCreateUpdateT() throws Exception {
		super();
	}
	private static final Logger log = Logger.getLogger(CallRlsAbsProjCreateUpdateT.class);
	/**
	 * Loaded once, when the class initialises; doExcute reads the service endpoint from it.
	 */
	private static final PropertiesLoad property=new PropertiesLoad("baseInfo.properties");
	
    /**
     * Returns a row only if this project already has an 'A' send whose return status is 'S'. The
     * placeholder is compared with ID from its 21st character on, so only ids that carry the
     * project code after a 20-character prefix can match.
     */
    private static final String SEL_OPT_TYP_SQL = "" +
    		"SELECT *" +
    		"    FROM (" +
    		"  SELECT T1_.OPT_TYP" +
    		"        ,T2_.RTN_STS" +
    		"    FROM RLS_ABS_PROJ_CREATE_UPDATE_T T1_" +
    		"        ,INF_RETURN_MG T2_" +
    		"   WHERE T1_.ID = T2_.ID" +
    		"     AND SUBSTR(T1_.ID , 21) = ?)" +
    		"   WHERE OPT_TYP = 'A'" +
    		"     AND RTN_STS = 'S' "; 
	
    /**
     * Picks the stored reply with the greatest ID for the project. ROWNUM is applied outside the
     * ordered subquery because Oracle numbers rows before ORDER BY, so filtering inside it would
     * cut an unsorted row.
     */
    private static final String SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL = "" +
    		"SELECT * FROM (" +
    		"  SELECT BATCH_SEQ" +
    		"        ,BATCH_CODE" +
    		"    FROM RTN_RLS_ABS_PROJ_C_U_T" +
    		"   WHERE SUBSTR(ID, 21) = ? " +
    		"ORDER BY ID DESC)" +
    		"   WHERE ROWNUM = 1 ";
    
    /**
     * Insert-select with five placeholders: id, operation type, batch sequence and batch code,
     * then the product code in WHERE. The INNER JOIN on TRANSFERRULES inserts nothing for a
     * product without transfer rules, and two rule rows yield two staged rows under one ID. The
     * LEFT joins leave account fields null when no clearing path matches. Currency is mapped, for
     * example 'USD' to '14', and any unlisted currency to ''.
     */
    private static final String INS_RLS_ABS_PROJ_CREATE_UPDATE_T_SQL = "" +
    		"INSERT INTO RLS_ABS_PROJ_CREATE_UPDATE_T" +
    		"        ( ID" +
    		"        , OPT_TYP" +
    		"        , BATCH_SEQ" +
    		"        , BATCH_CODE" +
    		"        , PROJ_TYP" +
    		"        , PROJ_NAME" +
    		"        , BATCH_CRT_DT" +
    		"        , BATCH_LIMIT" +
    		"        , ENTRUST_ACCT_NO" +
    		"        , ENTRUST_ACCT_BCH" +
    		"        , ENTRUST_ACCT_CCY" +
    		"        , BCH_CDE" +
    		"        , ENTRUST_ACCT_NAM" +
    		"        , PROJ_END_DT" +
    		"        , PAY_FREQ" +
    		"        , REDEMP_CONDITION" +
    		"        , BUY_CONDITION" +
    		"        , CLE_CONDITION" +
    		"        , SERV_ACCT_NO" +
    		"        , SERV_ACCT_CCY" +
    		"        , SERV_ACCT_NAME" +
    		"        , SERV_ACCT_BANK" +
    		"        , PROJ_RMK" +
    		"        , PAY_DAY" +
    		"        , BILL_DAY" +
    		"        , CRT_USR" +
    		"        , PROJ_IND" +
    		"        , REVV_IND" +
    		"        , PROC_RISK_IND" +
    		"        , FST_PAY_DAY" +
    		"        , STANDBY2)" +
    		"  SELECT ?" +
    		"       , ?" +
    		"       , ?" +
    		"       , ?" +
    		"       , 'GM'" +
    		"       , T1_.PRODUCTNAME" +
    		"       , TO_CHAR(T1_.INITIALDATE, 'YYYYMMDD')" +
    		"       , T1_.FINANCEAMOUNT" +
    		"       , T5_.ACCOUNTCODE" +
    		"       , T5_.LARGEPAYCODE" +
    		"       , T5_.AYCCY" +
    		"       , T1_.AGENORG" +
    		"       , T5_.ACCOUNTNAME" +
    		"       , TO_CHAR(T1_.MATURITYDATE, 'YYYYMMDD')" +
    		"       , T10_.TRANSFERCYCLENUMBER" +
    		"       , T11_.REDEMPCONDITION" +
    		"       , T11_.BUYCONDITION" +
    		"       , T11_.CLECONDITION" +
    		"       , T9_.ACCOUNTCODE" +
    		"       , T9_.AYCCY" +
    		"       , T9_.ACCOUNTNAME" +
    		"       , T9_.LARGEPAYCODE" +
    		"       , T1_.REMARK" +
    		"       , NULL" +
    		"       , T11_.BILLDAY" +
    		"       , T1_.CREATORID" +
    		"       , T11_.PROFITIND" +
    		"       , CASE T1_.MANAGETYPE WHEN 'D' THEN 'Y' WHEN 'S' THEN 'N' ELSE '' END" +
    		"       , T11_.PROCRISKIND" +
    		"       , TO_CHAR(T10_.FIRSTTRANSFERDATE, 'YYYYMMDD')" +
    		"       , NULL" +
    		"  FROM ASSETSECURITIZATIONPRODUCT T1_" +
    		"  INNER JOIN TRANSFERRULES T10_ ON " +
    		" T10_.PRODUCTID = T1_.ID" +
    		"  LEFT OUTER JOIN (SELECT T2_.ACCOUNTCODE" +
    		"                         ,T2_.ACCOUNTNAME" +
    		"                         ,T2_.LARGEPAYCODE" +
    		"                         ,(CASE T2_.CCY WHEN 'CNY' THEN '01' WHEN 'HKD' THEN '13' WHEN 'USD' THEN '14'" +
    		"                           WHEN 'JPY' THEN '27' WHEN 'GBP' THEN '12' WHEN 'EUR' THEN '38' ELSE '' END) AYCCY" +
    		"                         ,T2_.PRODUCTID" +
    		"                     FROM CLEARINGPATH T2_" +
    		"                         ,CLEARINGPATHTRADETYPE T3_" +
    		"                         ,ASSETSECURITIZATIONPRODUCT T4_" +
    		"                    WHERE T2_.DIRECTION = 'P'" +
    		"                      AND T2_.PRODUCTID = T4_.PRODUCTCODE" +
    		"                      AND T2_.COUNTERID = T4_.TRUSTEEDEPT" +
    		"                      AND T3_.CLEARID = T2_.ID" +
    		"                      AND T3_.TRADETYPE = 'ZCZRGL')T5_ ON T5_.PRODUCTID = T1_.PRODUCTCODE" +
    		"  LEFT OUTER JOIN (SELECT T6_.ACCOUNTCODE" +
    		"                         ,T6_.ACCOUNTNAME" +
    		"                         ,T6_.LARGEPAYCODE" +
    		"                         ,(CASE T6_.CCY WHEN 'CNY' THEN '01' WHEN 'HKD' THEN '13' WHEN 'USD' THEN '14'" +
    		"                           WHEN 'JPY' THEN '27' WHEN 'GBP' THEN '12' WHEN 'EUR' THEN '38' ELSE '' END) AYCCY" +
    		"                         ,T6_.PRODUCTID" +
    		"                     FROM CLEARINGPATH T6_" +
    		"                         ,CLEARINGPATHTRADETYPE T7_" +
    		"                         ,ASSETSECURITIZATIONPRODUCT T8_" +
    		"                    WHERE T6_.DIRECTION = 'R'" +
    		"                      AND T6_.PRODUCTID = T8_.PRODUCTCODE" +
    		"                      AND T6_.COUNTERID = T8_.LOANSERVICERDEPT" +
    		"                      AND T7_.CLEARID = T6_.ID" +
    		"                      AND T7_.TRADETYPE = 'DKFWFFP')T9_ ON T9_.PRODUCTID = T1_.PRODUCTCODE" +
    		"  LEFT OUTER JOIN CMBCPRODUCTEXTENT T11_ ON T11_.PRODUCTID = T1_.ID" +
    		"  WHERE T1_.PRODUCTCODE = ?";
    
    /**
     * Inserts one row per ASSETBACKEDSECURITY of the product, each with a fresh INF_LIST_ID_SEQ id
     * and PARENT_ID set to the staged id. A product with no securities inserts nothing, and the
     * request's batch list then stays empty.
     */
    private static final String INS_RLS_BATCH_INFO_LIST_SQL = "" +
    		"INSERT INTO RLS_BATCH_INFO_LIST" +
    		"        ( PARENT_ID" +
    		"        , ID" +
    		"        , LEVEL_NAME" +
    		"        , LEVEL_AMT" +
    		"        , LEVEL_PCT" +
    		"        , LEVEL_RMK )" +
    		"   SELECT ?" +
    		"       , INF_LIST_ID_SEQ.NEXTVAL" +
    		"       , T1_.ASSETNAME" +
    		"       , T1_.FINANCEAMOUNT" +
    		"       , T1_.FINANCESHARE" +
    		"       , T1_.GRADEREMARK" +
    		"  FROM ASSETBACKEDSECURITY T1_, ASSETSECURITIZATIONPRODUCT T2_" +
    		"  WHERE T2_.PRODUCTCODE = ? AND T1_.PRODUCTID = T2_.ID";
    
    /**
     * Inserts the bank names for four roles. The LEFT joins keep the row with a null name when a
     * code has no COOPERATIVEBANK match. It takes the same two placeholders, in the same order, as
     * the batch-list insert, which is why preTask can bind both with one Parameter.
     */
    private static final String INS_RLS_BCH_INFO_LIST_SQL = "" +
    		"INSERT INTO RLS_BCH_INFO_LIST" +
    		"        ( PARENT_ID" +
    		"        , ID" +
    		"        , SALE_BCH_CDE" +
    		"        , REG_BCH_CDE" +
    		"        , TRU_BCH_CDE" +
    		"        , TR_BCH_CDE )" +
    		"   SELECT ?" +
    		"       , INF_LIST_ID_SEQ.NEXTVAL" +
    		"       , T2_.BANKNAME" +
    		"       , T3_.BANKNAME" +
    		"       , T4_.BANKNAME" +
    		"       , T5_.BANKNAME" +
    		"  FROM ASSETSECURITIZATIONPRODUCT T1_" +
    		"  LEFT OUTER JOIN COOPERATIVEBANK T2_ ON T1_.MLEADUNDERWRITER = T2_.CODE" +
    		"  LEFT OUTER JOIN COOPERATIVEBANK T3_ ON T1_.REGISTRATIONDEPT = T3_.CODE" +
    		"  LEFT OUTER JOIN COOPERATIVEBANK T4_ ON T1_.FUNDDEPT = T4_.CODE" +
    		"  LEFT OUTER JOIN COOPERATIVEBANK T5_ ON T1_.TRUSTEEDEPT = T5_.CODE" +
    		"  WHERE T1_.PRODUCTCODE = ? ";
    
	/**
	 * The read-backs below fetch, by the staged id, what getInput turns into the request.
	 */
	private static final String SEL_RLS_ABS_PROJ_CREATE_UPDATE_T_SQL = "SELECT * FROM RLS_ABS_PROJ_CREATE_UPDATE_T WHERE ID = ?";
	private static final String SEL_RLS_BATCH_INFO_LIST_SQL = "SELECT * FROM RLS_BATCH_INFO_LIST WHERE PARENT_ID = ?";
	private static final String SEL_RLS_BCH_INFO_LIST_SQL = "SELECT * FROM RLS_BCH_INFO_LIST WHERE PARENT_ID = ?";

	/**
	 * Positional insert, so the bound order in afterTask (id, batch sequence, batch code, standby)
	 * must match the table's column order.
	 */
	private static final String INS_RTN_RLS_ABS_PROJ_C_U_T_SQL = "INSERT INTO RTN_RLS_ABS_PROJ_C_U_T VALUES (?, ?, ?, ?)";

	/**
	 * Every row written or read in this run is keyed by the id that the base class derives from
	 * the project code. The returned result comes from the service's return message.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsProjCreateUpdateT=====excute begin!");
		String id = getId(param.getProjcode());
		// The staging inserts must come before the send, because doExcute builds its request only
		// from them.
		preTask(param, id);
		RlsAbsProjCreateUpdateTOutput output = doExcute(id);
		afterTask(output, id);
		log.info("CallRlsAbsProjCreateUpdateT=====excute end!");
		return getReturnSts(output.getReturnMG());
	}

	private void preTask(CreditIntType param, String id) throws SQLException {
		ResultSet rs = doSearch(SEL_OPT_TYP_SQL, param.getProjcode());
		String type = "";
		BigDecimal batchSeq = null;
		String batchCode = null;
		// A successful earlier add turns this send into an 'M' and reuses the latest returned
		// batch.
		if (rs.next()) {
			type = "M";
			ResultSet rss = doSearch(SEL_RTN_RLS_ABS_PROJ_C_U_T_SQL,
					param.getProjcode());
			if (rss.next()) {
				batchSeq = rss.getBigDecimal("BATCH_SEQ");
				batchCode = rss.getString("BATCH_CODE");
			}
			rss.close();
		} else {
			type = "A";
		}
		rs.close();

		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", type));

		// An 'A' send has no batch yet, so both batch placeholders are bound to null.
		if (StringUtils.equals(type, "A")) {
			pm.getParameter().add(new ValueObject("NUM", null));
			pm.getParameter().add(new ValueObject("CHAR", null));
		} else {
			// Only the 'M' branch reaches here; batchSeq stays null when no RTN_RLS_ABS_PROJ_C_U_T
			// row matches the project code, and the update then goes without a batch number.
			pm.getParameter().add(new ValueObject("NUM", batchSeq == null ? null : batchSeq.toString()));
			pm.getParameter().add(new ValueObject("CHAR", batchCode));
		}

		// Fills the fifth placeholder, the product code in the insert-select's WHERE.
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		doInsert(INS_RLS_ABS_PROJ_CREATE_UPDATE_T_SQL, pm);

		// 插入批次信息列表
		pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		// The batch-list insert and the bank insert share this Parameter.
		doInsert(INS_RLS_BATCH_INFO_LIST_SQL, pm);

		// 插入银行信息列表
		doInsert(INS_RLS_BCH_INFO_LIST_SQL, pm);

		// 接口上送报文记录登记
		insertReceiveMG(id, false);
	}
	
	/**
     * 调用接口信息
     */
	public RlsAbsProjCreateUpdateTOutput doExcute(String id) throws SQLException, AxisFault{
		// Builds the request from the staged rows, wraps it in the operation element, sends it and
		// binds the first "return" child to the output bean.
		log.info("CallRlsAbsProjCreateUpdateT=====doExcute begin!");
		RlsAbsProjCreateUpdateTOutput output = new RlsAbsProjCreateUpdateTOutput();
		RPCServiceClient serviceClient = null;
		// A new client is made for each call and released in the finally block.
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		// The endpoint comes from the "RlsAbsProjCreateUpdateTTarget" key in baseInfo.properties.
		EndpointReference targetEPR = new EndpointReference(
				property.getProperty("RlsAbsProjCreateUpdateTTarget"));
		options.setTo(targetEPR);
		
		// Without staged rows for this id, getInput returns an empty request.
		RlsAbsProjCreateUpdateTInput input = getInput(id);
		OMFactory fac = OMAbstractFactory.getOMFactory();

		// The operation element is in the service's namespace. The serialized request becomes its
		// single child, renamed "input".
		QName opAddEntry = new QName("http://rls_abs_proj_create_update_t.service.intf",
				"getrls_abs_proj_create_update_t");
		OMElement method = fac.createOMElement(opAddEntry);

		OMElement param = castElment(input);
		param.setLocalName("input");
		log.info("input packets=====" + param);
		method.addChild(param);
		try {
			// A blocking call; an AxisFault propagates to excute, after the finally block has
			// released the transport.
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);

			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The name is lower-cased before comparing, so "Return" also matches. Only the
				// first match is bound; if there is none, the empty output built above is kept.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsProjCreateUpdateTOutput) BeanUtil
							.processObject(innerOME,
									RlsAbsProjCreateUpdateTOutput.class, null, true,
									new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Transport cleanup runs before client cleanup, on failure as well as on success.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		log.info("响应状态：" + output.getReturnMG().getRTN_STS());
		log.info("返回编码：" + output.getReturnMG().getRTN_CODE());
		log.info("返回信息：" + output.getReturnMG().getRTN_MSG());
		log.info("CallRlsAbsProjCreateUpdateT=====doExcute end!");
		return output;
	}

	private void afterTask(RlsAbsProjCreateUpdateTOutput output, String id) throws SQLException{
		// The returned batch is stored only when a batch code comes back; that stored row is what
		// a later 'M' send reads. A code without a BATCH_SEQ is stored with a null sequence.
		if (StringUtils.isNotBlank(output.getBATCH_CODE())) {
			Parameter pm = new Parameter();
			pm.getParameter().add(new ValueObject("CHAR", id));
			pm.getParameter().add(new ValueObject("NUM", output.getBATCH_SEQ() == null ? null : output.getBATCH_SEQ().toString()));
			pm.getParameter().add(new ValueObject("CHAR", output.getBATCH_CODE()));
			pm.getParameter().add(new ValueObject("CHAR", output.getSTANDBY()));
			doInsert(INS_RTN_RLS_ABS_PROJ_C_U_T_SQL, pm);
		}
		
		//信息状态登记
		this.insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * Fills the request from the staged header row and its two child lists, then adds the
	 * received-message record that the base class looks up by id.
	 */
	private RlsAbsProjCreateUpdateTInput getInput(String id)
			throws SQLException {
		RlsAbsProjCreateUpdateTInput input = new RlsAbsProjCreateUpdateTInput();
		ResultSet rs = doSearch(SEL_RLS_ABS_PROJ_CREATE_UPDATE_T_SQL, id);

		// With no staged row, the bean goes back with no fields, lists or received-message record
		// set.
		if (!rs.next()) {
			rs.close();
			return input;
		}

		// Only the first header row is read, even when the insert-select staged several under this
		// id.
		input.setOPT_TYP(rs.getString("OPT_TYP"));
		input.setBATCH_SEQ(rs.getBigDecimal("BATCH_SEQ"));
		input.setBATCH_CODE(rs.getString("BATCH_CODE"));
		input.setPROJ_TYP(rs.getString("PROJ_TYP"));
		input.setPROJ_NAME(rs.getString("PROJ_NAME"));
		input.setBATCH_CRT_DT(rs.getString("BATCH_CRT_DT"));
		input.setBATCH_LIMIT(rs.getBigDecimal("BATCH_LIMIT"));
		input.setENTRUST_ACCT_NO(rs.getString("ENTRUST_ACCT_NO"));
		input.setENTRUST_ACCT_BCH(rs.getString("ENTRUST_ACCT_BCH"));
		input.setENTRUST_ACCT_CCY(rs.getString("ENTRUST_ACCT_CCY"));
		input.setBCH_CDE(rs.getString("BCH_CDE"));
		input.setENTRUST_ACCT_NAM(rs.getString("ENTRUST_ACCT_NAM"));
		input.setPROJ_END_DT(rs.getString("PROJ_END_DT"));
		input.setPAY_FREQ(rs.getBigDecimal("PAY_FREQ"));
		input.setREDEMP_CONDITION(rs.getString("REDEMP_CONDITION"));
		input.setBUY_CONDITION(rs.getString("BUY_CONDITION"));
		input.setCLE_CONDITION(rs.getString("CLE_CONDITION"));
		input.setSERV_ACCT_NO(rs.getString("SERV_ACCT_NO"));
		input.setSERV_ACCT_CCY(rs.getString("SERV_ACCT_CCY"));
		input.setSERV_ACCT_NAME(rs.getString("SERV_ACCT_NAME"));
		input.setSERV_ACCT_BANK(rs.getString("SERV_ACCT_BANK"));
		input.setPROJ_RMK(rs.getString("PROJ_RMK"));
		input.setPAY_DAY(rs.getBigDecimal("PAY_DAY"));
		input.setBILL_DAY(rs.getBigDecimal("BILL_DAY"));
		input.setCRT_USR(rs.getString("CRT_USR"));
		input.setPROJ_IND(rs.getString("PROJ_IND"));
		input.setREVV_IND(rs.getString("REVV_IND"));
		input.setPROC_RISK_IND(rs.getString("PROC_RISK_IND"));
		input.setFST_PAY_DAY(rs.getString("FST_PAY_DAY"));
		input.setSTANDBY2(rs.getString("STANDBY2"));
		rs.close();

		// 批次信息列表
		rs = doSearch(SEL_RLS_BATCH_INFO_LIST_SQL, id);
		// The SELECT has no ORDER BY, so list entries follow whatever order the database returns.
		while (rs.next()) {
			BATCHINFOLIST batchinfo = new BATCHINFOLIST();
			batchinfo.setLEVEL_NAME(rs.getString("LEVEL_NAME"));
			batchinfo.setLEVEL_AMT(rs.getBigDecimal("LEVEL_AMT"));
			batchinfo.setLEVEL_PCT(rs.getBigDecimal("LEVEL_PCT"));
			batchinfo.setLEVEL_RMK(rs.getString("LEVEL_RMK"));

			input.getBATCH_INFO_LIST().add(batchinfo);
		}
		rs.close();

		// 银行信息列表
		rs = doSearch(SEL_RLS_BCH_INFO_LIST_SQL, id);
		while (rs.next()) {
			BCHINFOLIST bchinfo = new BCHINFOLIST();
			bchinfo.setSALE_BCH_CDE(rs.getString("SALE_BCH_CDE"));
			bchinfo.setREG_BCH_CDE(rs.getString("REG_BCH_CDE"));
			bchinfo.setTRU_BCH_CDE(rs.getString("TRU_BCH_CDE"));
			bchinfo.setTR_BCH_CDE(rs.getString("TR_BCH_CDE"));

			input.getBCH_INFO_LIST().add(bchinfo);
		}
		rs.close();

		// 银行接收报文记录
		input.setReceiveMG(SearchReceiveMG(id));

		return input;
	}
	
	/**
	 * Serializes the bean into an Axiom tree: BeanUtil yields a StAX pull parser over its
	 * properties, StreamWrapper adapts it, and the builder reads it into elements.
	 */
	private OMElement castElment(RlsAbsProjCreateUpdateTInput input) {

		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(
				OMAbstractFactory.getOMFactory(), parser);
		// This is the root element, whose local name doExcute then changes to "input".
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}

}
