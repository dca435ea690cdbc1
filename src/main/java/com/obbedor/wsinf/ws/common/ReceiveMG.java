/*
 * Holds the common header of a request as nine String fields, each read and written by a plain
 * getter and setter pair with no checks or conversion. RlsAbsProjChkFailQInput and
 * RlsAbsProjCreateUpdateTInput each carry one in their receiveMG field. Date and time are kept as
 * text, so any format rule is up to whoever fills them.
 */
package com.obbedor.wsinf.ws.common;

import java.io.Serializable;

public class ReceiveMG implements Serializable{
 
	/**
	 * Kept at 1 so Java serialization matches this class to earlier streams by this value rather
	 * than by a computed hash; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
   * 账务机构码
   */
	private String ACCT_BCH;
  /**
   * 业务机构码
   */
	private String BUSS_BCH;
  /**
   * 交易操作员代码
   */
	private String TX_USER;
  /**
   * 交易日期
   */
	private String TX_DT;
  /**
   * 交易时间
   */
	private String TX_TM;
  /**
   * 渠道流水号
   */
	private String CHNL_TX_NO;
  /**
   * 源系统代码
   */
	private String SYS_CODE;
  /**
   * 渠道代码
   */
	private String CHNL_CODE;
  /**
   * 交易码
   */
	private String TX_CODE;
	public String getACCT_BCH() {
		return ACCT_BCH;
	}
	public void setACCT_BCH(String aCCT_BCH) {
		ACCT_BCH = aCCT_BCH;
	}
	public String getBUSS_BCH() {
		return BUSS_BCH;
	}
	public void setBUSS_BCH(String bUSS_BCH) {
		BUSS_BCH = bUSS_BCH;
	}
	public String getTX_USER() {
		return TX_USER;
	}
	public void setTX_USER(String tX_USER) {
		TX_USER = tX_USER;
	}
	public String getTX_DT() {
		return TX_DT;
	}
	public void setTX_DT(String tX_DT) {
		TX_DT = tX_DT;
	}
	public String getTX_TM() {
		return TX_TM;
	}
	public void setTX_TM(String tX_TM) {
		TX_TM = tX_TM;
	}
	public String getCHNL_TX_NO() {
		return CHNL_TX_NO;
	}
	public void setCHNL_TX_NO(String cHNL_TX_NO) {
		CHNL_TX_NO = cHNL_TX_NO;
	}
	public String getSYS_CODE() {
		return SYS_CODE;
	}
	public void setSYS_CODE(String sYS_CODE) {
		SYS_CODE = sYS_CODE;
	}
	public String getCHNL_CODE() {
		return CHNL_CODE;
	}
	public void setCHNL_CODE(String cHNL_CODE) {
		CHNL_CODE = cHNL_CODE;
	}
	public String getTX_CODE() {
		return TX_CODE;
	}
	public void setTX_CODE(String tX_CODE) {
		TX_CODE = tX_CODE;
	}
}
