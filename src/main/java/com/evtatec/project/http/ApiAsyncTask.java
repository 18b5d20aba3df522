/*
 * Sends a URL-encoded form as a POST on a background thread. The response body, or the exception's
 * text, goes to an AjaxCallBack on the main thread, optionally behind a CustomLoading dialog.
 * getObject is the only entry point: it builds the task, shows the dialog first if asked, then
 * executes. doInBackground catches every exception into a failed Result, so onPostExecute still
 * gets a result and closes the dialog.
 */
package com.evtatec.project.http;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import android.content.Context;
import android.os.AsyncTask;

import com.evtatec.project.app451.CustomLoading;

/** Posts a form to a URL off the main thread and hands the body back on it. */
public class ApiAsyncTask extends AsyncTask<Void, Void, Result> {
	private final String url;
	private final Map<String, String> params;
	private final AjaxCallBack callBack;
	/**
	 * Stays null unless getObject was asked to show loading.
	 */
	private CustomLoading loading;

	private ApiAsyncTask(String url, Map<String, String> params, AjaxCallBack callBack) {
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	/** With showLoading, a CustomLoading with the message shows until the result is in. */
	public static void getObject(Context context, String message, boolean showLoading, String url,
			Map<String, String> params, AjaxCallBack callBack) {
		ApiAsyncTask task = new ApiAsyncTask(url, params, callBack);
		if (showLoading) {
			task.loading = new CustomLoading(context, message);
			task.loading.showDialog();
		}
		task.execute();
	}

	@Override
	protected Result doInBackground(Void... none) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Pairs are joined with & and each key and value is encoded, so {a=1, b=x y}
				// becomes a=1&b=x+y. Order follows the map's iteration, and an empty map sends an
				// empty body.
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			URLConnection connection = new URL(url).openConnection();
			// Turning output on makes HttpURLConnection send the written body as a POST.
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body has no token, which is why the check below gives an
			// empty string.
			Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return new Result(true, body.hasNext() ? body.next() : "");
		} catch (Exception e) {
			// Any failure becomes an unsuccessful Result holding the exception's toString. This
			// includes an HTTP error status that makes getInputStream throw.
			return new Result(false, e.toString());
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (loading != null) {
			loading.closeDialog();
		}
		callBack.receive(result);
	}
}
