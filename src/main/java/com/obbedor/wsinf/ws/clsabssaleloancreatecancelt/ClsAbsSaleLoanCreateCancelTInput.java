/*
 * Carries one request for the clsabssaleloancreatecancelt package: a ReceiveMG, a BATCH_CODE
 * string and a spare string, each stored as given by its setter.
 */
package com.obbedor.wsinf.ws.clsabssaleloancreatecancelt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class ClsAbsSaleLoanCreateCancelTInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReceiveMG receiveMG;
		
	/**
	 * This field has the same name and String type as BATCH_CODE in ClsAbsSaleLoanCreateTInput and
	 * ClsAbsProjQInput.
	 */
	private String BATCH_CODE;
	
	private String STANDBY;

	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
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
