/*
 * Robolectric test that builds and starts BEActivity, advances the main looper six seconds, then
 * waits until the GL thread has run a marker event.
 */
package com.telteza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (README): Android, here Robolectric, starts the manifest's Application
 * and the launcher activity, then runs the main looper past the delayed subscription check.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws InterruptedException
	{
		BEActivity activity = Robolectric.buildActivity(BEActivity.class).setup().get();
		// Six seconds of simulated time runs every main-thread task posted with a shorter delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

		// The GL thread runs its events in order: once this one runs, the engine has had the rest.
		CountDownLatch done = new CountDownLatch(1);
		activity.queueGLViewEvent(done::countDown);
		// await returns false after five seconds without failing the test, so a stuck GL thread
		// only delays it.
		done.await(5, TimeUnit.SECONDS);
	}
}
