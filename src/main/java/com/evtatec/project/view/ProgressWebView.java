/*
 * A WebView that adds its own thin horizontal ProgressBar as a child. Its own WebChromeClient
 * moves that bar as pages load and answers file-upload fields. Uploads work only inside a
 * SecondActivity: a wrapper stored on that activity hands the chosen Uri to the page. This relies
 * on the activity feeding the result of request 1 into that wrapper.
 */
package com.evtatec.project.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.evtatec.project.app451.SecondActivity;

public class ProgressWebView extends WebView {
	private final ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView takes absolute LayoutParams: full width, 8 pixels high, at x 0 and y 0, so the
		// bar lies over the top edge of the page.
		progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
		addView(progressbar);
		setWebChromeClient(new ProgressChromeClient());
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at exactly 100 and shows again as soon as a later load reports less.
			progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
			progressbar.setProgress(newProgress);
		}

		/** A page's upload field asks SecondActivity for a file, which comes back as request 1. */
		@Override
		public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			// Returning false leaves the request to WebView's default handling, and
			// filePathCallback is never used.
			if (!(getContext() instanceof SecondActivity)) {
				return false;
			}
			SecondActivity activity = (SecondActivity) getContext();
			activity.setUploadMessage(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri uri) {
					// Adapts the single-Uri wrapper to the array callback the page expects. A
					// cancelled pick arrives as null and is passed on as null, not as an empty
					// array.
					filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
				}
			});
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
			// Any openable content type is offered, and a null title gives the system's default
			// chooser title. The result must come back under request code 1.
			activity.startActivityForResult(Intent.createChooser(intent, null), 1);
			return true;
		}
	}
}
