/*
 * Lets the user open a picture, preview it through a GPU filter and then save, share or delete it.
 * Five tabs choose the filter family. The Original and Basics tabs apply a fixed filter, while the
 * Colors, Arts and Distortion tabs each show a horizontal icon list whose clicks map to a global
 * index for GPUImageFilterTools.getFilter. Every filter change goes through switchFilterTo or
 * switchFilterToBasic, which store the filter in mFilter, build the matching adjuster and reset
 * the sliders. The sliders then feed onProgressChanged, which calls that adjuster and asks the
 * view to render again.
 */
package cng.software.cooleffects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import cng.software.appmsg.AppMsg;
import cng.software.gpuimage.GPUImageBasicFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import cng.software.utility.GPUImageFilterTools;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryActivity extends BaseActivity implements GPUImageView.OnPictureSavedListener, SeekBar.OnSeekBarChangeListener{
	public final static int DIALOG_DELETE_IMAGE = 0;
	private static final int REQUEST_PICK_IMAGE = 1;
	private static final int REQUEST_SHARE_IMAGE = 2;
	/**
	 * ORIGINAL and BASIC_FILTER are indexes 0 and 1 of getFilter; the colour, art and distortion
	 * filters follow them in that order, starting at index 2.
	 */
	private static final int ORIGINAL = 0;
	private static final int BASIC_FILTER = 1;
	private GPUImageView mGPUImageView;
	private GPUImageFilter mFilter;
	/**
	 * The image on screen. The delete dialog removes it, and while it is null, cancelling the
	 * picker closes the activity.
	 */
	private Uri mUriForDel = null;
	/**
	 * The copy saved for sharing, which is deleted once the share chooser returns.
	 */
	private Uri mUriForShare = null;
	/**
	 * Drives the single seekBar for the filter chosen from the lists.
	 */
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
	/**
	 * Drives the five Basics sliders, seekBar1 to seekBar5, together.
	 */
	private GPUImageFilterTools.BasicFilterAdjuster mBasicFilterAdjuster;
	/**
	 * Returns true only when the base class reports an image Uri and the intent carries extras;
	 * the "imageUri" extra is then shown and remembered for deletion. A false result makes
	 * onCreate open the picker instead.
	 */
	private boolean getInput()
	{
		if (super.hasImageUri())
		{
			Bundle extras = getIntent().getExtras();
			if (extras != null) 
			{
				mUriForDel = extras.getParcelable("imageUri");
				handleImage(mUriForDel);
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills listView1 with one row per colour filter, taking the icon and name from the parallel
	 * filter_color and filter_color_name arrays at the same index. The "iconId" and "iconName"
	 * keys are bound to R.id.image and R.id.title of image_icon.
	 */
	private void setupListView1() {

		// Create ArrayList
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		// Generate list.
		for(int k = 0; k < GPUImageFilterTools.filter_color.length; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			int resId = GPUImageFilterTools.filter_color[k];
			String name = GPUImageFilterTools.filter_color_name[k];
			map.put("iconId", resId); 
			map.put("iconName", name);
			list.add(map);
		}

		// Find ListView object in the layout
		HorizontalListView listView = (HorizontalListView)findViewById(R.id.listView1);

		// Create a SimpleAdapter object. 
		// Set listview layout is res/layout/image_icon.xml, Including a image and title.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, 
				list, 
				R.layout.image_icon, 
				new String[]{"iconId", "iconName"}, 
				new int[]{R.id.image, R.id.title});

		// Setup listview with simpleAdapter.
		listView.setAdapter(simpleAdapter);    

		// 
		// OnItemClick event handler
		//
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				buttonVibrate(40);
				Animation anim=AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
				view.startAnimation(anim);
				// Offsets the list position past Original and Basics, so for example position 0
				// gives 0 + 0 + 1 + 1 = 2, the first colour filter.
				GPUImageFilter filter = GPUImageFilterTools.getFilter(GalleryActivity.this, position + ORIGINAL + 1 + BASIC_FILTER);
				if(filter != null) {
					switchFilterTo(filter);
					// The view does not redraw on its own after the filter swap, so a render is
					// requested here.
					mGPUImageView.requestRender();
					TextView txt = (TextView)findViewById(R.id.filterView);
					txt.setText(GPUImageFilterTools.filter_color_name[position]);
				}
			}

		});
	}
	
	/**
	 * Same construction as setupListView1, using the art arrays and listView2.
	 */
	private void setupListView2() {

		// Create ArrayList
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		// Generate list.
		for(int k = 0; k < GPUImageFilterTools.filter_art.length; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			int resId = GPUImageFilterTools.filter_art[k];
			String name = GPUImageFilterTools.filter_art_name[k];
			map.put("iconId", resId); 
			map.put("iconName", name);
			list.add(map);
		}

		// Find ListView object in the layout
		HorizontalListView listView = (HorizontalListView)findViewById(R.id.listView2);

		// Create a SimpleAdapter object. 
		// Set listview layout is res/layout/image_icon.xml, Including a image and title.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, 
				list, 
				R.layout.image_icon, 
				new String[]{"iconId", "iconName"}, 
				new int[]{R.id.image, R.id.title});

		// Setup listview with simpleAdapter.
		listView.setAdapter(simpleAdapter);    

		// 
		// OnItemClick event handler
		//
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				buttonVibrate(40);
				Animation anim=AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
				view.startAnimation(anim);
				// Skips the colour block as well: with, say, 10 colour filters, position 0 gives 0
				// + 0 + 1 + 10 + 1 = 12.
				GPUImageFilter filter = GPUImageFilterTools.getFilter(GalleryActivity.this, position + ORIGINAL + 1 + GPUImageFilterTools.filter_color.length + BASIC_FILTER);
				if(filter != null) {
					switchFilterTo(filter);
					mGPUImageView.requestRender();
					TextView txt = (TextView)findViewById(R.id.filterView);
					txt.setText(GPUImageFilterTools.filter_art_name[position]);
				}

			}

		});
	}
	
	/**
	 * Same construction as setupListView1, using the distortion arrays and listView3.
	 */
	private void setupListView3() {

		// Create ArrayList
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		// Generate list.
		for(int k = 0; k < GPUImageFilterTools.filter_geo.length; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			int resId = GPUImageFilterTools.filter_geo[k];
			String name = GPUImageFilterTools.filter_geo_name[k];
			map.put("iconId", resId); 
			map.put("iconName", name);
			list.add(map);
		}

		// Find ListView object in the layout
		HorizontalListView listView = (HorizontalListView)findViewById(R.id.listView3);

		// Create a SimpleAdapter object. 
		// Set listview layout is res/layout/image_icon.xml, Including a image and title.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, 
				list, 
				R.layout.image_icon, 
				new String[]{"iconId", "iconName"}, 
				new int[]{R.id.image, R.id.title});

		// Setup listview with simpleAdapter.
		listView.setAdapter(simpleAdapter);    

		// 
		// OnItemClick event handler
		//
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				buttonVibrate(40);
				Animation anim=AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
				view.startAnimation(anim);
				// Skips both the colour and art blocks, so this list's indexes begin after every
				// art filter.
				GPUImageFilter filter = GPUImageFilterTools.getFilter(GalleryActivity.this, position + ORIGINAL + 1 + GPUImageFilterTools.filter_color.length + GPUImageFilterTools.filter_art.length + BASIC_FILTER);
				if(filter != null) {
					switchFilterTo(filter);
					mGPUImageView.requestRender();
					TextView txt = (TextView)findViewById(R.id.filterView);
					txt.setText(GPUImageFilterTools.filter_geo_name[position]);
				}
			}

		});
	}
	
	/**
	 * Inflates tabs_bg as a custom tab indicator, with id as the background drawable resource and
	 * text as the label.
	 */
	private View createTabView(final int id, final String text) {
	    View view = LayoutInflater.from(this).inflate(R.layout.tabs_bg, null);
		view.findViewById(R.id.tabsImage).setBackgroundResource(id);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}

	/**
	 * Fades the tab content from fully opaque to transparent, then removes it from layout once the
	 * animation ends.
	 */
	private void tabFrameLayoutFadeOut(long duration)
	{
		findViewById(android.R.id.tabcontent).setAlpha(1.0f);
		findViewById(android.R.id.tabcontent).animate().alpha(0.0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
			@Override
		    public void onAnimationEnd(Animator animation) {
				findViewById(android.R.id.tabcontent).setVisibility(View.GONE);
		    }
		 });
	}
	
	private void tabFrameLayoutFadeIn(long duration)
	{
		findViewById(android.R.id.tabcontent).setAlpha(0.0f);
		findViewById(android.R.id.tabcontent).setVisibility(View.VISIBLE);
		// The listener is cleared so that the onAnimationEnd handler from a fade-out, which the
		// view's animator would otherwise keep, cannot set the content GONE at the end of this
		// fade-in.
		findViewById(android.R.id.tabcontent).animate().alpha(1.0f).setDuration(duration).setListener(null);
	}
	
	/**
	 * Called when the activity is first created. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		// Window features must be requested before setContentView, so this call comes ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gallery);
		
		Resources res = getResources();
        appname = res.getString(R.string.app_name);
		admob_id = res.getString(R.string.admob_id);
		// A banner is added only when the string resource yields an id. Inserting it at index 0
		// places it first in linearLayout0.
		if (admob_id != null)
		{
			AdView adView = new AdView(this, AdSize.BANNER, admob_id);
			((LinearLayout) findViewById(R.id.linearLayout0)).addView(adView, 0);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}
		
        mGPUImageView = (GPUImageView)findViewById(R.id.gpuimage);
        ((SeekBar)findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
        ((SeekBar)findViewById(R.id.seekBar1)).setOnSeekBarChangeListener(this);
        ((SeekBar)findViewById(R.id.seekBar2)).setOnSeekBarChangeListener(this);
        ((SeekBar)findViewById(R.id.seekBar3)).setOnSeekBarChangeListener(this);
        ((SeekBar)findViewById(R.id.seekBar4)).setOnSeekBarChangeListener(this);
        ((SeekBar)findViewById(R.id.seekBar5)).setOnSeekBarChangeListener(this);
        
        setupListView1();
        setupListView2();
        setupListView3();
        
        TabHost tabHost = (TabHost)findViewById(R.id.tabhost);
        // setup() is required before addTab when the TabHost is looked up by id rather than hosted
        // by a TabActivity.
        tabHost.setup();
        tabHost.getTabWidget().setDividerDrawable(null);
        TabHost.TabSpec tab; 
        // Add 1st tab view.
        tab = tabHost.newTabSpec("tab1").setIndicator(createTabView(R.drawable.cancel, "Original")).setContent(R.id.l1);
        tabHost.addTab(tab);
        // Add 2nd tab view.
        tab = tabHost.newTabSpec("tab2").setIndicator(createTabView(R.drawable.basic, "Basics")).setContent(R.id.l2);
        tabHost.addTab(tab);
        // Add 3rd tab view.
        tab = tabHost.newTabSpec("tab3").setIndicator(createTabView(R.drawable.color, "Colors")).setContent(R.id.l3);
        tabHost.addTab(tab);
        // Add 4th tab view.
        tab = tabHost.newTabSpec("tab4").setIndicator(createTabView(R.drawable.arts, "Arts")).setContent(R.id.l4);
        tabHost.addTab(tab);
        // Add 5th tab view.
        tab = tabHost.newTabSpec("tab5").setIndicator(createTabView(R.drawable.geo, "Distortion")).setContent(R.id.l5);
        tabHost.addTab(tab);
        
        // The tag strings here must match the tags given to newTabSpec above.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabName) {
				if( tabName.equals("tab1") ) {
					// Original hides the tab content and the filter name, then applies filter
					// index 0.
					findViewById(android.R.id.tabcontent).setVisibility(View.GONE);
					findViewById(R.id.filterView).setVisibility(View.GONE);
					GPUImageFilter filter = GPUImageFilterTools.getFilter(GalleryActivity.this, ORIGINAL);
					if(filter != null) {
						switchFilterTo(filter);
						mGPUImageView.requestRender();
					}
				}
				if( tabName.equals("tab2") ) {
					// Basics shows its slider panel and installs the basic filter, which resets
					// all five sliders to their midpoint.
					findViewById(R.id.filterView).setVisibility(View.GONE);
					tabFrameLayoutFadeIn(400);
					GPUImageFilter filter = GPUImageFilterTools.getFilter(GalleryActivity.this, BASIC_FILTER);
					if(filter != null) {
						switchFilterToBasic(filter);
						mGPUImageView.requestRender();
					}
				}
				else if( tabName.equals("tab3") || tabName.equals("tab4") || tabName.equals("tab5") ){
					// These tabs show the name of the filter picked from their list. The current
					// filter stays in place until an item is clicked.
					findViewById(R.id.filterView).setVisibility(View.VISIBLE);
					tabFrameLayoutFadeIn(400);
				}

			}
        	
        });
        
        // Picking again replaces the shown image through onActivityResult.
        findViewById(R.id.buttonGallery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
            	buttonVibrate(50);
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
            }
            
        });

        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
            	buttonVibrate(50);
                saveImage();
            }
        });
        
        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
            	buttonVibrate(50);
        		String fileName =  getSysTimeString()+".jpg";
        		// Writes the filtered image to a timestamped JPEG and shares that file. The stored
        		// Uri is read when the chooser returns, and the file is deleted then.
        		mGPUImageView.saveToPictures("cng.software.cooleffects", fileName, new GPUImageView.OnPictureSavedListener() {

        			@Override
        			public void onPictureSaved(Uri uri) {
        				final Intent intent = new Intent(Intent.ACTION_SEND);
        				intent.putExtra(Intent.EXTRA_STREAM, uri);
        				intent.setType("image/jpeg");
        				startActivityForResult(Intent.createChooser(intent, "share"), REQUEST_SHARE_IMAGE);
        				mUriForShare = uri;
        			}
        		});
            }
        });
        
        findViewById(R.id.buttonDel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
            	buttonVibrate(50);
            	// The dialog itself is built in onCreateDialog.
            	showDialog(DIALOG_DELETE_IMAGE);
            }
        });
        
        // setButtonFocusChanged comes from BaseActivity and is applied to every toolbar button.
        setButtonFocusChanged(findViewById(R.id.buttonGallery));
        setButtonFocusChanged(findViewById(R.id.buttonDel));
        setButtonFocusChanged(findViewById(R.id.buttonShare));
        setButtonFocusChanged(findViewById(R.id.buttonSave));
        
        // Without an image supplied by the intent, the picker opens at once. Cancelling it with
        // nothing shown ends the activity.
        if ( !getInput() )
        {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
	        photoPickerIntent.setType("image/*");
	        startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
        }
    }
	
	/**
	 * Installs the Basics filter and a BasicFilterAdjuster around it. getFilter(BASIC_FILTER) must
	 * return a GPUImageBasicFilter, or the cast throws.
	 */
	private void switchFilterToBasic(final GPUImageFilter filter) {
        if (mFilter == null || (filter != null)) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            // The adjuster is assigned before the sliders are reset, so the progress callbacks
            // those resets can fire reach this filter.
            mBasicFilterAdjuster = new GPUImageFilterTools.BasicFilterAdjuster((GPUImageBasicFilter)mFilter);
            // The single-value slider is hidden, and the five Basics sliders are set back to 50,
            // the midpoint of their range.
            findViewById(R.id.seekBar).setVisibility(View.GONE);
            ((SeekBar)findViewById(R.id.seekBar1)).setProgress(50);
            ((SeekBar)findViewById(R.id.seekBar2)).setProgress(50);
            ((SeekBar)findViewById(R.id.seekBar3)).setProgress(50);
            ((SeekBar)findViewById(R.id.seekBar4)).setProgress(50);
            ((SeekBar)findViewById(R.id.seekBar5)).setProgress(50);
        }
	}
	
	
	/**
	 * Installs a filter from the lists or the Original tab. The single slider is shown only when
	 * FilterAdjuster can tune this filter, and it is reset to 50 either way.
	 */
	private void switchFilterTo(final GPUImageFilter filter) {
        if (mFilter == null || (filter != null)) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            if (!mFilterAdjuster.hasAdjuster()) {
                findViewById(R.id.seekBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.seekBar).setVisibility(View.VISIBLE);
            }
            ((SeekBar)findViewById(R.id.seekBar)).setProgress(50);
        }
	}
	
	@Override
	public void onPictureSaved(final Uri uri) {
		// Callback for saveImage. It reports the saved location in a message shown for 3000 ms.
		AppMsg.makeText(this, "Successfully saved in: " + uri.toString(), new AppMsg.Style(3000, R.color.info)).show();
	}
	
	/**
	 * Builds a file name by concatenating the year, month, day, hour, minute and second fields of
	 * android.text.format.Time as plain decimal numbers with no separators.
	 */
	public static String getSysTimeString() {  
  	  
        Time time;  
        time = new Time();  
        time.setToNow();  
  	  
        return Integer.toString(time.year)+Integer.toString(time.month)+  
        Integer.toString(time.monthDay)+Integer.toString(time.hour)+  
        Integer.toString(time.minute)+Integer.toString(time.second);  
    }
	
	private void saveImage() {
		String fileName =  getSysTimeString()+".jpg";
		// The folder name and the timestamp name are passed to GPUImageView, which stores the
		// filtered image and calls onPictureSaved with its Uri.
		mGPUImageView.saveToPictures("cng.software.cooleffects", fileName, this);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                	// The picked image becomes the one the delete dialog removes.
                	mUriForDel = data.getData();
                    handleImage(data.getData());
                }
                else
                {
                	// A cancelled pick keeps the current image if there is one. Otherwise nothing
                	// is shown, so the activity closes.
                	if (mUriForDel == null)
                		finish();
                }
                break;
                
            case REQUEST_SHARE_IMAGE:
            	// Runs once the chooser returns, whatever its result, and removes the copy saved
            	// only for sharing.
            	getApplicationContext().getContentResolver().delete(mUriForShare, null, null);
            	break;
            	
            default:
            	super.onActivityResult(requestCode, resultCode, data);
        }
	}
	
    private void handleImage(final Uri selectedImage) {
        try {
            // The full bitmap is decoded only to read its size, and it is recycled right after.
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            // The view takes the image's width/height ratio, so a 4000×3000 picture gives 1.333.
            // If decoding fails, the previous ratio stays and the image is still set below.
            mGPUImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
            // Release resources.
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // The Uri is handed to GPUImageView, which loads the image itself for rendering.
        mGPUImageView.setImage(selectedImage);
        mGPUImageView.setImage(selectedImage);
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// seekBar drives the chosen list filter's single parameter.
		if (seekBar.getId() == R.id.seekBar )
		{
	        if (mFilterAdjuster != null) {
	            mFilterAdjuster.adjust(progress);
	        }
		}
		else
		{
	        if (mBasicFilterAdjuster != null) {
	            // A change on any of the five Basics sliders reapplies all five current values at
	            // once, so the filter always reflects the full set.
	            mBasicFilterAdjuster.adjust(
	            		((SeekBar)findViewById(R.id.seekBar1)).getProgress(),
	            		((SeekBar)findViewById(R.id.seekBar2)).getProgress(),
	            		((SeekBar)findViewById(R.id.seekBar3)).getProgress(),
	            		((SeekBar)findViewById(R.id.seekBar4)).getProgress(),
	            		((SeekBar)findViewById(R.id.seekBar5)).getProgress()
	            		);
	        }
		}
        // Rendering is requested for every slider change, including the resets made in the switch
        // methods.
        mGPUImageView.requestRender();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        switch(id) {
        	// onCreateDialog runs when showDialog first asks for this id, and the activity reuses
        	// the built dialog on later calls.
        	case DIALOG_DELETE_IMAGE:
        		builder = new AlertDialog.Builder(this);
        	    builder.setIcon(R.drawable.icon);
        	    builder.setTitle("Confirm to delete this image?");
        	    builder.setPositiveButton("OK",
        	      new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int whichButton) {
        	        	// Removes the image currently shown through the content resolver, then
        	        	// closes the activity, since nothing is left to display.
        	        	getApplicationContext().getContentResolver().delete(mUriForDel, null, null);
        	        	finish();
        	        }
        	      });
        	    builder.setNegativeButton("CANCEL", 
        	    	      new DialogInterface.OnClickListener() {
    	        	        public void onClick(DialogInterface dialog, int whichButton) {
    	        	        }
        	    	      });
    	        dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
    
}
