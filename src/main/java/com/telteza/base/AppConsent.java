/*
 * Shows the consent dialog only while the app_consent preferences hold 0 under "state". setState
 * writes that value, and addLink turns a label within the dialog's text into a link.
 */
package com.telteza.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * The player's consent to the privacy policy and user agreement, kept in SharedPreferences.
 */
public final class AppConsent
{
	private static SharedPreferences prefs()
	{
		return App.getInstance().getApplication().getSharedPreferences("app_consent", Context.MODE_PRIVATE);
	}

	/**
	 * Shows the consent dialog on the UI thread, unless consent is already given.
	 */
	public static void show(String privacyUrl, String userAgreementUrl)
	{
		// 0 is also what an empty store returns, so it means no answer has been given yet.
		if (prefs().getInt("state", 0) != 0)
			return;
		App.getInstance().getActivity().runOnUiThread(new ConsentDialogRunnable(privacyUrl, userAgreementUrl));
	}

	static void setState(int state)
	{
		// apply writes to disk in the background but updates memory at once, so a show right after
		// this already sees the new state.
		prefs().edit().putInt("state", state).apply();
	}

	/**
	 * Makes the label in the text a link that opens url.
	 */
	static void addLink(TextView textView, SpannableString text, String label, String url)
	{
		// Only the first occurrence of the label becomes a link; if the label is absent, the text
		// is left as it is.
		int start = text.toString().indexOf(label);
		if (start >= 0)
			text.setSpan(new URLSpan(url), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
