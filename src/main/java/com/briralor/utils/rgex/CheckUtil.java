package com.briralor.utils.rgex;

/**
 * Input checks before a form is sent.
 */
public class CheckUtil {

	/** A mainland mobile number: 11 digits starting 13-19. */
	public static boolean checkPhone(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}

	/** 6-20 letters and digits. */
	public static boolean checkPassword(String password) {
		return password.matches("[A-Za-z0-9]{6,20}");
	}

	/** The pay password: 6 digits. */
	public static boolean checkPayPassword(String password) {
		return password.matches("\\d{6}");
	}

	/** An identity card number: 15 digits, or 17 digits and a digit or X. */
	public static boolean checkIdentity(String idNo) {
		return idNo.matches("\\d{15}|\\d{17}[\\dXx]");
	}
}
