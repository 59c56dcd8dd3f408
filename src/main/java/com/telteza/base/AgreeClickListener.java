/*
 * Handles the agree button of the consent dialog. It records consent state THIRD through
 * AppConsent, then dismisses the dialog it was given.
 */
package com.telteza.base;

import android.app.Dialog;
import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ConsentDialogRunnable owner;
	
	AgreeClickListener(ConsentDialogRunnable owner, Dialog dialog) {
		super();
		
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		AppConsent.setState(ConsentType.THIRD);
		dialog.dismiss();
	}
}
