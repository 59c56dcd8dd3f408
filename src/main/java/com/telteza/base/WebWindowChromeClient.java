/*
 * Sends a page's close request to the window's own closeWindow, the same path the close button
 * takes.
 */
package com.telteza.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the window when its page asks to (window.close()).
 */
final class WebWindowChromeClient extends WebChromeClient {
	final WebWindow window;

	WebWindowChromeClient(WebWindow window) {
		this.window = window;
	}

	@Override
	public void onCloseWindow(WebView view) {
		window.closeWindow();
	}
}
