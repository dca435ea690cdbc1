/*
 * End-to-end tests of the corporate (对公) jobs. Each test inserts a fresh product through
 * Jobs.product, drives CreditSystemInterface with a job label through Jobs.run, and then reads
 * back the rows that were written. Rows are matched on the part of their ID after the first 20
 * characters: the project code, or the redemption type followed by the redemption code. Tests that
 * break the FTP server or the credit system restore them in finally, because all tests share the
 * servers that Jobs starts.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbedor.wsinf.entity.CreditResult;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.FtpStandIn;
import standin.StandIns;

/** The 对公 jobs 1-8 through CreditSystemInterface, against the stand-ins. */
public class ClsJobsTest {
	/**
	 * Labels passed as the exctype. unknownLabelGivesAnEmptyUnsuccessfulResult shows that a label
	 * that is not exactly equal to one of these does not select a job.
	 */
	static final String CREATE = "对公资产池项目创建/修改";
	static final String SALE = "对公的卖断待办任务创建";
	static final String REDEMP = "对公的赎回待办任务创建";
	static final String PROJ_Q = "对公资产池项目卖断状态查询";
	static final String CHK_FAIL_Q = "对公卖断任务校验失败的借据信息查询";
	static final String REDEMP_STS_Q = "对公的赎回待办任务状态查询";
	static final String SALE_CANCEL = "对公卖断待办任务撤销";
	static final String REDEMP_CANCEL = "对公赎回待办任务撤销";

	@BeforeClass
	public static void standIns() throws Exception {
		Jobs.standIns();
	}

	/** A product created and its loans sold. */
	private static String sold(String... amounts) throws Exception {
		// Each step goes through check, so a failed create or sale stops the test with that step's
		// errmsg instead of surfacing later as a missing row.
		String code = product(amounts);
		check(run(CREATE, code, null, null));
		check(run(SALE, code, null, null));
		return code;
	}

	@Test
	public void projectCreateCopiesTheProductThenUpdates() throws Exception {
		String code = product("100");
		check(run(CREATE, code, null, null));
		// Ordered by ID, so the list follows the order of the runs: the first create is recorded
		// as A and a second one as M.
		String byCode = "SELECT OPT_TYP FROM CLS_ABS_PROJ_CREATE_UPDATE_T WHERE PROJ_CODE = ? ORDER BY ID";
		assertEquals(Arrays.asList("A"), column(byCode, code));
		assertEquals("受托银行", value("SELECT FIDY_ORG FROM CLS_ABS_PROJ_CREATE_UPDATE_T WHERE PROJ_CODE = ?", code));
		assertEquals("31", value("SELECT PAY_DT_CHG_DAY FROM CLS_ABS_BATCH_LIST WHERE BATCH_CODE = ?", code));
		assertEquals("2", value("SELECT COUNT(*) FROM CLS_BATCH_INFO_LIST WHERE BATCH_CODE = ?", code));
		// The reply row for a project job carries the bare project code after the 20-character
		// prefix.
		assertEquals("S", lastReturn(code));

		check(run(CREATE, code, null, null));
		assertEquals(Arrays.asList("A", "M"), column(byCode, code));
	}

	@Test
	public void saleLoanCreateUploadsTheLoanFile() throws Exception {
		// The null amount becomes a NULL RECEIVEDAMOUNT, and the upload is expected to write it as
		// 0.
		String code = sold("100.50", null);
		String name = value("SELECT FILE_NAME FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE PROJ_CODE = ?", code);
		// The uploaded file lands in the ClsFtpPath folder under the Cls FTP home, under the name
		// recorded in the sale-loan create row.
		File file = new File(new File(FtpStandIn.home("Cls"), StandIns.setting("ClsFtpPath")), name);
		// One line per loan, written as loan code, a pipe, then the amount. 100.50 keeps the scale
		// it was inserted with; RlsJobsTest expects two decimals instead.
		assertEquals(Arrays.asList(code + "-L1|100.50", code + "-L2|0"),
				Files.readAllLines(file.toPath(), Charset.defaultCharset()));
		assertEquals("S", lastReturn(code));
	}

