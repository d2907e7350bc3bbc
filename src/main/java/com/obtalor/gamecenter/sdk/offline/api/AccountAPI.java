/*
 * Returns the shared current account from Global, which stays null until something sets it.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.models.Account;

public class AccountAPI {

	public static Account getCurrentAccount() {
		return Global.curAccount;
	}
}
