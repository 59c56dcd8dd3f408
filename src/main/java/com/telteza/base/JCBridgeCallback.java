/*
 * Holds a stamp for a pending request. invoke sends status, error text and data back to native
 * code through a CallbackRunnable queued on the GL view thread.
 */
package com.telteza.base;

import com.telteza.BELog;

public class JCBridgeCallback
{
	String stamp;

	public JCBridgeCallback(String stamp)
	{
		this.stamp = stamp;
	}

	public final void invoke(int status, String errorMsg, String data) {
		// A null or empty stamp makes invoke do nothing. In standalone mode, invoke only logs and
		// queues nothing.
		if (stamp == null || stamp.isEmpty())
			return;

  		BELog.d("JCBridge.Callback.invoke stamp=" + stamp);

  		if (!App.getInstance().isStandalone()) {
  			App.getInstance().getActivity().queueGLViewEvent(new CallbackRunnable(this, status, errorMsg, data));
		}
	}
}
