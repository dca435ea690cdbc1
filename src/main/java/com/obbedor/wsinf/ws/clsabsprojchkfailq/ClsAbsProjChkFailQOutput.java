/*
 * Reply of the corporate check-failure query: the return message in returnMG, a spare STANDBY2
 * string and the list of failed loan-note rows.
 */
package com.obbedor.wsinf.ws.clsabsprojchkfailq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClsAbsProjChkFailQOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	//返回消息
	private ReturnMG returnMG;
	//备用
	private String STANDBY2;
	//借据批次信息列表
	List<BATCHINFOLIST> BATCH_INFO_LIST = new ArrayList<BATCHINFOLIST>();
	
	public ReturnMG getReturnMG() {
		return returnMG;
	}
	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}
	public String getSTANDBY2() {
		return STANDBY2;
	}
	public void setSTANDBY2(String sTANDBY2) {
		STANDBY2 = sTANDBY2;
	}
	public List<BATCHINFOLIST> getBATCH_INFO_LIST() {
		return BATCH_INFO_LIST;
	}
	public void setBATCH_INFO_LIST(List<BATCHINFOLIST> bATCH_INFO_LIST) {
		BATCH_INFO_LIST = bATCH_INFO_LIST;
	}
}
