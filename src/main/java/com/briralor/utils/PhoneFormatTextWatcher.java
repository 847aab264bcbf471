package com.briralor.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows a phone number as it is typed in groups of 3, 4 and 4 digits ("138 0013 8000"). The
 * spaces are only for reading: Utils.removeSpace takes them out before the number is used.
 */
public class PhoneFormatTextWatcher implements TextWatcher {

	private boolean formatting;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The replace below calls this again; that call has nothing to do.
		if (formatting) {
			return;
		}
		String digits = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i == 3 || i == 7) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		if (!sb.toString().equals(s.toString())) {
			formatting = true;
			s.replace(0, s.length(), sb);
			formatting = false;
		}
	}
}
