package com.evtatec.project.http;

/** Takes the result of a request, on the main thread. */
public interface AjaxCallBack {
	/**
	 * From ApiAsyncTask the result is never null; check isSuccess before using getObj.
	 */
	void receive(Result result);
}
