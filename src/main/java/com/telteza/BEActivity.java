/*
 * Hosts the engine on a GLSurfaceView and forwards each activity lifecycle callback. Where a step
 * needs them, App, the partner and Device are told first, then every listener in
 * BEApplication.lifecycleListeners in the order it was added. The view is paused and resumed with
 * the activity, so its GL thread stops whenever the activity leaves the foreground.
 */
package com.telteza;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.telteza.base.App;
import com.telteza.base.Device;
import com.telteza.base.LifecycleListener;
import com.telteza.base.PartnerBase;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BEActivity extends Activity
{
	/**
	 * Created in onCreate, so queueGLViewEvent and the resume and pause steps work only after
	 * onCreate has run.
	 */
	private GLSurfaceView glView;

	/**
	 * Queues work for the GL thread, where the engine runs.
	 */
	public void queueGLViewEvent(Runnable event)
	{
		glView.queueEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		glView = new GLSurfaceView(this);
		glView.setRenderer(new EngineRenderer());
		// WHEN_DIRTY draws a frame only on requestRender or a surface change, not continuously.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setContentView(glView);

		// From here App.getActivity returns this activity, which the dialogs, consent and engine
		// events all use.
		App.getInstance().setActivity(this);
		// The partner is the one BEApplication created in its field initialiser, so it exists
		// before any activity does.
		PartnerBase.getInstance().onActivityCreate();
		PartnerBase.getInstance().initBilling(this);
		Device.setDisplayForNotch(this);

		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityCreate(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityStart(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityRestart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// GLSurfaceView must be resumed and paused with its activity, or its rendering thread is
		// not restarted or stopped.
		glView.onResume();
		Device.startMonitorBatteryState(this);

		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
		// Battery monitoring starts in onResume and stops here, so it is active only between the
		// two.
		Device.stopMonitorBatteryState(this);
		PartnerBase.getInstance().onActivityPause();

		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityPause(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityStop(this);
	}

	@Override
	protected void onDestroy()
	{
		// Listeners are told before super.onDestroy, so they still see the activity before the
		// framework tears it down.
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		for (LifecycleListener listener : BEApplication.lifecycleListeners)
			listener.onActivityResult(this, requestCode, resultCode, intent);
	}

	/**
	 * Stands where the engine's renderer goes: it draws nothing.
	 */
	private static final class EngineRenderer implements GLSurfaceView.Renderer
	{
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
		}

		@Override
		public void onDrawFrame(GL10 gl)
		{
		}
	}
}
