/*
 * Tests that drive WallpaperActivity's CubeEngine through the create, surface-size and visibility
 * calls a wallpaper host makes, then read the service's fields (image, images, bg, frame,
 * mBgColor, imageToShow) to see what it would draw. Settings are written through
 * PreferencesManager before the service starts or while it runs. Time moves only when the main
 * looper is idled, so every fade and slideshow step happens inside idle(). Each picture is a
 * one-colour PNG, so the grey at an image's centre tells which picture is showing.
 */
package com.zentalia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.zentalia.helpers.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** J13: the live wallpaper, started as the picker starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest extends AppTest {

	/**
	 * Surface size passed to onSurfaceChanged; heights below subtract the service's
	 * statusBarHeight from H.
	 */
	static final int W = 480, H = 800;
	PreferencesManager prefs;

	@Before
	public void getPrefs() { // after AppTest has cleared the last test's instance
		// Fetched again for each test, because the instance from the previous test is no longer
		// the current one.
		prefs = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Writes a w x h PNG of one colour into the cache directory and returns its path; a name with
	 * a folder needs that folder made first.
	 */
	String png(String name, int w, int h, int color) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	/**
	 * Runs every main-looper task that falls due within the given seconds, advancing the clock as
	 * it goes.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
	}

	/**
	 * Calls in the order a host uses: create, then size (so the engine knows W x H before its
	 * first picture), then show. Calling it twice on one service yields a second engine, as a
	 * preview does.
	 */
	static WallpaperActivity.CubeEngine start(WallpaperActivity service) {
		WallpaperActivity.CubeEngine engine = (WallpaperActivity.CubeEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, W, H);
		engine.onVisibilityChanged(true);
		idle(1); // the fade-out / swap / fade-in timers
		return engine;
	}

	/** image is grey {@code grey} (filter 1) and w x h, give or take rounding. */
	static void assertImage(WallpaperActivity s, int grey, int w, int h) {
		// Reads the service's current bitmap, not the surface, so only the picture's size and
		// colour are checked.
		Bitmap img = s.image;
		assertNotNull(img);
		// The one-pixel delta allows for rounding when scaling, e.g. h / 2 on an odd height.
		assertEquals(w, img.getWidth(), 1);
		assertEquals(h, img.getHeight(), 1);
		int p = img.getPixel(img.getWidth() / 2, img.getHeight() / 2);
		// Forcing alpha to opaque compares only the RGB channels.
		assertEquals(Color.rgb(grey, grey, grey), p | 0xFF000000);
	}

	@Test
	public void slideshowFitsOrCropsFiltersOverBackgroundAndFrame() throws Exception {
		// Red is 400x200 (2:1) and blue 150x300 (1:2), so each one fits by a different side.
		String red = png("red.png", 400, 200, Color.RED), blue = png("blue.png", 150, 300, Color.BLUE);
		// A path that never exists, listed first so that dropping it can be checked.
		String gone = new File(red + ".missing").getPath();
		prefs.setStringList("selectedpicture", new ArrayList<>(Arrays.asList(gone, red, blue)));
		prefs.setIntValue("filterid", 1); // grey: red -> 76, blue -> 29
		prefs.setBooleanValue("bgchorres", true);
		prefs.setStringValue("bgch", "#123456");
		prefs.setIntValue("frameres", R.drawable.frame2);

		// With gone, red and blue selected, the first picture expected is red at grey 76.
		WallpaperActivity s = Robolectric.setupService(WallpaperActivity.class);
		WallpaperActivity.CubeEngine engine = start(s);
		// Usable height below the status bar, which fitting and cropping use.
		int h = H - s.statusBarHeight;
		assertImage(s, 76, W, W / 2); // 2:1 fitted whole: width = screen width
		assertEquals("#123456", s.mBgColor);
		assertNull(s.bg);
		assertNotNull(s.frame);

		// The slideshow timer is armed once the engine was hidden (as when the preview closes).
		engine.onVisibilityChanged(false);
		// Past the 5-second default interval, idle(6) advances the slideshow one step, from red to
		// blue.
		engine.onVisibilityChanged(true);
		idle(6);
		// A 1:2 picture fitted to height h gives width h / 2.
		assertImage(s, 29, h / 2, h); // 1:2 fitted whole: height = screen height
		// The list keeps the order of the selection, minus the missing file.
		assertEquals(Arrays.asList(red, blue), s.images); // the missing file is dropped...
		assertEquals(Arrays.asList(red, blue), prefs.getStringList("selectedpicture")); // ...and saved

		// Settings changed while it runs are taken up.
		prefs.setBooleanValue("pictureFullScr", false);
		// Display mode "Fill the screen" (pictureFullScr false), a background drawable stored as
		// an int under bgch with bgchorres false, and no_frame, all set without restarting the
		// engine.
		prefs.setBooleanValue("bgchorres", false);
		prefs.setIntValue("bgch", R.drawable.bg3);
		prefs.setIntValue("frameres", R.drawable.no_frame);
		// One more interval wraps the two-picture list back to red.
		idle(5);
		// Filling crops red to the full W x h area instead of fitting it.
		assertImage(s, 76, W, h); // back to the first, centre-cropped to the screen
		assertNotNull(s.bg);
		assertNull(s.frame);
	}

	@Test
	public void noPicturesHoldsNone() {
		// No selectedpicture is stored, so the engine starts with an empty list and no bitmap, and
		// start still completes.
		WallpaperActivity s = Robolectric.setupService(WallpaperActivity.class);
		start(s);
		assertTrue(s.images.isEmpty());
		assertNull(s.image);
	}

	/**
	 * With picoralbum false the pictures come from the selected album folder, and selectedpicture
	 * is left alone.
	 */
	@Test
	public void anAlbumFileGoneIsDroppedWithoutTouchingTheSelectedPictures() throws Exception {
		new File(RuntimeEnvironment.getApplication().getCacheDir(), "album").mkdirs();
		String red = png("album/red.png", 40, 20, Color.RED);
		png("album/blue.png", 40, 20, Color.BLUE);
		ArrayList<String> mine = new ArrayList<>(Arrays.asList(png("mine.png", 40, 20, Color.GREEN)));
		prefs.setStringList("selectedpicture", mine);
		prefs.setBooleanValue("picoralbum", false);
		prefs.setStringList("selectedalbums", new ArrayList<>(Arrays.asList(new File(red).getParent())));

		WallpaperActivity s = Robolectric.setupService(WallpaperActivity.class);
		WallpaperActivity.CubeEngine engine = start(s);
		// The path current before the deletion; it is expected to be the only file left after the
		// next step.
		String shown = s.nextImagePath;
		// Deletes the album file at index 1, so the next step finds it gone.
		new File(s.images.get(1)).delete();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		idle(6);
		assertEquals(Arrays.asList(shown), s.images);
		assertEquals(mine, prefs.getStringList("selectedpicture"));
	}

	/**
	 * The wallpaper engine and a later preview engine share one service; hiding the preview must
	 * not stop the slideshow.
	 */
	@Test
	public void closingThePreviewLeavesTheWallpaperRunning() throws Exception {
		// Three pictures, so two steps move the index from 0 to 2 without wrapping.
		prefs.setStringList("selectedpicture", new ArrayList<>(Arrays.asList(png("1.png", 40, 20, Color.RED),
				png("2.png", 40, 20, Color.GREEN), png("3.png", 40, 20, Color.BLUE))));
		WallpaperActivity s = Robolectric.setupService(WallpaperActivity.class);
		WallpaperActivity.CubeEngine wallpaper = start(s);
		wallpaper.onVisibilityChanged(false);
		wallpaper.onVisibilityChanged(true);
		// A second engine on the same service, shown by start and then hidden.
		start(s).onVisibilityChanged(false); // the preview opens and closes
		// Eleven seconds covers two 5-second intervals; reaching index 2 means the first engine's
		// timer kept running.
		idle(11);
		assertEquals(2, s.imageToShow);
	}
}
