/*
 * The logged-in account: uid, nickname and a Token object created together with the account.
 */
package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 登录账号
 */
public class Account {
	public int uid;
	public String nickname;
	public Token token = new Token();

	public static class Token {
		public String value = "";
	}
}
