/*
 * Stand-in for the SlidingMenu library, which no registry serves: it holds the menu, with no shadow,
 * over the activity's content, shut until toggle() opens it and the next toggle() shuts it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	private final LinearLayout behind;
	private OnOpenedListener onOpenedListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new LinearLayout(context);
		behind.setVisibility(GONE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * This stub ignores mode, touch mode, shadow and fade settings. The library applies them to
	 * how the menu slides and is drawn.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(content.getChildCount() - 1);
			content.removeView(child);
			addView(child, 0);
		}
		content.addView(this);
	}

	public void setMenu(int layoutId) {
		View menu = LayoutInflater.from(getContext()).inflate(layoutId, behind, false);
		behind.addView(menu, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		onOpenedListener = listener;
	}

	public void toggle() {
		boolean open = behind.getVisibility() != VISIBLE;
		behind.setVisibility(open ? VISIBLE : GONE);
		if (open && onOpenedListener != null) {
			onOpenedListener.onOpened();
		}
	}
}
