package com.zentalia;

import com.kovacnicaCmsLibrary.CMSMain;
import com.zentalia.helpers.PreferencesManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Robolectric runs every test in one class loader: this clears what the app keeps in statics,
 * so that each test starts as a fresh install would.
 */
public abstract class AppTest {

	@Before
	public void freshInstall() throws Exception {
		// Private and static. If it were left set, getInstance would keep the preferences of an
		// earlier test's application.
		Field instance = PreferencesManager.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// A static list: ads added by one test would otherwise show in the next.
		CMSMain.nativeAds.clear();
		// Leaving the main screen sets this to false.
		MainActivity.IN_MAIN = true;
	}

	/** Waits for the gallery's list, which a worker thread posts to the main looper. */
	protected static CustomGalleryActivity listed(CustomGalleryActivity gallery) throws InterruptedException {
		// Waits up to 250 × 20 ms = 5 s, and returns even if the list is still empty.
		for (int i = 0; i < 250 && gallery.adapter.data.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return gallery;
	}

	/** Row `index` of a shown option dialog, once laid out: it must have a height and be on screen. */
	protected static View dialogRow(Dialog dialog, int index) {
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup list = (ViewGroup) dialog.findViewById(R.id.containerL);
		View row = list.getChildAt(index);
		// Checked against the parent's height, so a row cut off by the dialog fails here.
		assertTrue("row " + index + " can't be seen", row.getHeight() > 0 && list.getTop() + row.getTop() >= 0
				&& list.getTop() + row.getBottom() <= ((View) list.getParent()).getHeight());
		return row;
	}
}