	@Test
	public void redemptionCreateRecordsTheServiceSequence() throws Exception {
		String code = sold("100");
		check(run(REDEMP, code, "1", code));
		// The key is the redemption type "1" followed by the redemption code. With type 1, PI_SEQ
		// ends up equal to the project code here.
		assertEquals(code, value("SELECT PI_SEQ FROM CLS_ABS_SALE_LOAN_REDEMP_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		// Jobs.run always passes a standard ratio of 0.5, which is stored with six decimals.
		assertEquals("0.500000", value("SELECT PI_STANDARD_RATIO FROM CLS_ABS_SALE_LOAN_REDEMP_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		assertNotNull(value("SELECT TX_LOG_SEQ FROM RTN_CLS_ABS_SALE_LOAN_R_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		assertEquals("S", lastReturn("1" + code));
	}

	@Test
	public void projectQueryStoresStatusAndPrincipal() throws Exception {
		String code = sold("100", "50.25");
		check(run(PROJ_Q, code, null, null));
		String sql = "SELECT T1_.PROJ_STS || '|' || T1_.PRCP_AMT FROM RTN_CLS_ABS_PROJ_Q T1_ WHERE SUBSTR(T1_.ID, 21) = ?";
		// The principal is the sum of both loans: 100 + 50.25 = 150.25.
		assertEquals("S|150.25", value(sql, code));
		assertEquals(code, value("SELECT BATCH_CODE FROM INF_ABS_PROJ_INFO WHERE SUBSTR(ID, 21) = ?", code));
	}

	@Test
	public void checkFailQueryStoresTheFailedLoans() throws Exception {
		String code = sold("100", "0");
		check(run(CHK_FAIL_Q, code, null, null));
		String sql = "SELECT LOAN_NO || '|' || FAIL_RMK FROM RTN_CLS_ABS_PROJ_CHK_FAIL_Q WHERE SUBSTR(ID, 21) = ?";
		// Only the loan whose amount is 0 fails the check, so exactly one row is listed, carrying
		// its failure remark.
		assertEquals(Arrays.asList(code + "-L2|借据金额必须大于零"), column(sql, code));
	}

	@Test
	public void redemptionStatusQueryFollowsCancel() throws Exception {
		String code = sold("100");
		check(run(REDEMP, code, "1", code));
		check(run(REDEMP_STS_Q, code, "1", code));
		String sts = "SELECT STS FROM RTN_CLS_ABS_REDEMP_STS_Q WHERE SUBSTR(ID, 21) = ? ORDER BY ID";
		// Before the cancel, a single status query has stored one row with status S.
		assertEquals(Arrays.asList("S"), column(sts, "1" + code));

		check(run(REDEMP_CANCEL, code, "1", code));
		assertEquals(code, value("SELECT PI_SEQ FROM INF_ABS_REDEMP_CANCEL_T WHERE SUBSTR(ID, 21) = ?", "1" + code));
		assertEquals("S", lastReturn("1" + code));
		check(run(REDEMP_STS_Q, code, "1", code));
		// The second status query adds a new row, so ordering by ID yields S from before the
		// cancel and C from after it.
		assertEquals(Arrays.asList("S", "C"), column(sts, "1" + code));
	}

	@Test
	public void saleLoanCancelEndsTheTask() throws Exception {
		String code = sold("100");
		check(run(SALE_CANCEL, code, null, null));
		assertEquals("S", lastReturn(code));
		check(run(PROJ_Q, code, null, null));
		assertEquals("C", value("SELECT PROJ_STS FROM RTN_CLS_ABS_PROJ_Q WHERE SUBSTR(ID, 21) = ?", code));
		// Once the task has been cancelled, cancelling it again is reported as unsuccessful.
		assertFalse(run(SALE_CANCEL, code, null, null).isSuccess());
	}

	@Test
	public void redemptionTypesOneAndTwo() throws Exception {
		String code = sold("100", "200");
		// type 2 sends the code as given: here one loan of the sold batch
		check(run(REDEMP, code, "2", code + "-L2"));
		assertEquals(code + "-L2", value("SELECT PI_SEQ FROM CLS_ABS_SALE_LOAN_REDEMP_T WHERE SUBSTR(ID, 21) = ?", "2" + code + "-L2"));
		// type 1 looks the batch up by the sale loan's project code; none is found for an unknown one
		CreditResult unknown = run(REDEMP, code + "X", "1", code + "X");
		assertFalse(unknown.isSuccess());
		// The row keyed by type 1 and the unknown code is still written, but with no PI_SEQ.
		// COALESCE turns that into an empty string, so value finds a row.
		assertEquals("", value("SELECT COALESCE(PI_SEQ, '') FROM CLS_ABS_SALE_LOAN_REDEMP_T WHERE SUBSTR(ID, 21) = ?", "1" + code + "X"));
		assertEquals("E", lastReturn("1" + code + "X"));
	}

	@Test
	public void unknownLabelGivesAnEmptyUnsuccessfulResult() {
		// The label lacks the "/修改" of CREATE. The result is unsuccessful and carries no errmsg at
		// all.
		CreditResult result = run("对公资产池项目创建", "P1", null, null);
		assertFalse(result.isSuccess());
		assertNull(result.getErrmsg());
	}

	@Test
	public void productWithoutLoansUploadsNothing() throws Exception {
		// No amounts means the trade has no detail rows, so there is nothing to sell.
		String code = product();
		check(run(CREATE, code, null, null));
		CreditResult result = run(SALE, code, null, null);
		assertFalse(result.isSuccess());
		assertEquals("无需要卖断的借据，请确认！", result.getErrmsg());
		assertEquals("0", value("SELECT COUNT(*) FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE PROJ_CODE = ?", code));
		// Any file whose name contains the code would have come from this test, because product
		// codes are unique.
		File[] files = new File(FtpStandIn.home("Cls"), StandIns.setting("ClsFtpPath")).listFiles((d, n) -> n.contains(code));
		assertEquals(0, files.length);
	}

	@Test
	public void refusedFtpLoginFailsTheUpload() throws Exception {
		String code = product("100");
		org.apache.ftpserver.ftplet.UserManager users =
				((org.apache.ftpserver.impl.DefaultFtpServer) Jobs.clsFtp).getUserManager();
		// The account is deleted straight from the running Cls FTP server's user manager, so the
		// job's login is refused.
		org.apache.ftpserver.ftplet.User user = users.getUserByName(StandIns.setting("ClsFtpUsername"));
		users.delete(user.getName());
		try {
			CreditResult result = run(SALE, code, null, null);
			assertFalse(result.isSuccess());
			assertEquals("文件上传失败！", result.getErrmsg());
		} finally {
			// The copy is saved with the password from ClsFtpPassword so that later tests can log
			// in again.
			org.apache.ftpserver.usermanager.impl.BaseUser restored = new org.apache.ftpserver.usermanager.impl.BaseUser(user);
			restored.setPassword(StandIns.setting("ClsFtpPassword"));
			users.save(restored);
		}
	}

	@Test
	public void missingFtpFolderFailsTheUpload() throws Exception {
		String code = product("100");
		File folder = new File(FtpStandIn.home("Cls"), StandIns.setting("ClsFtpPath"));
		// The folder is renamed rather than deleted, so the finally block can put it back with its
		// files.
		File away = new File(folder.getPath() + ".away");
		assertTrue(folder.renameTo(away));
		try {
			CreditResult result = run(SALE, code, null, null);
			assertFalse(result.isSuccess());
			assertEquals("文件上传失败！", result.getErrmsg());
		} finally {
			away.renameTo(folder);
		}
		// Checked after the folder is back: a failed upload leaves no sale-loan create row.
		assertEquals("0", value("SELECT COUNT(*) FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE PROJ_CODE = ?", code));
	}

	@Test
	public void serviceDownSetsErrmsgAndClosesTheConnection() throws Exception {
		String code = product("100");
		String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS WHERE USER_NAME = ?";
		// value opens the shared Jobs connection before counting, so the count includes that
		// session and only sessions opened by the job can change it.
		String before = value(sessions, "SA");
		Jobs.stopCreditSystem();
		try {
			CreditResult result = run(CREATE, code, null, null);
			assertFalse(result.isSuccess());
			// The refused HTTP connection comes back as the errmsg of an unsuccessful result
			// instead of as an exception.
			assertTrue(result.getErrmsg().contains("Connection refused"));
		} finally {
			// stopCreditSystem cleared the field, so standIns starts the credit system again for
			// the tests that follow.
			Jobs.standIns();
		}
		// An unchanged session count shows that the job closed the database connection it opened,
		// even though the call failed.
		assertEquals(before, value(sessions, "SA"));
		// Without an answer from the service, no reply row is recorded for the project.
		assertNull(lastReturn(code));
	}
}
