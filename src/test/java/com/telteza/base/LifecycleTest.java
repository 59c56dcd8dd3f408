/*
 * Checks that BEApplication's lifecycle listeners hear every BEActivity callback, in the order the
 * activity goes through them, including new intents and activity results.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telteza.BEActivity;
import com.telteza.BEApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LifecycleTest extends AppTestBase
{
	@Test
	public void listenersHearTheActivitysLifecycle()
	{
		final List<String> heard = new ArrayList<String>();
		// A listener that overrides nothing is added first; it must not stop the later listener
		// from hearing events.
		BEApplication.addLifecycleListener(new LifecycleAdapter() {});
		BEApplication.addLifecycleListener(new LifecycleAdapter() {
			public void onActivityCreate(BEActivity a) { heard.add("create"); }
			public void onActivityStart(BEActivity a) { heard.add("start"); }
			public void onActivityResume(BEActivity a) { heard.add("resume"); }
			public void onActivityPause(BEActivity a) { heard.add("pause"); }
			public void onActivityStop(BEActivity a) { heard.add("stop"); }
			public void onActivityDestroy(BEActivity a) { heard.add("destroy"); }
			public void onActivityNewIntent(BEActivity a, Intent intent) { heard.add("intent " + intent.getAction()); }
			public void onActivityResult(BEActivity a, int request, int result, Intent intent) {
				heard.add("result " + request + " " + result + " " + intent.getAction());
			}
		});

		// A fresh activity is built because the listeners were added after the base class's
		// activity had already been created.
		controller = Robolectric.buildActivity(BEActivity.class).setup();
		activity = controller.get();
		controller.newIntent(new Intent("com.telteza.OPEN"));
		shadowOf(activity).callOnActivityResult(9, 1, new Intent("com.telteza.DONE"));
		activity.finish();
		controller.pause().stop().destroy();
		// Expected order: create, start, resume, the new intent, the activity result with request
		// 9 and result 1, then pause, stop and destroy.
		assertEquals("[create, start, resume, intent com.telteza.OPEN, result 9 1 com.telteza.DONE, pause, stop, destroy]",
			heard.toString());
	}
}
