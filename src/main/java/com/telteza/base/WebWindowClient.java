/*
 * Each page start builds a fresh animation and each finish clears it, so the icon stops between
 * pages.
 */
package com.telteza.base;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the window's loading icon spinning while a page loads.
 */
final class WebWindowClient extends WebViewClient {
	final WebWindow window;

	WebWindowClient(WebWindow window) {
		this.window = window;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A pivot of 0.5 of its own size turns the icon around its centre.
		RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// One full turn per 1000 ms, repeated without end, at constant speed because of the linear
		// interpolator.
		spin.setDuration(1000);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		window.loadingIcon.setVisibility(View.VISIBLE);
		window.loadingIcon.startAnimation(spin);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		window.loadingIcon.clearAnimation();
		// INVISIBLE rather than GONE keeps the icon's space in the layout.
		window.loadingIcon.setVisibility(View.INVISIBLE);
	}
}
