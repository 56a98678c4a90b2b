// Stand-in for the Unity engine's activity, which is not served: it only lets the game's activity
// run as a plain Android activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
