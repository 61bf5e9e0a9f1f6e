// Stand-in for the Play services ad listener (no ad service here).
package com.google.android.gms.ads;

public abstract class b {

	/** Called when the ad is closed. */
	public void f() {
	}
}
