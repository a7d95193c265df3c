/*
 * Pixel filters for Android bitmaps. Each public method reads the whole picture into a row-major
 * ARGB int array, rewrites it per pixel or per neighbourhood, and copies the result into a fresh
 * ARGB_8888 bitmap of the same size. grey and clamp serve the colour filters. changeToOld and
 * applyShadingFilter are presets of createSepiaToningEffect and doColorFilter. The per-pixel
 * filters keep each pixel's alpha, while the two blurs average the alpha byte like the colour
 * bytes.
 */
package com.zentalia.helpers;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

// Picture filters; each answers a new bitmap and leaves its argument as it was.
public class ImageFilters {

	public static Bitmap changeToGray(Bitmap b) {
		int[] pixels = pixels(b);
		for (int i = 0; i < pixels.length; i++) {
			int grey = grey(pixels[i]);
			pixels[i] = Color.argb(Color.alpha(pixels[i]), grey, grey, grey);
		}
		return bitmap(b, pixels);
	}

	// 3x3 kernel 1-2-1 / 2-4-2 / 1-2-1 (sum 16), the edge pixels repeated.
	public static Bitmap blurWithFilter(Bitmap b) {
		int width = b.getWidth(), height = b.getHeight();
		int[] in = pixels(b), out = new int[in.length];
		// Each of the four bytes is blurred on its own: shift 0, 8, 16 and 24 pick blue, green,
		// red and alpha.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int dy = -1; dy <= 1; dy++)
						for (int dx = -1; dx <= 1; dx++) {
							int p = in[Math.min(height - 1, Math.max(0, y + dy)) * width
									+ Math.min(width - 1, Math.max(0, x + dx))];
							// The weight is 4 at the centre, 2 beside it and 1 at the corners. At
							// x = 0 the dx = -1 sample clamps back to column 0, so the edge column
							// counts twice.
							sum += (2 - Math.abs(dx)) * (2 - Math.abs(dy)) * (p >>> shift & 0xFF);
						}
					// A sum is at most 16 × 255, so sum / 16 fits one byte, and OR-ing it into the
					// zeroed array cannot spill into the next channel.
					out[y * width + x] |= sum / 16 << shift;
				}
		return bitmap(b, out);
	}

	// Grey tinted warm brown.
	public static Bitmap changeToOld(Bitmap b) {
		// With depth 1, a grey of 100 becomes red 140, green 115 and blue 75.
		return createSepiaToningEffect(b, 1, 40, 15, -25);
	}

	// Multiplies each channel by its factor.
	public static Bitmap doColorFilter(Bitmap b, double red, double green,
			double blue) {
		int[] pixels = pixels(b);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) * red),
					clamp(Color.green(p) * green), clamp(Color.blue(p) * blue));
		}
		return bitmap(b, pixels);
	}

	public static Bitmap doGamma(Bitmap b, double red, double green,
			double blue) {
		int[] gammaRed = new int[256], gammaGreen = new int[256], gammaBlue = new int[256];
		for (int v = 0; v < 256; v++) {
			// Each table maps a value through the power 1 / gamma once for all 256 inputs. With
			// gamma 2, 64 becomes 255 × (64 / 255)^0.5 ≈ 128, so a gamma above 1 brightens.
			gammaRed[v] = clamp(255 * Math.pow(v / 255.0, 1 / red));
			gammaGreen[v] = clamp(255 * Math.pow(v / 255.0, 1 / green));
			gammaBlue[v] = clamp(255 * Math.pow(v / 255.0, 1 / blue));
		}
		int[] pixels = pixels(b);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), gammaRed[Color.red(p)],
					gammaGreen[Color.green(p)], gammaBlue[Color.blue(p)]);
		}
		return bitmap(b, pixels);
	}

	// Box blur: a horizontal pass, then a vertical one, the edge pixels repeated.
	public static Bitmap fastblur(Bitmap b, int radius) {
		int width = b.getWidth(), height = b.getHeight();
		// A negative radius acts as 0: size becomes 1 and each pass copies the pixels.
		radius = Math.max(0, radius);
		int size = 2 * radius + 1;
		int[] pixels = pixels(b), rows = new int[pixels.length], out = new int[pixels.length];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int d = -radius; d <= radius; d++)
						sum += pixels[y * width + Math.min(width - 1, Math.max(0, x + d))] >>> shift & 0xFF;
					// Integer division truncates: with radius 1, bytes 10, 20 and 31 give 61 / 3 =
					// 20.
					rows[y * width + x] |= sum / size << shift;
				}
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int d = -radius; d <= radius; d++)
						sum += rows[Math.min(height - 1, Math.max(0, y + d)) * width + x] >>> shift & 0xFF;
					out[y * width + x] |= sum / size << shift;
				}
		return bitmap(b, out);
	}

	// Multiplies each channel by the colour's share of it.
	public static Bitmap applyShadingFilter(Bitmap b, int color) {
		// A grey colour of 128 per channel gives factors of about 0.502, which roughly halves each
		// channel.
		return doColorFilter(b, Color.red(color) / 255.0,
				Color.green(color) / 255.0, Color.blue(color) / 255.0);
	}

	// type 1 red, 2 green, 3 blue: v + v * percent, held at 255.
	public static Bitmap boost(Bitmap b, int type, float percent) {
		// percent is a fraction: 0.5 gives factor 1.5, so a red of 200 becomes 300 and is held at
		// 255. Any other type copies the pixels unchanged.
		double factor = 1 + percent;
		int[] pixels = pixels(b);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int red = Color.red(p), green = Color.green(p), blue = Color.blue(p);
			if (type == 1)
				red = clamp(red * factor);
			else if (type == 2)
				green = clamp(green * factor);
			else if (type == 3)
				blue = clamp(blue * factor);
			pixels[i] = Color.argb(Color.alpha(p), red, green, blue);
		}
		return bitmap(b, pixels);
	}

	// Turns each pixel's hue by degree.
	public static Bitmap tintImage(Bitmap b, int degree) {
		int[] pixels = pixels(b);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			double hue = hsv[0];
			// The double modulo keeps a negative hue in range: hue 10 turned by -30 gives -20,
			// plus 360, then % 360 = 340.
			hsv[0] = (float) (((hue + degree) % 360 + 360) % 360);
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return bitmap(b, pixels);
	}

	// Grey plus depth times each channel's amount.
	public static Bitmap createSepiaToningEffect(Bitmap b, int depth,
			double red, double green, double blue) {
		int[] pixels = pixels(b);
		for (int i = 0; i < pixels.length; i++) {
			int grey = grey(pixels[i]);
			pixels[i] = Color.argb(Color.alpha(pixels[i]), clamp(grey + depth * red),
					clamp(grey + depth * green), clamp(grey + depth * blue));
		}
		return bitmap(b, pixels);
	}

	// A pixel goes white when its darkest channel is above a random threshold.
	public static Bitmap applySnowEffect(Bitmap b) {
		int[] pixels = pixels(b);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			// The threshold runs from 50 to 255, so it is never passed when it is 255. OR-ing
			// 0xFFFFFF sets the colour bytes and keeps alpha.
			int p = pixels[i], threshold = 50 + random.nextInt(206);
			if (Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > threshold)
				pixels[i] = p | 0xFFFFFF;
		}
		return bitmap(b, pixels);
	}

	// A pixel goes black when its brightest channel is below a random threshold.
	public static Bitmap applyBlackFilter(Bitmap b) {
		int[] pixels = pixels(b);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			// The threshold runs from 0 to 205, so a threshold of 0 spares every pixel. The mask
			// keeps only the alpha byte.
			int p = pixels[i], threshold = 255 - (50 + random.nextInt(206));
			if (Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p))) < threshold)
				pixels[i] = p & 0xFF000000;
		}
		return bitmap(b, pixels);
	}

	private static int grey(int p) {
		return (int) Math.round(0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
	}

	private static int clamp(double value) {
		// The value is rounded first, then limited to 0..255: 255.6 gives 255 and -3.4 gives 0.
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	private static int[] pixels(Bitmap b) {
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return pixels;
	}

	private static Bitmap bitmap(Bitmap b, int[] pixels) {
		Bitmap result = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return result;
	}
}
