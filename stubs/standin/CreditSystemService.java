/*
 * The 16 operations of the credit-system stand-in (see CreditSystemStandIn), for local runs and
 * tests only. Each takes the caller's Input bean and answers with its Output bean, computed by the
 * rules in CreditSystemStandIn from what the stand-in was sent before.
 */
package standin;

import static standin.CreditSystemStandIn.CLS;
import static standin.CreditSystemStandIn.RLS;
import static standin.CreditSystemStandIn.missing;
import static standin.CreditSystemStandIn.reply;

import com.obbedor.wsinf.ws.clsabsprojchkfailq.ClsAbsProjChkFailQInput;
import com.obbedor.wsinf.ws.clsabsprojchkfailq.ClsAbsProjChkFailQOutput;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.ClsAbsProjCreateUpdateTInput;
import com.obbedor.wsinf.ws.clsabsprojcreateupdatet.ClsAbsProjCreateUpdateTOutput;
import com.obbedor.wsinf.ws.clsabsprojq.ClsAbsProjQInput;
import com.obbedor.wsinf.ws.clsabsprojq.ClsAbsProjQOutput;
import com.obbedor.wsinf.ws.clsabsredempstsq.ClsAbsRedempStsQInput;
import com.obbedor.wsinf.ws.clsabsredempstsq.ClsAbsRedempStsQOutput;
import com.obbedor.wsinf.ws.clsabssaleloancreatecancelt.ClsAbsSaleLoanCreateCancelTInput;
import com.obbedor.wsinf.ws.clsabssaleloancreatecancelt.ClsAbsSaleLoanCreateCancelTOutput;
import com.obbedor.wsinf.ws.clsabssaleloancreatet.ClsAbsSaleLoanCreateTInput;
import com.obbedor.wsinf.ws.clsabssaleloancreatet.ClsAbsSaleLoanCreateTOutput;
import com.obbedor.wsinf.ws.clsabssaleloanredempcancelt.ClsAbsSaleLoanRedempCancelTInput;
import com.obbedor.wsinf.ws.clsabssaleloanredempcancelt.ClsAbsSaleLoanRedempCancelTOutput;
import com.obbedor.wsinf.ws.clsabssaleloanredempt.ClsAbsSaleLoanRedempTInput;
import com.obbedor.wsinf.ws.clsabssaleloanredempt.ClsAbsSaleLoanRedempTOutput;
import com.obbedor.wsinf.ws.common.ReceiveMG;
import com.obbedor.wsinf.ws.common.ReturnMG;
import com.obbedor.wsinf.ws.rlsabsprojchkfailq.RlsAbsProjChkFailQInput;
import com.obbedor.wsinf.ws.rlsabsprojchkfailq.RlsAbsProjChkFailQOutput;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.RlsAbsProjCreateUpdateTInput;
import com.obbedor.wsinf.ws.rlsabsprojcreateupdatet.RlsAbsProjCreateUpdateTOutput;
import com.obbedor.wsinf.ws.rlsabsprojq.RlsAbsProjQInput;
import com.obbedor.wsinf.ws.rlsabsprojq.RlsAbsProjQOutput;
import com.obbedor.wsinf.ws.rlsabsredempstsq.RlsAbsRedempStsQInput;
import com.obbedor.wsinf.ws.rlsabsredempstsq.RlsAbsRedempStsQOutput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatecancelt.RlsAbsSaleLoanCreateCancelTInput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatecancelt.RlsAbsSaleLoanCreateCancelTOutput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatet.RlsAbsSaleLoanCreateTInput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatet.RlsAbsSaleLoanCreateTOutput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt.RlsAbsSaleLoanRedempCancelTInput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt.RlsAbsSaleLoanRedempCancelTOutput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempt.RlsAbsSaleLoanRedempTInput;
import com.obbedor.wsinf.ws.rlsabssaleloanredempt.RlsAbsSaleLoanRedempTOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.CreditSystemStandIn.Ledger;
import standin.CreditSystemStandIn.Redemption;
import standin.CreditSystemStandIn.SaleTask;

