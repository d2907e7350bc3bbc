/*
 * An empty callback interface that declares no methods to implement.
 */
package com.obtalor.gamecenter.sdk.offline.listener;

public interface UserMsgListener {}
