/*
 * Walks the app through two launches in Robolectric against the local ad server and prints each
 * screen's visible view tree. It follows every activity that each screen starts. For each activity
 * it sets it up, runs the main looper, taps through any guide pages, and presses home on the main
 * screen. It then advances four simulated seconds and moves on to whatever was started, and the
 * chain ends when nothing was. The second launch runs with whatever the first stored, such as the
 * first-launch flag.
 */
package com.evtatec.project.app451;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

/** The README's start; not in the test run. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		AdServer server = LaunchTest.adServer();
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// Grants every permission the manifest requests, so permission checks pass during the
		// walk.
		shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("=== launch " + launch);
			Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
			while (intent != null) {
				Activity activity = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				// Real time for the splash's background request to reach the ad server before the
				// main looper runs what that request posted.
				Thread.sleep(activity instanceof SplashActivity ? 1000 : 0);
				shadowOf(Looper.getMainLooper()).idle();
				show(activity);
				// Clicks the guide's single content child until the guide finishes, printing one
				// line per tap.
				for (int page = 1; activity instanceof GuideActivity && !activity.isFinishing(); page++) {
					System.out.println("-- tap, guide page " + page);
					((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
				}
				if (activity instanceof MainActivity) {
					System.out.println("-- home button");
					activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
					show(activity);
				}
				// Four seconds of simulated time let delayed hand-offs, such as the splash's, fire
				// before the next started activity is read.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
				// Null once an activity has started nothing, which ends the inner loop.
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
		server.stop();
	}

	private static void show(Activity activity) {
		System.out.println("screen " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() == View.VISIBLE) {
			// Only app-defined ids are named. Their top byte is 0x7f, so framework ids such as
			// android.R.id.content are skipped.
			String line = (view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
					+ (view instanceof WebView ? " url=" + ((WebView) view).getUrl() : "");
			// Views with no app id, text or URL print nothing, but their children are still
			// visited one level deeper.
			System.out.print(line.isEmpty() ? "" : indent + view.getClass().getSimpleName() + line + "\n");
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
