/*
 * Runs UnityExample against a chosen ad source and checks the messages that the UnityPlayer stub
 * logged, in order.
 */
package com.zenritec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FreeWheelControllerTest
{
	private String runExample(String server) throws Exception
	{
		// UnityExample reads this property as its ad source.
		System.setProperty("server", server);
		new UnityExample().run();
		String messages = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			// Strips the prefix, so Game.onFreeWheelMessage(REQUEST_STARTED) becomes
			// (REQUEST_STARTED).
			messages += item.msg.replace("Game.onFreeWheelMessage", "");
		}
		return messages;
	}

	@Test
	public void loadsAdShowsItAndReturnsToGame() throws Exception
	{
		assertEquals("(REQUEST_STARTED)(REQUEST_ENDED)(SLOT_LOADED)(SHOW_STARTED)(SHOW_ENDED)", runExample("file:stubs/ad.xml"));
		assertFalse(FreeWheelController.isReadyToPlayAds());
	}

	@Test
	public void failedRequestLeavesNothingToShow() throws Exception
	{
		// The file does not exist, so parsing throws and the request reports failure without
		// loading a slot.
		assertEquals("(REQUEST_STARTED)(REQUEST_FAILED)", runExample("file:none.xml"));
	}
}
