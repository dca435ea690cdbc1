/*
 * Gathers a whole project create-or-update request into one serializable bean: a ReceiveMG header,
 * the project fields and organisations, and two lists of batch rows and bond entries. Callers fill
 * it through setters and read it through getters; none of them validates, trims or converts
 * values. The two lists start empty and are handed out as the live objects, so adding to the list
 * a getter returns changes this request directly.
 */
package com.obbedor.wsinf.ws.clsabsprojcreateupdatet;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClsAbsProjCreateUpdateTInput implements Serializable {

    private static final long serialVersionUID = 1L;

	private ReceiveMG receiveMG;
    private String OPT_TYP; 
    private String PROJ_CODE;      //项目代码
    private String PROJ_NAME;      //项目名称
    private String PROJ_TYPE;      //项目类型
    /**
     * Held as BigDecimal for an exact amount; null when never set.
     */
    private BigDecimal PROJ_LIMIT;       //项目规模
    /**
     * Effective and expiry dates are strings with no format or range check, so an expiry before
     * the effective date is accepted as is.
     */
    private String EFF_DT;         //生效日
    private String EXPIRE_DT;      //失效日
    private String SPONSOR_ORG;    //发起人机构
    private String FIDY_ORG;       //受托人机构 
    private String ISSUER_ORG;     //发行人机构
    private String LEAD_UW_ORG;    //牵头承销机构
    private String SERV_ORG;       //管理人机构
    private String FOUD_KEEP_ORG;  //托管人机构
    private String REGT_ORG;       //发行代理机构
    private String PAY_AGT_ORG;    //支付代理机构  
    private String CRT_USR; 		 //CRT_USR 登记人员 
    private String PROJ_STATUS;     //项目状态
    private String BCH_CDE;         //机构代码
    private String STANDBY3;        //预留3
    
    /**
     * Starts as an empty ArrayList so a fresh request returns a list rather than null; the field
     * has no access modifier, so classes in the same package can also reach it without the
     * accessors.
     */
    List<ABSBATCHLIST> ABS_BATCH_LIST = new ArrayList<ABSBATCHLIST>();
    List<BATCHINFOLIST> BATCH_INFO_LIST = new ArrayList<BATCHINFOLIST>();
	
	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}
	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}
	
	public String getOPT_TYP() {
		return OPT_TYP;
	}
	public void setOPT_TYP(String oPT_TYP) {
		OPT_TYP = oPT_TYP;
	}
	public String getPROJ_CODE() {
		return PROJ_CODE;
	}
	public void setPROJ_CODE(String pROJ_CODE) {
		PROJ_CODE = pROJ_CODE;
	}
	public String getPROJ_NAME() {
		return PROJ_NAME;
	}
	public void setPROJ_NAME(String pROJ_NAME) {
		PROJ_NAME = pROJ_NAME;
	}
	public String getPROJ_TYPE() {
		return PROJ_TYPE;
	}
	public void setPROJ_TYPE(String pROJ_TYPE) {
		PROJ_TYPE = pROJ_TYPE;
	}
	public BigDecimal getPROJ_LIMIT() {
		return PROJ_LIMIT;
	}
	public void setPROJ_LIMIT(BigDecimal pROJ_LIMIT) {
		PROJ_LIMIT = pROJ_LIMIT;
	}
	public String getEFF_DT() {
		return EFF_DT;
	}
	public void setEFF_DT(String eFF_DT) {
		EFF_DT = eFF_DT;
	}
	public String getEXPIRE_DT() {
		return EXPIRE_DT;
	}
	public void setEXPIRE_DT(String eXPIRE_DT) {
		EXPIRE_DT = eXPIRE_DT;
	}
	public String getSPONSOR_ORG() {
		return SPONSOR_ORG;
	}
	public void setSPONSOR_ORG(String sPONSOR_ORG) {
		SPONSOR_ORG = sPONSOR_ORG;
	}
	public String getFIDY_ORG() {
		return FIDY_ORG;
	}
	public void setFIDY_ORG(String fIDY_ORG) {
		FIDY_ORG = fIDY_ORG;
	}
	public String getISSUER_ORG() {
		return ISSUER_ORG;
	}
	public void setISSUER_ORG(String iSSUER_ORG) {
		ISSUER_ORG = iSSUER_ORG;
	}
	public String getLEAD_UW_ORG() {
		return LEAD_UW_ORG;
	}
	public void setLEAD_UW_ORG(String lEAD_UW_ORG) {
		LEAD_UW_ORG = lEAD_UW_ORG;
	}
	public String getSERV_ORG() {
		return SERV_ORG;
	}
	public void setSERV_ORG(String sERV_ORG) {
		SERV_ORG = sERV_ORG;
	}
	public String getFOUD_KEEP_ORG() {
		return FOUD_KEEP_ORG;
	}
	public void setFOUD_KEEP_ORG(String fOUD_KEEP_ORG) {
		FOUD_KEEP_ORG = fOUD_KEEP_ORG;
	}
	public String getREGT_ORG() {
		return REGT_ORG;
	}
	public void setREGT_ORG(String rEGT_ORG) {
		REGT_ORG = rEGT_ORG;
	}
	public String getPAY_AGT_ORG() {
		return PAY_AGT_ORG;
	}
	public void setPAY_AGT_ORG(String pAY_AGT_ORG) {
		PAY_AGT_ORG = pAY_AGT_ORG;
	}
	public String getCRT_USR() {
		return CRT_USR;
	}
	public void setCRT_USR(String cRT_USR) {
		CRT_USR = cRT_USR;
	}
	public String getPROJ_STATUS() {
		return PROJ_STATUS;
	}
	public void setPROJ_STATUS(String pROJ_STATUS) {
		PROJ_STATUS = pROJ_STATUS;
	}
	public String getBCH_CDE() {
		return BCH_CDE;
	}
	public void setBCH_CDE(String bCH_CDE) {
		BCH_CDE = bCH_CDE;
	}
	/**
	 * Returns the stored list itself, not a copy; for example, adding one row to it makes a later
	 * call return a list of size one.
	 */
	public List<ABSBATCHLIST> getABS_BATCH_LIST() {
		return ABS_BATCH_LIST;
	}
	/**
	 * Replaces the list reference outright; passing null makes the getter return null, and the
	 * caller's list is shared afterward, so its later changes show up here.
	 */
	public void setABS_BATCH_LIST(List<ABSBATCHLIST> aBS_BATCH_LIST) {
		ABS_BATCH_LIST = aBS_BATCH_LIST;
	}
	public List<BATCHINFOLIST> getBATCH_INFO_LIST() {
		return BATCH_INFO_LIST;
	}
	public void setBATCH_INFO_LIST(List<BATCHINFOLIST> bATCH_INFO_LIST) {
		BATCH_INFO_LIST = bATCH_INFO_LIST;
	}
	public String getSTANDBY3() {
		return STANDBY3;
	}
	public void setSTANDBY3(String sTANDBY3) {
		STANDBY3 = sTANDBY3;
	}
	
}
