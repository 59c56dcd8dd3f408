/*
 * Keeps at most one overlay: show dismisses any earlier dialog first, and hide also works when
 * none is shown.
 */
package com.telteza.base;

import android.app.ProgressDialog;

/**
 * A progress dialog over the activity while an order is open.
 */
final class LoadingOverlay
{
	private static ProgressDialog dialog;

	static void show()
	{
		hide();
		dialog = new ProgressDialog(App.getInstance().getActivity());
		// Back cannot dismiss it, so only hide removes it.
		dialog.setCancelable(false);
		dialog.show();
	}

	static void hide()
	{
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}
}
