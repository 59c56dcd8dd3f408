/*
 * Builds and shows the consent dialog from the app_consent layout. Two phrases in the dialog's
 * text become clickable links, one to privacyUrl and one to userAgreementUrl. The agree button is
 * wired to AgreeClickListener and the disagree button to DisagreeClickListener.
 */
package com.telteza.base;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

final class ConsentDialogRunnable implements Runnable {
	final String privacyUrl;
	final String userAgreementUrl;
	
	ConsentDialogRunnable(String privacyUrl, String userAgreementUrl) {
		super();
		
		this.privacyUrl = privacyUrl;
		this.userAgreementUrl = userAgreementUrl;
	}

	@Override
	public final void run() {
		Dialog dlg = DialogHelper.createDialog(ResourceUtil.getLayoutId("app_consent"));
		TextView textView = dlg.findViewById(ResourceUtil.getId("text"));
		
		String text = textView.getText().toString();
		// The text is copied into a SpannableString so that addLink can attach link spans to it
		// before the text is set back on the view.
		SpannableString ss = new SpannableString(text);
		
		AppConsent.addLink(textView, ss, "\u300A\u9690\u79C1\u534F\u8BAE\u300B", privacyUrl);
		AppConsent.addLink(textView, ss, "\u300A\u7528\u6237\u534F\u8BAE\u300B", userAgreementUrl);
		textView.setText(ss);
		// Without LinkMovementMethod the link spans would be drawn but would not respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
						
		Button btnAgree = dlg.findViewById(ResourceUtil.getId("btn_agree"));
		btnAgree.setOnClickListener(new AgreeClickListener(this, dlg));
		
		Button btnDisagree = dlg.findViewById(ResourceUtil.getId("btn_disagree"));
		btnDisagree.setOnClickListener(new DisagreeClickListener(this));					
		dlg.show();
	}
}