/**
 * Answers the Cls and Rls operations in pairs, and each pair works on its own in-memory ledger
 * (CLS or RLS), locking that ledger while it changes it. Each operation reduces its checks to one
 * message: the first blank field that missing finds, or the first broken rule. reply turns that
 * message into a header with status S or E. The ledger changes only when there is no message and a
 * receiveMG was sent. A project or batch must be registered before a loan file is sold under it,
 * and the redemption status query needs the TX_LOG_SEQ that creating the redemption returned.
 */
public class CreditSystemService {

	// ---------------------------------------------------------------- 对公 (Cls)

	public ClsAbsProjCreateUpdateTOutput getcls_abs_proj_create_update_t(ClsAbsProjCreateUpdateTInput input) {
		ClsAbsProjCreateUpdateTOutput out = new ClsAbsProjCreateUpdateTOutput();
		synchronized (CLS) {
			String error = missing("PROJ_CODE", input.getPROJ_CODE(), "PROJ_NAME", input.getPROJ_NAME(),
					"OPT_TYP", input.getOPT_TYP());
			boolean known = error == null && CLS.projects.containsKey(input.getPROJ_CODE());
			if (error == null && "A".equals(input.getOPT_TYP()) && known) {
				error = "项目已存在：" + input.getPROJ_CODE();
			} else if (error == null && "M".equals(input.getOPT_TYP()) && !known) {
				error = "项目不存在：" + input.getPROJ_CODE();
			} else if (error == null && !"A".equals(input.getOPT_TYP()) && !"M".equals(input.getOPT_TYP())) {
				error = "操作类型错误：" + input.getOPT_TYP();
			}
			out.setReturnMG(reply(input.getReceiveMG(), error));
			if (isSuccess(out.getReturnMG().getRTN_STS())) {
				CLS.projects.put(input.getPROJ_CODE(), input.getPROJ_NAME());
			}
		}
		return out;
	}

	public ClsAbsSaleLoanCreateTOutput getcls_abs_sale_loan_create_t(ClsAbsSaleLoanCreateTInput input) throws Exception {
		ClsAbsSaleLoanCreateTOutput out = new ClsAbsSaleLoanCreateTOutput();
		out.setReturnMG(saleLoanCreate(CLS, input.getReceiveMG(), input.getFILE_ADDRESS(), input.getFILE_NAME(),
				input.getPROJ_CODE(), input.getBATCH_CODE(), input.getPROJ_CODE()));
		return out;
	}

	public ClsAbsSaleLoanRedempTOutput getcls_abs_sale_loan_redemp_t(ClsAbsSaleLoanRedempTInput input) {
		ClsAbsSaleLoanRedempTOutput out = new ClsAbsSaleLoanRedempTOutput();
		List<Redemption> created = new ArrayList<Redemption>();
		String error = missing("PI_STANDARD_RATIO", input.getPI_STANDARD_RATIO());
		out.setReturnMG(saleLoanRedemp(CLS, input.getReceiveMG(), input.getPI_TYPE(), input.getPI_SEQ(), input.getPI_VAL_DT(),
				error, created));
		out.setTX_LOG_SEQ(created.isEmpty() ? null : created.get(0).txLogSeq);
		return out;
	}

	public ClsAbsProjQOutput getcls_abs_proj_q(ClsAbsProjQInput input) {
		ClsAbsProjQOutput out = new ClsAbsProjQOutput();
		synchronized (CLS) {
			SaleTask task = task(CLS, input.getBATCH_CODE());
			String error = projQError(task, input.getPROJ_CODE(), input.getBATCH_CODE());
			out.setReturnMG(reply(input.getReceiveMG(), error));
			if (error == null) {
				out.setPROJ_STS(task.status);
				out.setERR_MSG(failures(task));
				out.setPRCP_AMT(CreditSystemStandIn.principal(task));
				out.setINT_AMT(BigDecimal.ZERO);
				out.setOD_INT_AMT(BigDecimal.ZERO);
			}
		}
		return out;
	}

