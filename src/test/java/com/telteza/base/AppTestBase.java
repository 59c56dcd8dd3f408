/*
 * Shared Robolectric base for the app tests. Before each test it clears the static billing, goods,
 * cooldown and key state that the JVM keeps between tests, then builds and resumes a BEActivity
 * and drains the main looper. After each test it tears that activity down. Subclasses check
 * outcomes through Robolectric's captured log. engine() first flushes both the main looper and the
 * GL queue, then returns the lines logged under the tag engine. any and count match those lines by
 * substring.
 */
package com.telteza.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.telteza.BEActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the launcher does, on a new store account; the JVM keeps the program's static
 * state between tests, so that is set back first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	ActivityController<BEActivity> controller;
	BEActivity activity;

	@Before
	public void startApp() throws Exception
	{
		// Runs before the activity is built, so startup sees an empty account, no goods, no last
		// payment time and no key.
		BillingClient.reset();
		Purchase.getGoodsList().clear();
		setStatic(Purchase.class, "lastPayTime", 0L);
		setStatic(PurchaseHandler.class, "publicKey", null);
		controller = Robolectric.buildActivity(BEActivity.class).setup();
		activity = controller.get();
		idle(0);
	}

	@After
	public void stopApp()
	{
		// A test that destroyed the activity itself would otherwise have pause, stop and destroy
		// run on it a second time.
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		// The fields are private, and set(null, ...) only works because they are static.
		field.setAccessible(true);
		field.set(null, value);
	}

	static void idle(long millis)
	{
		// Advances the paused main looper's clock by millis and runs the tasks that fall due;
		// idle(0) runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** What the engine stand-in received, once the GL thread has run everything queued so far. */
	List<String> engine() throws InterruptedException
	{
		idle(0);
		CountDownLatch done = new CountDownLatch(1);
		// The GL thread handles its queue in order, so the marker counts down only after every
		// event queued before it. After 5 s the method goes on and returns whatever has been
		// logged so far.
		activity.queueGLViewEvent(done::countDown);
		done.await(5, TimeUnit.SECONDS);
		return messages("engine");
	}

	static List<String> messages(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	/**
	 * True only when one single line holds every part; parts spread over two lines do not match.
	 */
	static boolean any(List<String> lines, String... parts)
	{
		for (String line : lines) {
			boolean all = true;
			for (String part : parts)
				all &= line.contains(part);
			if (all)
				return true;
		}
		return false;
	}

	static int count(List<String> lines, String part)
	{
		int n = 0;
		for (String line : lines)
			n += line.contains(part) ? 1 : 0;
		return n;
	}
}
