// Stand-in for the Unity engine's player: the engine is not rebuilt. Messages the SDK sends to
// the game are written to the log under the tag "Unity". Its presence makes the SDK see a Unity game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String msg) {
		Log.i("Unity", object + "." + method + ": " + msg);
	}
}
