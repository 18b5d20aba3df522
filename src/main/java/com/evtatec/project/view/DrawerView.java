/*
 * Builds a left sliding menu for an activity from the item list in PushApplication.data and
 * handles taps on its entries and its three bottom buttons. initSlidingMenu attaches the menu and
 * fills the fields, so it must run before any tap is handled. Each item's type picks its action:
 * loading a forum page, dialling, sharing, opening a chat link, composing an SMS, clearing WebView
 * cache databases, or showing an exit dialog. Page loads go through toSecond, which requires
 * MainActivity as the host.
 */
package com.evtatec.project.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.evtatec.project.app451.CustomLoading;
import com.evtatec.project.app451.MainActivity;
import com.evtatec.project.app451.R;
import com.evtatec.project.app451.ShareUtil;
import com.evtatec.project.model.LeftItem;
import com.evtatec.project.push.PushApplication;

public class DrawerView implements View.OnClickListener {
	private final Activity activity;
	/**
	 * Package-private; set by initSlidingMenu and toggled after most actions to close the menu.
	 */
	SlidingMenu localSlidingMenu;
	private LinearLayout layout, bottomLayout;
	private Dialog dialogMessage;
	private View dialogMessageView;
	private Button bottom1, bottom2, bottom3;

	public DrawerView(Activity activity) {
		this.activity = activity;
	}

