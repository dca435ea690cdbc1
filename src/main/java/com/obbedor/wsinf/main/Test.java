package com.obbedor.wsinf.main;

public class Test {

	/**
	 * Only builds the dispatcher; no request is sent.
	 */
	public static void main(String[] args) {
		new CreditSystemInterface();
	}
}
