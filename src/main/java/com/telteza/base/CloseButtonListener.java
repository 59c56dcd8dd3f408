/*
 * Closes its web window when the view it is set on is clicked.
 */
package com.telteza.base;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
	final WebWindow window;

	CloseButtonListener(WebWindow window) {
		this.window = window;
	}

	@Override
	public final void onClick(View view) {
		window.closeWindow();
	}
}
