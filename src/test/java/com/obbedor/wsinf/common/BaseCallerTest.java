/*
 * Unit tests of the BaseCaller bookkeeping, run through a CallClsAbsProjQ opened before each test
 * and closed after it. They cover the ID format, the request and reply records in INF_RECEIVE_MG
 * and INF_RETURN_MG, parameter binding in doInsert, the loan-file body and the success rule. JUnit
 * makes a new instance per test, so each test gets its own code.
 */
package com.obbedor.wsinf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbedor.wsinf.caller.CallClsAbsProjQ;
import com.obbedor.wsinf.ws.common.ReturnMG;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The bookkeeping every caller rests on, through a caller built as CreditSystemInterface builds it. */
public class BaseCallerTest {
	private BaseCaller caller;
	private final String code = "BC" + System.nanoTime();

	@Before
	public void open() throws Exception {
		caller = new CallClsAbsProjQ();
	}

	@After
	public void close() throws Exception {
		caller.close();
	}

	/**
	 * Returns the named column of the first row, or null when the query finds nothing.
	 */
	private String value(String sql, String param, String column) throws SQLException {
		ResultSet rs = caller.doSearch(sql, param);
		String value = rs.next() ? rs.getString(column) : null;
		rs.close();
		return value;
	}

	@Test
	public void getIdPadsToTwentyDigitsAndAppendsTheCode() throws Exception {
		// Without a code the ID is the bare sequence number. With a code it is that number
		// left-padded with zeros to 20 digits, then the code.
		String plain = caller.getId(null);
		String withCode = caller.getId(code);
		assertTrue(plain.matches("[1-9][0-9]*"));
		assertEquals(20 + code.length(), withCode.length());
		assertEquals(code, withCode.substring(20));
		// The two calls come one after the other, so their numbers differ by exactly one: for
		// example 41, then 00000000000000000042 followed by the code.
		assertEquals(Long.parseLong(plain) + 1, Long.parseLong(withCode.substring(0, 20)));
	}

	@Test
	public void receiveMGRecordsTheRequestAndBothSequencesAdvance() throws Exception {
		String first = caller.getId(code);
		String second = caller.getId(code);
		caller.insertReceiveMG(first, true);
		caller.insertReceiveMG(second, false);
		String sql = "SELECT * FROM INF_RECEIVE_MG WHERE ID = ?";
		// The boolean passed to insertReceiveMG chooses which of the two transaction codes is
		// recorded.
		assertEquals("73100010000634000100001", value(sql, first, "TX_CODE"));
		assertEquals("70200010000634000100001", value(sql, second, "TX_CODE"));
		ResultSet rs = caller.doSearch(sql, first);
		rs.next();
		assertEquals("0001", rs.getString("ACCT_BCH"));
		assertEquals("0001", rs.getString("BUSS_BCH"));
		assertEquals("LOAN_ADMIN", rs.getString("TX_USER"));
		assertEquals(8, rs.getString("TX_DT").length());
		assertEquals(6, rs.getString("TX_TM").length());
		assertEquals("634", rs.getString("SYS_CODE"));
		assertEquals("634", rs.getString("CHNL_CODE"));
		rs.close();

		String no1 = value(sql, first, "CHNL_TX_NO");
		String no2 = value(sql, second, "CHNL_TX_NO");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The 32 characters are split as follows: 63401 plus today's date fills 0 to 13, a
		// 10-digit counter fills 13 to 23, 634 fills 23 to 26, and a 6-digit counter fills 26 to
		// 32.
		assertEquals(32, no1.length());
		assertTrue(no1.startsWith("63401" + today));
		assertEquals("634", no1.substring(23, 26));
		// Both counters advance by one between two consecutive records.
		assertEquals(Long.parseLong(no1.substring(13, 23)) + 1, Long.parseLong(no2.substring(13, 23)));
		assertEquals(Long.parseLong(no1.substring(26)) + 1, Long.parseLong(no2.substring(26)));

		assertEquals("LOAN_ADMIN", caller.SearchReceiveMG(first).getTX_USER());
		// An ID with no row gives null rather than an exception.
		assertNull(caller.SearchReceiveMG("unknown" + code));
	}

