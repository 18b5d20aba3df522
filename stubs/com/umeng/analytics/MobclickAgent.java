/* Stand-in for Umeng analytics, a service that no registry serves: it logs each page view instead of sending it. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("MobclickAgent", "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "pause " + context.getClass().getSimpleName());
	}
}
