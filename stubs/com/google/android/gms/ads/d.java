// Stand-in for the Play services ad request and its builder d.a (no ad service here).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class d {

	public final List<String> testDevices;

	d(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class a {

		private final List<String> testDevices = new ArrayList<String>();

		/** Adds a test device. */
		public a c(String device) {
			testDevices.add(device);
			return this;
		}

		/** Builds the request. */
		public d d() {
			return new d(testDevices);
		}
	}
}
