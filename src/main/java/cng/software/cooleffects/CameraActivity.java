/*
 * Runs a live camera preview through a GPU filter, lets the user pick filters from tabbed
 * horizontal lists, tunes them with seek bars, and captures a filtered photo. The nested
 * CameraLoader opens the selected camera on resume, hands it to the shared GPUImage renderer, and
 * releases it on pause or before a camera switch. Filter choices go through switchFilterTo or
 * switchFilterToBasic, which install the filter and build the adjuster that onProgressChanged
 * later drives. A capture writes the raw JPEG to a temporary file, decodes it, has GPUImage save a
 * filtered copy, then deletes the temporary file and opens GalleryActivity with the saved image's
 * Uri.
 */
package cng.software.cooleffects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import cng.software.appmsg.AppMsg;
import cng.software.camera.CameraHelper;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import cng.software.gpuimage.GPUImageBasicFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import cng.software.utility.GPUImageFilterTools;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CameraActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Renderer shared by the live preview and the final save, so the filter set here is the one
	 * applied to the captured photo.
	 */
	private GPUImage mGPUImage;
    private CameraHelper mCameraHelper;
    private CameraLoader mCamera;
    /**
     * Currently installed filter; it is replaced by the two switch methods and read by neither
     * seek bar path directly.
     */
    private GPUImageFilter mFilter;
    /**
     * Drives the single seekBar for the current filter; it stays null until a filter is chosen
     * through switchFilterTo.
     */
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Index 0 and 1 passed to GPUImageFilterTools.getFilter; the list filters start after them at
     * index 2.
     */
    private static final int ORIGINAL = 0;
    private static final int BASIC_FILTER = 1;
    /**
     * Drives the five seek bars of the Basics tab; it is rebuilt each time switchFilterToBasic
     * installs a filter.
     */
    private GPUImageFilterTools.BasicFilterAdjuster mBasicFilterAdjuster;
	/**
	 * Progress dialog shown from the picture callback until GPUImage reports the filtered copy
	 * saved.
	 */
	private ProgressDialog m_Dialog;
	
	/**
	 * Selects the file prefix and extension in getOutputMediaFile; only the image type is used by
	 * the capture path.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
    
	/**
	 * Fills the colour list from the parallel arrays filter_color and filter_color_name, which
	 * must have equal length because the click handler looks up the name by the same position.
	 */
	private void setupListView1()
	{
		ArrayList<HashMap<String, Object>> arListData = new ArrayList<HashMap<String, Object>>();
        for(int k=0; k<GPUImageFilterTools.filter_color.length; k++)
        {
      	 	HashMap<String, Object> map = new HashMap<String, Object>();
      	 	// The keys iconId and iconName are mapped by the adapter below, in that order, onto
      	 	// R.id.image and R.id.title in each image_icon row.
      	 	map.put("iconId", GPUImageFilterTools.filter_color[k]);
            map.put("iconName", GPUImageFilterTools.filter_color_name[k]);
      	 	arListData.add(map);
        }										

        HorizontalListView listView = (HorizontalListView) findViewById(R.id.listView1);		
        SimpleAdapter simpleAdapter = new SimpleAdapter(
				this,
				arListData,
                R.layout.image_icon,
	            new String[]{"iconId", "iconName"},
	            new int[]{R.id.image, R.id.title}
		);
		listView.setAdapter(simpleAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{	
	      	@Override
	        public void onItemClick(
	            AdapterView<?> parent,
		        View view,
				int position,
				long id
		    )
	        {
	        	buttonVibrate(40);
	        	view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),R.anim.rotate));      	
	        	// Colour filters follow ORIGINAL and BASIC_FILTER, so list position 0 asks
	        	// getFilter for index 2, position 3 for index 5.
	        	GPUImageFilter filter = GPUImageFilterTools.getFilter(CameraActivity.this, position + 2);
	            if(filter!=null)
	            {
	            	switchFilterTo(filter);
	            	// The label under the preview shows the clicked entry's name only when a
	            	// filter was actually returned.
	            	TextView tv = (TextView) findViewById(R.id.filterView);
	            	tv.setText(GPUImageFilterTools.filter_color_name[position]);
	            }	                
	        }
	    });	
	}
	
	/**
	 * Same list setup as setupListView1, for the art filters in filter_art and filter_art_name.
	 */
	private void setupListView2()
	{
		ArrayList<HashMap<String, Object>> arListData = new ArrayList<HashMap<String, Object>>();
        for(int k=0; k<GPUImageFilterTools.filter_art.length; k++)
        {
      	 	HashMap<String, Object> map = new HashMap<String, Object>();
      	 	map.put("iconId", GPUImageFilterTools.filter_art[k]);
            map.put("iconName", GPUImageFilterTools.filter_art_name[k]);
      	 	arListData.add(map);
        }										

        HorizontalListView listView = (HorizontalListView) findViewById(R.id.listView2);		
        SimpleAdapter simpleAdapter = new SimpleAdapter(
				this,
				arListData,
                R.layout.image_icon,
	            new String[]{"iconId", "iconName"},
	            new int[]{R.id.image, R.id.title}
		);
		listView.setAdapter(simpleAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{	
	      	@Override
	        public void onItemClick(
	            AdapterView<?> parent,
		        View view,
				int position,
				long id
		    )
	        {
	        	buttonVibrate(40);
	        	view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),R.anim.rotate));
	        	// Art indices come after all colour indices; with, say, 10 colour filters, art
	        	// position 3 asks for 3 + 2 + 10 = 15.
	        	GPUImageFilter filter = GPUImageFilterTools.getFilter(CameraActivity.this, position + 2 + GPUImageFilterTools.filter_color.length);	            
	            if(filter!=null)
	            {
	            	switchFilterTo(filter);
	            	TextView tv = (TextView) findViewById(R.id.filterView);
	            	tv.setText(GPUImageFilterTools.filter_art_name[position]);
	            }	                
	        }
	    });	
	}
	
	/**
	 * Same list setup again, for the distortion filters in filter_geo and filter_geo_name.
	 */
	private void setupListView3()
	{
		ArrayList<HashMap<String, Object>> arListData = new ArrayList<HashMap<String, Object>>();
        for(int k=0; k<GPUImageFilterTools.filter_geo.length; k++)
        {
      	 	HashMap<String, Object> map = new HashMap<String, Object>();
      	 	map.put("iconId", GPUImageFilterTools.filter_geo[k]);
            map.put("iconName", GPUImageFilterTools.filter_geo_name[k]);
      	 	arListData.add(map);
        }										

        HorizontalListView listView = (HorizontalListView) findViewById(R.id.listView3);		
        SimpleAdapter simpleAdapter = new SimpleAdapter(
				this,
				arListData,
                R.layout.image_icon,
	            new String[]{"iconId", "iconName"},
	            new int[]{R.id.image, R.id.title}
		);
		listView.setAdapter(simpleAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{	
	      	@Override
	        public void onItemClick(
	            AdapterView<?> parent,
		        View view,
				int position,
				long id
		    )
	        {
	        	buttonVibrate(40);
	        	view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),R.anim.rotate));
	        	// Distortion indices follow both earlier groups; with 10 colour and 6 art filters,
	        	// position 0 asks for 0 + 2 + 10 + 6 = 18.
	        	GPUImageFilter filter = GPUImageFilterTools.getFilter(CameraActivity.this, position + 2 + GPUImageFilterTools.filter_color.length + GPUImageFilterTools.filter_art.length);	            
	            if(filter!=null)
	            {
	            	switchFilterTo(filter);
	            	TextView tv = (TextView) findViewById(R.id.filterView);
	            	tv.setText(GPUImageFilterTools.filter_geo_name[position]);
	            }	                
	        }
	    });	
	}
	
	// for tabs
	private View createTabView(final int id, final String text) 
	{
		// Inflated with no parent because TabHost attaches the view itself as the tab indicator.
		View view = LayoutInflater.from(this).inflate(R.layout.tabs_bg, null);
		view.findViewById(R.id.tabsImage).setBackgroundResource(id);
		((TextView) view.findViewById(R.id.tabsText)).setText(text);
		return view;
	}
	
	/**
	 * Fades the tab content from fully opaque to transparent and, once the animation ends, removes
	 * it from layout with GONE.
	 */
	private void tabFrameLayoutFadeOut(long duration)
	{
		findViewById(android.R.id.tabcontent).setAlpha(1.0f);
		findViewById(android.R.id.tabcontent).animate().alpha(0.0f).setDuration(duration).setListener(new AnimatorListenerAdapter() 
		{
	        @Override
	        public void onAnimationEnd(Animator animation) {
	        		findViewById(android.R.id.tabcontent).setVisibility(View.GONE);
	        }
	    });
	}
	
	private void tabFrameLayoutFadeIn(long duration)
	{
		// Alpha is reset to 0 before making the view visible, so the content appears from
		// transparent instead of flashing at full opacity.
		findViewById(android.R.id.tabcontent).setAlpha(0.0f);
		findViewById(android.R.id.tabcontent).setVisibility(View.VISIBLE);
		// Clearing the listener drops any fade-out listener still attached to this animator, which
		// would otherwise set the content to GONE when this fade-in ends.
		findViewById(android.R.id.tabcontent).animate().alpha(1.0f).setDuration(duration).setListener(null);
	}
	// for tabs end	
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);      
        // Window features must be requested before setContentView, which is why this and the
        // fullscreen flag come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);   
        
        Resources resources = getResources();
		appname = resources.getString(R.string.app_name);
		admob_id = resources.getString(R.string.admob_id);
        // When an AdMob id is present, a banner is inserted at index 0 of linearLayout0 and a
        // request is sent right away.
        if(admob_id!=null)
		{
	        AdView ad = new AdView(this,AdSize.BANNER,admob_id);
	        LinearLayout nLayout=(LinearLayout)findViewById(R.id.linearLayout0);
	        nLayout.addView(ad,0);
	        AdRequest adRequest = new AdRequest();
	        ad.loadAd(adRequest);
		}
		// All six bars report to this activity; onProgressChanged tells the single-filter bar
		// apart from the five Basics bars by view id.
		SeekBar seekbar = (SeekBar)findViewById(R.id.seekBar);
        seekbar.setOnSeekBarChangeListener(this);
        seekbar =((SeekBar)findViewById(R.id.seekBar1));
        seekbar.setOnSeekBarChangeListener(this);
        seekbar =((SeekBar)findViewById(R.id.seekBar2));
        seekbar.setOnSeekBarChangeListener(this);
        seekbar =((SeekBar)findViewById(R.id.seekBar3));
        seekbar.setOnSeekBarChangeListener(this);
        seekbar =((SeekBar)findViewById(R.id.seekBar4));
        seekbar.setOnSeekBarChangeListener(this);
        seekbar =((SeekBar)findViewById(R.id.seekBar5));
        seekbar.setOnSeekBarChangeListener(this);
        
        mGPUImage = new GPUImage(this);
        // The renderer draws into the layout's GLSurfaceView; the camera itself is attached later
        // in CameraLoader.setUpCamera.
        mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
        mCameraHelper = new CameraHelper(this);
        mCamera = new CameraLoader();
        // The switch button is shown only when the device has both a front and a back camera.
        if (!mCameraHelper.hasFrontCamera() || !mCameraHelper.hasBackCamera())
        {
        	findViewById(R.id.buttonSwitchCamera).setVisibility(View.GONE);
        }

        // The three lists are filled before the tabs are set up, since each list lives inside one
        // tab's content.
        setupListView1();
        setupListView2();
        setupListView3();
        
        
        // for tabs
        TabHost tabHost = (TabHost)findViewById(R.id.tabhost);
		tabHost.setup();
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.addTab(tabHost.newTabSpec("tab1")
			.setIndicator(createTabView(R.drawable.cancel, "Original"))
			.setContent(R.id.l1));
		tabHost.addTab(tabHost.newTabSpec("tab2")
			.setIndicator(createTabView(R.drawable.basic, "Basics"))
			.setContent(R.id.l2));
		tabHost.addTab(tabHost.newTabSpec("tab3")
			.setIndicator(createTabView(R.drawable.color, "Colors"))
			.setContent(R.id.l3));
		tabHost.addTab(tabHost.newTabSpec("tab4")
			.setIndicator(createTabView(R.drawable.arts, "Arts"))
			.setContent(R.id.l4));
		tabHost.addTab(tabHost.newTabSpec("tab5")
			.setIndicator(createTabView(R.drawable.geo, "Distortion"))
			.setContent(R.id.l5));
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The Original tab hides the tab content and the name label and installs the
				// unfiltered index 0.
				if (tabId.equals("tab1")) {
					findViewById(android.R.id.tabcontent).setVisibility(View.GONE);
					findViewById(R.id.filterView).setVisibility(View.GONE);
					GPUImageFilter filter = GPUImageFilterTools.getFilter(CameraActivity.this, ORIGINAL);
		            if(filter!=null)
		            	switchFilterTo(filter);
				}
				// The Basics tab installs BASIC_FILTER through switchFilterToBasic, which hands it
				// to the five-bar adjuster.
				if (tabId.equals("tab2")) {
					findViewById(R.id.filterView).setVisibility(View.GONE);
					tabFrameLayoutFadeIn(400);
					GPUImageFilter filter = GPUImageFilterTools.getFilter(CameraActivity.this, BASIC_FILTER);
		            if(filter!=null)
		            	switchFilterToBasic(filter);
				}
				else if (tabId.equals("tab3") || tabId.equals("tab4") || tabId.equals("tab5")) {
					findViewById(R.id.filterView).setVisibility(View.VISIBLE);
					tabFrameLayoutFadeIn(400);
				}
			}
		});
		// end for tabs
        
        findViewById(R.id.buttonCapture).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	buttonVibrate(50);
            	// A camera that failed to open leaves mCameraInstance null, and then a press does
            	// nothing.
            	if (mCamera.mCameraInstance == null)
            		return;
            	// The button stays hidden while a capture is in flight and comes back only after
            	// the save or restartCapture.
            	findViewById(R.id.buttonCapture).setVisibility(View.GONE);
            	// In continuous picture focus the camera is already focusing, so the shot is taken
            	// at once; otherwise one autofocus pass runs first.
            	if(mCamera.mCameraInstance.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            	{
	            	takePicture();
            	}
            	else
            	{
            		mCamera.mCameraInstance.autoFocus(new Camera.AutoFocusCallback() 
            		{
   			         	public void onAutoFocus(boolean success, Camera camera)
   			         	{	   			    
   			         		// The picture is taken whether or not focusing succeeded.
   			         		takePicture();
   			         	}
   					});
            	}
            }
        });

        findViewById(R.id.buttonSwitchCamera).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	buttonVibrate(50);
                mCamera.switchCamera();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume reopens the camera last chosen, so the preview returns after the activity
        // comes back.
        mCamera.onResume();
    }
	
    @Override
    protected void onPause()
    {
        // The camera is released before super.onPause so other apps can open it while this one is
        // paused.
        mCamera.onPause();
        super.onPause();
    }

    /**
     * Owns the open Camera and the id of the selected one; the activity reads mCameraInstance
     * directly for focus and capture.
     */
    private class CameraLoader
    {
        private int mCurrentCameraId = 0;
        private Camera mCameraInstance;

        public void onResume()
        {
            setUpCamera(mCurrentCameraId);
        }

        public void onPause()
        {
            releaseCamera();
        }

        public void switchCamera()
        {
            releaseCamera();
            // Cycles through the camera ids; with 2 cameras the id goes 0, 1, 0, and the old
            // camera is released first because one device cannot be opened twice.
            mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
            setUpCamera(mCurrentCameraId);
        }

        private void setUpCamera(final int id)
        {
            mCameraInstance = getCameraInstance(id);
            // A camera that cannot be opened, e.g. one held by another app, is tried again on the
            // next resume or switch.
            if (mCameraInstance == null)
                return;
            Camera.Parameters parameters = mCameraInstance.getParameters();
            // The preview size is fixed at 720 by 480 whatever the device reports as supported.
            parameters.setPreviewSize(720,480);
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCameraInstance.setParameters(parameters);

            int orientation = mCameraHelper.getCameraDisplayOrientation(
            		CameraActivity.this, mCurrentCameraId);
            CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
            mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
            // Front camera frames are mirrored horizontally so the preview matches what the user
            // sees.
            boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            mGPUImage.setUpCamera(mCameraInstance, orientation, flipHorizontal, false);
        }

        /** A safe way to get an instance of the Camera object. */
        private Camera getCameraInstance(final int id)
        {
            Camera c = null;
            try
            {
                // Any exception thrown while opening is caught and logged, so the caller gets null
                // instead of a crash.
                c = mCameraHelper.openCamera(id);
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
            return c;
        }

        private void releaseCamera()
        {
            if (mCameraInstance == null)
                return;
            // The preview callback is cleared before release so no frame is delivered to a
            // released camera; nulling the field makes a second call return early.
            mCameraInstance.setPreviewCallback(null);
            mCameraInstance.release();
            mCameraInstance = null;
        }
    }		
	
	/**
	 * Precondition: mCamera.mCameraInstance is open, which the capture button checks before
	 * calling.
	 */
	private void takePicture()
	{	
		Camera.Parameters parameters = mCamera.mCameraInstance.getParameters();            
		List<Camera.Size> pictureSize = parameters.getSupportedPictureSizes();
		Camera.Size temp;
		// we start getting picture size from small to big and then choose the first one > 1280
		if(pictureSize.get(0).width < pictureSize.get(pictureSize.size()-1).width)
		{
			for(int i=0;i<pictureSize.size();i++)
			{
				temp = pictureSize.get(i);
				// The first width above 1280 on the way up wins; for widths 640, 1280, 1920, 3264
				// that is 1920 in either list order, and if none is larger the picture size is
				// left unchanged.
				if(temp.width>1280)
				{
            		parameters.setPictureSize(pictureSize.get(i).width,pictureSize.get(i).height);
            		break;
            	}
			}
		}
		else
		{
			for(int i=pictureSize.size()-1;i>=0;i--)
			{
				temp = pictureSize.get(i);
				if(temp.width>1280)
				{
            		parameters.setPictureSize(pictureSize.get(i).width,pictureSize.get(i).height);
            		break;
            	}
			}
		}
		// The JPEG rotation is fixed at 90 degrees regardless of the camera in use.
		parameters.setRotation(90);
		mCamera.mCameraInstance.setParameters(parameters);         
        mCamera.mCameraInstance.takePicture(null, null, new Camera.PictureCallback()
        {
        	@Override
            public void onPictureTaken(byte[] data, Camera camera) 
        	{
        	    // The raw JPEG is first written to a temporary file so BitmapFactory can decode it
        	    // into the bitmap GPUImage filters.
        	    File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
        	    if (pictureFile == null)
        	    {
        	        Log.d("ASDF", "Error creating media file, check storage permissions");
        	        restartCapture(camera);
        	        return;
        	    }
        	    else
        	    {
	        	    // try-with-resources closes the stream on both success and failure before the
	        	    // catch blocks run.
	        	    try (FileOutputStream fos = new FileOutputStream(pictureFile))
	        	    {
	        	        fos.write(data);
	        	    } 
	        	    catch (FileNotFoundException e)
	        	    {
	        	        Log.d("ASDF", "File not found: " + e.getMessage());
	        	        restartCapture(camera);
	        	        return;
	        	    } 
	        	    catch (IOException e)
	        	    {
	        	        Log.d("ASDF", "Error accessing file: " + e.getMessage());
	        	        // A write error can leave a partial file, so it is removed before the
	        	        // preview restarts.
	        	        pictureFile.delete();
	        	        restartCapture(camera);
	        	        return;
	        	    }
        	    }
        	    
        	    Bitmap bmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
        	    GLSurfaceView view = (GLSurfaceView) findViewById(R.id.surfaceView);
				// Rendering only on request stops the preview from drawing continuously while the
				// saved copy is produced.
				view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
      		  	m_Dialog = new ProgressDialog(CameraActivity.this);
		    	m_Dialog.setIndeterminate(true);
		    	m_Dialog.setCancelable(false);
		    	m_Dialog.setMessage("Please wait...");		    	
		    	m_Dialog.show();
		      	// GPUImage filters the bitmap with the current filter and saves it under the given
		      	// folder name, using the current time in milliseconds as the file name.
		      	mGPUImage.saveToPictures(bmap, "cng.software.cooleffects", System.currentTimeMillis()+".jpg",  new GPUImage.OnPictureSavedListener()
		          {
		      		public void onPictureSaved(Uri uri)
		      		{
		      			m_Dialog.dismiss();	      			
		      			// The temporary raw file is deleted only after the filtered copy exists.
		      			pictureFile.delete();
		      			Intent intent = new Intent(CameraActivity.this, GalleryActivity.class);	      			
		      			Bundle bundle = new Bundle();
		      	        // GalleryActivity receives the saved image's Uri under the key imageUri.
		      	        bundle.putParcelable("imageUri", uri);
		      	    	intent.putExtras(bundle);
		      	    	startActivity(intent);
		      	    	findViewById(R.id.buttonCapture).setVisibility(View.VISIBLE);
		      	    }
		      	});
        	}
		});				
	}

	/** After a capture that could not be stored, the preview runs again and the button returns. */
	private void restartCapture(Camera camera)
	{
		// Taking a picture stops the preview, so it is started again before the user can retry.
		camera.startPreview();
		findViewById(R.id.buttonCapture).setVisibility(View.VISIBLE);
	}

	/** Create a file for saving an image or video */
	private static File getOutputMediaFile(int type)
	{
	    // To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.
	
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_PICTURES), "MyCameraApp");
	    // This location works best if you want the created images to be shared
	    // between applications and persist after your app has been uninstalled.
	
	    // Create the storage directory if it does not exist
	    if (! mediaStorageDir.exists())
	    {
	        // Returns null when the directory cannot be created; the picture callback treats null
	        // as a storage failure.
	        if (! mediaStorageDir.mkdirs())
	        {
	            Log.d("MyCameraApp", "failed to create directory");
	            return null;
	        }
	    }
	
	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    File mediaFile;
	    if (type == MEDIA_TYPE_IMAGE)
	    {
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
	    }
	    else if(type == MEDIA_TYPE_VIDEO) 
	    {
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"+ timeStamp + ".mp4");
	    }
	    else
	    {
	        // Any type other than the two MEDIA_TYPE constants gives null.
	        return null;
	    }
	
	    return mediaFile;
	}
	
   /**
    * Precondition: the filter is a GPUImageBasicFilter, since the cast below throws otherwise.
    */
   private void switchFilterToBasic(final GPUImageFilter filter)
   {
      	if (mFilter == null || (filter != null))
      	{
      		mFilter = filter;
          	mGPUImage.setFilter(mFilter);
        	// The adjuster is built before the bars are reset so the change events fired by
        	// setProgress reach the new adjuster.
        	mBasicFilterAdjuster = new GPUImageFilterTools.BasicFilterAdjuster((GPUImageBasicFilter) mFilter);
        	// The single-filter bar is hidden because the Basics tab is tuned with the five bars
        	// alone.
        	findViewById(R.id.seekBar).setVisibility(View.GONE);
        	((SeekBar) findViewById(R.id.seekBar1)).setProgress(50);
        	((SeekBar) findViewById(R.id.seekBar2)).setProgress(50);
        	((SeekBar) findViewById(R.id.seekBar3)).setProgress(50);
        	((SeekBar) findViewById(R.id.seekBar4)).setProgress(50);
        	((SeekBar) findViewById(R.id.seekBar5)).setProgress(50);
       	}
   }
   
   /**
    * Installs a list or Original filter and shows the single seek bar only when the filter has an
    * adjustable parameter.
    */
   private void switchFilterTo(final GPUImageFilter filter)
   {
    	if (mFilter == null || (filter != null))
    	{
    		// The Kuwahara filter is refused with an info message, leaving the current filter and
    		// bar in place.
    		if(filter instanceof GPUImageKuwaharaFilter)
    		{
	    		AppMsg.makeText(this,"Live oil pianting is currently not supported!",AppMsg.STYLE_INFO).show();
	    		return;
    		}
    		mFilter = filter;
        	mGPUImage.setFilter(mFilter);
        	mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        	if(!mFilterAdjuster.hasAdjuster())
        		findViewById(R.id.seekBar).setVisibility(View.GONE);   	
        	else 
        		findViewById(R.id.seekBar).setVisibility(View.VISIBLE);   		
        	((SeekBar) findViewById(R.id.seekBar)).setProgress(50);
    	}
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
    {
        // The single bar adjusts the current filter from its own value alone.
        if(seekBar.getId() == R.id.seekBar)
        {
        	if (mFilterAdjuster != null)
        		mFilterAdjuster.adjust(progress);
        }
        else
        {
        	// Any of the five Basics bars resends all five values together, so a change on one bar
        	// keeps the other four settings.
        	if (mBasicFilterAdjuster != null)
        		mBasicFilterAdjuster.adjust(
    	        		((SeekBar) findViewById(R.id.seekBar1)).getProgress(),
    	        		((SeekBar) findViewById(R.id.seekBar2)).getProgress(),
    	        		((SeekBar) findViewById(R.id.seekBar3)).getProgress(),
    	        		((SeekBar) findViewById(R.id.seekBar4)).getProgress(),
    	        		((SeekBar) findViewById(R.id.seekBar5)).getProgress()
						);
        }
	}

	/**
	 * Only value changes matter, so the touch start and stop callbacks do nothing.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}
}
