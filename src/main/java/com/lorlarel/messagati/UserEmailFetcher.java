/*
 * Asks AccountManager for the device's accounts of one type and returns the first one's name;
 * which account counts as first is whatever order AccountManager returns.
 */
package com.lorlarel.messagati;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The e-mail of the device's Google account, sent with a suggested message.
 */
public class UserEmailFetcher {

	/**
	 * The first "com.google" account's name, or null when there is none.
	 */
	public static String getEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0)
			return null;
		return accounts[0].name;
	}
}
