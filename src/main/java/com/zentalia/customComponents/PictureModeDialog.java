/*
 * Shows a centred two-row dialog that sets the "pictureFullScr" preference: the row labelled
 * R.string.fullPic stores true, the row labelled R.string.fullScr stores false, and either tap
 * closes the dialog. Closing it any other way leaves the value unchanged.
 */
package com.zentalia.customComponents;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentalia.R;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;

public class PictureModeDialog extends OptionDialog {

	public PictureModeDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs containerL, so it must follow super.onCreate.
		setGravityCenter();
		
		for (int i=0; i<2;i++){
			final int index = i;
			RelativeLayout optionR = (RelativeLayout) inflater.inflate(R.layout.dialog_option_item, null);
			ImageView iconI = (ImageView) optionR.findViewById(R.id.iconI);
			iconI.setImageResource(R.drawable.icon_pic);
			AutoResizeTextView actionNameT = (AutoResizeTextView) optionR.findViewById(R.id.actionNameT);
			actionNameT.setTypeface(FontsHelper.getInstance(mContext).getFont());
			if (i==0){
				actionNameT.setText(mContext.getString(R.string.fullPic));
				
			}else{
				actionNameT.setText(mContext.getString(R.string.fullScr));
			}
			optionR.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Index 0 is the row given the R.string.fullPic label above.
					if (index==0){
						PreferencesManager.getInstance(mContext).setBooleanValue("pictureFullScr", true);
					}else{
						PreferencesManager.getInstance(mContext).setBooleanValue("pictureFullScr", false);
					}
					dismiss();
					
				}
			});
			containerL.addView(optionR);
		   
		}
		
		
	}
	

}
