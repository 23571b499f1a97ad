package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: an empty view of the banner's height that loads
 * nothing. The ad service itself is not part of this project.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setMinimumHeight((int) (adSize.height * activity.getResources().getDisplayMetrics().density));
	}

	/** Makes no request: no ad is fetched or shown. */
	public void loadAd(AdRequest request) {
	}
}