	public ClsAbsProjChkFailQOutput getcls_abs_proj_chk_fail_q(ClsAbsProjChkFailQInput input) {
		ClsAbsProjChkFailQOutput out = new ClsAbsProjChkFailQOutput();
		synchronized (CLS) {
			SaleTask task = task(CLS, input.getBATCH_CODE());
			String error = missing("BATCH_CODE", input.getBATCH_CODE());
			if (error == null && task == null) {
				error = "批次没有卖断任务：" + input.getBATCH_CODE();
			}
			out.setReturnMG(reply(input.getReceiveMG(), error));
			if (error == null) {
				for (Map.Entry<String, String> failed : task.failed.entrySet()) {
					com.obbedor.wsinf.ws.clsabsprojchkfailq.BATCHINFOLIST row =
							new com.obbedor.wsinf.ws.clsabsprojchkfailq.BATCHINFOLIST();
					row.setPROJ_CODE(task.projCode);
					row.setBATCH_CODE(task.batchCode);
					row.setLOAN_NO(failed.getKey());
					row.setFAIL_RMK(failed.getValue());
					out.getBATCH_INFO_LIST().add(row);
				}
			}
		}
		return out;
	}

	public ClsAbsRedempStsQOutput getcls_abs_redemp_sts_q(ClsAbsRedempStsQInput input) {
		ClsAbsRedempStsQOutput out = new ClsAbsRedempStsQOutput();
		synchronized (CLS) {
			Redemption redemption = CreditSystemStandIn.redemption(CLS, input.getTX_LOG_SEQ(), input.getPI_SEQ());
			String error = redempStsError(redemption, input.getPI_SEQ(), input.getTX_LOG_SEQ());
			out.setReturnMG(reply(input.getReceiveMG(), error));
			out.setSTS(redemption == null ? "E" : redemption.status);
			out.setERR_MSG(error);
		}
		return out;
	}

	public ClsAbsSaleLoanCreateCancelTOutput getcls_abs_sale_loan_create_cancel_t(ClsAbsSaleLoanCreateCancelTInput input) {
		ClsAbsSaleLoanCreateCancelTOutput out = new ClsAbsSaleLoanCreateCancelTOutput();
		out.setReturnMG(saleLoanCreateCancel(CLS, input.getReceiveMG(), input.getBATCH_CODE()));
		return out;
	}

	public ClsAbsSaleLoanRedempCancelTOutput getcls_abs_sale_loan_redemp_cancel_t(ClsAbsSaleLoanRedempCancelTInput input) {
		ClsAbsSaleLoanRedempCancelTOutput out = new ClsAbsSaleLoanRedempCancelTOutput();
		out.setReturnMG(saleLoanRedempCancel(CLS, input.getReceiveMG(), input.getPI_TYPE(), input.getPI_SEQ()));
		return out;
	}

	// ---------------------------------------------------------------- 对私 (Rls)

	public RlsAbsProjCreateUpdateTOutput getrls_abs_proj_create_update_t(RlsAbsProjCreateUpdateTInput input) {
		RlsAbsProjCreateUpdateTOutput out = new RlsAbsProjCreateUpdateTOutput();
		synchronized (RLS) {
			String error = missing("PROJ_NAME", input.getPROJ_NAME(), "OPT_TYP", input.getOPT_TYP());
			BigDecimal seq = input.getBATCH_SEQ();
			String code = input.getBATCH_CODE();
			if (error == null && "A".equals(input.getOPT_TYP())) {
				seq = CreditSystemStandIn.next();
				code = "RB" + seq.toPlainString();
			} else if (error == null && "M".equals(input.getOPT_TYP())) {
				error = missing("BATCH_SEQ", seq, "BATCH_CODE", code);
				if (error == null && !seq.toPlainString().equals(RLS.projects.get(code))) {
					error = "批次不存在：" + code;
				}
			} else if (error == null) {
				error = "操作类型错误：" + input.getOPT_TYP();
			}
			out.setReturnMG(reply(input.getReceiveMG(), error));
			if (isSuccess(out.getReturnMG().getRTN_STS())) {
				RLS.projects.put(code, seq.toPlainString());
				out.setBATCH_SEQ(seq);
				out.setBATCH_CODE(code);
			}
		}
		return out;
	}

