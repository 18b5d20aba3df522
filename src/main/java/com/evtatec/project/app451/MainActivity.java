/*
 * Shows the site's home page in a ProgressWebView with JavaScript on. A sliding menu built by
 * DrawerView is opened and shut by the action bar's home button. loadUrl is the public way to
 * point this web view at another page.
 */
package com.evtatec.project.app451;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import com.evtatec.project.view.DrawerView;
import com.evtatec.project.view.ProgressWebView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MainActivity extends Activity {
	private static final String HOME_URL = "http://www.forum.example/index.php?app=w3g&mod=Index&act=index";
	private ProgressWebView webView;
	private SlidingMenu slidingMenu;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		webView = findViewById(R.id.webview_second);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links that are followed load inside this web view
		// instead of going to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		loadUrl(HOME_URL);
		slidingMenu = new DrawerView(this).initSlidingMenu();
		// This shows the up arrow. Its press reaches onOptionsItemSelected as android.R.id.home,
		// which toggles the menu.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
