/*
 * Robolectric tests of SecondActivity's web view: the page it loads from the TURNURL extra, its
 * loading dialog, how followed links are handled, and the progress bar and file chooser that
 * ProgressWebView supplies. open builds and sets up a fresh activity each time and returns its web
 * view.
 */
package com.evtatec.project.app451;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.*;
import android.widget.ProgressBar;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	private static final String PAGE = "http://page.example/a";

	private static WebView open(String url) {
		// A null url builds the activity with no intent at all, so it has no extra.
		Intent intent = url == null ? null : new Intent().putExtra(SecondActivity.TURNURL, url);
		return Robolectric.buildActivity(SecondActivity.class, intent).setup().get().findViewById(R.id.webview_second);
	}

	@Test
	public void loadsTheGivenPageBehindADialogThatClosesWhenItFinishes() {
		WebView web = open(PAGE);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		// The dialog shown at creation is closed by the client's onPageFinished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutAnExtraItKeepsItsOwnUrl() {
		open(PAGE);
		// A new instance without the extra loads the URL the previous instance was given.
		assertEquals(PAGE, shadowOf(open(null)).getLastLoadedUrl());
	}

	@Test
	public void followsHttpLinksInPlaceButTaobaoHomeAndOpensOtherSchemes() {
		WebView web = open(PAGE);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, "https://page.example/b");
		// The taobao home URL is not loaded in place, so the last loaded URL stays the https link
		// followed before it.
		client.shouldOverrideUrlLoading(web, "http://m.taobao.com/");
		assertEquals("https://page.example/b", shadowOf(web).getLastLoadedUrl());
		// A non-http scheme is handed off as an ACTION_VIEW intent for that URI.
		client.shouldOverrideUrlLoading(web, "tel:10086");
		Intent view = shadowOf((Activity) web.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("tel:10086", view.getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Even when no app can take the tel link, the client reports it handled, so the web view
		// does not load it itself.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
	}

	@Test
	public void pageProgressMovesTheBarAndAPickedFileReachesTheUploadField() {
		WebView web = open(PAGE);
		ShadowActivity second = shadowOf((Activity) web.getContext());
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		// The bar is the web view's first child, added by ProgressWebView's constructor.
		ProgressBar bar = (ProgressBar) web.getChildAt(0);
		chrome.onProgressChanged(web, 40);
		assertEquals(40, bar.getProgress());
		chrome.onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		List<Uri[]> picked = new ArrayList<>();
		Uri file = Uri.parse("content://files/1");
		// Two rounds: a picked file, then a cancel with no intent. Each round opens a chooser
		// under request code 1 and feeds its result back through the activity.
		for (Intent result : new Intent[] { new Intent().setData(file), null }) {
			assertTrue(chrome.onShowFileChooser(web, picked::add, null));
			ShadowActivity.IntentForResult chooser = second.getNextStartedActivityForResult();
			assertEquals(1, chooser.requestCode);
			second.receiveResult(chooser.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
		}
		assertArrayEquals(new Uri[] { file }, picked.get(0));
		// A picked file arrives as a one-element array, and a cancel arrives as null.
		assertNull(picked.get(1));
	}
}
