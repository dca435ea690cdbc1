/*
 * Request for the failed-check query: the common ReceiveMG header, the batch code to look up and a
 * spare field, each stored as given by its setter.
 */
package com.obbedor.wsinf.ws.rlsabsprojchkfailq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class RlsAbsProjChkFailQInput implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 公共信息
	 */
	private ReceiveMG receiveMG;
	/**
   * 批次编号
   */
	private String BATCH_CODE;
  /**
   * 备用字段
   */
	private String STANDBY;
	/**
	 * Returns null until setReceiveMG is called, because the header has no default instance.
	 */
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
