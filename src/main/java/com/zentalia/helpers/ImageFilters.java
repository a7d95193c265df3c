package com.zentalia.helpers;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

// Picture filters; each answers a new bitmap and leaves its argument as it was.
public class ImageFilters {

	public static Bitmap changeToGray(Bitmap b) {
		return map(b, 'G', 0, 0, 0);
	}

	// 3x3 kernel 1-2-1 / 2-4-2 / 1-2-1 (sum 16).
	public static Bitmap blurWithFilter(Bitmap b) {
		return map(b, 'C', 1, 0, 0);
	}

	// Grey tinted warm brown.
	public static Bitmap changeToOld(Bitmap b) {
		return map(b, 'G', 40, 15, -25);
	}

	public static Bitmap doColorFilter(Bitmap b, double red, double green,
			double blue) {
		return map(b, 'M', red, green, blue);
	}

	public static Bitmap doGamma(Bitmap b, double red, double green,
			double blue) {
		return map(b, 'P', red, green, blue);
	}

	// Separable box blur: a horizontal pass, then a vertical one.
	public static Bitmap fastblur(Bitmap b, int radius) {
		Bitmap half = map(b, 'X', Math.max(0, radius), 0, 0);
		Bitmap out = map(half, 'Y', Math.max(0, radius), 0, 0);
		half.recycle();
		return out;
	}

	public static Bitmap applyShadingFilter(Bitmap b, int color) {
		return map(b, 'M', Color.red(color) / 255.0,
				Color.green(color) / 255.0, Color.blue(color) / 255.0);
	}

	// type 1 red, 2 green, 3 blue: v + v * percent, held at 255.
	public static Bitmap boost(Bitmap b, int type, float percent) {
		return map(b, 'M', type == 1 ? 1 + percent : 1, type == 2 ? 1 + percent
				: 1, type == 3 ? 1 + percent : 1);
	}

	// Turns each pixel's hue by degree.
	public static Bitmap tintImage(Bitmap b, int degree) {
		return map(b, 'H', degree, 0, 0);
	}

	public static Bitmap createSepiaToningEffect(Bitmap b, int depth,
			double red, double green, double blue) {
		return map(b, 'G', depth * red, depth * green, depth * blue);
	}

	public static Bitmap applySnowEffect(Bitmap b) {
		return map(b, 'S', 0, 0, 0);
	}

	public static Bitmap applyBlackFilter(Bitmap b) {
		return map(b, 'K', 0, 0, 0);
	}

	// Shared pixel loop. Modes: G grey then + a/b/c, M channels times a/b/c,
	// P gamma a/b/c, H hue + a, S snow, K black, C 3x3 kernel, X/Y box pass
	// of radius a.
	private static Bitmap map(Bitmap src, char mode, double a, double b,
			double c) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = new int[w * h], out = new int[w * h];
		src.getPixels(in, 0, w, 0, 0, w, h);
		double[] f = { a, b, c };
		int[][] lut = new int[3][256];
		for (int ch = 0; ch < 3; ch++)
			for (int v = 0; v < 256; v++) {
				double x = mode == 'P' ? 255 * Math.pow(v / 255.0, 1 / f[ch])
						: mode == 'G' ? v + f[ch] : v * f[ch];
				lut[ch][v] = (int) Math.max(0, Math.min(255, Math.round(x)));
			}
		int rx = mode == 'Y' ? 0 : (int) a, ry = mode == 'X' ? 0 : (int) a;
		float[] hsv = new float[3];
		Random random = new Random();
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = y * w + x, p = in[i], al = p >>> 24;
				int r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
				if (mode == 'G')
					r = g = bl = (int) Math.round(0.299 * r + 0.587 * g + 0.114
							* bl);
				switch (mode) {
				case 'G':
				case 'M':
				case 'P':
					out[i] = Color.argb(al, lut[0][r], lut[1][g], lut[2][bl]);
					break;
				case 'H':
					Color.RGBToHSV(r, g, bl, hsv);
					hsv[0] = (float) (((hsv[0] + a) % 360 + 360) % 360);
					out[i] = Color.HSVToColor(al, hsv);
					break;
				case 'S':
				case 'K':
					// random threshold per pixel: bright ones go white, dark black
					int t = 50 + random.nextInt(206);
					if (mode == 'S' && Math.min(r, Math.min(g, bl)) > t)
						out[i] = p | 0xFFFFFF;
					else if (mode == 'K' && Math.max(r, Math.max(g, bl)) < 255 - t)
						out[i] = p & 0xFF000000;
					else
						out[i] = p;
					break;
				default:
					int sa = 0, sr = 0, sg = 0, sb = 0, sw = 0;
					for (int dy = -ry; dy <= ry; dy++)
						for (int dx = -rx; dx <= rx; dx++) {
							int q = in[Math.min(h - 1, Math.max(0, y + dy)) * w
									+ Math.min(w - 1, Math.max(0, x + dx))];
							int k = mode == 'C' ? (2 - Math.abs(dx))
									* (2 - Math.abs(dy)) : 1;
							sa += k * (q >>> 24);
							sr += k * Color.red(q);
							sg += k * Color.green(q);
							sb += k * Color.blue(q);
							sw += k;
						}
					out[i] = Color.argb(sa / sw, sr / sw, sg / sw, sb / sw);
				}
			}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}
