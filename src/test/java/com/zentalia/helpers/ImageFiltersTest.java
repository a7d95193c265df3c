/*
 * Tests the static image filters in ImageFilters and the scaling and decoding helpers in
 * ImageHelper on small bitmaps. Native graphics are used so that pixel values are real. Most
 * checks read exact pixels from a two-colour source whose left half is DARK and right half is
 * LIGHT. For an 8-wide image, columns 0 to 3 are dark and 4 to 7 are light. The first test also
 * checks that filtering returns a new bitmap and leaves the source unchanged.
 */
package com.zentalia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFiltersTest {

	/**
	 * Each channel differs in both colours, so swapped or scaled channels show up.
	 */
	private static final int DARK = Color.rgb(40, 80, 120);
	private static final int LIGHT = Color.rgb(200, 160, 100);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Left half colour a, right half colour b.
	private static Bitmap image(int w, int h, int a, int b) {
		// Columns below w / 2 get a and the rest get b: width 8 splits at column 4.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				bmp.setPixel(x, y, x < w / 2 ? a : b);
		return bmp;
	}

	/**
	 * Counts pixels equal to the exact ARGB value.
	 */
	private static int count(Bitmap b, int color) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				n += b.getPixel(x, y) == color ? 1 : 0;
		return n;
	}

	/**
	 * Hue in degrees, 0 to 360.
	 */
	private static float hue(int c) {
		float[] hsv = new float[3];
		Color.RGBToHSV(Color.red(c), Color.green(c), Color.blue(c), hsv);
		return hsv[0];
	}

	@Test
	public void everyFilterHasItsEffectAndKeepsTheSource() {
		Bitmap src = image(8, 8, DARK, LIGHT);

		// Pixel (6, 3) is LIGHT (200, 160, 100); 165 agrees with 0.299·200 + 0.587·160 + 0.114·100
		// = 165.1.
		int p = ImageFilters.changeToGray(src).getPixel(6, 3);
		assertEquals(165, Color.red(p));
		assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));

		for (Bitmap blur : new Bitmap[] { ImageFilters.blurWithFilter(src),
				ImageFilters.fastblur(src, 2) }) {
			// Both blurs keep the far edges and mix across the 3|4 border, with the dark side's
			// red between 40 and the light side's.
			assertEquals(DARK, blur.getPixel(0, 3));
			assertEquals(LIGHT, blur.getPixel(7, 3));
			int l = Color.red(blur.getPixel(3, 3)), r = Color.red(blur.getPixel(4, 3));
			assertTrue(l > 40 && l < r && r < 200);
		}

		// Old gives a warm cast, red > green > blue, on both halves.
		for (int x : new int[] { 0, 7 }) {
			p = ImageFilters.changeToOld(src).getPixel(x, 3);
			assertTrue(Color.red(p) > Color.green(p) && Color.green(p) > Color.blue(p));
		}

		// Each channel is scaled by its factor: 200, 160, 100 times 0.5 gives 100, 80, 50.
		assertEquals(Color.rgb(100, 80, 50), ImageFilters.doColorFilter(src, 0.5, 0.5, 0.5).getPixel(7, 0));

		// Gamma below 1 darkens every channel of LIGHT and above 1 brightens it.
		p = ImageFilters.doGamma(src, 0.6, 0.6, 0.6).getPixel(7, 0);
		assertTrue(Color.red(p) < 200 && Color.green(p) < 160 && Color.blue(p) < 100);
		p = ImageFilters.doGamma(src, 2, 2, 2).getPixel(7, 0);
		assertTrue(Color.red(p) > 200 && Color.green(p) > 160 && Color.blue(p) > 100);

		assertEquals(Color.rgb(200, 80, 0),
				ImageFilters.applyShadingFilter(src, Color.rgb(255, 128, 0)).getPixel(7, 0));

		// Shading with (255, 128, 0) scales each channel by that value over 255: 200·255/255 =
		// 200, 160·128/255 ≈ 80, 100·0 = 0.
		Bitmap boosted = ImageFilters.boost(src, 1, 0.5f);
		assertEquals(Color.rgb(60, 80, 120), boosted.getPixel(0, 0));
		assertEquals(Color.rgb(255, 160, 100), boosted.getPixel(7, 0));
		assertEquals(Color.rgb(40, 80, 255), ImageFilters.boost(src, 3, 6.7f).getPixel(0, 0));

		// Type 1 lifts red by 1 + 0.5: 40 becomes 60, and 200 becomes 300, clamped to 255. Type 3
		// with 6.7 pushes blue 120 past 255.
		p = ImageFilters.tintImage(src, 50).getPixel(7, 0);
		assertEquals(hue(LIGHT) + 50, hue(p), 1.5);

		// The hue turns by 50 degrees, within 1.5 for rounding.
		Bitmap sepia = ImageFilters.createSepiaToningEffect(src, 2, 10, 20, 30);
		assertEquals(Color.rgb(93, 113, 133), sepia.getPixel(0, 0));
		assertEquals(Color.rgb(185, 205, 225), sepia.getPixel(7, 0));

		// Each sepia pixel is the grey plus depth times the channel value: dark grey 73 plus
		// 2·(10, 20, 30) gives 93, 113, 133, and light grey 165 gives 185, 205, 225.
		int hi = Color.rgb(230, 230, 230), lo = Color.rgb(30, 30, 30);
		Bitmap bright = image(16, 16, hi, hi), dark = image(16, 16, lo, lo);
		Bitmap snow = ImageFilters.applySnowEffect(bright);
		assertTrue(count(snow, Color.WHITE) > 0);
		assertEquals(256, count(snow, Color.WHITE) + count(snow, hi));
		assertEquals(0, count(ImageFilters.applySnowEffect(dark), Color.WHITE));
		Bitmap black = ImageFilters.applyBlackFilter(dark);
		assertTrue(count(black, Color.BLACK) > 0);
		assertEquals(256, count(black, Color.BLACK) + count(black, lo));
		assertEquals(0, count(ImageFilters.applyBlackFilter(bright), Color.BLACK));

		// the source is left as it was
		assertNotSame(src, sepia);
		// Snow whitens only some bright pixels and black darkens only some dark ones, and neither
		// touches the other image. The exact counts are not fixed, only that both values add up to
		// all 256 pixels.
		assertEquals(32, count(src, DARK));
		assertEquals(32, count(src, LIGHT));
	}

	@Test
	public void imageHelperScalesCropsAndDecodes() throws Exception {
		// The smaller ratio is used, so the whole image fits: min(100/400, 100/200) = 0.25 and
		// min(200/100, 200/400) = 0.5.
		assertEquals(0.25f, ImageHelper.calculate(400, 200, 100, 100), 1e-6);
		assertEquals(0.5f, ImageHelper.calculate(100, 400, 200, 200), 1e-6);

		// 40x20: red | green (x 10..29) | blue; a 10x10 crop keeps only the green middle
		Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// Red for x 0 to 9, green for 10 to 29, blue for 30 to 39.
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 40; x++)
				src.setPixel(x, y, x < 10 ? Color.RED : x < 30 ? Color.GREEN : Color.BLUE);
		// To fill 10x10, the image is scaled to height 10 (20x10) and its middle 10 columns are
		// kept, which come from source x 10 to 29, all green.
		Bitmap crop = ImageHelper.scaleCenterCrop(src, 10, 10);
		assertEquals(10, crop.getWidth());
		assertEquals(10, crop.getHeight());
		for (int x : new int[] { 0, 5, 9 })
			assertEquals(Color.GREEN, crop.getPixel(x, 5));
		// For 30x7 the larger ratio 0.75 gives 30x15; the middle 7 rows are kept at full width, so
		// the centre is green.
		Bitmap wide = ImageHelper.scaleCenterCrop(src, 30, 7);
		assertEquals(30, wide.getWidth());
		assertEquals(7, wide.getHeight());
		assertEquals(Color.GREEN, wide.getPixel(15, 3));
		// The source is unchanged after cropping.
		assertEquals(Color.RED, src.getPixel(0, 0));

		File png = new File(tmp.getRoot(), "pic.png");
		FileOutputStream out = new FileOutputStream(png);
		image(400, 400, DARK, LIGHT).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The decoder halves by powers of two while both sides stay at least the requested size:
		// 400 → 100 for 100, but 400 → 200 for 150, since 100 would be too small.
		Bitmap d = ImageHelper.decodeSampledBitmapFromFile(png.getPath(), 100, 100);
		assertEquals(100, d.getWidth());
		assertEquals(100, d.getHeight());
		assertEquals(LIGHT, d.getPixel(90, 50));
		d = ImageHelper.decodeSampledBitmapFromFile(png.getPath(), 150, 150);
		assertEquals(200, d.getWidth());
		assertEquals(200, d.getHeight());

		// A missing file and a file that is not an image both decode to null.
		assertNull(ImageHelper.decodeSampledBitmapFromFile(new File(tmp.getRoot(), "none.png").getPath(), 100, 100));
		File junk = tmp.newFile("junk.png");
		FileOutputStream j = new FileOutputStream(junk);
		j.write("not a picture".getBytes("UTF-8"));
		j.close();
		assertNull(ImageHelper.decodeSampledBitmapFromFile(junk.getPath(), 100, 100));
	}
}
