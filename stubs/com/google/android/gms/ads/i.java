// Stand-in for the Play services interstitial ad (no ad service here): loaded once its request is
// made; shown, it reports itself closed through its listener on the main thread, as a real one
// does when the player shuts it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

	private boolean loaded;
	private b listener;

	public i(Context context) {
	}

	/** Sets the ad unit id. */
	public void f(String adUnitId) {
	}

	/** Loads an ad for the request. */
	public void c(d request) {
		// Loads at once here, while the real interstitial loads asynchronously over the network.
		loaded = true;
	}

	/** Whether an ad is loaded. */
	public boolean b() {
		return loaded;
	}

	/** Sets the listener. */
	public void d(b listener) {
		this.listener = listener;
	}

	/** Shows the ad; it closes at once. */
	public void i() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.f();
				}
			}
		});
	}
}
