/*
 * Stand-in for ShareSDK's share screen: show() passes the title through the customize callback for
 * WeChat Moments, then hands title, text and URL to Android's share chooser, which takes no more.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
	private String title, text, url;
	private ShareContentCustomizeCallback callback;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The URL is dropped in this stub, whereas ShareSDK's OnekeyShare shares the image found at
	 * it.
	 */
	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		if (callback != null) {
			callback.onShare(new WechatMoments(), params);
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, params.getTitle()).putExtra(Intent.EXTRA_TEXT, text + " " + url);
		context.startActivity(Intent.createChooser(send, params.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
