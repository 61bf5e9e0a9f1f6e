// Stand-in for the Play services games API client (no sign-in service here): it only keeps
// whether it was asked to connect.
package com.google.android.gms.common.api;

public class f {

	public boolean connected;

	/** Connects. */
	public void a() {
		// Connects at once here; the real client connects asynchronously.
		connected = true;
	}

	/** Disconnects. */
	public void e() {
		connected = false;
	}
}
