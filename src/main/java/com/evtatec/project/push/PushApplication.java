/*
 * Reads assets/config.json into the static Config that activities share, then starts the image
 * loader with default settings. The public statics are app-wide values that other classes read and
 * write.
 */
package com.evtatec.project.push;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

import android.app.Application;

import com.evtatec.project.model.Config;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PushApplication extends Application {
	public static String APPID = "app451pushkey";
	public static String MERCHANTID = "451";
	public static String TELPHONE;
	public static Config data;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			InputStream in = getAssets().open("config.json");
			// The \A delimiter reads the whole file as one token. An empty file makes next()
			// throw, and that is rethrown below.
			data = new Config(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
			in.close();
		} catch (Exception e) {
			// A read or parse failure stops the app at start-up instead of leaving data null.
			throw new RuntimeException(e);
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
