/* Stand-in for Umeng push, a service that no registry serves: enable() registers a new random device token and receives nothing. */
package com.umeng.message;

import java.util.UUID;

import android.content.Context;

public class PushAgent {
	/**
	 * This stub returns a new agent on each call, whereas Umeng's getInstance returns one shared
	 * agent.
	 */
	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void enable(IUmengRegisterCallback callback) {
		callback.onRegistered(UUID.randomUUID().toString());
	}
}
