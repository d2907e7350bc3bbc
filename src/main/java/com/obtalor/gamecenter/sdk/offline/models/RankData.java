/*
 * Ranking data that the game collects through setters. BaseModel.toJson writes each field under
 * its own name. Fields stay zero or empty until set, and no getter in this class reads them back.
 */
package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 游戏用setGame*收集的排行榜数据
 */
public class RankData extends BaseModel {
	private int baseScore;
	private String data = "";
	private int deadRoadName;
	private int distance;
	private int otherScore;
	private int score;
	private int time;

	public void setBaseScore(int baseScore) {
		this.baseScore = baseScore;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDeadRoadName(int deadRoadName) {
		this.deadRoadName = deadRoadName;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setOtherScore(int otherScore) {
		this.otherScore = otherScore;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
