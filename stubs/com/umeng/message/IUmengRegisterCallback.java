/* Stand-in for Umeng push's callback, told the device token once push is enabled. */
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String deviceToken);
}
