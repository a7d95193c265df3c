// Stand-in for the CMS ad library's CMSMain, an ad service that is not served here: no network,
// no interstitial, banner or stickee is ever shown, and the only native ads served are those that
// a test adds to nativeAds.
package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.view.ViewGroup;

import com.kovacnicaCmsLibrary.models.CMSAd;

import java.util.ArrayList;

public class CMSMain {

	public static final ArrayList<CMSAd> nativeAds = new ArrayList<CMSAd>();

	/** True when the library took the back press itself; it never does here. */
	public static boolean onBackPressed() {
		return false;
	}

	/** True when an interstitial is shown; none is here. */
	public static boolean showInterstitialForActionID(Activity activity, String actionId) {
		return false;
	}

	public static void showStartInterstitialForActionID(Activity activity, String actionId) {
	}

	public static void showStickeeForActionID(Activity activity, String actionId) {
	}

	public static ViewGroup bannerViewForActionID(Activity activity, String actionId) {
		return null;
	}

	public static ArrayList<CMSAd> getNativeAdsForActionID(Activity activity, String actionId) {
		return new ArrayList<CMSAd>(nativeAds);
	}
}
