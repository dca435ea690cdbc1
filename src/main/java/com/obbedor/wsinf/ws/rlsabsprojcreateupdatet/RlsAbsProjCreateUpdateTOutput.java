/*
 * Response to the create/update request: the common ReturnMG header, the batch sequence number as
 * a BigDecimal, the batch code as a String and a spare field, all stored as set.
 */
package com.obbedor.wsinf.ws.rlsabsprojcreateupdatet;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.math.BigDecimal;

public class RlsAbsProjCreateUpdateTOutput implements Serializable {
	 private static final long serialVersionUID = 1L;
	/**
	 * 公共信息
	 */
	private ReturnMG returnMG;
	/**
	 * 批次序列号
	 */
	private BigDecimal BATCH_SEQ;
	/**
	 * 批次编号
	 */
	private String BATCH_CODE;
	/**
	 * 备用字段
	 */
	private String STANDBY;
	public ReturnMG getReturnMG() {
		return returnMG;
	}
	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}
	/**
	 * Null unless set; as a BigDecimal it keeps whatever scale the caller provides.
	 */
	public BigDecimal getBATCH_SEQ() {
		return BATCH_SEQ;
	}
	public void setBATCH_SEQ(BigDecimal bATCH_SEQ) {
		BATCH_SEQ = bATCH_SEQ;
	}
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	public void setBATCH_CODE(String bATCH_CODE) {
		BATCH_CODE = bATCH_CODE;
	}
	public String getSTANDBY() {
		return STANDBY;
	}
	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
