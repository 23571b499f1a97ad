/*
 * Start screen that sets limits on AQuery's network calls and bitmap caches, then shows start.png
 * from the assets and offers buttons for GalleryActivity and CameraActivity. The cached files are
 * removed when this activity is destroyed as the root of its task. The in-memory bitmap cache is
 * dropped when the system reports low memory.
 */
package cng.software.cooleffects;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseActivity {
	private AQuery aq = null;
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    //if the activity ends, clear the file cache
	    if (isTaskRoot()) {
	        AQUtility.cleanCacheAsync(this);
	    }
	}

	@Override
	public void onLowMemory() {
	    //clear bitmap memory cache
	    BitmapAjaxCallback.clearCache();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
        
        AjaxCallback.setNetworkLimit(8);
        BitmapAjaxCallback.setIconCacheLimit(20);
        BitmapAjaxCallback.setCacheLimit(40);
        // Caps the pixel count at 400 × 400 = 160000.
        BitmapAjaxCallback.setPixelLimit(400 * 400);
        BitmapAjaxCallback.setMaxPixelLimit(4000000);
        
        aq = new AQuery(this);
        // hardwareAccelerated11 and overridePendingTransition5 are AQuery helpers that act only on
        // platforms supporting those features.
        aq.hardwareAccelerated11();
        aq.overridePendingTransition5(android.R.anim.fade_in, android.R.anim.fade_out);
        
        try (InputStream start = getResources().getAssets().open("start.png")) {
			int dh = getWindowManager().getDefaultDisplay().getHeight();
			int dw = getWindowManager().getDefaultDisplay().getWidth();
			// Passes the screen's height-to-width ratio to AQuery so the image is laid out at that
			// aspect; a 1920×1080 display gives about 1.78.
			aq.id(R.id.imageView1).image(BitmapFactory.decodeStream(start), (float)dh/(float)dw);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        aq.id(R.id.buttonGallery).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        buttonVibrate(50);
		        // Both buttons only start the next screen and leave this one on the back stack.
		        Intent i = new Intent(MainActivity.this, GalleryActivity.class);
		        startActivity(i);
			}
		});
        
        aq.id(R.id.buttonCamera).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        buttonVibrate(50);
		        Intent i = new Intent(MainActivity.this, CameraActivity.class);
		        startActivity(i);		
			}
		});
        
        setButtonFocusChanged(findViewById(R.id.buttonGallery));
        setButtonFocusChanged(findViewById(R.id.buttonCamera));
        
        
    }
}
