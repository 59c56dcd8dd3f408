/*
 * Sends message -994 to the engine through nativeMethod and passes the window itself as the Object
 * argument; what takes the WebWindowEventType values.
 */
package com.telteza.base;

import com.telteza.BEApplication;

/**
 * Tells the engine that a web window was shown or closed: the event code first, then its url.
 */
final class WebWindowEvent implements Runnable {
	static final int MESSAGE = -994;
	final WebWindow window;
	final int what;

	WebWindowEvent(WebWindow window, int what) {
		this.window = window;
		this.what = what;
	}

	@Override
	public final void run() {
		BEApplication.nativeMethod(App.getInstance().getActivity(), MESSAGE, 0, what, window.url, 0, 0, null, null, window, null);
	}
}
