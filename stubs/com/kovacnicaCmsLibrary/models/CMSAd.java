// Stand-in for the CMS ad library's native ad model: it holds what the app shows of an ad, and
// tracks no clicks.
package com.kovacnicaCmsLibrary.models;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class CMSAd {
	private String name;
	private String buttonTitle;
	private Map<String, String> pictureLinks;

	public CMSAd(String name, String buttonTitle, Map<String, String> pictureLinks) {
		this.name = name;
		this.buttonTitle = buttonTitle;
		this.pictureLinks = pictureLinks;
	}

	public String getName() {
		return name;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

	public String getPictureLink(String type) {
		return pictureLinks.get(type);
	}

	public void registerViewForInteraction(Activity activity, View view) {
	}

	public View mustIncludeView(Context context) {
		return null;
	}
}
