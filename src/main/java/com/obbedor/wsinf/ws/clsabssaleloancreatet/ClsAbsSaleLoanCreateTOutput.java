/*
 * Carries one response for the clsabssaleloancreatet request: a ReturnMG and a spare string, both
 * private, null until set, and exposed through plain getters and setters.
 */
package com.obbedor.wsinf.ws.clsabssaleloancreatet;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

public class ClsAbsSaleLoanCreateTOutput implements Serializable {
		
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
