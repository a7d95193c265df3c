/*
 * Lazily creates one shared instance that loads the "font.otf" asset once; getInstance is
 * synchronized, and only the context from the first call is used.
 */
package com.zentalia.helpers;

import android.content.Context;
import android.graphics.Typeface;

public class FontsHelper {

    private static FontsHelper sInstance = null;
   
    private Typeface font;

	private FontsHelper(Context mContext) {

		font = Typeface.createFromAsset(mContext.getAssets(),
				"font.otf");

	}

    // declaring a synchronized static method
	public static synchronized FontsHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new FontsHelper(context);
		}
		return sInstance;
	}

	public Typeface getFont(){
		return font;
		
	}
	
}
