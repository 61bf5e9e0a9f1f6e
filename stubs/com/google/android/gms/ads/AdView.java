// Stand-in for the Play services banner view (no ad service here): a plain view that keeps the
// request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub extends plain View, whereas the Play services AdView is a ViewGroup that hosts the
 * loaded banner.
 */
public class AdView extends View {

	public d request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner: here only keeps the request. */
	public void b(d request) {
		this.request = request;
	}
}
