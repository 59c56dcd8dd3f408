/*
 * Two static helpers. One formats a state-query string containing the message id; the other logs a
 * received message together with its type.
 */
package com.telteza.base;

import com.telteza.BELog;

public final class JCBridge
{
	public static String stateMessage(int message) {
		return	"j.state id=" + message;
	}

	public static void logReceivedMessage(int type, String message) {	
  		BELog.d("JCBridge.receiveCMessage " + type + " " + message);
	}
}
