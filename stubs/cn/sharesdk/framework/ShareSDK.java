/* Stand-in for ShareSDK, a sharing service that no registry serves: Android's share chooser needs no set-up. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
