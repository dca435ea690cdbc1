/*
 * Stand-in for the credit system's 16 SOAP services, for local runs and tests only. It serves
 * SOAP over HTTP on localhost with Axis2's own SimpleHTTPServer and RPCMessageReceiver, one
 * service per namespace the callers use, and answers each operation from what it was sent and
 * what it holds in memory (projects and batches created, loan files uploaded, sale loans and
 * redemptions created or cancelled). Its state lives as long as the process.
 */
package standin;

import com.obbedor.wsinf.ws.common.ReceiveMG;
import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.WSDL2Constants;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.engine.MessageReceiver;
import org.apache.axis2.rpc.receivers.RPCMessageReceiver;
import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.apache.commons.lang3.StringUtils;

public class CreditSystemStandIn {
	/** Service names; each is served under the namespace http://NAME.service.intf. */
	static final String[] SERVICES = {
		"cls_abs_proj_create_update_t", "cls_abs_sale_loan_create_t", "cls_abs_sale_loan_redemp_t",
		"cls_abs_proj_q", "cls_abs_proj_chk_fail_q", "cls_abs_redemp_sts_q",
		"cls_abs_sale_loan_create_cancel_t", "cls_abs_sale_loan_redemp_cancel_t",
		"rls_abs_proj_create_update_t", "rls_abs_sale_loan_create_t", "rls_abs_sale_loan_redemp_t",
		"rls_abs_proj_q", "rls_abs_proj_chk_fail_q", "rls_abs_redemp_sts_q",
		"rls_abs_sale_loan_create_cancel_t", "rls_abs_sale_loan_redemp_cancel_t" };

	/** A sale-loan task: the loans of one uploaded file, sold under one batch code. */
	static class SaleTask {
		final String projCode;
		final String batchCode;
		final Map<String, BigDecimal> loans = new LinkedHashMap<String, BigDecimal>();
		final Map<String, String> failed = new LinkedHashMap<String, String>();
		/** S sold, R redeemed, C cancelled. */
		String status = "S";

		SaleTask(String projCode, String batchCode) {
			this.projCode = projCode;
			this.batchCode = batchCode;
		}
	}

	/** A redemption request and what it redeems. */
	static class Redemption {
		final BigDecimal txLogSeq;
		final String type;
		final String seq;
		final SaleTask task;
		/** S accepted, C cancelled. */
		String status = "S";

		Redemption(BigDecimal txLogSeq, String type, String seq, SaleTask task) {
			this.txLogSeq = txLogSeq;
			this.type = type;
			this.seq = seq;
			this.task = task;
		}
	}

	/** What one credit system (Cls or Rls) holds. */
	static class Ledger {
		final String system;
		/** Cls: project code to name; Rls: batch code to batch sequence. */
		final Map<String, String> projects = new HashMap<String, String>();
		final Map<String, SaleTask> sales = new LinkedHashMap<String, SaleTask>();
		final List<Redemption> redemptions = new ArrayList<Redemption>();

		Ledger(String system) {
			this.system = system;
		}

		/** The active task that sells the loan, if any. */
		SaleTask soldIn(String loan) {
			for (SaleTask task : sales.values()) {
				if (!"C".equals(task.status) && task.loans.containsKey(loan) && !task.failed.containsKey(loan)) {
					return task;
				}
			}
			return null;
		}
	}

	static final Ledger CLS = new Ledger("Cls");
	static final Ledger RLS = new Ledger("Rls");
	/** Numbers the service hands out (batch and log sequences); they start at the clock, so no restart repeats one. */
	private static long sequence = System.currentTimeMillis();

	static synchronized BigDecimal next() {
		return BigDecimal.valueOf(++sequence);
	}

	/** Starts the services on the port of the given address and returns the running server. */
	public static SimpleHTTPServer start(String address) throws Exception {
		ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		AxisConfiguration config = context.getAxisConfiguration();
		Map<String, MessageReceiver> receivers = new HashMap<String, MessageReceiver>();
		receivers.put(WSDL2Constants.MEP_URI_IN_OUT, new RPCMessageReceiver());
		for (String name : SERVICES) {
			String namespace = "http://" + name + ".service.intf";
			AxisService service = AxisService.createService(CreditSystemService.class.getName(), config, receivers,
					namespace, namespace, CreditSystemStandIn.class.getClassLoader());
			service.setName(name);
			config.addService(service);
		}
		SimpleHTTPServer server = new SimpleHTTPServer(context, new URL(address).getPort());
		server.start();
		return server;
	}

	// ---------------------------------------------------------------- shared rules

