/*
 * Carries one response for the clsabssaleloanredempt request: a ReturnMG, a BigDecimal TX_LOG_SEQ
 * and a spare string, each private and set through plain accessors.
 */
package com.obbedor.wsinf.ws.clsabssaleloanredempt;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClsAbsSaleLoanRedempTOutput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReturnMG returnMG;
		
	/**
	 * This field is null until set and matches TX_LOG_SEQ in ClsAbsRedempStsQInput in name and
	 * type.
	 */
	private BigDecimal TX_LOG_SEQ;
	
	private String STANDBY;

	public ReturnMG getReturnMG() {
		return returnMG;
	}

	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}

	public BigDecimal getTX_LOG_SEQ() {
		return TX_LOG_SEQ;
	}

	public void setTX_LOG_SEQ(BigDecimal tX_LOG_SEQ) {
		TX_LOG_SEQ = tX_LOG_SEQ;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
