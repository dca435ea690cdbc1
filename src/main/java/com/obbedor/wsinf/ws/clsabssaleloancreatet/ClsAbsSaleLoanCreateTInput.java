/*
 * Carries one request for the clsabssaleloancreatet package: a ReceiveMG, FILE_NAME, FILE_ADDRESS,
 * PROJ_CODE, BATCH_CODE and a spare string, each stored as given by setters that check nothing.
 */
package com.obbedor.wsinf.ws.clsabssaleloancreatet;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class ClsAbsSaleLoanCreateTInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReceiveMG receiveMG;
	
	/**
	 * FILE_NAME and FILE_ADDRESS are plain strings, and nothing here checks that they are
	 * non-empty or well formed.
	 */
	private String FILE_NAME;
	
	private String FILE_ADDRESS;
	
	/**
	 * PROJ_CODE and BATCH_CODE share their names and String types with the fields of
	 * ClsAbsProjQInput, so values carry across unchanged.
	 */
	private String PROJ_CODE;
	
	private String BATCH_CODE;
	
	//#备用字段
	private String STANDBY;

	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}

	public String getFILE_NAME() {
		return FILE_NAME;
	}

	public void setFILE_NAME(String fILE_NAME) {
		FILE_NAME = fILE_NAME;
	}

	public String getFILE_ADDRESS() {
		return FILE_ADDRESS;
	}

	public void setFILE_ADDRESS(String fILE_ADDRESS) {
		FILE_ADDRESS = fILE_ADDRESS;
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
