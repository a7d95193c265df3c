/*
 * Tests of the wallpaper settings screen, whose options are the children of containerL: 0 source,
 * 1 background, 2 frame, 3 an ad slot, 4 filter, 5 display mode, 6 interval, 7 animation. Gallery
 * options are driven end to end. openGallery taps a row, takes the intent the settings started and
 * opens CustomGalleryActivity with it. tap then clicks a cell and hands a result back. Dialog
 * options go through choose, which taps a row in the latest dialog. Each test then checks the
 * stored preference and the row's value text.
 */
package com.zentalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.helpers.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WpSettingsActivityTest extends AppTest {

	private WpSettingsActivity settings;
	private PreferencesManager prefs;
	/**
	 * Intent of the last gallery launch; openGallery sets it and tap returns the result to it, so
	 * tap must follow openGallery.
	 */
	private Intent pick;

	@Before
	public void openSettings() {
		// setup() runs create, start and resume, so the rows are built before any test reads them.
		settings = Robolectric.buildActivity(WpSettingsActivity.class).setup().get();
		prefs = PreferencesManager.getInstance(settings);
	}

	/**
	 * Indexes count the hidden ad row at 3 too.
	 */
	private View row(int index) {
		return ((LinearLayout) settings.findViewById(R.id.containerL)).getChildAt(index);
	}

	/**
	 * Returns the value text the row shows for its option.
	 */
	private String value(int index) {
		return ((TextView) row(index).findViewById(R.id.actionValueT)).getText().toString();
	}

	/** Taps a picker row, opens the gallery it asks for and waits for its list. */
	private CustomGalleryActivity openGallery(int index, int type) throws InterruptedException {
		// getNextStartedActivityForResult takes the intent off the recorded queue, so each tap is
		// read exactly once.
		row(index).performClick();
		pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(type, pick.getIntExtra("type", -1));
		return listed(Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick))
				.setup().get());
	}

	/** Taps the gallery's cell as a user does, then hands the result back to the settings. */
	private void tap(CustomGalleryActivity gallery, int position) {
		// Scrolling first and idling lets the cell be laid out; findViewHolderForAdapterPosition
		// finds no holder for a cell that is not bound.
		gallery.gridLayout.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		gallery.gridLayout.findViewHolderForAdapterPosition(position).itemView
				.findViewById(R.id.imgQueue).performClick();
		assertTrue(gallery.isFinishing());
		// The result code is RESULT_CANCELED, yet the value rows are checked after it, so the rows
		// show the stored preference, not the result.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_CANCELED, null);
	}

	/**
	 * Returns the gallery's info text and checks that it is shown.
	 */
	private String info(CustomGalleryActivity gallery) {
		TextView infoT = (TextView) gallery.findViewById(R.id.infoT);
		assertEquals(View.VISIBLE, infoT.getVisibility());
		return infoT.getText().toString();
	}

	/** Opens an option dialog from its row and taps one of its rows. */
	private void choose(int index, int option) {
		// Idling lets the dialog's dismissal run before isShowing is checked.
		row(index).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialogRow(dialog, option).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showsSevenOptionRowsWithTheirValuesAndAnAdSlotAndRedrawsOnAResult() {
		// Index 3 is the ad slot; it has no name or value and is checked only for being hidden.
		String[] names = { "Picture source", "Background", "Frame", null, "Filter", "Display mode",
				"Change interval", "Animation" };
		String[] values = { "Photos", "Custom colour", "No frame", null, "No filter",
				"Whole picture", "5 seconds", "YES" };
		assertEquals(8, ((LinearLayout) settings.findViewById(R.id.containerL)).getChildCount());
		for (int i = 0; i < 8; i++) {
			if (i == 3) {
				assertEquals(View.GONE, row(i).getVisibility());
				continue;
			}
			assertNotNull(((ImageView) row(i).findViewById(R.id.optionI)).getDrawable());
			assertEquals(names[i], ((TextView) row(i).findViewById(R.id.actionNameT)).getText().toString());
			assertEquals(values[i], value(i));
		}
		// Stores frame1 as the gallery would, then returns RESULT_OK; the frame row must then read
		// "Custom frame".
		row(2).performClick();
		prefs.setIntValue("frameres", R.drawable.frame1);
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, null);
		assertEquals("Custom frame", value(2));
	}

	@Test
	public void backgroundPickerListsColoursThenUnlockedBackgroundsAndStoresTheTap() throws Exception {
		// The colour strings from resources come first in the background gallery, one cell each.
		String[] colors = settings.getResources().getStringArray(R.array.colors);
		CustomGalleryActivity gallery = openGallery(1, 0);
		assertEquals(settings.getString(R.string.bg_info), info(gallery));
		// Five backgrounds follow the colours, the first (bg1) at position colors.length.
		assertEquals(colors.length + 5, gallery.adapter.getItemCount());
		assertEquals(colors[2], gallery.adapter.getItem(2).data);
		assertEquals(R.drawable.bg1, gallery.adapter.getItem(colors.length).resId);
		tap(gallery, 2);
		// A colour tap stores the colour string under bgch and sets bgchorres to true.
		assertTrue(prefs.getBooleanValue("bgchorres", false));
		assertEquals(colors[2], prefs.getStringValue("bgch", null));
		assertEquals("Custom colour", value(1));

		// Position colors.length + 2 is the third background, stored as an int under the same key
		// bgch.
		tap(openGallery(1, 0), colors.length + 2);
		assertEquals(R.drawable.bg3, prefs.getIntValue("bgch", 0));
		assertEquals("Custom background", value(1));
	}

	@Test
	public void framePickerListsNoFrameThenUnlockedFramesAndStoresTheTap() throws Exception {
		CustomGalleryActivity gallery = openGallery(2, 1);
		assertEquals(settings.getString(R.string.frame_info), info(gallery));
		// no_frame sits at 0, so position n is frame n: tapping 2 stores frame2.
		assertEquals(1 + 4, gallery.adapter.getItemCount());
		assertEquals(R.drawable.no_frame, gallery.adapter.getItem(0).resId);
		tap(gallery, 2);
		assertEquals(R.drawable.frame2, prefs.getIntValue("frameres", 0));
		assertEquals("Custom frame", value(2));
	}

	@Test
	public void filterPickerListsNoFilterThenTheFiltersAndStoresThePosition() throws Exception {
		CustomGalleryActivity gallery = openGallery(4, 2);
		assertEquals(settings.getString(R.string.filter_info), info(gallery));
		// no_filter at 0 and filters 1 to 17 after it; filterid stores the tapped position itself,
		// here 5.
		assertEquals(1 + 17, gallery.adapter.getItemCount());
		assertEquals(R.drawable.no_filter, gallery.adapter.getItem(0).resId);
		assertEquals(R.drawable.filter17, gallery.adapter.getItem(17).resId);
		tap(gallery, 5);
		assertEquals(5, prefs.getIntValue("filterid", 0));
		assertEquals("Custom filter", value(4));
	}

	@Test
	public void displayModeDialogStoresTheChoice() {
		// The second dialog row clears pictureFullScr.
		choose(5, 1);
		assertEquals(false, prefs.getBooleanValue("pictureFullScr", true));
		assertEquals("Fill the screen", value(5));
	}

	@Test
	public void intervalDialogStoresLabelAndMilliseconds() {
		// Eleven intervals, with the ad row after the fourth: child 5 is "1 minute".
		assertEquals(12, countDialogRows(6));
		// The interval is stored in milliseconds: 1 minute is 60000.
		choose(6, 5);
		assertEquals(60000, prefs.getIntValue("changeTimeInterval", 0));
		assertEquals("1 minute", value(6));
	}

	@Test
	public void animationDialogStoresTheChoice() {
		// The second row stores animationOnOff as false and shows "NO".
		choose(7, 1);
		assertEquals(false, prefs.getBooleanValue("animationOnOff", true));
		assertEquals("NO", value(7));
	}

	/**
	 * Counts the dialog's rows, the ad row included, then dismisses it so that no later dialog
	 * opens over it.
	 */
	private int countDialogRows(int index) {
		row(index).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		int count = ((ViewGroup) dialog.findViewById(R.id.containerL)).getChildCount();
		dialog.dismiss();
		return count;
	}
}
