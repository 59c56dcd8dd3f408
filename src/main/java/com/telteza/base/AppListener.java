/*
 * Listener contract used by AppListenerManager: getState answers state queries, and onEvent
 * receives broadcast events.
 */
package com.telteza.base;

public interface AppListener
{
	Object getState(int message);
	
	void onEvent(int code, String message);
}
