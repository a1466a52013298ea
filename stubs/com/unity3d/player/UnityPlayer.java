// Stand-in for Unity's player, the host engine, which is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

/** Holds the activity that the plug-in runs in. */
public class UnityPlayer {
	/** The activity that Unity runs in; the host sets it. */
	public static Activity currentActivity;
}
