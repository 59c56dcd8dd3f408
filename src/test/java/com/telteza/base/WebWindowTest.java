/*
 * Checks WebWindow. It loads its URL and shows a loading icon while a page loads. It closes
 * through its button, the back key or the page itself. When events are on, it tells the engine on
 * the -994 channel once on showing and once on closing.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebWindowTest extends AppTestBase
{
	static final String URL = "https://news.example.test/notice";
	/**
	 * arg1 is 0 for showing and 1 for closing, and str1 carries the URL.
	 */
	static final String SHOW = "what=-994 handle=0 arg1=0 str1=" + URL;
	static final String CLOSE = "what=-994 handle=0 arg1=1 str1=" + URL;

	/**
	 * Depth-first search: returns the first view of type in the tree, or null when there is none.
	 */
	static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	WebWindow open(boolean events) throws InterruptedException
	{
		WebWindow window = new WebWindow(activity, URL);
		window.setEventsEnabled(events);
		window.showWindow();
		// Real time, not looper time: closeWindow right after showWindow leaves the window open,
		// as the second test shows, so this wait gets past that span.
		Thread.sleep(600);
		return window;
	}

	@Test
	public void opensLoadsAndClosesWithEvents() throws Exception
	{
		WebWindow window = open(true);
		WebView web = find(window.getWindow().getDecorView(), WebView.class);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(URL, shadow.getLastLoadedUrl());

		// The loading icon is visible and animated while a page loads; once the page finishes it
		// is invisible with no animation.
		shadow.getWebViewClient().onPageStarted(web, URL, null);
		assertEquals(View.VISIBLE, window.loadingIcon.getVisibility());
		assertNotNull(window.loadingIcon.getAnimation());
		shadow.getWebViewClient().onPageFinished(web, URL);
		assertEquals(View.INVISIBLE, window.loadingIcon.getVisibility());
		assertNull(window.loadingIcon.getAnimation());

		// The first Button in the window closes it.
		find(window.getWindow().getDecorView(), Button.class).performClick();
		assertFalse(window.isShowing());
		assertEquals(1, count(engine(), SHOW));
		assertEquals(1, count(engine(), CLOSE));
	}

	@Test
	public void closeGuardBackHistoryPageCloseAndEventsOff() throws Exception
	{
		WebWindow window = new WebWindow(activity, URL);
		window.setEventsEnabled(true);
		// closeWindow right after showWindow leaves the window showing.
		window.showWindow();
		window.closeWindow();
		assertTrue(window.isShowing());
		Thread.sleep(600);

		WebView web = find(window.getWindow().getDecorView(), WebView.class);
		shadowOf(web).setCanGoBack(true);
		// Back goes back in history while the page can go back; only after that does it close the
		// window.
		window.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(window.isShowing());
		shadowOf(web).setCanGoBack(false);
		window.onBackPressed();
		assertFalse(window.isShowing());

		WebWindow quiet = open(false);
		WebView page = find(quiet.getWindow().getDecorView(), WebView.class);
		// With events off, a close from the page still closes the window, but it adds no SHOW or
		// CLOSE line, so each count stays at 1.
		shadowOf(page).getWebChromeClient().onCloseWindow(page);
		assertFalse(quiet.isShowing());
		assertEquals(1, count(engine(), SHOW));
		assertEquals(1, count(engine(), CLOSE));
	}
}
