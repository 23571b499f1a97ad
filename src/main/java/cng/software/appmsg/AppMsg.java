package cng.software.appmsg;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cng.software.cooleffects.R;

/**
 * A message bar shown over the top of an activity for the duration of its style, in the style's
 * colour, then removed.
 */
public class AppMsg {
	public static final Style STYLE_INFO = new Style(3000, R.color.info);

	private final Activity mActivity;
	private final CharSequence mText;
	private final Style mStyle;

	private AppMsg(Activity activity, CharSequence text, Style style) {
		mActivity = activity;
		mText = text;
		mStyle = style;
	}

	public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
		return new AppMsg(activity, text, style);
	}

	public void show() {
		final TextView view = new TextView(mActivity);
		view.setText(mText);
		view.setTextColor(0xFFFFFFFF);
		view.setPadding(16, 16, 16, 16);
		view.setBackgroundColor(mActivity.getResources().getColor(mStyle.background));
		mActivity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}, mStyle.duration);
	}

	public static class Style {
		private final int duration;
		private final int background;

		/**
		 * @param duration how long the message shows, in milliseconds
		 * @param background the colour resource of the bar
		 */
		public Style(int duration, int background) {
			this.duration = duration;
			this.background = background;
		}
	}
}
