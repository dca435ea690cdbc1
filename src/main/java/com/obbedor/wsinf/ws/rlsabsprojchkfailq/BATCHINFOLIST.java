/*
 * Describes one row of a failed-check result: project, batch and loan identifiers, loan type,
 * branch and main branch codes, a failure remark and a spare field, all held as unchecked Strings.
 * RlsAbsProjChkFailQOutput collects these rows in its BATCH_INFO_LIST. A class with the same name
 * but different fields exists in the rlsabsprojcreateupdatet package, so code that uses both
 * packages must qualify the name.
 */
package com.obbedor.wsinf.ws.rlsabsprojchkfailq;

import java.io.Serializable;

public class BATCHINFOLIST implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
   * 项目编号
   */
	private String PROJ_CODE;
  /**
   * 批次编号
   */
	private String BATCH_CODE;
  /**
   * 贷款编号
   */
	private String LOAN_NO;
  /**
   * 贷款类型
   */
	private String LOAN_TYP;
  /**
   * 机构代码
   */
	private String BCH_CODE;
  /**
   * 主机构代码
   */
	private String MAIN_BCH_CODE;
  /**
   * 失败原因
   */
	private String FAIL_RMK;
  /**
   * 备用字段1
   */
	private String STANDBY1;
	public String getPROJ_CODE() {
		return PROJ_CODE;
	}
	public void setPROJ_CODE(String pROJ_CODE) {
		PROJ_CODE = pROJ_CODE;
	}
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	public void setBATCH_CODE(String bATCH_CODE) {
		BATCH_CODE = bATCH_CODE;
	}
	public String getLOAN_NO() {
		return LOAN_NO;
	}
	public void setLOAN_NO(String lOAN_NO) {
		LOAN_NO = lOAN_NO;
	}
	public String getLOAN_TYP() {
		return LOAN_TYP;
	}
	public void setLOAN_TYP(String lOAN_TYP) {
		LOAN_TYP = lOAN_TYP;
	}
	public String getBCH_CODE() {
		return BCH_CODE;
	}
	public void setBCH_CODE(String bCH_CODE) {
		BCH_CODE = bCH_CODE;
	}
	public String getMAIN_BCH_CODE() {
		return MAIN_BCH_CODE;
	}
	public void setMAIN_BCH_CODE(String mAIN_BCH_CODE) {
		MAIN_BCH_CODE = mAIN_BCH_CODE;
	}
	public String getFAIL_RMK() {
		return FAIL_RMK;
	}
	public void setFAIL_RMK(String fAIL_RMK) {
		FAIL_RMK = fAIL_RMK;
	}
	/**
	 * Spare slot with no fixed meaning in this class; whatever is stored is returned unchanged.
	 */
	public String getSTANDBY1() {
		return STANDBY1;
	}
	public void setSTANDBY1(String sTANDBY1) {
		STANDBY1 = sTANDBY1;
	}
}
