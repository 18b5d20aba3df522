/*
 * Shows guide pictures full-screen in one ImageView, one per tap, then opens MainActivity and
 * finishes. The page count comes from the static Config that PushApplication loads, so that must
 * be set before this activity starts.
 */
package com.evtatec.project.app451;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evtatec.project.push.PushApplication;

/** The first launch's guide: a tap turns to the next of splashNum pages, then to MainActivity. */
public class GuideActivity extends Activity implements View.OnClickListener {
	private ImageView imageView;
	/**
	 * Zero-based page index. Drawable names are one-based, so page 0 shows guide_1.
	 */
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		setContentView(imageView);
		showPage();
	}

	private void showPage() {
		imageView.setImageResource(getResources().getIdentifier("guide_" + (page + 1), "drawable", getPackageName()));
	}

	@Override
	public void onClick(View v) {
		page++;
		// page has already moved on. With splashNum 3, taps one and two show guide_2 and guide_3,
		// and the third leaves. With splashNum 0 or 1, the first tap leaves.
		if (page < PushApplication.data.getSplashNum()) {
			showPage();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
}
