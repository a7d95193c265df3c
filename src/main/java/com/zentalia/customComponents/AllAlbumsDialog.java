/*
 * Lists every album that FilesHelper.allAlbums finds as a row with a tick mark, and pre-ticks each
 * album whose path is stored in the "selectedalbums" preference list. Tapping a row flips the
 * selected flag on that Album object and the tick view together. The button and the back key both
 * write the ticked paths back to that same list. After the fifth album row a native ad row is
 * added and filled from the CMSAd, or hidden when no ad was given.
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
import com.zentalia.helpers.FilesHelper;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;
import com.zentalia.models.Album;

import java.util.ArrayList;

public class AllAlbumsDialog extends OptionDialog {
	/**
	 * The constructor replaces both initial lists.
	 */
	ArrayList<Album> albums = new ArrayList<Album>();
	ArrayList<String> savedPathsAlbums = new ArrayList<String>();
	CMSAd cmsAd;
	RelativeLayout nativeAd;
	
	public AllAlbumsDialog(Context context, CMSAd cmsAd) {
		super(context);
		this.cmsAd = cmsAd;
		// Albums are read once, when the dialog is constructed, so an album added later only shows
		// in a newly built dialog.
		albums = FilesHelper.allAlbums(mContext);
		savedPathsAlbums = PreferencesManager.getInstance(mContext).getStringList("selectedalbums");
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		for (int i=0; i<albums.size();i++){
			// The loop counter is copied to a final so that each listener keeps its own row
			// position.
			final int index = i;
			RelativeLayout optionR = (RelativeLayout) inflater.inflate(R.layout.dialog_option_item, null);
			AutoResizeTextView actionNameT = (AutoResizeTextView) optionR.findViewById(R.id.actionNameT);
			actionNameT.setTypeface(FontsHelper.getInstance(mContext).getFont());
			actionNameT.setText(albums.get(i).getDisplayName());
			ImageView iconI = (ImageView) optionR.findViewById(R.id.iconI);
			iconI.setImageResource(R.drawable.icon_photos); 
			
			final ImageView imgQueueMultiSelected = (ImageView) optionR.findViewById(R.id.imgQueueMultiSelected);
			imgQueueMultiSelected.setVisibility(View.VISIBLE);
			// Albums are matched by path, so a saved path for an album that no longer exists ticks
			// nothing and drops out at the next save.
			if (savedPathsAlbums.contains(albums.get(index).getPath())){
				imgQueueMultiSelected.setSelected(true);
				albums.get(index).setSelected(true);

			}
			
			
			optionR.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The Album's flag, not the view, decides which way the row toggles, and both
					// are set together so they stay in step.
					if (albums.get(index).isSelected()){
						imgQueueMultiSelected.setSelected(false);
						albums.get(index).setSelected(false);

					}else{
						imgQueueMultiSelected.setSelected(true);
						albums.get(index).setSelected(true);
				
					}
				}
			});
			containerL.addView(optionR);
			
			// With i == 4 the ad sits after the fifth album row, so a device with fewer than five
			// albums gets no ad row.
			if(i==4){
				
				nativeAd=(RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.native_ad2, null);
				nativeAd.setVisibility(View.GONE);
				containerL.addView(nativeAd);
				nativeAd.setVisibility(View.VISIBLE);
				
				if(cmsAd!=null){
					ImageView iconNative = (ImageView) nativeAd.findViewById(R.id.iconI);
					// Any error while loading the icon is swallowed, so the rest of the ad row is
					// still filled.
					try{
						ImageLoader.getInstance().displayImage(cmsAd.getPictureLink("icon"), iconNative);
					}catch(Exception e){}
					
					AutoResizeTextView adTitle = (AutoResizeTextView) nativeAd.findViewById(R.id.adTitle);
					adTitle.setText(cmsAd.getName());
				
					Button buttonAd = (Button) nativeAd.findViewById(R.id.buttonAd);
					buttonAd.setText(cmsAd.getButtonTitle());
					// This cast requires the dialog's context to be a WpSettingsActivity, but only
					// when an ad is present.
					cmsAd.registerViewForInteraction((WpSettingsActivity) mContext, buttonAd);
					View mustView = cmsAd.mustIncludeView(mContext);
					RelativeLayout chViewId = (RelativeLayout) nativeAd.findViewById(R.id.chViewId);
					// The ad's view may still be shown elsewhere, as in the settings' ad row.
					if (mustView!=null) {
						if (mustView.getParent()!=null) ((ViewGroup) mustView.getParent()).removeView(mustView);
						chViewId.addView(mustView);
					}
				}
				else{
					// With no ad, the row stays in the container but is hidden.
					nativeAd.setVisibility(View.GONE);
				}
			}
		
		}
		Button mButton = (Button) findViewById(R.id.buttonB);
		mButton.setVisibility(View.VISIBLE);
		mButton.setTypeface(FontsHelper.getInstance(mContext).getFont());
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selection is saved before dismiss, so dismiss listeners already see the new
				// list.
				saveImagesForSelectedAlbums();
				dismiss();
				
			}
		});
	}
	
	/**
	 * Rebuilds the list from scratch in album order, so unticked albums drop out and an empty list
	 * is stored when nothing is ticked; for example, albums A, B, C with B and C ticked store [B's
	 * path, C's path].
	 */
	private void saveImagesForSelectedAlbums(){
		ArrayList<String> albumPath = new ArrayList<String>();
		for (int i=0; i<albums.size();i++){
			if (albums.get(i).isSelected()){
				albumPath.add(albums.get(i).getPath());
			}
		}
		PreferencesManager.getInstance(mContext).setStringList("selectedalbums", albumPath);
	}

	@Override
    public void onBackPressed() {
		
    	// Back also saves, so every way out of the dialog keeps the toggles the user made.
    	saveImagesForSelectedAlbums();
		super.onBackPressed();
    }
}
