/* Stand-in for Baidu push, a service that no registry serves: it logs the start and receives nothing. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i("PushManager", "push started for " + context.getPackageName() + " with key " + apiKey);
	}
}
