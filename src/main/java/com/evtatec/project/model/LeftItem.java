package com.evtatec.project.model;

/** One button of the sliding menu, as the settings file lists it. */
public class LeftItem {
	private final String name;
	private final int type;
	private final String url;

	/**
	 * All three come straight from one item in config.json and never change.
	 */
	public LeftItem(String name, int type, String url) {
		this.name = name;
		this.type = type;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
