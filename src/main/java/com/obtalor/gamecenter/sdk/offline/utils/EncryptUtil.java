/*
 * Encrypts text with DES using the key in Constants and returns the encrypted bytes as a single
 * Base64 line with no wrapping.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.util.Base64;

import com.obtalor.gamecenter.sdk.offline.config.Constants;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 发给服务器和网页的数据加密：DES，结果为Base64文本
 */
public class EncryptUtil {

	public static String encrypt(String data) {
		try {
			DESKeySpec dks = new DESKeySpec(Constants.DES_KEY.getBytes("UTF-8"));
			SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
			// With only "DES" given, the provider's default mode and padding apply.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, securekey, new SecureRandom());
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure prints the stack trace and returns an empty string instead of
			// throwing, so callers see failure only as an empty result.
			return "";
		}
	}
}
