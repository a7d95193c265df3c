/*
 * Offers a fixed list of eleven time intervals, one row each. Tapping a row stores its label under
 * "changeTimeLabel" and its length in milliseconds under "changeTimeInterval", then closes the
 * dialog. After the fourth row a native ad row is inserted, filled from the CMSAd when one is
 * given or hidden otherwise. The list is built in the constructor, before onCreate reads it.
 */
package com.zentalia.customComponents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.models.CMSAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentalia.R;
import com.zentalia.WpSettingsActivity;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;

import java.util.ArrayList;

public class ChangeIntervalDialog extends OptionDialog {
	
	/**
	 * The order of this list is the order the rows appear in.
	 */
	private ArrayList<TimeInterval> timeIntervals = new ArrayList<TimeInterval>();
	CMSAd cmsAd;
	RelativeLayout nativeAd;


	public ChangeIntervalDialog(Context context, CMSAd cmsAd) {
		super(context);
		
		this.cmsAd = cmsAd;
		
		// Each label and its millisecond count are paired by hand and must agree; for example, "2
		// minutes" is 2 × 60 × 1000 = 120000. The largest value, 3600000 for one hour, fits easily
		// in an int.
		timeIntervals.add(new TimeInterval("5 seconds", 5000));
		timeIntervals.add(new TimeInterval("10 seconds", 10000));
		timeIntervals.add(new TimeInterval("15 seconds", 15000));
		timeIntervals.add(new TimeInterval("30 seconds", 30000));
		timeIntervals.add(new TimeInterval("1 minute", 60000));
		timeIntervals.add(new TimeInterval("2 minutes", 120000));
		timeIntervals.add(new TimeInterval("5 minutes", 300000));
		timeIntervals.add(new TimeInterval("10 minutes", 600000));
		timeIntervals.add(new TimeInterval("20 minutes", 1200000));
		timeIntervals.add(new TimeInterval("30 minutes", 1800000));
		timeIntervals.add(new TimeInterval("1 hour", 3600000));
		
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i=0; i<timeIntervals.size();i++){
			final int index = i;
			RelativeLayout optionR = (RelativeLayout) inflater.inflate(R.layout.dialog_option_item, null);
			AutoResizeTextView actionNameT = (AutoResizeTextView) optionR.findViewById(R.id.actionNameT);
			actionNameT.setTypeface(FontsHelper.getInstance(mContext).getFont());
			actionNameT.setText(timeIntervals.get(i).getLabel());
			
			optionR.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Label and milliseconds are written together, so the stored text always
					// describes the stored interval.
					PreferencesManager.getInstance(mContext).setStringValue("changeTimeLabel", timeIntervals.get(index).getLabel());
					PreferencesManager.getInstance(mContext).setIntValue("changeTimeInterval", timeIntervals.get(index).getMilliseconds());
					dismiss();
				}
			});
			ImageView iconI = (ImageView) optionR.findViewById(R.id.iconI);
			iconI.setImageResource(R.drawable.icon_timer); 
			containerL.addView(optionR);
			
			// With i == 3 the ad goes after the "30 seconds" row and before "1 minute".
			if(i==3){
				
				nativeAd=(RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.native_ad2, null);
				nativeAd.setVisibility(View.GONE);
				containerL.addView(nativeAd);
				nativeAd.setVisibility(View.VISIBLE);
				
				if(cmsAd!=null){
					
					ImageView iconNative = (ImageView) nativeAd.findViewById(R.id.iconI);
					try{
						ImageLoader.getInstance().displayImage(cmsAd.getPictureLink("icon"), iconNative);
					}catch(Exception e){}
					
					AutoResizeTextView adTitle = (AutoResizeTextView) nativeAd.findViewById(R.id.adTitle);
					adTitle.setText(cmsAd.getName());
				
					Button buttonAd = (Button) nativeAd.findViewById(R.id.buttonAd);
					buttonAd.setText(cmsAd.getButtonTitle());
					// The dialog's context must be a WpSettingsActivity here, or the cast throws;
					// this only runs when an ad is present.
					cmsAd.registerViewForInteraction((WpSettingsActivity) mContext, buttonAd);
					View mustView = cmsAd.mustIncludeView(mContext);
					RelativeLayout chViewId = (RelativeLayout) nativeAd.findViewById(R.id.chViewId);
					// The ad's view may still be shown elsewhere, as in the settings' ad row.
					if (mustView!=null) {
						if (mustView.getParent()!=null) ((ViewGroup) mustView.getParent()).removeView(mustView);
						chViewId.addView(mustView);
					}
				}else{
					// With no ad, the row stays in the list but is hidden.
					nativeAd.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Pairs a display label with its length in milliseconds; only the constructor sets the fields.
	 */
	private class TimeInterval {
		String label;
		int milliseconds;
		
		public TimeInterval(String label, int milliseconds) {
			this.label = label;
			this.milliseconds = milliseconds;
		}

		public String getLabel() {
			return label;
		}

		public int getMilliseconds() {
			return milliseconds;
		}
	
	
	}

}
