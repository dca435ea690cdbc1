/*
 * Carries one response for the clsabssaleloanredempcancelt request: a ReturnMG and a spare string,
 * both private and null until set through their plain setters.
 */
package com.obbedor.wsinf.ws.clsabssaleloanredempcancelt;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

public class ClsAbsSaleLoanRedempCancelTOutput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReturnMG returnMG;
		
	private String STANDBY;

	public ReturnMG getReturnMG() {
		return returnMG;
	}

	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
