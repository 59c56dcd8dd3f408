/*
 * Checks PartnerBase's store helpers. The store URL is built from the package name. Opening the
 * store page falls back to a plain view intent unless Play Store is installed. Sharing wraps a
 * send intent with the URL in a chooser.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;

public class StoreTest extends AppTestBase
{
	static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.telteza";

	Intent started()
	{
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void storePageRatingAndShareWithoutPlayStore()
	{
		PartnerBase partner = PartnerBase.getInstance();
		assertEquals(STORE_URL, partner.getStoreUrl());

		// With Play Store not installed, both false and true open the same URL as a plain view
		// intent.
		partner.openManagement(false);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE_URL, view.getDataString());

		partner.openManagement(true);
		assertEquals(STORE_URL, started().getDataString());

		partner.shareStoreLink();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the SEND intent as its extra, and the shared text includes the store
		// URL.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_URL));
	}

	@Test
	public void storePageOpensInPlayStoreWhenInstalled()
	{
		PackageInfo vending = new PackageInfo();
		vending.packageName = "com.android.vending";
		// Once com.android.vending is installed, the view intent targets that package explicitly.
		shadowOf(activity.getPackageManager()).installPackage(vending);

		PartnerBase.getInstance().openManagement(false);
		Intent view = started();
		assertEquals("com.android.vending", view.getComponent().getPackageName());
		assertEquals(STORE_URL, view.getDataString());
	}
}
