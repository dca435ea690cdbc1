/*
 * End-to-end tests of the retail (对私) jobs against the same servers and fixture as ClsJobsTest.
 * The difference they pin down is that these jobs key their later steps on the batch code. That
 * code is stored in RTN_RLS_ABS_PROJ_C_U_T by the create job, and the other tests read it back
 * through BATCH.
 */
package com.obbedor.wsinf.caller;

import static com.obbedor.wsinf.caller.Jobs.check;
import static com.obbedor.wsinf.caller.Jobs.column;
import static com.obbedor.wsinf.caller.Jobs.value;
import static com.obbedor.wsinf.caller.Jobs.lastReturn;
import static com.obbedor.wsinf.caller.Jobs.product;
import static com.obbedor.wsinf.caller.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.FtpStandIn;
import standin.StandIns;

/** The 对私 jobs 9-16 through CreditSystemInterface, against the stand-ins. */
public class RlsJobsTest {
	static final String CREATE = "对私资产池项目创建/修改";
	static final String SALE = "对私的卖断待办任务创建";
	static final String REDEMP = "对私的赎回待办任务创建";
	static final String PROJ_Q = "对私资产池项目卖断状态查询";
	static final String CHK_FAIL_Q = "对私卖断任务校验失败的借据信息查询";
	static final String REDEMP_STS_Q = "对私的赎回待办任务状态查询";
	static final String SALE_CANCEL = "对私卖断待办任务撤销";
	static final String REDEMP_CANCEL = "对私赎回待办任务撤销";
	/**
	 * A reply row is written for each create call, so value returns the batch code of the first
	 * one.
	 */
	static final String BATCH = "SELECT BATCH_CODE FROM RTN_RLS_ABS_PROJ_C_U_T WHERE SUBSTR(ID, 21) = ?";

	@BeforeClass
	public static void standIns() throws Exception {
		Jobs.standIns();
	}

	/**
	 * Unlike sold, this stops after the create, leaving a project with a batch code but no sale.
	 */
	private static String created(String... amounts) throws Exception {
		String code = product(amounts);
		check(run(CREATE, code, null, null));
		return code;
	}

	private static String sold(String... amounts) throws Exception {
		String code = created(amounts);
		check(run(SALE, code, null, null));
		return code;
	}

	@Test
	public void projectCreateStoresTheBatchAndUpdatesWithIt() throws Exception {
		String code = created("100");
		String batch = value(BATCH, code);
		String seq = value("SELECT BATCH_SEQ FROM RTN_RLS_ABS_PROJ_C_U_T WHERE SUBSTR(ID, 21) = ?", code);
		assertEquals("2", value("SELECT COUNT(*) FROM RLS_BATCH_INFO_LIST T1_, RLS_ABS_PROJ_CREATE_UPDATE_T T2_"
				+ " WHERE T1_.PARENT_ID = T2_.ID AND SUBSTR(T2_.ID, 21) = ?", code));
		assertEquals("发起银行", value("SELECT T1_.SALE_BCH_CDE FROM RLS_BCH_INFO_LIST T1_ WHERE SUBSTR(T1_.PARENT_ID, 21) = ?", code));
		// The project's service clearing path was inserted with USD, and the test expects it to be
		// sent as 14.
		assertEquals("14", value("SELECT SERV_ACCT_CCY FROM RLS_ABS_PROJ_CREATE_UPDATE_T WHERE SUBSTR(ID, 21) = ?", code));

		check(run(CREATE, code, null, null));
		String sent = "SELECT OPT_TYP || '|' || COALESCE(BATCH_SEQ || '|' || BATCH_CODE, '-') FROM RLS_ABS_PROJ_CREATE_UPDATE_T"
				+ " WHERE SUBSTR(ID, 21) = ? ORDER BY ID";
		// The first create is sent with no batch fields, so COALESCE gives "-". The modify sends
		// the sequence and batch code returned by the first call.
		assertEquals(Arrays.asList("A|-", "M|" + seq + "|" + batch), column(sent, code));
		// Both create replies carry the same batch code.
		assertEquals(Arrays.asList(batch, batch), column(BATCH + " ORDER BY ID", code));
	}

	@Test
	public void refusedProjectWritesNoBatch() throws Exception {
		// No product exists with this code, so the service refuses the create.
		String code = "NONE" + System.nanoTime();
		assertFalse(run(CREATE, code, null, null).isSuccess());
		assertEquals("E", lastReturn(code));
		assertEquals(Collections.emptyList(), column(BATCH, code));
	}

