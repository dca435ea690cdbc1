/*
 * Carries one bond entry of the request (its batch code, name, amount with currency, and a remark)
 * as a serializable bean with plain getters and setters that apply no checks.
 */
package com.obbedor.wsinf.ws.clsabsprojcreateupdatet;

import java.io.Serializable;
import java.math.BigDecimal;

public class BATCHINFOLIST implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
    /**
     * Shares its name with the batch code in the batch row class, but nothing here ties the two
     * together; any matching is up to the caller.
     */
    private String BATCH_CODE;          // 批次
    private String BOND_NAME;           // 债券名称
    private BigDecimal BOND_AMT;             // 债券金额
    private String BOND_CCY_CDE;        // 债券币种
    private String RMK;                 // 备注（证券代码）
    private String STANDBY2;            // 预留2
	
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	public void setBATCH_CODE(String bATCH_CODE) {
		BATCH_CODE = bATCH_CODE;
	}
	public String getBOND_NAME() {
		return BOND_NAME;
	}
	public void setBOND_NAME(String bOND_NAME) {
		BOND_NAME = bOND_NAME;
	}
	public BigDecimal getBOND_AMT() {
		return BOND_AMT;
	}
	public void setBOND_AMT(BigDecimal bOND_AMT) {
		BOND_AMT = bOND_AMT;
	}
	public String getBOND_CCY_CDE() {
		return BOND_CCY_CDE;
	}
	public void setBOND_CCY_CDE(String bOND_CCY_CDE) {
		BOND_CCY_CDE = bOND_CCY_CDE;
	}
	public String getRMK() {
		return RMK;
	}
	public void setRMK(String rMK) {
		RMK = rMK;
	}
	public String getSTANDBY2() {
		return STANDBY2;
	}
	public void setSTANDBY2(String sTANDBY2) {
		STANDBY2 = sTANDBY2;
	}
	
	
	
	
}
