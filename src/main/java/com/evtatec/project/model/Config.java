/*
 * Wraps the parsed settings JSON. The constructor turns the items array into LeftItem menu entries
 * once. The other settings are read from the JSON on each getter call.
 */
package com.evtatec.project.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The app's settings, read from assets/config.json: 1 switches an option on, a missing one is off. */
public class Config {
	private final JSONObject json;
	private final List<LeftItem> items = new ArrayList<LeftItem>();

	public Config(JSONObject json) throws JSONException {
		this.json = json;
		// items, and each entry's name, type and url, are required. A missing one throws
		// JSONException and no Config is built.
		JSONArray array = json.getJSONArray("items");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			items.add(new LeftItem(item.getString("name"), item.getInt("type"), item.getString("url")));
		}
	}

	public int getPush() {
		// optInt gives 0 for a missing key and also parses numeric strings, so "1" counts the same
		// as 1.
		return json.optInt("push");
	}

	public int getSplashNum() {
		return json.optInt("splashNum");
	}

	public int getTongJi() {
		return json.optInt("tongJi");
	}

	public int getBottom() {
		return json.optInt("bottom");
	}

	public int getShowPic() {
		return json.optInt("showPic");
	}

	public int getShowFlag() {
		return json.optInt("showFlag");
	}

	public List<LeftItem> getItems() {
		return items;
	}
}
