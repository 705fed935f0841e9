/*
 * Drives the whole flow in Robolectric: it builds an activity showing a UnityPlayer, then
 * initialises the controller, requests an ad, waits, shows the ad and ends the video by hand.
 */
package com.zenritec.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new UnityPlayer(activity));
		FreeWheelController.init(activity, "Game", "onFreeWheelMessage");
		FreeWheelController.setServerInfo(System.getProperty("server", "file:stubs/ad.xml"), 1, "profile", "asset", "section");
		FreeWheelController.requestAds();
		// The request runs on its own thread, so this fixed wait must cover the fetch and parse
		// before showAds.
		Thread.sleep(2000);
		FreeWheelController.showAds();
		ViewGroup shown = activity.findViewById(android.R.id.content);
		// When an ad is shown, the first content child is no longer the UnityPlayer but a group
		// whose first child is the VideoView.
		if (!(shown.getChildAt(0) instanceof UnityPlayer))
		{
			VideoView video = (VideoView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0);
			// Robolectric plays no media, so completion is fired directly with a null player.
			shadowOf(video).getOnCompletionListener().onCompletion(null);
		}
	}
}
