/*
 * Lets the user pick items from a three-column grid, either photos from the device's media store
 * (several at once) or one of the app's backgrounds, frames or filters. The intent action sets the
 * mode. In single-pick mode the "type" extra chooses which list to build, and a tap writes that
 * item to shared preferences and closes the screen. In multi-pick mode the Next button saves the
 * selected file paths under "selectedpicture" and returns RESULT_OK. init() starts a worker thread
 * that does the media query, then hands the result to the main-thread handler, which fills the
 * adapter and shows or hides the empty-state image. The class also handles banner, stickee and
 * exit-interstitial callbacks from its CMS base class.
 */
package com.zentalia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.zentalia.adapters.RecyclerGalleryAdapter;
import com.zentalia.customComponents.AutoResizeTextView;
import com.zentalia.helpers.Action;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;
import com.zentalia.models.CustomGallery;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends CMSActivity {

	/**
	 * Set once an exit interstitial has been requested, so a later back press or ad close knows it
	 * should finish the screen.
	 */
	boolean cmsShouldExit = false;
	RelativeLayout adViewR;

	/**
	 * 0 = backgrounds, 1 = frames, 2 = filters, 3 = multi-pick photos. It stays 0 when a single
	 * pick carries no "type" extra.
	 */
	public int type = 0;
	RecyclerView gridLayout;
	RecyclerGalleryAdapter adapter;
	GridLayoutManager gridLayoutManager;
	String action;
	ImageView imgNoMedia;
	Button nextB;
	AutoResizeTextView infoT;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_custom_gallery);
		action = getIntent().getAction();

		// finish() only schedules the close, so a launch without an action returns before init().
		if (action == null) {
			finish();
			return;
		}

		init();
	}

	private void init() {
		((RelativeLayout)findViewById(R.id.headerR)).setBackgroundResource(getResources().getIdentifier("header_with_font", "drawable", getPackageName()));		
		handler = new Handler();
		adViewR = (RelativeLayout) findViewById(R.id.adViewR);
		gridLayout = (RecyclerView) findViewById(R.id.gridLayout);
		gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
		gridLayout.setLayoutManager(gridLayoutManager);

		if (action.equalsIgnoreCase(Action.ACTION_MULTIPLE_PICK)) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			// With type 3 the tap callback neither writes preferences nor finishes, so only the
			// Next button can end the screen in this mode.
			type = 3;
		} else if (action.equalsIgnoreCase(Action.ACTION_PICK)) {			
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				if (extras.containsKey("type")) {
					type = extras.getInt("type");
				}
			}
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
		}

		adapter = new RecyclerGalleryAdapter(this, action.equalsIgnoreCase(Action.ACTION_MULTIPLE_PICK),  new RecyclerGalleryAdapter.ClickInterface() {
			@Override
			public void onClick(int position) {
				CustomGallery item = adapter.getItem(position);

				// The bgch key holds either a colour string (when resId is -1) or a drawable id.
				// bgchorres records which one, so any reader must check it before reading bgch
				// with the matching type.
				if (type == 0) {
					if(item.resId == -1){
						PreferencesManager.getInstance(CustomGalleryActivity.this).setBooleanValue("bgchorres", true);
						PreferencesManager.getInstance(CustomGalleryActivity.this).setStringValue("bgch", item.data);
					}else {
						PreferencesManager.getInstance(CustomGalleryActivity.this).setBooleanValue("bgchorres", false);
						PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("bgch", item.resId);						
					}
				}else if (type == 1) {
					PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("frameres", item.resId);
				}else if (type == 2) {
					// Stores the grid position, not a resource id. getFilters puts no_filter at
					// index 0, so position 0 means no filter and position 3 means filter3.
					PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("filterid", position);
				}
				if (type != 3) {
					finish();
				}
			}
		});
		gridLayout.setAdapter(adapter);

		imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);
		nextB = (Button) findViewById(R.id.nextB);
		nextB.setTypeface(FontsHelper.getInstance(this).getFont());
		nextB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both conditions are needed: at least one item selected and multi-pick mode.
				// Otherwise the user only gets the minimum-photo toast.
				if (adapter.getNumberOfSelected() > 0 && type == 3) {
					ArrayList<CustomGallery> selectedList = adapter.getSelected();
					ArrayList<String> allPath = new ArrayList<String>();
					for (int i = 0; i < selectedList.size(); i++) {
						allPath.add(selectedList.get(i).data);
					}
					// Replaces the whole saved list. getGalleryPhotos reads the same key to mark
					// these paths as selected the next time the screen opens.
					PreferencesManager.getInstance(CustomGalleryActivity.this).setStringList("selectedpicture", allPath);
					Intent data = new Intent();
					setResult(Activity.RESULT_OK, data);
					finish();
				} else {
					Toast.makeText(CustomGalleryActivity.this, getString(R.string.min_photo_alert), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The worker thread queries the photos, then posts to handler, which was created on the
		// main thread in init(), so the list building below runs on the UI thread. Nothing is posted
		// to the worker's own looper, so it is quit before loop() and the thread ends.
		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				// Only multi-pick does the media query off the main thread. The other lists come
				// from resources and are built inside the posted runnable.
				final ArrayList<CustomGallery> photos = action.equalsIgnoreCase(Action.ACTION_MULTIPLE_PICK) ? getGalleryPhotos() : null;
				handler.post(new Runnable() {

					@Override
					public void run() {		
						if (action.equalsIgnoreCase(Action.ACTION_MULTIPLE_PICK)) {
							adapter.addAll(photos);
						}else {
							if (type == 0) {
								// Both counts are parsed from string resources with
								// Integer.valueOf, so a non-numeric value throws. The hint appears
								// only when some backgrounds stay locked, for example 20 total
								// versus 10 unlocked.
								if(!Integer.valueOf(getString(R.string.number_of_bgs)).equals(Integer.valueOf(getString(R.string.number_of_unlocked_bgs)))){
									infoT = (AutoResizeTextView) findViewById(R.id.infoT);
									infoT.setVisibility(View.VISIBLE);
									infoT.setTypeface(FontsHelper.getInstance(CustomGalleryActivity.this).getFont());
									infoT.setText(getString(R.string.bg_info));
								}
								adapter.addAll(getBgs());								
							}
							else if (type == 1) {
								if(!Integer.valueOf(getString(R.string.number_of_frames)).equals(Integer.valueOf(getString(R.string.number_of_unlocked_frames)))){
									infoT = (AutoResizeTextView) findViewById(R.id.infoT);
									infoT.setVisibility(View.VISIBLE);
									infoT.setTypeface(FontsHelper.getInstance(CustomGalleryActivity.this).getFont());
									infoT.setText(getString(R.string.frame_info));
								}
								adapter.addAll(getFrames());								
							} else if (type == 2) {
								infoT = (AutoResizeTextView) findViewById(R.id.infoT);
								infoT.setVisibility(View.VISIBLE);
								infoT.setTypeface(FontsHelper.getInstance(CustomGalleryActivity.this).getFont());
								infoT.setText(getString(R.string.filter_info));
								adapter.addAll(getFilters());															
							}					
						}
						// Runs after the adapter is filled, so the empty-state image reflects the
						// final list.
						checkImageStatus();
					}
				});
				Looper.myLooper().quitSafely();
				Looper.loop();
			}

		}.start();
	}

	private void checkImageStatus() {
		if (adapter.data.isEmpty()) {
			imgNoMedia.setVisibility(View.VISIBLE);
		} else {
			imgNoMedia.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns every image path from external storage, ordered by ascending _ID and then reversed,
	 * so the highest _ID comes first. Paths already in the saved "selectedpicture" list come back
	 * pre-selected, and their count is passed to the adapter. Any exception is printed and
	 * swallowed, so the result may be partial or empty. In that case the reversal still runs and
	 * setNumberOfSelected is skipped.
	 */
	private ArrayList<CustomGallery> getGalleryPhotos() {
		ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
		ArrayList<String> selectedPics = PreferencesManager.getInstance(this).getStringList("selectedpicture");
		int numberOfSelected = 0;
		try {
			final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			final String orderBy = MediaStore.Images.Media._ID;
			Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);

			if (imagecursor != null && imagecursor.getCount() > 0) {
				while (imagecursor.moveToNext()) {
					CustomGallery item = new CustomGallery();

					int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

					item.data = imagecursor.getString(dataColumnIndex);
					if(selectedPics.contains(item.data)){
						item.isSelected = true;
						numberOfSelected++;
					}
					// skip files inside hidden folders
					if (!item.data.contains("/.")) {
						galleryList.add(item);
					}
				}
			}
			if (imagecursor != null) {
				imagecursor.close();
			}
			adapter.setNumberOfSelected(numberOfSelected);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Collections.reverse(galleryList);

		return galleryList;
	}

	/**
	 * Builds colour entries first, one per string in R.array.colors with data set to the colour,
	 * then drawables bg1..bgN. N comes from the "noub" preference, which defaults to the smaller
	 * of the total and unlocked counts. Example: total 20 and unlocked 10 with no saved value
	 * gives bg1 to bg10.
	 */
	private ArrayList<CustomGallery> getBgs() {

		ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();
		CustomGallery item;

		String[] colors = getResources().getStringArray(R.array.colors);
		for (int i = 0; i < colors.length; i++) {
			item = new CustomGallery();			
			item.data = colors[i];
			images.add(item);
		}
		int numberOfUnlockedBgs = PreferencesManager.getInstance(this).getIntValue("noub", Math.min(Integer.valueOf(getString(R.string.number_of_bgs)), Integer.valueOf(getString(R.string.number_of_unlocked_bgs))));
		for (int i = 1; i <= numberOfUnlockedBgs; i++) {
			item = new CustomGallery();
			// getIdentifier returns 0 when no drawable with that name exists, so a count larger
			// than the number of resources yields entries with resId 0.
			item.resId = getResources().getIdentifier("bg" + String.valueOf(i), "drawable", getPackageName());
			images.add(item);
		}		
		return images;
	}

	/**
	 * no_frame is always first, followed by frame1..N. N is taken from "noufs" and falls back to
	 * min(number_of_frames, number_of_unlocked_frames).
	 */
	private ArrayList<CustomGallery> getFrames() {
		ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();
		
		CustomGallery item = new CustomGallery();
		item.resId = R.drawable.no_frame;
		images.add(item);
		
		int numberOfUnlockedFrames = PreferencesManager.getInstance(this).getIntValue("noufs", Math.min(Integer.valueOf(getString(R.string.number_of_frames)), Integer.valueOf(getString(R.string.number_of_unlocked_frames))));
		
		for (int i = 1; i <= numberOfUnlockedFrames; i++) {
			item = new CustomGallery();
			item.resId = getResources().getIdentifier("frame" + String.valueOf(i), "drawable", getPackageName());
			images.add(item);
		}
		return images;
	}
	
	/**
	 * no_filter comes first, then every filter from 1 to number_of_filters with no locking. The
	 * count string is parsed again on each loop check.
	 */
	private ArrayList<CustomGallery> getFilters() {
		ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();
		
		CustomGallery item = new CustomGallery();
		item.resId = R.drawable.no_filter;
		images.add(item);
		
		for (int i = 1; i <= Integer.valueOf(getString(R.string.number_of_filters)); i++) {
			item = new CustomGallery();
			item.resId = getResources().getIdentifier("filter" + String.valueOf(i), "drawable", getPackageName());
			images.add(item);
		}
		return images;
	}

	/**
	 * Toggles the tapped cell's selection through the adapter. It does not write preferences.
	 */
	AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			adapter.changeSelection(view, position);
		}
	};

	/**
	 * Applies the same preference writes as the adapter callback but always calls finish, whatever
	 * the type.
	 */
	AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			CustomGallery item = adapter.getItem(position);

			if (type == 0) {
				if(item.resId == -1){
					PreferencesManager.getInstance(CustomGalleryActivity.this).setBooleanValue("bgchorres", true);
					PreferencesManager.getInstance(CustomGalleryActivity.this).setStringValue("bgch", item.data);
				}else {
					PreferencesManager.getInstance(CustomGalleryActivity.this).setBooleanValue("bgchorres", false);
					PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("bgch", item.resId);						
				}
			}else if (type == 1) {
				PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("frameres", item.resId);
			}else if (type == 2) {
				PreferencesManager.getInstance(CustomGalleryActivity.this).setIntValue("filterid", position);
			}
			finish();
		}
	};

	/**
	 * Shows the banner for the configured cms_banner id rather than the actionId argument, and
	 * replaces whatever adViewR held before. A null banner leaves the container unchanged.
	 */
	@Override
	public void bannerAvaiableForActionID(String actionId) {		
		ViewGroup banner = CMSMain.bannerViewForActionID(this, getString(R.string.cms_banner));				
		if (banner != null){
			adViewR.removeAllViews();
			adViewR.addView(banner);
		}
	}
	
	@Override
	public void stickeeAvaiableForActionID(String actionId) {
		// Any exception from showing the stickee is discarded, so the screen keeps running without
		// it.
		try {
			CMSMain.showStickeeForActionID(this, getString(R.string.cms_stickeez));			
		} catch (Exception e) {
		}
	}

	/**
	 * On the first unhandled back press, exit is marked pending and an exit interstitial is
	 * requested. If none is shown the screen finishes at once. Otherwise
	 * fullScreenADclosedForActionID finishes it once that ad closes. When CMSMain consumes the
	 * press, the screen finishes only if exit was already pending.
	 */
	@Override
	public void onBackPressed() {
		if (CMSMain.onBackPressed()) {
			if (cmsShouldExit)
				finish();
		}else {
			cmsShouldExit = true;
			if (!CMSMain.showInterstitialForActionID(this, getString(R.string.cms_app_exit))) {
				finish();
			}
		}
	}

	/**
	 * Only the close of the exit interstitial matters here, and only once a back press has set
	 * cmsShouldExit. Other full-screen ads leave the screen open.
	 */
	@Override
	public void fullScreenADclosedForActionID(String actionId) {
		if (actionId.equalsIgnoreCase(getString(R.string.cms_app_exit))) {
			if (cmsShouldExit) {
				finish();
			}	
		}
	}
}
