/*
 * Serves as the app's home screen: it styles the how-to text and header, and its button sends the
 * user to the system live-wallpaper screen and to WpSettingsActivity. On the first run only,
 * guarded by the "firstRun" preference, it starts AlarmService. Ad callbacks from the CMS base
 * class fill a horizontal list with native ads, show a start interstitial while IN_MAIN is set,
 * and run the same exit-interstitial back-press flow as the gallery screen.
 */
package com.zentalia;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.kovacnicaCmsLibrary.models.CMSAd;
import com.zentalia.adapters.NativeAdAdapter;
import com.zentalia.customComponents.AutoResizeTextView;
import com.zentalia.helpers.AlarmService;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;

import java.util.ArrayList;

public class MainActivity extends CMSActivity {
	/**
	 * Static and public, so its value outlives this instance. It starts true and this file only
	 * ever clears it, on pause or when the button opens the wallpaper screens.
	 */
	public static boolean IN_MAIN = true;
	AutoResizeTextView howToUseTitleT;
	AutoResizeTextView howToUseDescT;
	AutoResizeTextView howToUseDescTwoT;
	RelativeLayout adContainerR;
	Button button;
	boolean cmsShouldExit = false;
	public RecyclerView horizontalListView;
	public LinearLayoutManager layoutManager;
	/**
	 * Ensures the native-ad adapter is created only once. Later callbacks just refill mynativeAds
	 * in place, keeping the same list object.
	 */
	boolean firstEntryNativeAds = true;
	public ArrayList<CMSAd> mynativeAds = new ArrayList<CMSAd>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);				
		
		// Reading with default true and then writing false makes the alarm start only on the first
		// launch that reaches this line.
		if (PreferencesManager.getInstance(MainActivity.this).getBooleanValue("firstRun", true)) {
			PreferencesManager.getInstance(MainActivity.this).setBooleanValue("firstRun", false);
			AlarmService alarm = new AlarmService(this);
			alarm.startAlarm();
		}

		((RelativeLayout) findViewById(R.id.headerR)).setBackgroundResource(getResources().getIdentifier("header_with_font", "drawable", getPackageName()));
		layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);				
		horizontalListView = (RecyclerView) findViewById(R.id.horizontalListView);  
		horizontalListView.setLayoutManager(layoutManager); 		
		horizontalListView.setOverScrollMode(View.OVER_SCROLL_NEVER);	

		adContainerR = (RelativeLayout) findViewById(R.id.adContainerR);
		
		howToUseTitleT = (AutoResizeTextView) findViewById(R.id.howToUseTitleT);
		howToUseTitleT.setTypeface(FontsHelper.getInstance(MainActivity.this).getFont());

		howToUseDescT = (AutoResizeTextView) findViewById(R.id.howToUseDescT);
		howToUseDescT.setTypeface(FontsHelper.getInstance(MainActivity.this).getFont());
		// Converts 5 dp to pixels for extra line spacing, with multiplier 1. At density 2.0 that
		// adds 10 px between lines.
		howToUseDescT.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MainActivity.this.getResources().getDisplayMetrics()),1);

		howToUseDescTwoT = (AutoResizeTextView) findViewById(R.id.howToUseDescTwoT);
		howToUseDescTwoT.setTypeface(FontsHelper.getInstance(MainActivity.this).getFont());
		howToUseDescTwoT.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MainActivity.this.getResources().getDisplayMetrics()),1);

		button = (Button) findViewById(R.id.button);
		button.setTypeface(FontsHelper.getInstance(MainActivity.this).getFont());
		button.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// From API 16 the button opens the preview for WallpaperActivity directly. Older
				// versions open the generic chooser instead, with a toast naming the app to pick
				// and an interstitial for cms_take_me_there.
				if (Build.VERSION.SDK_INT >= 16) {
					// this action only exists from API level 16
					Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), WallpaperActivity.class));
					startActivity(intent);	
					Intent intentSettings = new Intent(MainActivity.this, WpSettingsActivity.class);
					startActivity(intentSettings);											
					// Clearing the flag stops startInterstitialAvaiableForActionID from showing
					// the start interstitial after the user has left for the wallpaper screens.
					IN_MAIN = false; 
				}else {							
					Toast toast = Toast.makeText(MainActivity.this, "Choose '" + getString(R.string.app_name) + "' in the list to start the Live Wallpaper.", Toast.LENGTH_LONG);
					toast.show();				    	
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
					Intent intentSettings = new Intent(MainActivity.this, WpSettingsActivity.class);
					startActivity(intentSettings);
					CMSMain.showInterstitialForActionID(MainActivity.this, getString(R.string.cms_take_me_there));
					IN_MAIN = false;
				}
			}
		});
	}
	
	@Override 
	public void onResume() {
		super.onResume();						
	}	

	@Override
	protected void onStop() {
		super.onStop();
	}	

	/**
	 * If CMSMain does not consume the press, exit is marked pending and an exit interstitial is
	 * requested. The screen finishes now if none is shown, or later in
	 * fullScreenADclosedForActionID once that ad closes.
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
	
	@Override
	public void onPause() {
		// Leaving the screen by any route also disables the start interstitial.
		IN_MAIN = false;
		super.onPause();
	}
	
	@Override
	public void stickeeAvaiableForActionID(String actionId) {
		try {
			CMSMain.showStickeeForActionID(this, getString(R.string.cms_stickeez));
		} catch (Exception e) {
		}
	}

	@Override
	public void fullScreenADclosedForActionID(String actionId) {
		if (actionId.equalsIgnoreCase(getString(R.string.cms_app_exit))) {
			if (cmsShouldExit) {
				finish();
			}
		}
	}
	
	@Override
	public void nativeAvaiableForActionID(String actionId) {
		// Replaces the current ad list with the latest set for cms_native rather than appending to
		// it.
		ArrayList<CMSAd> nativeAds = CMSMain.getNativeAdsForActionID(this, getString(R.string.cms_native));
		mynativeAds.clear();
		mynativeAds.addAll(nativeAds);
		if (firstEntryNativeAds) {			
			// The adapter gets the list's current pixel size. If this runs before the RecyclerView
			// is laid out, both values are 0.
			horizontalListView.setAdapter(new NativeAdAdapter(this, horizontalListView.getWidth(), horizontalListView.getHeight()));
			firstEntryNativeAds = false;
		}
	}

	@Override
	public void startInterstitialAvaiableForActionID(String actionId) {
		// Shows the start interstitial only while the user has not left this screen since the flag
		// was last set.
		if (IN_MAIN) {
			CMSMain.showStartInterstitialForActionID(this, getString(R.string.cms_app_start));
		}
	}	
}
