/*
 * Returns the default WebView user agent, which can differ from one device to another.
 */
package com.telteza.base;

import android.content.Context;
import android.webkit.WebSettings;

final class UserAgent {
	/** The user agent this device's WebView sends. */
	static String build(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}
}
