/*
 * Drives AppConsent's dialog. Its two links open their URLs. Agreeing closes the dialog and is
 * remembered by a fresh activity. Disagreeing kills the process and stores nothing, so the dialog
 * comes back.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.telteza.BEActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class ConsentTest extends AppTestBase
{
	static final String PRIVACY = "https://game.example.test/privacy";
	static final String AGREEMENT = "https://game.example.test/agreement";

	/**
	 * Runs the looper so the posted dialog is showing before it is fetched.
	 */
	Dialog show()
	{
		AppConsent.show(PRIVACY, AGREEMENT);
		idle(0);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void linksOpenTheirUrlsAndAgreeIsKept()
	{
		Dialog dialog = show();
		assertTrue(dialog.isShowing());
		TextView text = dialog.findViewById(ResourceUtil.getId("text"));
		Spanned spanned = (Spanned) text.getText();
		URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);
		assertEquals(2, links.length);
		// The first link's span must cover exactly the escaped label, with no extra characters.
		assertEquals("\u300A\u9690\u79C1\u534F\u8BAE\u300B", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
		for (URLSpan link : links) {
			link.onClick(text);
			// Each click must start an activity whose data is that link's own URL.
			assertEquals(link.getURL(), shadowOf(activity).getNextStartedActivity().getDataString());
		}
		// Order matters: the privacy URL belongs to the first link and the agreement URL to the
		// second.
		assertEquals(PRIVACY + AGREEMENT, links[0].getURL() + links[1].getURL());

		dialog.findViewById(ResourceUtil.getId("btn_agree")).performClick();
		assertFalse(dialog.isShowing());
		// Only the one dialog was ever shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(BEActivity.class).setup();
		activity = controller.get();
		show();
		// Consent outlives the destroyed activity: show() on the new one opens no second dialog,
		// so the count stays 1.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void disagreeEndsTheProcessAndLeavesConsentUnset()
	{
		show().findViewById(ResourceUtil.getId("btn_disagree")).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		show();
		// Disagreeing left consent unset, so the next show() opens a second dialog and the count
		// reaches 2.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