	public RlsAbsSaleLoanCreateTOutput getrls_abs_sale_loan_create_t(RlsAbsSaleLoanCreateTInput input) throws Exception {
		RlsAbsSaleLoanCreateTOutput out = new RlsAbsSaleLoanCreateTOutput();
		String batch = input.getBATCH_CODE();
		boolean sameSeq = batch != null && input.getPROJ_CODE() != null
				&& input.getPROJ_CODE().equals(RLS.projects.get(batch));
		out.setReturnMG(saleLoanCreate(RLS, input.getReceiveMG(), input.getFILE_ADDRESS(), input.getFILE_NAME(),
				input.getPROJ_CODE(), batch, sameSeq ? batch : null));
		return out;
	}

	public RlsAbsSaleLoanRedempTOutput getrls_abs_sale_loan_redemp_t(RlsAbsSaleLoanRedempTInput input) {
		RlsAbsSaleLoanRedempTOutput out = new RlsAbsSaleLoanRedempTOutput();
		List<Redemption> created = new ArrayList<Redemption>();
		out.setReturnMG(saleLoanRedemp(RLS, input.getReceiveMG(), input.getPI_TYPE(), input.getPI_SEQ(),
				input.getPI_VAL_DT(), null, created));
		out.setTX_LOG_SEQ(created.isEmpty() ? null : created.get(0).txLogSeq);
		return out;
	}

	public RlsAbsProjQOutput getrls_abs_proj_q(RlsAbsProjQInput input) {
		RlsAbsProjQOutput out = new RlsAbsProjQOutput();
		synchronized (RLS) {
			SaleTask task = task(RLS, input.getBATCH_CODE());
			String error = projQError(task, input.getPROJ_CODE(), input.getBATCH_CODE());
			out.setReturnMG(reply(input.getReceiveMG(), error));
			if (error == null) {
				out.setPROJ_STS(task.status);
				out.setERR_MSG(failures(task));
				out.setPRCP_AMT(CreditSystemStandIn.principal(task));
				out.setINT_AMT(BigDecimal.ZERO);
				out.setOD_INT_AMT(BigDecimal.ZERO);
			}
		}
		return out;
	}

	public RlsAbsProjChkFailQOutput getrls_abs_proj_chk_fail_q(RlsAbsProjChkFailQInput input) {
		RlsAbsProjChkFailQOutput out = new RlsAbsProjChkFailQOutput();
		synchronized (RLS) {
			SaleTask task = task(RLS, input.getBATCH_CODE());
			String error = missing("BATCH_CODE", input.getBATCH_CODE());
			out.setReturnMG(reply(input.getReceiveMG(), error));
			out.setSTS(error == null && task != null ? "S" : "E");
			out.setERR_MSG(error != null ? error : task == null ? "批次没有卖断任务：" + input.getBATCH_CODE() : failures(task));
			if (task != null) {
				for (Map.Entry<String, String> failed : task.failed.entrySet()) {
					com.obbedor.wsinf.ws.rlsabsprojchkfailq.BATCHINFOLIST row =
							new com.obbedor.wsinf.ws.rlsabsprojchkfailq.BATCHINFOLIST();
					row.setPROJ_CODE(task.projCode);
					row.setBATCH_CODE(task.batchCode);
					row.setLOAN_NO(failed.getKey());
					row.setFAIL_RMK(failed.getValue());
					out.getBATCH_INFO_LIST().add(row);
				}
			}
		}
		return out;
	}

	public RlsAbsRedempStsQOutput getrls_abs_redemp_sts_q(RlsAbsRedempStsQInput input) {
		RlsAbsRedempStsQOutput out = new RlsAbsRedempStsQOutput();
		synchronized (RLS) {
			Redemption redemption = CreditSystemStandIn.redemption(RLS, input.getTX_LOG_SEQ(), input.getPI_SEQ());
			String error = redempStsError(redemption, input.getPI_SEQ(), input.getTX_LOG_SEQ());
			out.setReturnMG(reply(input.getReceiveMG(), error));
			out.setSTS(redemption == null ? "E" : redemption.status);
			out.setERR_MSG(error);
		}
		return out;
	}

