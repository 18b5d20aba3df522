/*
 * Robolectric tests of MainActivity's sliding menu and the helpers it uses: each item's action,
 * the pressed-state marker, the bottom button, sharing and the loading dialog. A fresh
 * MainActivity is set up for each test. Rows are found by position in menu_layout, so the tests
 * depend on the order of the configured items.
 */
package com.evtatec.project.app451;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	/**
	 * Row i is the i-th child of menu_layout, and item(i) is the button with id bt inside it.
	 */
	private View row(int i) {
		return ((ViewGroup) main.findViewById(R.id.menu_layout)).getChildAt(i);
	}

	private Button item(int i) {
		return row(i).findViewById(R.id.bt);
	}

	/**
	 * Clicks item i and returns the intent it started, or null if it started none.
	 */
	private Intent clicked(int i) {
		item(i).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private String url() {
		// The URL the main web view, webview_second, last loaded.
		return shadowOf((WebView) main.findViewById(R.id.webview_second)).getLastLoadedUrl();
	}

	private static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.down_msg)).getText().toString();
	}

	@Test
	public void typeOneItemLoadsItsPageAndClosesTheMenu() {
		assertTrue(url().endsWith("act=index"));
		// The menu starts shut, so its rows are not shown until the home button toggles it open.
		assertFalse(row(0).isShown());
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals("动态", item(0).getText().toString());
		assertNotNull(item(0).getCompoundDrawables()[0]);
		assertTrue(row(0).isShown());
		item(0).performClick();
		// A type-one item loads its url in the main web view and shuts the menu again.
		assertTrue(url().endsWith("act=fri_weibo"));
		assertFalse(row(0).isShown());
	}

	@Test
	public void itemsDialShareChatAndText() {
		// Items 1 to 4 dial a number, open a share chooser whose inner intent carries the subject,
		// open a chat URI, and prefill an SMS body.
		assertEquals("tel:4008001234", clicked(1).getDataString());
		Intent share = clicked(2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("优选商城"));
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", clicked(3).getDataString());
		assertEquals("推荐一个好用的应用", clicked(4).getStringExtra("sms_body"));
		// From here Robolectric refuses intents that nothing resolves. The null below shows the
		// chat item then starts nothing and does not crash.
		shadowOf(main.getApplication()).checkActivities(true);
		assertNull(clicked(3));
	}

	@Test
	public void clearCacheDeletesTheWebViewDatabasesBehindALoadingDialog() {
		// Creates webview.db so the cache-clearing item has a database to delete.
		main.openOrCreateDatabase("webview.db", 0, null).close();
		item(5).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("缓存清理中...", text(loading));
		// The database is already gone while the dialog is up. The dialog closes and the success
		// toast appears only within three seconds of simulated time.
		assertFalse(main.getDatabasePath("webview.db").exists());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(loading.isShowing());
		assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogCancelClosesIt() {
		item(6).performClick();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.cancle).performClick();
		assertFalse(exit.isShowing());
	}

	@Test
	public void hiddenItemPressedFlagAndBottomButton() {
		// The eighth row exists but is GONE.
		assertEquals(View.GONE, row(7).getVisibility());
		View red = row(0).findViewById(R.id.item_red);
		// Pressing an item shows its item_red marker, and releasing hides it again.
		item(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.VISIBLE, red.getVisibility());
		item(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.GONE, red.getVisibility());
		main.findViewById(R.id.bottom_02).performClick();
		// The bottom_02 button loads the left_bottom_url2 string resource into the main web view.
		assertEquals(main.getString(R.string.left_bottom_url2), url());
	}

	@Test
	public void shareGivesWechatMomentsTheContentAsTitle() {
		// ShareUtil's customize hook makes WeChat Moments use the content as its title. The share
		// screen passes that title on as the subject and joins text and URL with a space.
		new ShareUtil(main).showShare("http://a.example/", "Title", "Content", null);
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Content", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Content http://a.example/", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loadingShowsItsOwnTextChangesItAndCloses() {
		// A null message falls back to the load string resource. setText then replaces the text in
		// the dialog that is already showing.
		CustomLoading loading = new CustomLoading(main, null);
		loading.showDialog();
		assertEquals(main.getString(R.string.load), text(ShadowDialog.getLatestDialog()));
		loading.setText("50%");
		assertEquals("50%", text(ShadowDialog.getLatestDialog()));
		assertTrue(loading.isShowing());
		loading.closeDialog();
		assertFalse(loading.isShowing());
	}
}
