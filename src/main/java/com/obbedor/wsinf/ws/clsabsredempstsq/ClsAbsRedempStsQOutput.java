/*
 * Carries one response for the clsabsredempstsq request: a ReturnMG and three strings, each
 * private and read or written only through its getter and setter, which store values unchecked.
 */
package com.obbedor.wsinf.ws.clsabsredempstsq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

public class ClsAbsRedempStsQOutput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReturnMG returnMG;
	
	/**
	 * STS is a free string, and this class enforces no set of allowed values.
	 */
	private String STS;
		
	private String ERR_MSG;
	
	private String STANDBY;

	public ReturnMG getReturnMG() {
		return returnMG;
	}

	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}

	public String getSTS() {
		return STS;
	}

	public void setSTS(String sTS) {
		STS = sTS;
	}

	public String getERR_MSG() {
		return ERR_MSG;
	}

	public void setERR_MSG(String eRR_MSG) {
		ERR_MSG = eRR_MSG;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
