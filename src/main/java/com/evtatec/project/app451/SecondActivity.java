/*
 * Shows a web page inside a ProgressWebView, taking the address from the launching intent's "url"
 * extra when it is non-empty and otherwise from the static URL field. onCreate starts the load,
 * which opens a progress dialog that HelloWebViewClient dismisses when the page finishes. Links
 * with an http prefix stay inside the view, while other schemes go to whichever activity handles
 * them. A file-chooser callback stored with setUploadMessage is answered in onActivityResult for
 * request code 1.
 */
package com.evtatec.project.app451;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtatec.project.view.ProgressWebView;

public class SecondActivity extends Activity {
	/**
	 * Static, so an address taken from one launch stays the default for later launches in the same
	 * process.
	 */
	private static String URL="http://store.example";
	/**
	 * Key of the intent extra read in onCreate to choose the address to open.
	 */
	public static String TURNURL="url";
	private ProgressWebView webView;
	ProgressDialog pd=null;
	/**
	 * Pending file-chooser callback, answered at most once and then cleared in onActivityResult.
	 */
	public ValueCallback mUploadMessage;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (getIntent().getStringExtra(TURNURL)!=null&&!getIntent().getStringExtra(TURNURL).equals("")) {
			URL=getIntent().getStringExtra(TURNURL);
		}
		webView = findViewById(R.id.webview_second);
		// The load starts here, before JavaScript and HelloWebViewClient are set on the lines
		// below; the dialog opened by loadUrl is closed by that client's onPageFinished.
		loadUrl(URL);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	public void setUploadMessage(ValueCallback uploadMessage) {
		mUploadMessage = uploadMessage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 1) {
			if (null == mUploadMessage)
				return;
			// A cancelled chooser or an empty result still answers the callback, with null, so
			// each result reaches the callback exactly once.
			Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	/**
	 * Does nothing when the view has not been found yet; otherwise starts the load and shows a
	 * progress dialog whose reference replaces the one in pd.
	 */
	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
			pd=ProgressDialog.show(SecondActivity.this, getResources().getString(R.string.app_name)
					,getResources().getString(R.string.load));
		}
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Log.e("", "url is ------------"+url);
			// Web addresses load in this same view, and true is returned in every branch, so the
			// WebView never handles a navigation by itself.
			if (url.startsWith("http")||url.startsWith("https")) {
				if (url.contains("http://m.taobao.com/")) {
					// links to the Taobao home page are not followed
				} else {
					view.loadUrl(url);
				}
			} else {
				try {
					// Other schemes, such as tel: or mailto:, are handed to the system; if no app
					// can open one, the tap is ignored.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pd.dismiss();

		}
	}
}
