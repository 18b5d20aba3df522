/*
 * Shows the splash screen, fetches an advert image for it, starts the push services when the
 * shared config enables them, and after a fixed delay moves on to the guide or main screen. The
 * first-launch flag read from KeeperInfo sets the delay and whether imageView04 starts visible.
 * turnTo later reads that flag again to pick GuideActivity and clears it. The delayed turnTo is
 * skipped once onPause has recorded that the activity is finishing.
 */
package com.evtatec.project.app451;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.evtatec.project.http.AjaxCallBack;
import com.evtatec.project.http.ApiAsyncTask;
import com.evtatec.project.http.Result;
import com.evtatec.project.push.PushApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	private ImageView imageView03,imageView04;
	private ImageLoader imageLoader;
	/**
	 * isFirst holds the first-launch flag as read at creation; isFinish is set in onPause and
	 * blocks the pending turnTo once the activity is finishing.
	 */
	private boolean isFirst,isFinish;
	private PushAgent mPushAgent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getAdvers();
		setContentView(R.layout.activity_splash);
		imageView03=findViewById(R.id.splash03);
		imageView04=findViewById(R.id.splash04);
		imageLoader=ImageLoader.getInstance();
		isFirst=KeeperInfo.readIsFirst(SplashActivity.this);
		// Both push services start only when the config's push value is 1, and the device's line
		// number is then stored in the static PushApplication.TELPHONE.
		if (PushApplication.data.getPush()==1) {
			// 百度推送
			PushManager.startWork(SplashActivity.this, 0,
					PushApplication.APPID);
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			PushApplication.TELPHONE=tm.getLine1Number();
			// 友盟推送
			mPushAgent = PushAgent.getInstance(this);
			mPushAgent.enable(new IUmengRegisterCallback() {
				
				@Override
				public void onRegistered(String arg0) {
					Log.e("", "arg0 is ........."+arg0);
				}
			});
		}
		
		// A first launch shows imageView04 and waits 4000 ms; later launches hide it and wait 3000
		// ms before turnTo.
		if (isFirst) {
			imageView04.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinish) {
						turnTo();
					}
				}
			}, 4000);
		}else {
			imageView04.setVisibility(View.GONE);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinish) {
						turnTo();
					}
				}
			}, 3000);
		}
		
	}
	private void getAdvers() {
		Map<String,String> map = new HashMap<String, String>();
		// The merchant id from PushApplication is the only request parameter.
		map.put("bus_id", PushApplication.MERCHANTID);
		ApiAsyncTask.getObject(SplashActivity.this,"\ufffd\u04bb\ufffd\ufffd\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd\u053a\ufffd...",false,"http://push.appmaker.example/Api/Nadv/getAdvIndexTow",
				map, new AjaxCallBack() {

			@Override
			public void receive(Result result) {
				if (result.isSuccess()) {
					String resultsString=result.getObj().toString();
					Log.e("", "result is -------------------"+resultsString);
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(resultsString);
						// Status "0" means no advert, so imageView04 is shown. Any other status
						// reads data.img, hides imageView04 only on a non-first launch with a
						// non-empty img, and loads img into imageView03. For example, status "1",
						// a non-empty img and isFirst false leave imageView04 gone and the advert
						// in imageView03. A missing key throws JSONException, which is only
						// printed, so the views keep their state.
						if(jsonObject.getString("status").equals("0")){
							imageView04.setVisibility(View.VISIBLE);
						}else{
							String imageString=jsonObject.getJSONObject("data").getString("img");
							if (isFirst) {
								imageView04.setVisibility(View.VISIBLE);
							}else {
								if (imageString!=null&&!imageString.equals("")) {
									imageView04.setVisibility(View.GONE);
								}else {
									imageView04.setVisibility(View.VISIBLE);
								}
							}
							loadUrl(jsonObject.getJSONObject("data").
									getString("img"), imageView03, null);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}else {
					// A failed request leaves imageView04 visible.
					imageView04.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	/**
	 * A null listener means no load callbacks are reported.
	 */
	private void loadUrl(String urlLink,ImageView imageView,SimpleImageLoadingListener listener){
		imageLoader.displayImage(urlLink, imageView,listener);
	}
	/**
	 * With splashNum 0 the guide is never shown and the first-launch flag is cleared. Otherwise
	 * the flag, read again from storage, sends the first launch to GuideActivity, clears the flag,
	 * and sends every later launch to MainActivity. finish removes the splash from the back stack.
	 */
	private void turnTo() {
		Intent intent = new Intent();
		if (PushApplication.data.getSplashNum() == 0) {
			intent.setClass(SplashActivity.this,MainActivity.class);
			KeeperInfo.keepIsFirst(SplashActivity.this, false);
		}else{
			if (KeeperInfo.readIsFirst(SplashActivity.this)) {
				intent.setClass(SplashActivity.this,GuideActivity.class);
				KeeperInfo.keepIsFirst(SplashActivity.this, false);
			}else{
				intent.setClass(SplashActivity.this,MainActivity.class);
			}
		}
		startActivity(intent);
		finish(); 
	}
	@Override
	public void onResume() {    
		super.onResume();
		// Analytics session tracking runs only when the config's TongJi value is 1; onPause uses
		// the same check, so resume and pause calls stay paired.
		if (PushApplication.data.getTongJi()==1) {
			MobclickAgent.onResume(this);   
		}
	}    
	@Override
	public void onPause() {    
		super.onPause();
		// Recorded before the delayed runnable fires, so a splash the user has already closed does
		// not open the next screen.
		isFinish=isFinishing();
		if (PushApplication.data.getTongJi()==1) {
			MobclickAgent.onPause(this);    
		}
	}
}
