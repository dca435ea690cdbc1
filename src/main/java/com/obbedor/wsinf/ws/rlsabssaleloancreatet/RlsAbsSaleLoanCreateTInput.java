package com.obbedor.wsinf.ws.rlsabssaleloancreatet;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

/**
 * Request to create a sale loan from a file. The file is named by FILE_NAME and FILE_ADDRESS as
 * plain strings; this class neither reads nor checks the file, and does not tie it to PROJ_CODE or
 * BATCH_CODE.
 */
public class RlsAbsSaleLoanCreateTInput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String FILE_NAME;//文件名称
    /**
     * Stored as given; no path or format rule is applied here.
     */
    private String FILE_ADDRESS;//文件地址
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
	 * @return the fILE_NAME
	 */
	public String getFILE_NAME() {
		return FILE_NAME;
	}
	/**
	 * @param fileName the fILE_NAME to set
	 */
	public void setFILE_NAME(String fileName) {
		FILE_NAME = fileName;
	}
	/**
	 * @return the fILE_ADDRESS
	 */
	public String getFILE_ADDRESS() {
		return FILE_ADDRESS;
	}
	/**
	 * @param fileAddress the fILE_ADDRESS to set
	 */
	public void setFILE_ADDRESS(String fileAddress) {
		FILE_ADDRESS = fileAddress;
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
