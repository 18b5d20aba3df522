package com.evtatec.project.http;

/** A request's outcome: on success the response body, else the error's message. */
public class Result {
	private final boolean success;
	/**
	 * From ApiAsyncTask this is always a String, either the body or the exception's toString().
	 */
	private final Object obj;

	public Result(boolean success, Object obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObj() {
		return obj;
	}
}
