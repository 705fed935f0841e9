/*
 * Fetches a VAST ad document on a background thread, keeps the first MediaFile URL, and plays it
 * in a VideoView inside its own FrameLayout. setServerInfo must run before requestAds. The
 * volatile mVideoUrl is written by the request thread, tested by isReadyToPlayAds and used up by
 * showAds. Each stage is reported by passing mLayout to a FreeWheelController handler.
 */
package com.zenritec.services;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class FreeWheel
{
	private Activity mActivity;
	private FrameLayout mLayout;
	private String mRequestUrl;
	private volatile String mVideoUrl;

	private FreeWheel(Activity activity)
	{
		mActivity = activity;
		mLayout = new FrameLayout(activity);
	}

	public static FreeWheel createInstance(Activity activity)
	{
		return new FreeWheel(activity);
	}

	public void setServerInfo(String url, int nID, String pID, String sID, String siteSectionId)
	{
		// For example, url file:stubs/ad.xml with 1, profile, asset and section gives
		// file:stubs/ad.xml?resp=vast2&nw=1&prof=profile&caid=asset&csid=section.
		mRequestUrl = url + "?resp=vast2&nw=" + nID + "&prof=" + pID + "&caid=" + sID + "&csid=" + siteSectionId;
	}

	public void requestAds()
	{
		new Thread(() ->
		{
			FreeWheelController.handleRequestAdsStarted(mLayout);
			String videoUrl = null;
			try
			{
				NodeList files = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(mRequestUrl).getElementsByTagName("MediaFile");
				// Only the first MediaFile is used, and a document with none leaves videoUrl null.
				if (files.getLength() > 0)
				{
					videoUrl = files.item(0).getTextContent().trim();
				}
			}
			catch (Exception e)
			{
			}
			// A parse or fetch exception also lands here with null, so every failure ends in the
			// failed handler and never in the loaded one.
			if (videoUrl == null)
			{
				FreeWheelController.handleRequestAdsFailed(mLayout);
				return;
			}
			FreeWheelController.handleRequestAdsEnded(mLayout);
			// The URL is set before the slot-loaded handler runs, so isReadyToPlayAds is already
			// true inside that handler.
			mVideoUrl = videoUrl;
			FreeWheelController.handleSlotLoaded(mLayout);
		}).start();
	}

	public boolean isReadyToPlayAds()
	{
		return mVideoUrl != null;
	}

	public void showAds()
	{
		Uri videoUri = Uri.parse(mVideoUrl);
		// Clearing the URL makes isReadyToPlayAds false once playback is scheduled, so each loaded
		// ad is shown once.
		mVideoUrl = null;
		mActivity.runOnUiThread(() ->
		{
			VideoView video = new VideoView(mActivity);
			// This replaces any VideoView left from an earlier ad.
			mLayout.removeAllViews();
			mLayout.addView(video);
			video.setOnCompletionListener(player -> FreeWheelController.handleShowAdsEnded(mLayout));
			video.setVideoURI(videoUri);
			FreeWheelController.handleShowAdsStarted(mLayout);
			video.start();
		});
	}
}
