/*
 * Base for the option dialogs: it keeps the context and layout inflater, and in onCreate sets the
 * dialog_option layout and finds containerL, the list that subclasses fill with rows. Subclasses
 * must call super.onCreate before they use containerL or call setGravityCenter.
 */
package com.zentalia.customComponents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.zentalia.R;

public class OptionDialog extends Dialog {
	Context mContext;
	LinearLayout containerL;
	LayoutInflater inflater;
	/**
	 * Only stored here; subclasses can pass it on to dialogs they open.
	 */
	NativeAd nativeAd;
	public void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}

	public OptionDialog(Context context) {
		super(context, R.style.Dialog);
		mContext = context;
		inflater = getLayoutInflater();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_option);
		containerL = (LinearLayout) findViewById(R.id.containerL);
		
	}
	
	public void setGravityCenter(){
		// Replaces the container's layout params: full width, height wrapped to the rows, centred
		// in a FrameLayout parent.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		containerL.setLayoutParams(params);
	}
	
	

}
