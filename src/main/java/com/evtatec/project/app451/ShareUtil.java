/*
 * Builds and shows the ShareSDK one-key share menu for a link, using the app name for the
 * notification and site name. The two showShare overloads differ only in where the title and image
 * come from: the short one uses the app name and an optional image from resources, while the long
 * one takes both from its caller. In each, the customize callback replaces the title with the
 * share text when the target is WechatMoments. ShareSDK.initSDK runs before each menu is built.
 */
package com.evtatec.project.app451;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtil {
	/**
	 * Supplies strings and resources and is the context the share menu is shown in.
	 */
	private Context context;

	public ShareUtil(Context context) {
		this.context = context;
	}

	public void showShare(final String shareUrl,final String shareContent) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 通知栏图标和文字
		oks.setNotification(R.drawable.icon_notify, context.getString(R.string.app_name));
		// title标题
		oks.setTitle(context.getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// text是分享文本
		oks.setText(shareContent);
		// The image is set only when share_image_url is non-empty; an empty resource leaves the
		// share with no image URL.
		if (!context.getResources().getString(R.string.share_image_url).equals("")) {
			oks.setImageUrl(context.getResources().getString(R.string.share_image_url));
		}
		// url是分享链接
		oks.setUrl(shareUrl);
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Runs for the chosen platform just before sharing; only WechatMoments has its
				// title swapped for the text, and every other platform keeps the app-name title.
				if (platform.getName().equals(WechatMoments.NAME)) {
					paramsToShare.setTitle(shareContent);
				}
			}
		});
		// 启动分享GUI
		oks.show(context);
	}
	
	
	
	/**
	 * Same flow as the two-argument version, but the title and image come from the caller, and the
	 * image URL is set without an empty check.
	 */
	public void showShare(final String shareUrl,String shareTitle,final String shareContent,String shareImageUrl) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 通知栏图标和文字
		oks.setNotification(R.drawable.icon_notify, context.getString(R.string.app_name));
		// title标题
		oks.setTitle(shareTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// text是分享文本
		oks.setText(shareContent);
		oks.setImageUrl(shareImageUrl);
		// url是分享链接
		oks.setUrl(shareUrl);
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if (platform.getName().equals(WechatMoments.NAME)) {
					paramsToShare.setTitle(shareContent);
				}
			}
		});
		
		// 启动分享GUI
		oks.show(context);
	}
}
