package com.evtatec.project.app451;

import android.content.Context;
import android.content.SharedPreferences;

public class KeeperInfo {
	
	private  static final String ISFIRST = "is_first";
	private static final String USERLOGININFO = "user_login_info";
	
	/**
	 * 保存是否首次启动的标记
	 */
	public static void keepUrl(Context context , Boolean msg) {
		SharedPreferences preferences = context.getSharedPreferences(
				USERLOGININFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(ISFIRST, msg);
		// Writes synchronously, so readUrl sees the value right after this returns.
		editor.commit();
	}

	public static boolean readUrl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				USERLOGININFO, Context.MODE_APPEND);
		// Returns true until keepUrl has stored a value, so a fresh install counts as first
		// launch.
		return preferences.getBoolean(ISFIRST, true);
	}

}
