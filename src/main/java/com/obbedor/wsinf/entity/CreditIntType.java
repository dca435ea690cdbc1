/*
 * Carries one request into the credit-system dispatcher. CreditSystemInterface reads exctype to
 * pick which caller runs, then hands the whole object to that caller's excute. All six fields are
 * plain strings with no checks or defaults. Test fills them from command-line arguments and turns
 * blank ones into null.
 */
package com.obbedor.wsinf.entity;

import java.io.Serializable;

public class CreditIntType implements Serializable{
	private static final long serialVersionUID = 1L;
	//接口请求类型
	private String exctype;
	//计划代码
	private String projcode;
	//赎回类型，cls-对公、rls-对私
	private String redemptype;
	//赎回代码
	private String redempcode;
	//映射-交易日期
	private String dealdate;
	//映射-标准日
	private String standardratio;
	
	public String getExctype() {
		return exctype;
	}
	/**
	 * The value must equal one of the sixteen fixed labels in CreditSystemInterface exactly, or no
	 * caller is run.
	 */
	public void setExctype(String exctype) {
		this.exctype = exctype;
	}
	public String getProjcode() {
		return projcode;
	}
	public void setProjcode(String projcode) {
		this.projcode = projcode;
	}
	public String getRedemptype() {
		return redemptype;
	}
	public void setRedemptype(String redemptype) {
		this.redemptype = redemptype;
	}
	public String getRedempcode() {
		return redempcode;
	}
	public void setRedempcode(String redempcode) {
		this.redempcode = redempcode;
	}
	public String getDealdate() {
		return dealdate;
	}
	public void setDealdate(String dealdate) {
		this.dealdate = dealdate;
	}
	public String getStandardratio() {
		return standardratio;
	}
	public void setStandardratio(String standardratio) {
		this.standardratio = standardratio;
	}
}
