/*
 * Builds plain dialogs owned by App's current activity, so it can be used only after
 * BEActivity.onCreate has set that activity.
 */
package com.telteza.base;

import android.app.Dialog;
import android.view.Window;

final class DialogHelper
{
	/**
	 * A dialog over the activity with the given layout, no title, that Back does not close.
	 */
	static Dialog createDialog(int layoutId)
	{
		Dialog dialog = new Dialog(App.getInstance().getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		// Not cancelable also stops a touch outside from closing it, so the caller must dismiss
		// it.
		dialog.setCancelable(false);
		return dialog;
	}
}
