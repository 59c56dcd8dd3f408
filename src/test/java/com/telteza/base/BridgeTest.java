/*
 * Checks two paths. JCBridgeCallback results reach the engine as what=-998 messages.
 * AppListenerManager fans out state queries and events to its listeners in the order they were
 * added, skipping any listener that throws.
 */
package com.telteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BridgeTest extends AppTestBase
{
	@Test
	public void callbackReachesTheEngineWithItsStamp() throws Exception
	{
		new JCBridgeCallback("stamp7").invoke(0, "ok", "{\"gold\":100}");
		// The stamp appears twice, as str3 and as str4, while the status and JSON land in str1 and
		// str2.
		assertTrue(any(engine(), "what=-998 handle=0 arg1=0 str1=ok arg2=0 arg3=0 str2={\"gold\":100} str3=stamp7 obj=null str4=stamp7"));
		// The state message formats the id after "j.state id=": for example, 7 gives "j.state
		// id=7".
		assertEquals("j.state id=7", JCBridge.stateMessage(7));
		JCBridge.logReceivedMessage(3, "hello");
		assertTrue(any(messages("BE"), "JCBridge.receiveCMessage 3 hello"));
	}

	@Test
	public void listenersInOrderThroughThrowsAndEmptyStamps() throws Exception
	{
		// Swaps in an empty static list so listeners from startup or other tests cannot answer
		// first.
		setStatic(AppListenerManager.class, "listeners", new ArrayList<AppListener>());
		final List<String> heard = new ArrayList<String>();
		AppListenerManager.addListener(new AppListener() {
			public Object getState(int message) {
				if (message == 2)
					throw new IllegalStateException("first fails");
				return message == 1 ? "first" : null;
			}

			public void onEvent(int code, String message) {
				throw new IllegalStateException("first fails");
			}
		});
		AppListenerManager.addListener(new AppListener() {
			public Object getState(int message) {
				return message == 3 ? null : "second";
			}

			public void onEvent(int code, String message) {
				heard.add(code + " " + message);
			}
		});
		// getEventState returns the first non-null answer in add order. For 2, the first listener
		// throws and is skipped, so "second" wins. For 3, both listeners answer null, so the
		// result is null.
		assertEquals("first", AppListenerManager.getEventState(1));
		assertEquals("second", AppListenerManager.getEventState(2));
		assertNull(AppListenerManager.getEventState(3));
		// The first listener throws here too, yet dispatch goes on and the second listener still
		// hears the event.
		AppListenerManager.dispatchEvent(5, "resume");
		assertEquals("[5 resume]", heard.toString());

		// A null or empty stamp sends nothing to the engine, so no -998 line appears at all.
		new JCBridgeCallback(null).invoke(0, "", "");
		new JCBridgeCallback("").invoke(0, "", "");
		assertEquals(0, count(engine(), "what=-998"));
	}
}
