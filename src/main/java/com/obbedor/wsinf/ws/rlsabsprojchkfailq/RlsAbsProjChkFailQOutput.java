/*
 * Response of the failed-check query: the common ReturnMG header, a check status, an error text, a
 * spare field and a list of BATCHINFOLIST rows, which resolves to the class in this same package
 * because there is no import for it.
 */
package com.obbedor.wsinf.ws.rlsabsprojchkfailq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RlsAbsProjChkFailQOutput implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 公共信息
     */
    private ReturnMG returnMG;

    /**
     * 校验状态
     */
    private String STS;
    /**
     * 出错描述
     */
    private String ERR_MSG;
    /**
     * 备用字段
     */
    private String STANDBY2;
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null when no
     * rows are added. The getter returns this same list, not a copy.
     */
    List<BATCHINFOLIST> BATCH_INFO_LIST = new ArrayList<BATCHINFOLIST>();

    public ReturnMG getReturnMG() {
        return returnMG;
    }
    public void setReturnMG(ReturnMG returnMG) {
        this.returnMG = returnMG;
    }
    public List<BATCHINFOLIST> getBATCH_INFO_LIST() {
        return BATCH_INFO_LIST;
    }
    /**
     * Replaces the list reference outright; passing null makes later getBATCH_INFO_LIST calls
     * return null.
     */
    public void setBATCH_INFO_LIST(List<BATCHINFOLIST> bATCH_INFO_LIST) {
        BATCH_INFO_LIST = bATCH_INFO_LIST;
    }
    public String getSTS() {
        return STS;
    }
    public void setSTS(String sTS) {
        STS = sTS;
    }
    public String getERR_MSG() {
        return ERR_MSG;
    }
    public void setERR_MSG(String eRR_MSG) {
        ERR_MSG = eRR_MSG;
    }
    public String getSTANDBY2() {
        return STANDBY2;
    }
    public void setSTANDBY2(String sTANDBY2) {
        STANDBY2 = sTANDBY2;
    }
    
}
