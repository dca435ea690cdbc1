/*
 * Request body for the corporate check-failure query. It holds the service message header in
 * receiveMG, the BATCH_CODE whose failed loan notes are wanted, and a spare STANDBY string.
 * Nothing is set by default, so all three start null.
 */
package com.obbedor.wsinf.ws.clsabsprojchkfailq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class ClsAbsProjChkFailQInput implements Serializable{

	private static final long serialVersionUID = 1L;
	//服务消息
	private ReceiveMG receiveMG;
	//项目交易批号
	private String BATCH_CODE;
	//备用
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
