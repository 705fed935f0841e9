/*
 * Connects a FreeWheel ad object to a Unity game through static state that init fills in. Calls
 * from the game go straight to that object. Ad events come back through the handle methods, and
 * each one sends a fixed string code to a configurable Unity object and method through
 * UnitySendMessage. The show handlers swap the activity's content view to the ad layout and then
 * back to the Unity player that init saved.
 */
package com.zenritec.services;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class FreeWheelController 
{
	/**
	 * Each constant is the single string argument of the Unity callback, one per ad event.
	 */
	static final String kRequestStarted = "REQUEST_STARTED";
	static final String kRequestEnded = "REQUEST_ENDED";
	static final String kRequestFailed = "REQUEST_FAILED";
	static final String kSlotLoaded = "SLOT_LOADED";
	static final String kShowStarted = "SHOW_STARTED";
	static final String kShowEnded = "SHOW_ENDED";
	static final String kError = "ERROR";
	
	/**
	 * These defaults name the Unity object and method that receive the codes until init overrides
	 * them.
	 */
	private static String mOnFreeWheelMessageObject = "Game";
	private static String mOnFreeWheelMessageMethod = "onFreeWheelMessage";
	private static Activity mUnityActivity;
	private static UnityPlayer mUnityPlayer;
	
    private static FreeWheel mFreeWheel;
    
    /**
     * Must run before any other method here, because the rest dereference mFreeWheel or
     * mUnityActivity, which stay null until this call.
     */
    public static void init(Activity unityActivity,
    		String onFreeWheelMessageObject,  
    		String onFreeWheelMessageMethod)
    {
    	mUnityActivity = unityActivity;
    	// The Unity player is the first child of the activity's content view; keep it to restore after ads.
        FrameLayout content = mUnityActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mUnityPlayer = (UnityPlayer) content.getChildAt(0);
        mFreeWheel = FreeWheel.createInstance(mUnityActivity);
        mOnFreeWheelMessageObject = onFreeWheelMessageObject;
        mOnFreeWheelMessageMethod = onFreeWheelMessageMethod;
    }
     
    public static void setServerInfo(String url, int nID, String pID, String sID, String siteSectionId)
    {
        mFreeWheel.setServerInfo(url, nID, pID, sID, siteSectionId);
    }
    
    public static void requestAds()
    {
        mFreeWheel.requestAds();
    }
    
    public static void showAds()
    {
        // When ads are not ready, nothing is shown and no message goes to Unity.
        if (mFreeWheel.isReadyToPlayAds()) 
        {
            mFreeWheel.showAds();
        }
    }
    
    public static boolean isReadyToPlayAds()
    {
        return mFreeWheel.isReadyToPlayAds();
    }
    
    public static void handleRequestAdsStarted(FrameLayout layout)
    {
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kRequestStarted);
    }
    
    public static void handleRequestAdsEnded(FrameLayout layout)
    {
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kRequestEnded);
    }
    
    public static void handleSlotLoaded(FrameLayout layout)
    {
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kSlotLoaded);
    }
    
    public static void handleRequestAdsFailed(FrameLayout layout)
    {
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kRequestFailed);
    }
    
    public static void handleShowAdsStarted(FrameLayout layout)
    {
    	// The ad layout replaces the Unity view, and handleShowAdsEnded restores the player
    	// captured in init.
    	mUnityActivity.setContentView(layout);
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kShowStarted);
    }
    
    public static void handleShowAdsEnded(FrameLayout layout)
    {
    	// The player saved in init becomes the content view again.
    	mUnityActivity.setContentView(mUnityPlayer);
    	UnityPlayer.UnitySendMessage(mOnFreeWheelMessageObject, mOnFreeWheelMessageMethod, kShowEnded);
    }
}
