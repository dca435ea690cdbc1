/*
 * One row of the list held in ClsAbsProjChkFailQOutput.BATCH_INFO_LIST. It names a loan note
 * (LOAN_NO) within a project batch (PROJ_CODE, BATCH_CODE), gives its branch and head-branch
 * codes, and puts the failure reason in FAIL_RMK. All fields are strings with no checks, and each
 * setter assigns its argument directly.
 */
package com.obbedor.wsinf.ws.clsabsprojchkfailq;

import java.io.Serializable;

public class BATCHINFOLIST implements Serializable{

	private static final long serialVersionUID = 1L;
	//计划、产品代码
	private String PROJ_CODE;
	//项目交易批号
	private String BATCH_CODE;
	//贷款借据号
	private String LOAN_NO;
	//借据类型标志
	private String LOAN_TYP;
	//借据本行支行号
	private String BCH_CODE;
	//借据总行号
	private String MAIN_BCH_CODE;
	//校验失败原因
	private String FAIL_RMK;
	//备用
	private String STANDBY1;
	
	public String getPROJ_CODE() {
		return PROJ_CODE;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * PROJ_CODE on the left resolves to the field. Every setter below follows the same pattern.
	 */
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
	public String getSTANDBY1() {
		return STANDBY1;
	}
	public void setSTANDBY1(String sTANDBY1) {
		STANDBY1 = sTANDBY1;
	}
}
