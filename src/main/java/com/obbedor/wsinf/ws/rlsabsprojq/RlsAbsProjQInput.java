package com.obbedor.wsinf.ws.rlsabsprojq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

/**
 * Request for a project query. Only a holder of its fields: setters store values unchecked, so
 * null or empty codes pass through to whoever reads them. Serializable with a fixed
 * serialVersionUID, so renaming fields changes the serialized form.
 */
public class RlsAbsProjQInput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String PROJ_CODE;//项目代码
	private String BATCH_CODE;//产品编号
	private String STANDBY;//备用字段
	
	/**
	 * @return the receiveMG
	 */
	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}
	/**
	 * @param receiveMG the receiveMG to set
	 */
	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}
	/**
	 * @return the pROJ_CODE
	 */
	public String getPROJ_CODE() {
		return PROJ_CODE;
	}
	/**
	 * @param projCode the pROJ_CODE to set
	 */
	public void setPROJ_CODE(String projCode) {
		PROJ_CODE = projCode;
	}
	/**
	 * @return the bATCH_CODE
	 */
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	/**
	 * @param batchCode the bATCH_CODE to set
	 */
	public void setBATCH_CODE(String batchCode) {
		BATCH_CODE = batchCode;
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
