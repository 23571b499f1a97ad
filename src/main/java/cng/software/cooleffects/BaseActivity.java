package cng.software.cooleffects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the three screens: the app and ad names, the start parameters, the click vibration and
 * the buttons' focused look.
 */
public class BaseActivity extends Activity {
	protected String appname;
	protected String admob_id;

	/**
	 * True when the screen was started with an image to show, under the "imageUri" extra.
	 */
	protected boolean hasImageUri() {
		return getIntent().hasExtra("imageUri");
	}

	protected void buttonVibrate(int milliseconds) {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	/**
	 * A focused button is drawn in a light colour with dark text, the others dark with light text.
	 */
	protected void setButtonFocusChanged(View button) {
		View.OnFocusChangeListener look = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundColor(hasFocus ? Color.rgb(255, 213, 79) : Color.rgb(55, 71, 79));
				((TextView) v).setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
			}
		};
		button.setOnFocusChangeListener(look);
		look.onFocusChange(button, button.hasFocus());
	}
}
