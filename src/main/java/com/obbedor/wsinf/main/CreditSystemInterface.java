/*
 * Routes a credit-system request to one BaseCaller implementation, chosen by exact match of
 * exctype against sixteen fixed labels: eight for corporate (对公) and eight for personal (对私)
 * operations. The chosen caller's excute result is returned as is. An exception becomes a failed
 * CreditResult carrying the message. Whatever caller was built is closed in finally, and a failure
 * while closing is only printed.
 */
package com.obbedor.wsinf.main;

import com.obbedor.wsinf.caller.CallClsAbsProjChkFailQ;
import com.obbedor.wsinf.caller.CallClsAbsProjCreateUpdateT;
import com.obbedor.wsinf.caller.CallClsAbsProjQ;
import com.obbedor.wsinf.caller.CallClsAbsRedempStsQ;
import com.obbedor.wsinf.caller.CallClsAbsSaleLoanCreateCancelT;
import com.obbedor.wsinf.caller.CallClsAbsSaleLoanCreateT;
import com.obbedor.wsinf.caller.CallClsAbsSaleLoanRedempCancelT;
import com.obbedor.wsinf.caller.CallClsAbsSaleLoanRedempT;
import com.obbedor.wsinf.caller.CallRlsAbsProjChkFailQ;
import com.obbedor.wsinf.caller.CallRlsAbsProjCreateUpdateT;
import com.obbedor.wsinf.caller.CallRlsAbsProjQ;
import com.obbedor.wsinf.caller.CallRlsAbsRedempStsQ;
import com.obbedor.wsinf.caller.CallRlsAbsSaleLoanCreateCancelT;
import com.obbedor.wsinf.caller.CallRlsAbsSaleLoanCreateT;
import com.obbedor.wsinf.caller.CallRlsAbsSaleLoanRedempCancelT;
import com.obbedor.wsinf.caller.CallRlsAbsSaleLoanRedempT;
import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CreditSystemInterface {
	private static final Logger log = Logger.getLogger(CreditSystemInterface.class);
	
	public CreditResult excute(CreditIntType creditIntType){
		log.info("InvestBankInterface=====excute begin!");
		// Declared outside the try so the finally block can close whichever caller was built. It
		// stays null when no label matches.
		BaseCaller call = null;
		// Returned unchanged when exctype matches no label: isSuccess false and errmsg null, with
		// no message saying why.
		CreditResult result = new CreditResult();
		try{
			//信贷系统-接口请求类型
			String type = creditIntType.getExctype();
			// StringUtils.equals accepts null, so a null exctype falls through every branch
			// instead of throwing. Matching is exact, so "对公资产池项目创建/修改" with a trailing space
			// selects nothing.
			if(StringUtils.equals(type, "对公资产池项目创建/修改")){
				call = new CallClsAbsProjCreateUpdateT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公的卖断待办任务创建")){
				call = new CallClsAbsSaleLoanCreateT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公的赎回待办任务创建")){
				call = new CallClsAbsSaleLoanRedempT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公资产池项目卖断状态查询")){
				call = new CallClsAbsProjQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公卖断任务校验失败的借据信息查询")){
				call = new CallClsAbsProjChkFailQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公的赎回待办任务状态查询")){
				call = new CallClsAbsRedempStsQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公卖断待办任务撤销")){
				call = new CallClsAbsSaleLoanCreateCancelT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对公赎回待办任务撤销")){
				call = new CallClsAbsSaleLoanRedempCancelT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私资产池项目创建/修改")){
				call = new CallRlsAbsProjCreateUpdateT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私的卖断待办任务创建")){
				call = new CallRlsAbsSaleLoanCreateT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私的赎回待办任务创建")){
				call = new CallRlsAbsSaleLoanRedempT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私资产池项目卖断状态查询")){
				call = new CallRlsAbsProjQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私卖断任务校验失败的借据信息查询")){
				call = new CallRlsAbsProjChkFailQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私的赎回待办任务状态查询")){
				call = new CallRlsAbsRedempStsQ();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私卖断待办任务撤销")){
				call = new CallRlsAbsSaleLoanCreateCancelT();
				result = call.excute(creditIntType);
			}else if(StringUtils.equals(type, "对私赎回待办任务撤销")){
				call = new CallRlsAbsSaleLoanRedempCancelT();
				result = call.excute(creditIntType);
			}
		}catch(Exception e){
			// When the caller throws, the assignment from excute never happened, so this is still
			// the default instance and only its flag and message are set.
			result.setSuccess(false);
			result.setErrmsg(e.getMessage());
			e.printStackTrace();
		}finally{
			try {
				// call is null when no label matched or a constructor threw, and close is skipped
				// in both cases.
				if (call != null) {
					call.close();
				}
			} catch (Exception e) {
				// A close failure is only printed. It neither changes result nor propagates, so
				// the returned value is decided before this point.
				e.printStackTrace();
			}
		}
		log.info("InvestBankInterface=====excute end!");
		return result;
	}
}
