/*
 * Tests the picture and album pickers against a Robolectric media store filled with four small
 * image files. The settings screen opens the picture source dialog, and the chosen picker is
 * driven by clicks. The results are checked in the stored preference lists, the settings row text
 * and the wallpaper service's image list. Rows are found by position, and dialogRow asserts each
 * row is on screen before it is clicked.
 */
package com.zentalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.zentalia.helpers.PreferencesManager;
import com.zentalia.models.CustomGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersTest extends AppTest {

	File camera, trips, a, b, c;
	PreferencesManager prefs;

	// Ids follow modification time: a (Camera), b (Trips), c (Camera), then the hidden one.
	@Before
	public void photos() throws Exception {
		// The provider is registered under the media authority, so the app's queries there reach
		// it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		File root = Environment.getExternalStorageDirectory();
		camera = new File(root, "Camera");
		trips = new File(root, "Trips");
		a = photo(camera, "a.jpg", 1);
		b = photo(trips, "b.png", 2);
		c = photo(camera, "c.png", 3);
		// This photo sits in a folder whose name starts with a dot, to check which lists leave it
		// out.
		photo(new File(root, ".hidden"), "d.jpg", 4);
		prefs = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
	}

	static File photo(File dir, String name, int n) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 4×4 bitmap, written as PNG or JPEG to match the extension.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(name.endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A fixed base time plus n minutes, so a higher n means a newer file and the order is the
		// same on every run.
		f.setLastModified(1_600_000_000_000L + n * 60_000L);
		return f;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ViewGroup rows(Activity settings) {
		return (ViewGroup) settings.findViewById(R.id.containerL);
	}

	static String value(Activity settings) {
		return ((TextView) rows(settings).getChildAt(0).findViewById(R.id.actionValueT)).getText().toString();
	}

	// Settings → Picture source → row `which`: 0 Select pictures, 1 Select albums.
	static void pictureSource(Activity settings, int which) {
		rows(settings).getChildAt(0).performClick();
		Dialog source = ShadowDialog.getLatestDialog();
		dialogRow(source, which).performClick();
		idle();
	}

	@Test
	public void selectPictures() throws Exception {
		prefs.setStringList("selectedpicture", new ArrayList<>(Arrays.asList(a.getPath())));
		Activity settings = Robolectric.buildActivity(WpSettingsActivity.class).setup().get();
		pictureSource(settings, 0);
		// The gallery is built from a copy of the intent the settings screen started for a result,
		// as the system would launch it.
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		CustomGalleryActivity gallery = listed(
				Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick)).setup().get());
		ArrayList<String> listed = new ArrayList<>();
		for (CustomGallery g : gallery.adapter.data) listed.add(g.data + (g.isSelected ? " ticked" : ""));
		// The list runs newest first: c, b, a. The hidden d is left out, and a is ticked because
		// it was stored before the settings opened.
		assertEquals(Arrays.asList(c.getPath(), b.getPath(), a.getPath() + " ticked"), listed);
		// Waits up to 100 × 20 ms = 2 s for the worker thread to end, then fails if it still runs.
		for (int i = 0; i < 100 && loaderRunning(); i++) Thread.sleep(20);
		assertFalse("the list's worker thread still runs", loaderRunning());

		ViewGroup cells = gallery.findViewById(R.id.gridLayout); // laid out to click its cells
		int exactly = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
		cells.measure(exactly, exactly);
		// A fixed 600×600 layout gives the grid child views to click, in list order, so child 2 is
		// a.
		cells.layout(0, 0, 600, 600);
		cells.getChildAt(2).findViewById(R.id.imgQueue).performClick(); // untick a
		// With nothing ticked, next shows the minimum-photo toast and the gallery stays open.
		gallery.findViewById(R.id.nextB).performClick();
		assertEquals(gallery.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.isFinishing());

		cells.getChildAt(0).findViewById(R.id.imgQueue).performClick(); // tick c
		assertTrue(cells.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());
		gallery.findViewById(R.id.nextB).performClick();
		// Only c is stored now, because unticking a took it out of the saved list.
		assertEquals(Arrays.asList(c.getPath()), prefs.getStringList("selectedpicture"));
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		assertTrue(gallery.isFinishing());

		View row = rows(settings).getChildAt(0);
		// Hands the gallery's result intent to the settings screen, which must rebuild its first
		// row and show the photos label.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		assertNotSame(row, rows(settings).getChildAt(0));
		assertEquals(settings.getString(R.string.photos_label_settings), value(settings));
	}

	static boolean loaderRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().startsWith(CustomGalleryActivity.class.getName() + "$")) return true;
		return false;
	}

	@Test
	public void aGalleryStartedWithNoActionCloses() {
		assertTrue(Robolectric.buildActivity(CustomGalleryActivity.class, new Intent()).setup().get().isFinishing());
	}

	// Albums dialog rows by folder name; the tick shows whether each is selected.
	static Map<String, View> albums(Activity settings) {
		pictureSource(settings, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup list = (ViewGroup) dialog.findViewById(R.id.containerL);
		Map<String, View> rows = new HashMap<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Names key the map, so two folders with the same name would keep only the last row.
			View r = dialogRow(dialog, i);
			rows.put(((TextView) r.findViewById(R.id.actionNameT)).getText().toString(), r);
		}
		return rows;
	}

	static boolean ticked(View row) {
		return row.findViewById(R.id.imgQueueMultiSelected).isSelected();
	}

	@Test
	public void selectAlbums() {
		prefs.setStringList("selectedalbums", new ArrayList<>(Arrays.asList(trips.getPath())));
		Activity settings = Robolectric.buildActivity(WpSettingsActivity.class).setup().get();
		Map<String, View> rows = albums(settings);
		// One row per folder the media store reports; the hidden one is reported too.
		assertEquals(3, rows.size());
		assertTrue(ticked(rows.get("Trips")));
		assertFalse(ticked(rows.get("Camera")));
		rows.get("Camera").performClick();
		assertTrue(ticked(rows.get("Camera")));
		// Back on the dialog saves the ticks, so Camera is stored alongside Trips.
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
		// Sorted because the stored order is not what this checks.
		assertEquals(Arrays.asList(camera.getPath(), trips.getPath()),
				sorted(prefs.getStringList("selectedalbums")));
		assertEquals(settings.getString(R.string.albums_label_settings), value(settings));

		rows = albums(settings);
		assertTrue(ticked(rows.get("Camera")) && ticked(rows.get("Trips")));
		rows.get("Trips").performClick();
		assertFalse(ticked(rows.get("Trips")));
		// The dialog's button saves and closes, leaving only Camera stored.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonB).performClick();
		idle();
		assertEquals(Arrays.asList(camera.getPath()), prefs.getStringList("selectedalbums"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		WallpaperActivity wallpaper = Robolectric.setupService(WallpaperActivity.class);
		// With only Camera selected, a new wallpaper service lists its two photos, a and c.
		assertEquals(Arrays.asList(a.getPath(), c.getPath()), sorted(wallpaper.images));
	}

	static ArrayList<String> sorted(ArrayList<String> l) {
		// A null comparator sorts by natural String order, in place, and the same list is
		// returned.
		l.sort(null);
		return l;
	}
}
