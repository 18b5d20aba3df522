/*
 * Robolectric tests of the launch path: the splash ad, the choice between the guide and the main
 * screen, and the guide's page turns. Each test starts a fresh AdServer, routes the app's HTTP
 * through it as a proxy, and grants phone-state permission with a fixed line number. Afterwards
 * each test stops the server and restores MERCHANTID, which one test changes. AppStart also uses
 * adServer.
 */
package com.evtatec.project.app451;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import adserver.AdServer;
import android.Manifest;
import android.app.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.ImageView;

import com.evtatec.project.model.Config;
import com.evtatec.project.push.PushApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;

	static AdServer adServer() throws IOException {
		AdServer server = new AdServer(new File("stubs/ads"));
		// A JVM-wide proxy sends plain HTTP for any host to the loopback server, so the app's host
		// names need not resolve.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		return server;
	}

	@Before
	public void setUp() throws Exception {
		server = adServer();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The first test expects the splash to copy this number into PushApplication.TELPHONE.
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800000000");
	}

	@After
	public void tearDown() {
		server.stop();
		PushApplication.MERCHANTID = "451";
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times, 25 ms apart, for about five seconds. Each round runs the main
		// looper so that results posted by background work get delivered.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop, so a timeout fails the test instead of passing
		// silently.
		assertTrue(done.getAsBoolean());
	}

	static String next(Activity activity, int seconds) {
		// Advances simulated time by the given seconds, then requires the activity to have
		// finished. It returns the started activity's short class name, such as .GuideActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	private SplashActivity launchWithAd() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ImageView ad = splash.findViewById(R.id.splash03);
		// The ad counts as loaded once the splash03 ImageView holds a bitmap 120 pixels wide.
		await(() -> ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 120);
		return splash;
	}

	@Test
	public void firstLaunchLoadsTheAdAndOpensTheGuide() throws Exception {
		SplashActivity splash = launchWithAd();
		assertTrue(splash.findViewById(R.id.splash04).isShown());
		assertEquals("13800000000", PushApplication.TELPHONE);
		// A first launch moves on to the guide within four seconds and clears the first-launch
		// flag.
		assertEquals(".GuideActivity", next(splash, 4));
		assertFalse(KeeperInfo.readIsFirst(app));
	}

	@Test
	public void laterLaunchHidesSplash04UnderTheAdAndOpensMain() throws Exception {
		// With the first launch marked done, the splash heads for the main screen within three
		// seconds, and splash04 stays hidden under the ad.
		KeeperInfo.keepIsFirst(app, false);
		SplashActivity splash = launchWithAd();
		assertFalse(splash.findViewById(R.id.splash04).isShown());
		assertEquals(".MainActivity", next(splash, 3));
	}

	@Test
	public void noGuidePagesOpensMain() throws Exception {
		// A Config with no splashNum reads as 0 guide pages, so even a first launch skips the
		// guide and still clears the flag.
		PushApplication.data = new Config(new JSONObject("{items:[]}"));
		assertEquals(".MainActivity", next(Robolectric.setupActivity(SplashActivity.class), 4));
		assertFalse(KeeperInfo.readIsFirst(app));
	}

	@Test
	public void noAdOrAFailedRequestShowsSplash04() throws Exception {
		KeeperInfo.keepIsFirst(app, false);
		// A merchant id the ad server holds no ad for makes it answer status 0.
		PushApplication.MERCHANTID = "999";
		View noAd = Robolectric.setupActivity(SplashActivity.class).findViewById(R.id.splash04);
		await(noAd::isShown);
		// With the server stopped the request fails, and the splash shows splash04 in that case
		// too.
		server.stop();
		View failed = Robolectric.setupActivity(SplashActivity.class).findViewById(R.id.splash04);
		await(failed::isShown);
	}

	@Test
	public void guideTurnsItsPagesThenOpensMain() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		View page = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		page.performClick();
		page.performClick();
		// After two taps the guide is still open. The third tap opens MainActivity at once, so
		// next needs 0 seconds.
		assertFalse(guide.isFinishing());
		page.performClick();
		assertEquals(".MainActivity", next(guide, 0));
	}
}
