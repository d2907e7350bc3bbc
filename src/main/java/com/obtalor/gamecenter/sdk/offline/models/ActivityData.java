/*
 * Player data that the game sets through setters. BaseModel.toJson writes it as JSON with each
 * field name as a key, and LotteryDialog sends that text. The strings start empty and the numbers
 * start at zero, so fields the game never sets still appear.
 */
package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 游戏设置的玩家数据，打开活动、广告和邮件界面时带给服务器
 */
public class ActivityData extends BaseModel {
	private String data = "";
	private int dayCharge;
	private String dropCount = "";
	private int level;
	private int score;
	private int totalPrice;

	public void setData(String data) {
		this.data = data;
	}

	public void setDayCharge(int dayCharge) {
		this.dayCharge = dayCharge;
	}

	public void setDropCount(String dropCount) {
		this.dropCount = dropCount;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
}
