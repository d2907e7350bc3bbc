/*
 * Shared SDK settings: static fields that other code changes at run time, the name of the Unity
 * object that receives messages, the built-in server root that UrlUtils replaces, and the key that
 * EncryptUtil uses.
 */
package com.obtalor.gamecenter.sdk.offline.config;

public class Constants {
	// 1 为Unity游戏，0 为其它
	public static int curDeveloperType = 0;
	// 服务器下发的日志开关，到达前为空串
	public static String logInitJson = "";
	// 当前要显示的广告位置
	public static int curPosition = 0;

	// Unity中接收SDK消息的对象名
	public static final String UNITY_OBJECT = "GameCenterSDK";
	// 内置的服务器地址，运行时由配置文件的server_url替换
	public static final String SERVER_ROOT = "http://games.example:8100";
	// 上传数据和网页参数的DES密钥
	public static final String DES_KEY = "obtalor8";
}
