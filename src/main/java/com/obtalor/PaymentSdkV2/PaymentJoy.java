/*
 * Gives billing the game and channel ids from SdkAPI and holds the current order id, which stays
 * empty until setorderid is called.
 */
package com.obtalor.PaymentSdkV2;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

/**
 * 计费用到的游戏信息和服务器下单的订单号
 */
public class PaymentJoy {
	public static String orderid = "";

	public static String getgameid() {
		return String.valueOf(SdkAPI.getAppId());
	}

	public static String getcid() {
		return SdkAPI.getChannelId();
	}

	public static void setorderid(String id) {
		orderid = id;
	}
}
