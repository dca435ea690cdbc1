/*
 * Lists the branch codes tied to a project in the create/update request: sale, registration,
 * custody and trading branches, each a String set and read without checks.
 * RlsAbsProjCreateUpdateTInput keeps these in BCH_INFO_LIST, one object per entry.
 */
package com.obbedor.wsinf.ws.rlsabsprojcreateupdatet;

import java.io.Serializable;

public class BCHINFOLIST implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
   * 销售机构代码
   */
	private String SALE_BCH_CDE;
  /**
   * 注册机构代码
   */
	private String REG_BCH_CDE;
  /**
   * 托管机构代码
   */
	private String TRU_BCH_CDE;
  /**
   * 交易机构代码
   */
	private String TR_BCH_CDE;
	public String getSALE_BCH_CDE() {
		return SALE_BCH_CDE;
	}
	public void setSALE_BCH_CDE(String sALE_BCH_CDE) {
		SALE_BCH_CDE = sALE_BCH_CDE;
	}
	public String getREG_BCH_CDE() {
		return REG_BCH_CDE;
	}
	public void setREG_BCH_CDE(String rEG_BCH_CDE) {
		REG_BCH_CDE = rEG_BCH_CDE;
	}
	public String getTRU_BCH_CDE() {
		return TRU_BCH_CDE;
	}
	public void setTRU_BCH_CDE(String tRU_BCH_CDE) {
		TRU_BCH_CDE = tRU_BCH_CDE;
	}
	public String getTR_BCH_CDE() {
		return TR_BCH_CDE;
	}
	public void setTR_BCH_CDE(String tR_BCH_CDE) {
		TR_BCH_CDE = tR_BCH_CDE;
	}
}