	public RlsAbsSaleLoanCreateCancelTOutput getrls_abs_sale_loan_create_cancel_t(RlsAbsSaleLoanCreateCancelTInput input) {
		RlsAbsSaleLoanCreateCancelTOutput out = new RlsAbsSaleLoanCreateCancelTOutput();
		out.setReturnMG(saleLoanCreateCancel(RLS, input.getReceiveMG(), input.getBATCH_CODE()));
		return out;
	}

	public RlsAbsSaleLoanRedempCancelTOutput getrls_abs_sale_loan_redemp_cancel_t(RlsAbsSaleLoanRedempCancelTInput input) {
		RlsAbsSaleLoanRedempCancelTOutput out = new RlsAbsSaleLoanRedempCancelTOutput();
		out.setReturnMG(saleLoanRedempCancel(RLS, input.getReceiveMG(), input.getPI_TYPE(), input.getPI_SEQ()));
		return out;
	}

	// ---------------------------------------------------------------- rules both systems share

	private static boolean isSuccess(String status) {
		return "S".equals(status);
	}

	private static SaleTask task(Ledger ledger, String batchCode) {
		return batchCode == null ? null : ledger.sales.get(batchCode);
	}

	private static String failures(SaleTask task) {
		return task.failed.isEmpty() ? null : task.failed.size() + "笔借据校验失败";
	}

	private static String projQError(SaleTask task, String projCode, String batchCode) {
		String error = missing("PROJ_CODE", projCode, "BATCH_CODE", batchCode);
		if (error == null && (task == null || !task.projCode.equals(projCode))) {
			error = "项目" + projCode + "没有批次" + batchCode + "的卖断任务";
		}
		return error;
	}

	private static String redempStsError(Redemption redemption, String seq, BigDecimal txLogSeq) {
		String error = missing("PI_SEQ", seq, "TX_LOG_SEQ", txLogSeq);
		if (error == null && redemption == null) {
			error = "赎回交易不存在：" + txLogSeq;
		}
		return error;
	}

	static ReturnMG saleLoanCreate(Ledger ledger, ReceiveMG mg, String fileAddress,
			String fileName, String projCode, String batchCode, String project) throws Exception {
		synchronized (ledger) {
			String error = missing("FILE_NAME", fileName, "FILE_ADDRESS", fileAddress, "PROJ_CODE", projCode,
					"BATCH_CODE", batchCode);
			if (error == null && !ledger.projects.containsKey(project)) {
				error = "项目或批次未登记：" + projCode + "/" + batchCode;
			}
			if (error == null && mg != null) {
				error = CreditSystemStandIn.sell(ledger, fileAddress, fileName, projCode, batchCode);
			}
			return reply(mg, error);
		}
	}

	static ReturnMG saleLoanRedemp(Ledger ledger, ReceiveMG mg, String type, String seq,
			String valDt, String error, List<Redemption> created) {
		synchronized (ledger) {
			if (error == null) {
				error = missing("PI_TYPE", type, "PI_SEQ", seq, "PI_VAL_DT", valDt);
			}
			if (error == null && mg != null) {
				error = CreditSystemStandIn.redeem(ledger, type, seq, valDt, created);
			}
			return reply(mg, error);
		}
	}

	static ReturnMG saleLoanCreateCancel(Ledger ledger, ReceiveMG mg, String batchCode) {
		synchronized (ledger) {
			String error = missing("BATCH_CODE", batchCode);
			if (error == null && mg != null) {
				error = CreditSystemStandIn.cancelSale(ledger, batchCode);
			}
			return reply(mg, error);
		}
	}

	static ReturnMG saleLoanRedempCancel(Ledger ledger, ReceiveMG mg, String type,
			String seq) {
		synchronized (ledger) {
			String error = missing("PI_TYPE", type, "PI_SEQ", seq);
			if (error == null && mg != null) {
				error = CreditSystemStandIn.cancelRedemption(ledger, type, seq);
			}
			return reply(mg, error);
		}
	}
}
