package com.evtatec.project.app451;

import android.content.Context;
import android.content.SharedPreferences;

public class KeeperInfo {
	
	private  static final String ISFIRST = "is_first";
	private static final String USERLOGININFO = "user_login_info";
	
	/**
	 * 保存是否首次启动的标记
	 */
	public static void keepIsFirst(Context context , Boolean isFirst) {
		SharedPreferences preferences = context.getSharedPreferences(
				USERLOGININFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(ISFIRST, isFirst);
		// Writes synchronously, so readIsFirst sees the value right after this returns.
		editor.commit();
	}

	public static boolean readIsFirst(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				USERLOGININFO, Context.MODE_APPEND);
		// Returns true until keepIsFirst has stored a value, so a fresh install counts as first
		// launch.
		return preferences.getBoolean(ISFIRST, true);
	}

}
