/*
 * Keeps one static, process-wide list of AppListener instances and fans calls out to it. A state
 * query stops at the first listener that answers, while an event reaches every listener. A
 * listener that throws is logged and skipped, so one failing listener does not block the rest.
 */
package com.telteza.base;

import com.telteza.BELog;

import java.util.ArrayList;
import java.util.List;

public final class AppListenerManager
{
	private static List<AppListener> listeners = new ArrayList<AppListener>();
	
	/**
	 * Listeners are asked in the order they are added.
	 */
	public static void addListener(AppListener listener)
	{
		listeners.add(listener);
	}
	
	public static Object getEventState(int message)
	{
		BELog.d("AppListenerManager.getEventState " + message);
		
		Object state = null;		
		for (int i = 0; i < listeners.size(); ++i)
		{
			AppListener listener = listeners.get(i);
			try
			{		
				state = listener.getState(message);
				
				// A null result means this listener has no answer, so the loop moves on; null is
				// returned if no listener answers.
				if (state != null)
				{
					break;
				}
			}
			catch (Exception ex)
			{
				BELog.e("", ex);
			}
		}
			
		return state;
	}
	
	public static void dispatchEvent(int code, String message)
	{		
  		BELog.d("AppListenerManager.dispatchEvent " + code + " " + message);
		
		for (int i = 0; i < listeners.size(); ++i)
		{		
			AppListener listener = listeners.get(i);
			try
			{
				listener.onEvent(code, message);
			} 	
			catch (Exception ex)
			{
				BELog.e("", ex);
			}
		}
	}
}