	@Test
	public void returnMGLandsInItsColumns() throws Exception {
		ReturnMG mg = new ReturnMG();
		mg.setRTN_STS("E");
		mg.setRTN_CODE("9999");
		mg.setRTN_MSG("msg");
		mg.setSYS_CODE("634");
		mg.setTX_DT("20240105");
		mg.setTX_TM("093012");
		mg.setTX_NO("no");
		mg.setACCT_BCH("a");
		mg.setBUSS_BCH("b");
		mg.setTX_USER("u");
		caller.insertReturnMG(mg, code);
		ResultSet rs = caller.doSearch("SELECT * FROM INF_RETURN_MG WHERE ID = ?", code);
		assertTrue(rs.next());
		assertEquals("E|9999|msg|634|20240105|093012|no|a|b|u",
				String.join("|", rs.getString("RTN_STS"), rs.getString("RTN_CODE"), rs.getString("RTN_MSG"),
						rs.getString("SYS_CODE"), rs.getString("TX_DT"), rs.getString("TX_TM"),
						rs.getString("TX_NO"), rs.getString("ACCT_BCH"), rs.getString("BUSS_BCH"),
						rs.getString("TX_USER")));
		rs.close();
	}

	@Test
	public void doInsertBindsNumAsANumberAndEverythingElseAsText() throws Exception {
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", code));
		pm.getParameter().add(new ValueObject("CHAR", "007"));
		pm.getParameter().add(new ValueObject("NUM", "007"));
		// Only the value typed NUM is bound as a number, so "007" is stored as 7 in PI_SEQ while
		// the CHAR value stays "007".
		caller.doInsert("INSERT INTO INF_ABS_REDEMP_CANCEL_T VALUES (?, ?, ?, NULL)", pm);
		String sql = "SELECT * FROM INF_ABS_REDEMP_CANCEL_T WHERE ID = ?";
		assertEquals("007", value(sql, code, "PI_TYPE"));
		assertEquals("7", value(sql, code, "PI_SEQ"));
	}

	@Test
	public void fileInfoWritesOneLinePerLoanAndNullAmountsAsZero() throws Exception {
		Parameter trade = new Parameter();
		trade.getParameter().add(new ValueObject("CHAR", code));
		trade.getParameter().add(new ValueObject("CHAR", code));
		caller.doInsert("INSERT INTO ASSETTRADE (TRADEID, PRODUCTCODE) VALUES (?, ?)", trade);
		// The list form inserts one row per Parameter with the same statement.
		caller.doInsert("INSERT INTO ASSETTRADEDETAIL (TRADEID, ASSETCODE, RECEIVEDAMOUNT) VALUES (?, ?, ?)",
				java.util.Arrays.asList(detail("L1", "100.50"), detail("L2", null)));
		String body = caller.getFileInfo(code, "unused.txt");
		assertTrue(body.contains("L1|100.50\r\n"));
		// A loan with a NULL amount is written as 0, and every line ends in CRLF.
		assertTrue(body.contains("L2|0\r\n"));
		assertEquals(2, body.split("\r\n").length);
		// A trade with no detail rows gives an empty body.
		assertEquals("", caller.getFileInfo("none" + code, "unused.txt"));
	}

	private Parameter detail(String loan, String amount) {
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", code));
		pm.getParameter().add(new ValueObject("CHAR", loan));
		pm.getParameter().add(new ValueObject("NUM", amount));
		return pm;
	}

	@Test
	public void onlyStatusSCountsAsSuccess() {
		ReturnMG mg = new ReturnMG();
		mg.setRTN_STS("S");
		assertTrue(caller.getReturnSts(mg).isSuccess());
		// The comparison is case-sensitive, and a null status also counts as failure.
		mg.setRTN_STS("s");
		assertFalse(caller.getReturnSts(mg).isSuccess());
		mg.setRTN_STS(null);
		assertFalse(caller.getReturnSts(mg).isSuccess());
	}
}
