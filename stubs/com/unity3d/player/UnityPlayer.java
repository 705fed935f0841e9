// Stand-in for Unity, a whole engine not rebuilt here: the game's view, and a message bridge that only logs.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context)
	{
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		// Unity would deliver the message to the named object's method, but this stub only logs it
		// under the tag Unity.
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
