/*
 * One entry of the activity center: id, type and name, set only in the constructor.
 * ActivityCenterDialog shows the name and opens the page by its id.
 */
package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 活动中心的一个活动
 */
public class ActivityCenter {
	private String id;
	private int type;
	private String name;

	public ActivityCenter(String id, int type, String name) {
		this.id = id;
		this.type = type;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
