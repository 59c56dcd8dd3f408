/*
 * Handles the disagree button of the consent dialog by ending the process through
 * BEApplication.terminateProcess.
 */
package com.telteza.base;

import android.view.View;

import com.telteza.BEApplication;

final class DisagreeClickListener implements View.OnClickListener {
	final ConsentDialogRunnable owner;
	
	DisagreeClickListener(ConsentDialogRunnable owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		BEApplication.terminateProcess();
	}
}
