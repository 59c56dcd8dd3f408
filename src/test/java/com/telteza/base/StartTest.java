/*
 * Startup alone connects billing with result 0 and sends the engine the subscription-update-end
 * message.
 */
package com.telteza.base;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTestBase
{
	@Test
	public void appStartsAndBillingConnects() throws Exception
	{
		assertTrue(any(messages("BE"), "onBillingSetupFinished result=0"));
		assertTrue(any(engine(), "what=" + SubscriptionUpdateEndEvent.MESSAGE));
	}
}