	@Test
	public void saleLoanCreateUploadsTheFileForTheBatch() throws Exception {
		String code = sold("300", "200");
		// Here the sale-loan create row is found by batch code, not by project code.
		String name = value("SELECT FILE_NAME FROM RLS_ABS_SALE_LOAN_CREATE_T WHERE BATCH_CODE = ?", value(BATCH, code));
		File file = new File(new File(FtpStandIn.home("Rls"), StandIns.setting("RlsFtpPath")), name);
		// Amounts are written with two decimals: 300 becomes 300.00.
		assertEquals(Arrays.asList(code + "-L1|300.00", code + "-L2|200.00"),
				Files.readAllLines(file.toPath(), Charset.defaultCharset()));
		assertEquals("S", lastReturn(code));
	}

	@Test
	public void redemptionCreateRecordsTheServiceSequence() throws Exception {
		String code = sold("100");
		check(run(REDEMP, code, "1", code));
		// For these jobs PI_SEQ is the batch code, whereas ClsJobsTest expects the project code.
		assertEquals(value(BATCH, code), value("SELECT PI_SEQ FROM RLS_ABS_SALE_LOAN_REDEMP_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		// COUNT of the column counts only non-null values, so 1 means exactly one reply row
		// carries a log sequence.
		assertEquals("1", value("SELECT COUNT(TX_LOG_SEQ) FROM RTN_RLS_ABS_SALE_LOAN_R_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
	}

	@Test
	public void projectQueryStoresStatusAndPrincipal() throws Exception {
		String code = sold("100", "0", "20");
		check(run(PROJ_Q, code, null, null));
		String sql = "SELECT PROJ_STS || '|' || PRCP_AMT || '|' || ERR_MSG FROM RTN_RLS_ABS_PROJ_Q WHERE SUBSTR(ID, 21) = ?";
		// The loan of 0 fails the check, so the principal counts only 100 + 20 = 120.00 and the
		// message reports one failed loan.
		assertEquals("S|120.00|1笔借据校验失败", value(sql, code));
	}

	@Test
	public void checkFailQueryWritesItsListOnlyWhenStatusIsS() throws Exception {
		String code = sold("100", "0");
		check(run(CHK_FAIL_Q, code, null, null));
		String sts = "SELECT STS FROM RTN_RLS_ABS_SALE_L_C_STS_T WHERE SUBSTR(ID, 21) = ?";
		String list = "SELECT LOAN_NO FROM RTN_RLS_ABS_PROJ_CHK_FAIL_Q WHERE SUBSTR(ID, 21) = ?";
		assertEquals("S", value(sts, code));
		assertEquals(Arrays.asList(code + "-L2"), column(list, code));

		// Created but never sold, so the check-fail query gets status E and writes no list.
		String unsold = created("0");
		check(run(CHK_FAIL_Q, unsold, null, null));
		assertEquals("E", value(sts, unsold));
		assertEquals(Collections.emptyList(), column(list, unsold));
	}

	@Test
	public void redemptionStatusQueryFollowsCancel() throws Exception {
		String code = sold("100");
		check(run(REDEMP, code, "1", code));
		check(run(REDEMP_CANCEL, code, "1", code));
		assertEquals(value(BATCH, code), value("SELECT PI_SEQ FROM INF_ABS_REDEMP_CANCEL_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		check(run(REDEMP_STS_Q, code, "1", code));
		assertEquals("C", value("SELECT STS FROM RTN_RLS_ABS_REDEMP_STS_Q WHERE SUBSTR(ID, 21) = ?", "1" + code));
		assertEquals("S", lastReturn("1" + code));
	}

	@Test
	public void saleLoanCancelEndsTheTask() throws Exception {
		String code = sold("100");
		check(run(SALE_CANCEL, code, null, null));
		assertEquals(value(BATCH, code), value("SELECT BATCH_CODE FROM INF_ABS_PROJ_INFO WHERE SUBSTR(ID, 21) = ?", code));
		check(run(PROJ_Q, code, null, null));
		assertEquals("C", value("SELECT PROJ_STS FROM RTN_RLS_ABS_PROJ_Q WHERE SUBSTR(ID, 21) = ?", code));
		// After a cancel, a new sale of the same project succeeds again.
		assertTrue(run(SALE, code, null, null).isSuccess());
	}
}