	public SlidingMenu initSlidingMenu() {
		localSlidingMenu = new SlidingMenu(activity);
		localSlidingMenu.setMode(SlidingMenu.LEFT);
		localSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		localSlidingMenu.setShadowDrawable(R.drawable.shadow);
		localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		localSlidingMenu.setFadeDegree(0.35F);
		localSlidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		localSlidingMenu.setMenu(R.layout.slidingpane_menu_layout);
		localSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
			}
		});
		// Runs after setMenu because every lookup in initView searches the menu layout set above.
		initView();
		return localSlidingMenu;
	}

	private void initView() {
		layout = localSlidingMenu.findViewById(R.id.menu_layout);
		bottomLayout = localSlidingMenu.findViewById(R.id.menu_bottom);
		bottom1 = localSlidingMenu.findViewById(R.id.bottom_01);
		bottom2 = localSlidingMenu.findViewById(R.id.bottom_02);
		bottom3 = localSlidingMenu.findViewById(R.id.bottom_03);
		bottom1.setOnClickListener(this);
		bottom2.setOnClickListener(this);
		bottom3.setOnClickListener(this);
		// The bottom bar is shown only when the config's bottom value is 1; otherwise it keeps the
		// visibility from the layout.
		if (PushApplication.data.getBottom() == 1) {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// Rows are inflated and added in list order; type 10 rows are still added but hidden.
		for (int i = 0; i < PushApplication.data.getItems().size(); i++) {
			final LeftItem item = PushApplication.data.getItems().get(i);
			View view = LayoutInflater.from(activity).inflate(R.layout.left_item, null);
			if (item.getType() == 10) {
				view.setVisibility(View.GONE);
			}
			Button button = view.findViewById(R.id.bt);
			final View itemRed = view.findViewById(R.id.item_red);
			button.setText(item.getName());
			// Icons are matched by position: item i gets drawable icon_(i+1), so the first item
			// uses icon_1.
			if (PushApplication.data.getShowPic() == 1) {
				setLeftDraw(
						activity.getResources().getIdentifier("icon_" + (i + 1), "drawable", activity.getPackageName()),
						button);
			}
			if (PushApplication.data.getShowFlag() == 1) {
				// Returns false, so the click listener below still fires; it only shows item_red
				// while the finger is down.
				button.setOnTouchListener(new View.OnTouchListener() {
	
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							itemRed.setVisibility(View.VISIBLE);
						}
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
							itemRed.setVisibility(View.GONE);
						return false;
					}
				});
			}
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Type 1 matches the item's name against fixed labels; a name with no match
					// loads nothing but still closes the menu.
					if (item.getType() == 1) {
						if (item.getName().equals("发帖")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Weiba&act=post");
						} else if (item.getName().equals("动态")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Index&act=fri_weibo");
						} else if (item.getName().equals("购物车")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Shop&act=cart");
						} else if (item.getName().equals("我的订单")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Shop&act=orders");
						} else if (item.getName().equals("消息")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Index&act=msgbox");
						} else if (item.getName().equals("摇一摇")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Index&act=handshake");
						} else if (item.getName().equals("设置")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Setting&act=index");
						} else if (item.getName().equals("登出")) {
							toSecond("http://www.forum.example/index.php?app=w3g&mod=Public&act=log_out");
						}
						localSlidingMenu.toggle();
					} else if (item.getType() == 2) {
						// Type 2 opens the dialler with the item's url as the number; the call is
						// not placed automatically.
						String url = "tel:" + item.getUrl();
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
						localSlidingMenu.toggle();
					} else if (item.getType() == 3) {
						// Type 3 ignores the item's url and shares a fixed link and text.
						new ShareUtil(activity).showShare("http://www.appmaker.example/product/show/id/118.html",
								"优选商城，新西兰-澳大利亚，一站式购物网。");
						localSlidingMenu.toggle();
					} else if (item.getType() == 4) {
						// Type 4 builds a chat link from the item's url; if no app handles that
						// scheme, the tap only closes the menu.
						String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + item.getUrl();
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
						}
						localSlidingMenu.toggle();
					} else if (item.getType() == 5) {
						Uri smsToUri = Uri.parse("smsto:");
						// Type 5 opens an SMS compose screen with no recipient and the item's url
						// as the message body.
						Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
						intent.putExtra("sms_body", item.getUrl());
						activity.startActivity(intent);
						localSlidingMenu.toggle();
					} else if (item.getType() == 6) {
						// no action for this type
					} else if (item.getType() == 7) {
						// no action for this type
					} else if (item.getType() == 8) {
						// Type 8 deletes the cache databases, then keeps the loading dialog up for
						// a fixed 3000 ms before the success toast, whatever the deletion
						// returned.
						final CustomLoading loading = new CustomLoading(activity, "缓存清理中...");
						loading.showDialog();
						clearWebViewCache();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loading.closeDialog();
								Toast.makeText(activity, "缓存清理成功!", 3000).show();
							}
						}, 3000);
						localSlidingMenu.toggle();
					} else if (item.getType() == 9) {
						// Type 9 shows the exit dialog and leaves the menu open.
						initDialog();
					}
				}
			});
			layout.addView(view);
		}
	
	}

	public void clearWebViewCache() {
		// 清理Webview缓存数据库
		try {
			// Both deletions share one try, so an exception from the first skips the second; a
			// database file that does not exist makes deleteDatabase return false rather than
			// throw.
			activity.deleteDatabase("webview.db");
			activity.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cast works only when the host is MainActivity; any other activity makes it fail here.
	 */
	private void toSecond(String turnUrl) {
		((MainActivity) activity).loadUrl(turnUrl);
	}

	private void setLeftDraw(int resource, Button button) {
		Drawable drawable = activity.getResources().getDrawable(resource);
		// The bounds are set to the drawable's minimum size because setCompoundDrawables draws
		// with whatever bounds the drawable already has.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		button.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void onClick(View v) {
		// Each bottom button loads a URL from string resources through toSecond and then closes
		// the menu.
		switch (v.getId()) {
		case R.id.bottom_01:
			toSecond(activity.getResources().getString(R.string.left_bottom_url1));
			localSlidingMenu.toggle();
			break;
		case R.id.bottom_02:
			toSecond(activity.getResources().getString(R.string.left_bottom_url2));
			localSlidingMenu.toggle();
			break;
		case R.id.bottom_03:
			toSecond(activity.getResources().getString(R.string.left_bottom_url3));
			localSlidingMenu.toggle();
			break;

		}
	}
	private void initDialog() {
		// A new dialog is built on every type 9 tap; cancel only dismisses it, and exit ends the
		// process with status 0.
		dialogMessage = new Dialog(activity, R.style.CustomDialogStyle);
		dialogMessageView = View.inflate(activity, R.layout.dialog_send, null);
	
		TextView cancle = dialogMessageView.findViewById(R.id.cancle);
		TextView exit = dialogMessageView.findViewById(R.id.exit);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogMessage.dismiss();
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.exit(0);
			}
		});
		dialogMessage.setContentView(dialogMessageView);
		dialogMessage.show();
	}
}
