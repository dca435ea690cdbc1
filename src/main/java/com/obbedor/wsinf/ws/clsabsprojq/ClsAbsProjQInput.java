/*
 * Carries one request's values for the clsabsprojq package: a ReceiveMG plus three strings, read
 * and written through unchecked getters and setters, so null or empty values pass through
 * unchanged.
 */
package com.obbedor.wsinf.ws.clsabsprojq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class ClsAbsProjQInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have no private modifier, so code in the same package can set them directly and
	 * skip the setters.
	 */
	ReceiveMG receiveMG;
	
	String PROJ_CODE;
	
	String BATCH_CODE;
	
	String STANDBY;

	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}

	public String getPROJ_CODE() {
		return PROJ_CODE;
	}

	public void setPROJ_CODE(String pROJ_CODE) {
		PROJ_CODE = pROJ_CODE;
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
