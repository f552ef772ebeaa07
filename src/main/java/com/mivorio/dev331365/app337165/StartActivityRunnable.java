/*
 * Holds a context and an intent so the launch can run later as a Runnable; each call to run starts
 * that intent from that context.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(final Context context, final Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public final void run() {
		this.context.startActivity(this.intent);
	}
}
