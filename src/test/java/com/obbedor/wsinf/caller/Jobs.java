/*
 * Shared fixture for the job tests. It starts FtpStandIn servers for Cls and Rls and the
 * CreditSystemStandIn once per JVM, keeps one database connection for every query, and inserts a
 * complete securitization product per test. Tests call standIns first, then product, then run, and
 * finally read rows back through column, value and lastReturn. All of them match rows on the ID
 * text after its first 20 characters.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.main.CreditSystemInterface;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.apache.ftpserver.FtpServer;

import standin.CreditSystemStandIn;
import standin.FtpStandIn;
import standin.StandIns;

/** Runs jobs through CreditSystemInterface against the stand-ins, on securitization rows it inserts. */
public class Jobs {
	private static SimpleHTTPServer creditSystem;
	/**
	 * Package-visible so that ClsJobsTest can reach this server's user manager; the Rls server is
	 * started but not kept.
	 */
	static FtpServer clsFtp;
	/**
	 * Opened lazily by connection and never closed, so every test in the JVM shares this single
	 * session.
	 */
	private static Connection conn;
	/**
	 * Counter appended to each product code, so two calls in the same millisecond still get
	 * different codes.
	 */
	private static int products;

	/**
	 * Safe to call repeatedly: each server starts only while its field is null, so a restart
	 * happens only after stopCreditSystem.
	 */
	public static synchronized void standIns() throws Exception {
		if (clsFtp == null) {
			clsFtp = FtpStandIn.start("Cls");
			FtpStandIn.start("Rls");
		}
		if (creditSystem == null) {
			creditSystem = CreditSystemStandIn.start(StandIns.setting("ClsAbsProjCreateUpdateTTarget"));
		}
	}

	/**
	 * Clearing the field is what lets the next standIns call start a new credit-system server.
	 */
	public static synchronized void stopCreditSystem() {
		creditSystem.stop();
		creditSystem = null;
	}

	public static CreditResult run(String exctype, String projcode, String redemptype, String redempcode) {
		CreditIntType in = new CreditIntType();
		in.setExctype(exctype);
		in.setProjcode(projcode);
		in.setRedemptype(redemptype);
		in.setRedempcode(redempcode);
		// Every job runs with this fixed deal date and a standard ratio of 0.5.
		in.setDealdate("20261212");
		in.setStandardratio("0.5");
		return new CreditSystemInterface().excute(in);
	}

	static synchronized Connection connection() throws Exception {
		if (conn == null) {
			Hashtable<String, String> env = new Hashtable<String, String>();
			// The DataSource is looked up through the WebLogic JNDI context at the DBService
			// address, under the JndiName setting.
			env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			env.put(Context.PROVIDER_URL, StandIns.setting("DBService"));
			conn = ((DataSource) new InitialContext(env).lookup(StandIns.setting("JndiName"))).getConnection();
		}
		return conn;
	}

	static void insert(String table, Object... values) throws Exception {
		// Values bind by position to every column in table order. For example, three values give
		// "INSERT INTO T VALUES (?, ?, ?)".
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(table).append(" VALUES (?");
		for (int i = 1; i < values.length; i++) {
			sql.append(", ?");
		}
		PreparedStatement ps = connection().prepareStatement(sql.append(")").toString());
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		ps.executeUpdate();
		ps.close();
	}

	/** Values of the first column the query returns, in order. */
	public static List<String> column(String sql, String param) throws Exception {
		PreparedStatement ps = connection().prepareStatement(sql);
		ps.setString(1, param);
		ResultSet rs = ps.executeQuery();
		List<String> values = new ArrayList<String>();
		while (rs.next()) {
			values.add(rs.getString(1));
		}
		ps.close();
		return values;
	}

	/** RTN_STS of the newest INF_RETURN_MG row whose id ends in the suffix, or null. */
	public static String lastReturn(String suffix) throws Exception {
		// Descending ID order puts the newest row first, because the 20-character prefix grows
		// with each new ID.
		List<String> sts = column("SELECT RTN_STS FROM INF_RETURN_MG WHERE SUBSTR(ID, 21) = ? ORDER BY ID DESC", suffix);
		return sts.isEmpty() ? null : sts.get(0);
	}

	/**
	 * Inserts one product with its banks, rules, clearing paths, securities and one trade whose
	 * loans have the given amounts (null for none); returns its product code. Loan i is code-Li.
	 */
	public static synchronized String product(String... amounts) throws Exception {
		String code = "T" + System.currentTimeMillis() + (++products);
		String id = "I" + code;
		Date day = Date.valueOf("2026-01-31");
		insert("ASSETSECURITIZATIONPRODUCT", id, code, "产品" + code, new BigDecimal("1000000"), "CNY", day,
				Date.valueOf("2028-01-15"), day, code + "B1", code + "B2", code + "B1", code + "B3", code + "B2",
				code + "B1", code + "B3", "U001", "0001", "remark", id, "D");
		insert("COOPERATIVEBANK", code + "B1", "发起银行");
		insert("COOPERATIVEBANK", code + "B2", "受托银行");
		insert("COOPERATIVEBANK", code + "B3", "服务银行");
		insert("TRANSFERRULES", id, Date.valueOf("2026-02-28"), day, "Y", 3);
		insert("CLEARINGPATH", code + "P", code, code + "B2", "P", "6226001", "受托账户", "305100000013", "L", "CNY");
		insert("CLEARINGPATHTRADETYPE", code + "P", "ZCZRGL");
		insert("CLEARINGPATH", code + "R", code, code + "B3", "R", "6226002", "服务账户", "305100000013", "L", "USD");
		insert("CLEARINGPATHTRADETYPE", code + "R", "DKFWFFP");
		insert("CMBCPRODUCTEXTENT", id, "HT" + code, "清仓回购", "买回", "赎回", 15, "Y", "N");
		insert("ASSETBACKEDSECURITY", id, "优先A档", new BigDecimal("800000"), new BigDecimal("0.8"), "AAA", "优先");
		insert("ASSETBACKEDSECURITY", id, "次级档", new BigDecimal("200000"), new BigDecimal("0.2"), "NR", "次级");
		insert("ASSETTRADE", code, code);
		for (int i = 0; i < amounts.length; i++) {
			String loan = code + "-L" + (i + 1);
			insert("ASSETPORTFOLIOSTRUCTURE", id, loan);
			// Loan i + 1 gets a maturity date of June 10 + i: the first loan on 2027-06-10, the
			// second on 2027-06-11.
			insert("ASSETBASICINFO", loan, Date.valueOf("2027-06-" + (10 + i)));
			// A null amount is stored as a NULL received amount rather than as zero.
			insert("ASSETTRADEDETAIL", code, loan, amounts[i] == null ? null : new BigDecimal(amounts[i]));
		}
		return code;
	}

	static void check(CreditResult result) {
		if (!result.isSuccess()) {
			// Turns a failed job into a test failure that carries the job's errmsg.
			throw new AssertionError("job failed: " + result.getErrmsg());
		}
	}

	/** The first value the query returns. */
	static String value(String sql, String param) throws Exception {
		// Throws IndexOutOfBoundsException when the query returns no row, so an assertion on value
		// also asserts that the row exists.
		return column(sql, param).get(0);
	}
}
