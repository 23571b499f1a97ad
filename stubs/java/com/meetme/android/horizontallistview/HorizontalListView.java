package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Small replacement for the horizontal list widget: the framework's Gallery lays the adapter's
 * views out side by side in a scrolling row and reports item clicks through the AdapterView
 * listener.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSpacing(0);
	}
}
