/*
 * Shows a centred two-row choice between picking single pictures and picking albums, and records
 * the choice as true or false under "picoralbum". The pictures row starts this app's multiple-pick
 * activity for a result with request code 101 and closes. The albums row opens an AllAlbumsDialog
 * full screen and closes itself only once that dialog is dismissed.
 */
package com.zentalia.customComponents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.models.CMSAd;
import com.zentalia.R;
import com.zentalia.helpers.Action;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;

public class PictureSourceDialog extends OptionDialog {
	CMSAd cmsAd;

	public PictureSourceDialog(Context context,CMSAd cmsAd) {
		super(context);
		this.cmsAd=cmsAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setGravityCenter();
			for (int i=0; i<2;i++){
				final int index = i;
				RelativeLayout optionR = (RelativeLayout) inflater.inflate(R.layout.dialog_option_item, null);
				AutoResizeTextView actionNameT = (AutoResizeTextView) optionR.findViewById(R.id.actionNameT);
				actionNameT.setTypeface(FontsHelper.getInstance(mContext).getFont());
				if (i==0){
					actionNameT.setText(mContext.getString(R.string.select_pictures));
					
				}else{
					actionNameT.setText(mContext.getString(R.string.select_albums));
				}
				optionR.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (index==0){
							// The flag is written before the picker starts, so it is set even if
							// no result ever comes back.
							PreferencesManager.getInstance(mContext).setBooleanValue("picoralbum", true);
							Intent picker = new Intent(Action.ACTION_MULTIPLE_PICK);
							picker.putExtra("type", 3);
	                        // setPackage limits the intent to this app's own package; the next
	                        // line needs mContext to be an Activity, which gets the result in
	                        // onActivityResult with code 101.
	                        picker.setPackage(mContext.getPackageName());
	                        ((Activity) mContext).startActivityForResult(picker,101);
	                        dismiss();
	                        
						}else{
							PreferencesManager.getInstance(mContext).setBooleanValue("picoralbum", false);
							
							// The album dialog gets this dialog's CMSAd and native ad, so it can
							// show the same ad row.
							final AllAlbumsDialog allAlbumsDialog =new AllAlbumsDialog(mContext,cmsAd);
							allAlbumsDialog.setNativeAd(nativeAd);
							// This dialog stays open behind the album dialog and closes when that
							// one does; both of that dialog's exits save the selection first.
							allAlbumsDialog.setOnDismissListener(new OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									dismiss();
								}
							});
							allAlbumsDialog.show();
							// After show(), the album dialog's window is set to fill the screen,
							// and FLAG_FULLSCREEN hides the status bar.
							allAlbumsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
							allAlbumsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

						}
						
					}
				});
				ImageView iconI = (ImageView) optionR.findViewById(R.id.iconI);
				iconI.setImageResource(R.drawable.icon_photos);
				
				containerL.addView(optionR);
			}
	   
	    
	}
	

}
