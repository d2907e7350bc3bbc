/*
 * A generic server reply: a status code, a message and a payload of type T.
 */
package com.obtalor.gamecenter.sdk.offline.models;

/**
 * 服务器应答：状态、信息和数据
 */
public class Protocol<T> {
	public int status;
	public String msg;
	public T data;
}
