// Plain stand-in for the Batch SDK, which no registry here serves: it keeps what it is handed.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Every method only stores an argument in a static field, unlike the real SDK.
 */
public final class Batch
{
	public static Config config;
	public static Activity started, stopped, destroyed;
	public static Intent newIntent;

	public static void setConfig(Config c) { config = c; }

	public static void onStart(Activity a) { started = a; }

	public static void onStop(Activity a) { stopped = a; }

	public static void onDestroy(Activity a) { destroyed = a; }

	public static void onNewIntent(Activity a, Intent i) { newIntent = i; }

	public static final class Push
	{
		public static String gcmSenderId;

		public static void setGCMSenderId(String id) { gcmSenderId = id; }
	}

	public static final class Unlock
	{
		public static BatchUnlockListener listener;

		public static void setUnlockListener(BatchUnlockListener l) { listener = l; }
	}
}
