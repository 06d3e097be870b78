/*
 * Copies two byte arrays from cn_2 once at class load, passes input with them to bu's b or a
 * method, and returns an empty array if that call throws.
 */
package com.amap.api.services.a;

public class bn {
	private static int c = 6;

	private static byte[] a = null;
	private static byte[] b = null;
	
	static {
		a = cn_2.a;
		b = cn_2.b_2;
	}
	
	public static byte[] a(byte[] s) {
		try {
			return bu.b(a, s, b);
		} catch (Throwable e) {
		}
		return new byte[0];
	}
	
	public static byte[] b(byte[] s) {
		try {
			return bu.a(a, s, b);
		} catch (Exception e) {
		}
		return new byte[0];
	}
}
