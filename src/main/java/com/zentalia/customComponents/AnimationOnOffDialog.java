/*
 * Shows a centred two-row dialog: tapping "YES" stores true and tapping "NO" stores false under
 * the "animationOnOff" preference, and either tap closes the dialog. Closing it any other way
 * leaves the stored value as it was.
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

public class AnimationOnOffDialog extends OptionDialog {

	public AnimationOnOffDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come after super.onCreate, because containerL only exists once the layout is
		// set.
		setGravityCenter();
		
		for (int i=0; i<2;i++){
			final int index = i;
			RelativeLayout optionR = (RelativeLayout) inflater.inflate(R.layout.dialog_option_item, null);
			AutoResizeTextView actionNameT = (AutoResizeTextView) optionR.findViewById(R.id.actionNameT);
			actionNameT.setTypeface(FontsHelper.getInstance(mContext).getFont());
			ImageView iconI = (ImageView) optionR.findViewById(R.id.iconI);
			iconI.setImageResource(R.drawable.icon_anima); 
			
			if(i==0){
				actionNameT.setText("YES");
			}else{
				actionNameT.setText("NO");
			}
	
			optionR.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Index 0 is the "YES" row, set in the loop above.
					if (index==0){
						PreferencesManager.getInstance(mContext).setBooleanValue("animationOnOff", true);
					}else{
						PreferencesManager.getInstance(mContext).setBooleanValue("animationOnOff", false);
					}
					dismiss();
				}
			});
			containerL.addView(optionR);
		   
		}
	}


}
