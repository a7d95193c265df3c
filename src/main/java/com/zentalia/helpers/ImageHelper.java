package com.zentalia.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ImageHelper {

	// Decodes the file with the largest power-of-two sample size that keeps both
	// sides at or above the requested ones; null if the file can't be decoded.
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the size; no pixels are allocated, and this call returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		// Held at 1 or more, since with 0 the loop condition never fails and sample keeps
		// doubling.
		int reqW = Math.max(1, reqWidth), reqH = Math.max(1, reqHeight);
		int sample = 1;
		// For 4000x3000 asked as 1000x700: 2 gives 2000x1500 and 4 gives 1000x750, but 8 gives 500
		// wide, so the result is 4.
		while (options.outWidth / (sample * 2) >= reqW
				&& options.outHeight / (sample * 2) >= reqH)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	// The one scale that makes the whole picture fit inside the screen.
	public static float calculate(int width, int height, int screenWidth,
			int screenHeight) {
		// For 2000x1000 on 1080x1920: min(0.54, 1.92) = 0.54.
		return Math.min((float) screenWidth / width, (float) screenHeight
				/ height);
	}

	// Scales evenly to cover newWidth x newHeight, cutting the overflow off
	// equally on both sides.
	public static Bitmap scaleCenterCrop(Bitmap source, int newWidth,
			int newHeight) {
		// The larger ratio covers both sides. The overflow makes left or top negative, and that
		// part falls outside the canvas.
		float scale = Math.max((float) newWidth / source.getWidth(),
				(float) newHeight / source.getHeight());
		float w = scale * source.getWidth(), h = scale * source.getHeight();
		float left = (newWidth - w) / 2, top = (newHeight - h) / 2;
		Bitmap out = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(source, null, new RectF(left, top, left + w,
				top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}
}
