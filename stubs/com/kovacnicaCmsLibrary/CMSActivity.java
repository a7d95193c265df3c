// Stand-in for the CMS ad library's CMSActivity, an ad service that is not served here: it only
// declares the callbacks that the app's screens override, and never calls them itself.
package com.kovacnicaCmsLibrary;

import android.app.Activity;

public class CMSActivity extends Activity {

	public void bannerAvaiableForActionID(String actionId) {
	}

	public void nativeAvaiableForActionID(String actionId) {
	}

	public void stickeeAvaiableForActionID(String actionId) {
	}

	public void startInterstitialAvaiableForActionID(String actionId) {
	}

	public void fullScreenADclosedForActionID(String actionId) {
	}
}
