/*
 * One level entry of the create/update request: a name and a remark as Strings, plus an amount and
 * a percentage as BigDecimal so decimal values stay exact. RlsAbsProjCreateUpdateTInput holds
 * these entries in its BATCH_INFO_LIST.
 */
package com.obbedor.wsinf.ws.rlsabsprojcreateupdatet;

import java.io.Serializable;
import java.math.BigDecimal;

public class BATCHINFOLIST implements Serializable{
 
	private static final long serialVersionUID = 1L;
	/**
   * 档位名称
   */
	private String LEVEL_NAME;
  /**
   * 档位金额
   */
	private BigDecimal LEVEL_AMT;
  /**
   * 档位比例
   */
	private BigDecimal LEVEL_PCT;
  /**
   * 档位备注
   */
	private String LEVEL_RMK;
	public String getLEVEL_NAME() {
		return LEVEL_NAME;
	}
	public void setLEVEL_NAME(String lEVEL_NAME) {
		LEVEL_NAME = lEVEL_NAME;
	}
	public BigDecimal getLEVEL_AMT() {
		return LEVEL_AMT;
	}
	public void setLEVEL_AMT(BigDecimal lEVEL_AMT) {
		LEVEL_AMT = lEVEL_AMT;
	}
	/**
	 * BigDecimal equality counts scale, so 0.5 and 0.50 differ under equals although compareTo
	 * finds them equal.
	 */
	public BigDecimal getLEVEL_PCT() {
		return LEVEL_PCT;
	}
	public void setLEVEL_PCT(BigDecimal lEVEL_PCT) {
		LEVEL_PCT = lEVEL_PCT;
	}
	public String getLEVEL_RMK() {
		return LEVEL_RMK;
	}
	public void setLEVEL_RMK(String lEVEL_RMK) {
		LEVEL_RMK = lEVEL_RMK;
	}
}