	/** The reply header: echoes the request header, status S when error is null, else E. */
	static ReturnMG reply(ReceiveMG in, String error) {
		ReturnMG mg = new ReturnMG();
		if (in == null) {
			error = "缺少报文头receiveMG";
			in = new ReceiveMG();
		}
		mg.setTX_NO(in.getCHNL_TX_NO());
		mg.setTX_DT(in.getTX_DT());
		mg.setTX_TM(in.getTX_TM());
		mg.setACCT_BCH(in.getACCT_BCH());
		mg.setBUSS_BCH(in.getBUSS_BCH());
		mg.setTX_USER(in.getTX_USER());
		mg.setSYS_CODE(in.getSYS_CODE());
		mg.setRTN_STS(error == null ? "S" : "E");
		mg.setRTN_CODE(error == null ? "000000" : "999999");
		mg.setRTN_MSG(error == null ? "交易成功" : error);
		return mg;
	}

	/** The first of the named values that is blank, as an error message; null when all are given. */
	static String missing(Object... namesAndValues) {
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			if (value == null || StringUtils.isBlank(value.toString())) {
				return "缺少" + namesAndValues[i];
			}
		}
		return null;
	}

	/** Reads the uploaded loan file into a new task; returns an error message or null. */
	static String sell(Ledger ledger, String fileAddress, String fileName, String projCode, String batchCode)
			throws Exception {
		SaleTask current = ledger.sales.get(batchCode);
		if (current != null && "S".equals(current.status)) {
			return "批次已有卖断任务：" + batchCode;
		}
		File file = new File(new File(FtpStandIn.home(ledger.system), fileAddress), fileName);
		if (!file.isFile()) {
			return "借据文件不存在：" + fileAddress + "/" + fileName;
		}
		SaleTask task = new SaleTask(projCode, batchCode);
		for (String line : Files.readAllLines(file.toPath(), Charset.defaultCharset())) {
			if (StringUtils.isBlank(line)) {
				continue;
			}
			String[] parts = line.trim().split("\\|");
			String loan = parts[0];
			BigDecimal amount = parts.length > 1 && !parts[1].isEmpty() ? new BigDecimal(parts[1]) : BigDecimal.ZERO;
			SaleTask soldIn = ledger.soldIn(loan);
			if (task.loans.containsKey(loan)) {
				task.failed.put(loan, "借据重复");
			} else if (amount.signum() <= 0) {
				task.failed.put(loan, "借据金额必须大于零");
			} else if (soldIn != null) {
				task.failed.put(loan, "借据已在批次" + soldIn.batchCode + "中卖断");
			}
			task.loans.put(loan, amount);
		}
		if (task.loans.isEmpty()) {
			return "借据文件为空：" + fileName;
		}
		ledger.sales.put(batchCode, task);
		return null;
	}

	/** Principal of the loans of a task that passed the check. */
	static BigDecimal principal(SaleTask task) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal> loan : task.loans.entrySet()) {
			if (!task.failed.containsKey(loan.getKey())) {
				sum = sum.add(loan.getValue());
			}
		}
		return sum;
	}

	/** The task a redemption names: by batch code, or the task that sells the loan of that number. */
	static SaleTask redeemable(Ledger ledger, String seq) {
		SaleTask task = ledger.sales.get(seq);
		return task != null ? task : ledger.soldIn(seq);
	}

	/** Records a redemption; returns an error message or null. */
	static String redeem(Ledger ledger, String type, String seq, String valDt, List<Redemption> created) {
		if (!valDt.matches("\\d{8}")) {
			return "赎回日期格式错误：" + valDt;
		}
		SaleTask task = redeemable(ledger, seq);
		if (task == null || !"S".equals(task.status)) {
			return "没有可赎回的卖断借据：" + seq;
		}
		Redemption redemption = new Redemption(next(), type, seq, task);
		if (ledger.sales.get(seq) == task) {
			task.status = "R";
		}
		ledger.redemptions.add(redemption);
		created.add(redemption);
		return null;
	}

	/** Cancels the newest accepted redemption of that type and code; returns an error message or null. */
	static String cancelRedemption(Ledger ledger, String type, String seq) {
		for (int i = ledger.redemptions.size() - 1; i >= 0; i--) {
			Redemption redemption = ledger.redemptions.get(i);
			if ("S".equals(redemption.status) && redemption.type.equals(type) && redemption.seq.equals(seq)) {
				redemption.status = "C";
				if ("R".equals(redemption.task.status)) {
					redemption.task.status = "S";
				}
				return null;
			}
		}
		return "没有可撤销的赎回：" + seq;
	}

	/** Cancels the sale task of a batch; returns an error message or null. */
	static String cancelSale(Ledger ledger, String batchCode) {
		SaleTask task = ledger.sales.get(batchCode);
		if (task == null || !"S".equals(task.status)) {
			return "没有可撤销的卖断任务：" + batchCode;
		}
		task.status = "C";
		return null;
	}

	/** The redemption of a status query; null when it is unknown. */
	static Redemption redemption(Ledger ledger, BigDecimal txLogSeq, String seq) {
		for (Redemption redemption : ledger.redemptions) {
			if (txLogSeq != null && redemption.txLogSeq.compareTo(txLogSeq) == 0 && redemption.seq.equals(seq)) {
				return redemption;
			}
		}
		return null;
	}
}
