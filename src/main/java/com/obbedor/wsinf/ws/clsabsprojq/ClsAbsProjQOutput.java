/*
 * Carries one response for the clsabsprojq request: a ReturnMG, two strings, three BigDecimal
 * amounts and a spare string, all set through setters that store the given value unchecked.
 */
package com.obbedor.wsinf.ws.clsabsprojq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClsAbsProjQOutput implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	private ReturnMG returnMG;
	
	private String PROJ_STS;
	
	private String ERR_MSG;
	
	/**
	 * The amounts stay null until set, not zero. Compare them with compareTo, because BigDecimal
	 * equals also checks scale, so 5.0 and 5.00 are unequal.
	 */
	private BigDecimal PRCP_AMT;

	private BigDecimal INT_AMT;
	
	private BigDecimal OD_INT_AMT;
	
	private String STANDBY;

	public String getPROJ_STS() {
		return PROJ_STS;
	}

	/**
	 * The parameter name differs from the field only in case, so the bare assignment reaches the
	 * field.
	 */
	public void setPROJ_STS(String pROJ_STS) {
		PROJ_STS = pROJ_STS;
	}

	public String getERR_MSG() {
		return ERR_MSG;
	}

	public void setERR_MSG(String eRR_MSG) {
		ERR_MSG = eRR_MSG;
	}

	public BigDecimal getPRCP_AMT() {
		return PRCP_AMT;
	}

	public void setPRCP_AMT(BigDecimal pRCP_AMT) {
		PRCP_AMT = pRCP_AMT;
	}

	public BigDecimal getINT_AMT() {
		return INT_AMT;
	}

	public void setINT_AMT(BigDecimal iNT_AMT) {
		INT_AMT = iNT_AMT;
	}

	public BigDecimal getOD_INT_AMT() {
		return OD_INT_AMT;
	}

	public void setOD_INT_AMT(BigDecimal oD_INT_AMT) {
		OD_INT_AMT = oD_INT_AMT;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}

	public ReturnMG getReturnMG() {
		return returnMG;
	}

	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}
	
}
