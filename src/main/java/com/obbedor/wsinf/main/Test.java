/*
 * Command-line entry point that runs one request against either the bank-number query or the
 * credit dispatcher and prints the fields of the reply.
 */
package com.obbedor.wsinf.main;

import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.speqryforbank.RequestBody;
import com.obbedor.wsinf.ws.speqryforbank.ResponseBody;

public class Test {

	/**
	 * Runs one request. Arguments: exctype, projcode, redemptype, redempcode, dealdate,
	 * standardratio, in that order; or SPEQryforBank alone (optionally followed by a bank name)
	 * for the bank-number query.
	 */
	public static void main(String[] args) {
		// Only an exact first argument SPEQryforBank selects the bank query. Any other first
		// argument, or none, goes to the credit path, where with no arguments every field is null
		// and no caller runs.
		if (args.length > 0 && "SPEQryforBank".equals(args[0])) {
			RequestBody request = new RequestBody();
			// The domain is fixed to ABS, and the bank name is null when no second argument is
			// given.
			request.setDomain("ABS");
			request.setBankName(args.length > 1 ? args[1] : null);
			ResponseBody response = new BankNumberInterface().excute(request);
			System.out.println("domain=" + response.getDomain());
			System.out.println("type=" + response.getType());
			System.out.println("code=" + response.getCode());
			System.out.println("message=" + response.getMessage());
			System.out.println("totalCount=" + response.getTotalCount());
			return;
		}
		CreditIntType in = new CreditIntType();
		in.setExctype(arg(args, 0));
		in.setProjcode(arg(args, 1));
		in.setRedemptype(arg(args, 2));
		in.setRedempcode(arg(args, 3));
		in.setDealdate(arg(args, 4));
		in.setStandardratio(arg(args, 5));
		CreditResult result = new CreditSystemInterface().excute(in);
		System.out.println("success=" + result.isSuccess());
		System.out.println("errmsg=" + result.getErrmsg());
	}

	/**
	 * Returns null for a missing or empty argument. For example, args {"A", ""} gives exctype "A"
	 * and projcode null, and every later field is null too.
	 */
	private static String arg(String[] args, int i) {
		return i < args.length && !args[i].isEmpty() ? args[i] : null;
	}
}
