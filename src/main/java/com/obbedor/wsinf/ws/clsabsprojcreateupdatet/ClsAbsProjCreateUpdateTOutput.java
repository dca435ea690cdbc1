/*
 * Holds a serializable response: a ReturnMG value plus one spare text field, set and read through
 * plain accessors that apply no checks.
 */
package com.obbedor.wsinf.ws.clsabsprojcreateupdatet;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

public class ClsAbsProjCreateUpdateTOutput implements Serializable {

    private static final long serialVersionUID = 1L;
	
	private ReturnMG returnMG;
	
	 private String STANDBY;            // 预留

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
