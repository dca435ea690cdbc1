package com.obbedor.wsinf.ws.rlsabssaleloancreatet;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

/**
 * Reply to sale-loan creation, holding only the common result set and the spare field.
 */
public class RlsAbsSaleLoanCreateTOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReturnMG returnMG;//公共结果集
	private String STANDBY;//备用字段
	/**
	 * @return the returnMG
	 */
	public ReturnMG getReturnMG() {
		return returnMG;
	}
	/**
	 * @param returnMG the returnMG to set
	 */
	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}
	/**
	 * @return the sTANDBY
	 */
	public String getSTANDBY() {
		return STANDBY;
	}
	/**
	 * @param standby the sTANDBY to set
	 */
	public void setSTANDBY(String standby) {
		STANDBY = standby;
	}
	
}
