package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: an empty view of the banner's height that loads
 * nothing. The ad service itself is not part of this project.
 */
public class AdView extends View {
	private final int height;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		height = (int) (adSize.height * activity.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	/** Makes no request: no ad is fetched or shown. */
	public void loadAd(AdRequest request) {
	}
}
