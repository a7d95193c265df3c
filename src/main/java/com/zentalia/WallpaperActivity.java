/*
 * Runs a slideshow live wallpaper. A list of image paths is built from preference-stored pictures
 * or album folders, and nextImageToShow steps through it. Each engine's update() decodes, scales
 * and filters the current picture, and drawFrame paints the background, picture, frame and a
 * no-images message onto the surface. Preference changes arrive through onSharedPreferenceChanged
 * and reload the list, background, frame or filter, which are held in outer fields that all
 * engines share. A Handler-posted runnable advances the picture every changeInterval milliseconds
 * while an engine is visible, and a double tap advances it at once. With animation on, two
 * CountDownTimers fade the picture out and back in around the swap.
 */
package com.zentalia;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zentalia.helpers.FilesHelper;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.ImageFilters;
import com.zentalia.helpers.ImageHelper;
import com.zentalia.helpers.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends WallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * image is the bitmap drawn on screen, while bg and frame are decoded from drawable ids stored
	 * in preferences; a null field means that layer is skipped in drawFrame.
	 */
	Bitmap image, bg, frame;
	BitmapFactory.Options options;
	Random randomGenerator;
	/**
	 * Display density, multiplied by 1.5 on screens over six inches diagonal and by 2 over nine;
	 * it is used for the message text size.
	 */
	float scale;
	/**
	 * When cropMode is true, update scales the whole picture by ImageHelper.calculate; when false,
	 * it uses ImageHelper.scaleCenterCrop to the screen size. animation chooses between the fade
	 * and an immediate swap.
	 */
	boolean cropMode, animation;
	// start promenljive koje se cuvaju i trebaju svaki put kad se
	// zahtjeva slika
	int height, width;
	/**
	 * Set by nextImageToShow to the path at imageToShow; update decodes from this path rather than
	 * from the list.
	 */
	String nextImagePath;
	// end

	String mBgColor = "#000000";

	/**
	 * Created with the thread that builds the service, so mDraw and the posted redraws run on that
	 * thread.
	 */
	private final Handler mHandler = new Handler();
	ArrayList<String> images = new ArrayList<String>();
	/**
	 * imageToShow starts at -1 so the first nextImageToShow call lands on index 0. changeInterval
	 * is in milliseconds, as postDelayed expects, and filter 0 means no filter.
	 */
	int imageToShow = -1, currentFilter = 0, changeInterval = 5 * 1000;
	int statusBarHeight = 0;
	/**
	 * Set when the interval preference changes and cleared by the first engine that next becomes
	 * visible, which reposts its timer with the new delay.
	 */
	boolean onChangeInterval = false;
	public static final String cameraPath =Environment
					.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM)
					.getAbsolutePath() + File.separator + "Camera";

	/**
	 * The meaning of "bgch" depends on "bgchorres": when that is false, "bgch" holds a drawable id
	 * decoded into bg; when true, it holds a color string. mBgColor is reset to the default first,
	 * so image mode still paints that color beneath the bitmap.
	 */
	public void loadBgImageOrColor() {
		if (bg != null) {
			bg.recycle();
			bg = null;
		}
		mBgColor = getString(R.string.wallpaper_preview_background);
		boolean bgcolor = PreferencesManager.getInstance(WallpaperActivity.this)
				.getBooleanValue("bgchorres", false);
		if (!bgcolor) {
			int res = PreferencesManager.getInstance(WallpaperActivity.this)
					.getIntValue("bgch", -1);
			if (res != -1) {
				bg = BitmapFactory.decodeResource(getResources(), res);
			}
		} else {
			mBgColor = PreferencesManager.getInstance(WallpaperActivity.this)
					.getStringValue("bgch",
							getString(R.string.wallpaper_preview_background));
		}
	}

	/**
	 * Either -1 or the no_frame drawable leaves frame null, and no frame is drawn.
	 */
	public void loadFrame() {
		if (frame != null) {
			frame.recycle();
			frame = null;
		}
		int res = PreferencesManager.getInstance(WallpaperActivity.this)
				.getIntValue("frameres", -1);
		if (res != -1 && res != R.drawable.no_frame) {
			frame = BitmapFactory.decodeResource(getResources(), res);
		}
	}

	/**
	 * In picture mode, the stored "selectedpicture" list replaces images; in album mode, the files
	 * of every selected folder are concatenated in order. The index is reset so the following
	 * nextImageToShow starts at the first existing file.
	 */
	public void loadImages() {
		imageToShow = -1;
		images.clear();
		boolean albumBool = PreferencesManager.getInstance(WallpaperActivity.this)
				.getBooleanValue("picoralbum", true);
		if (albumBool) {
			// radi sa pojedinacnim slikama
			images = PreferencesManager.getInstance(WallpaperActivity.this).getStringList(
					"selectedpicture");
		} else {
			Log.d("putanja",cameraPath);
			// radi preko foldera i dohvata slike iz svih foldera
			ArrayList<String> paths = PreferencesManager.getInstance(WallpaperActivity.this).getStringList("selectedalbums");
			for (int i = 0; i < paths.size(); i++) {
				images.addAll(FilesHelper.getListFiles(this, paths.get(i)));
			}
		}
		nextImageToShow();

	}

	/**
	 * The stored id picks a case in update's filter switch; unknown ids leave the picture
	 * unfiltered.
	 */
	public void loadFilter() {
		currentFilter = PreferencesManager.getInstance(WallpaperActivity.this).getIntValue(
				"filterid", 0);
	}

	// uzmi sledecu sliku koja treba da se zatijche
	private void nextImageToShow() {
		// On a null or empty list, nextImagePath keeps its previous value.
		if (images != null && images.size() > 0) {
			imageToShow++;
			// Wraps around: with three images and imageToShow at 2, the increment gives 3, which
			// resets to 0.
			if (imageToShow > images.size() - 1 || imageToShow < 0) {
				imageToShow = 0;
			}
			nextImagePath = images.get(imageToShow);
			boolean imageCorrectFlag = true;
			File f = new File(nextImagePath);
			if (f == null) {
				imageCorrectFlag = false;
			} else if (!f.exists()) {
				imageCorrectFlag = false;
			}
			// A missing file is removed from the list, which is saved back under "selectedpicture"
			// only when it is that list, not an album's files; the index steps back one so the
			// recursive call lands on the element that slid into the removed slot.
			if (!imageCorrectFlag) {
				images.remove(imageToShow);
				imageToShow--;
				if (PreferencesManager.getInstance(WallpaperActivity.this).getBooleanValue("picoralbum", true))
					PreferencesManager.getInstance(WallpaperActivity.this).setStringList(
							"selectedpicture", images);
				// Each recursive call follows one removal, so the depth is bounded by the list
				// size; if every file is missing, the list empties and the size check ends the
				// recursion.
				nextImageToShow();
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Reads the platform status bar height so pictures are placed in the area below it.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = Math.pow(dm.widthPixels, 2);
		double y = Math.pow(dm.heightPixels, 2);
		// For example, 1080x1920 at 480 dpi gives sqrt(1166400 + 3686400) ≈ 2202.9 pixels, which
		// is about 4.6 inches, so scale stays at the plain density.
		double screenInches = Math.sqrt(x + y) / dm.densityDpi; // Screen size in inches
		scale = dm.density;
		if (screenInches > 9) {
			scale = 2 * scale;
		} else if (screenInches > 6) {
			scale = (float) (1.5 * scale);
		}

		cropMode = PreferencesManager.getInstance(WallpaperActivity.this).getBooleanValue(
				"pictureFullScr", true);
		animation = PreferencesManager.getInstance(WallpaperActivity.this).getBooleanValue(
				"animationOnOff", true);
		changeInterval = PreferencesManager.getInstance(WallpaperActivity.this).getIntValue(
				"changeTimeInterval", 5 * 1000);
		// Paired with the unregister call in onDestroy; from here on, preference edits reach
		// onSharedPreferenceChanged.
		PreferencesManager.getInstance(WallpaperActivity.this)
				.registerOnSharedPreferenceChangeListener(this);
		// Runs before any engine exists, so images and nextImagePath are ready when an engine
		// first calls update.
		loadImages();
		loadBgImageOrColor();
		loadFrame();
		loadFilter();

		Log.d("wpTag", "onCreate");

		randomGenerator = new Random();
		options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;

	}

	@Override
	public void onDestroy() {
		Log.d("wpTag", "onDestroy");
		PreferencesManager.getInstance(WallpaperActivity.this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		Log.d("wpTag", "onCreateEngine");
		return new CubeEngine();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only fields are updated here; nothing is redrawn, so new settings appear on the next
		// update or drawFrame.
		switch (key) {
		case "pictureFullScr":
			cropMode = PreferencesManager.getInstance(WallpaperActivity.this)
					.getBooleanValue("pictureFullScr", true);
			break;
		case "animationOnOff":
			animation = PreferencesManager.getInstance(WallpaperActivity.this)
					.getBooleanValue("animationOnOff", true);
			break;
		case "changeTimeInterval":
			changeInterval = PreferencesManager.getInstance(WallpaperActivity.this)
					.getIntValue("changeTimeInterval", 5 * 1000);
			// A redraw already queued keeps the old delay until an engine regains visibility and
			// sees this flag.
			onChangeInterval = true;
			break;
		case "selectedpicture":
			Log.d("wpTag", "CubeEngine - SELECTED_PICTURE");
			// nextImageToShow saves the list it shows when it drops a missing file; reloading
			// that would restart the slideshow and skip a picture.
			if (!images.equals(PreferencesManager.getInstance(WallpaperActivity.this)
					.getStringList("selectedpicture")))
				loadImages();
			break;
		case "selectedalbums":
			Log.d("wpTag", "CubeEngine - SELECTED_ALBUMS");
			loadImages();
			break;
		case "picoralbum":
			Log.d("wpTag", "CubeEngine - PICTURE_OR_ALBUM");
			loadImages();
			break;
		case "bgch":
			loadBgImageOrColor();
			break;
		case "frameres":
			loadFrame();
			break;
		case "filterid":
			loadFilter();
			break;
		default:
			break;
		}

	}

	/**
	 * One engine is made per onCreateEngine call. They share the outer image, list and index, so
	 * any engine advancing the slideshow moves it for the others too.
	 */
	class CubeEngine extends Engine {
		private final Paint mPaint = new Paint();
		private final Paint mPaintImage = new Paint();
		private final Paint mPaintBgsFr = new Paint();
		// Each engine (the preview and the set wallpaper can run at once) has its own visibility
		// and timer state.
		private boolean isVisible;
		/**
		 * true means no mDraw is known to be pending; drawFrame reposts the timer whenever it
		 * finds this set and images exist.
		 */
		boolean handlerCanceled = false;

		/**
		 * Set to 0 in onSurfaceChanged and otherwise unchanged here, so the canvas translation in
		 * drawFrame has no effect.
		 */
		private float mCenterX;
		private float mCenterY;

		Canvas c;
		SurfaceHolder holder;

		private GestureDetector gestureDetector;

		/**
		 * Advances and redraws, then removes any queued copy of itself before reposting, so at
		 * most one redraw stays scheduled; while hidden, it leaves the timer cancelled.
		 */
		private final Runnable mDraw = new Runnable() {
			public void run() {
				nextImageToShow();
				update("mDraw");
				handlerCanceled = true;
				mHandler.removeCallbacks(mDraw);
				if (isVisible) {
					mHandler.postDelayed(mDraw, changeInterval);
					handlerCanceled = false;
				}
			}
		};

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Every touch goes to the detector; touch delivery is switched on in
			// onCreate(SurfaceHolder).
			gestureDetector.onTouchEvent(event);
			super.onTouchEvent(event);
		}

		CubeEngine() {

			// Text size in pixels is rounded from 22 scaled units: a scale of 3 gives 66.5, which
			// truncates to 66.
			mPaint.setTextSize((int) (22 * scale + 0.5f));
			mPaint.setTypeface(FontsHelper.getInstance(WallpaperActivity.this).getFont());
			mPaint.setColor(Color.WHITE);
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setAntiAlias(true);
			mPaint.setFilterBitmap(true);
			mPaint.setDither(true);

			mPaintImage.setAntiAlias(true);
			mPaintImage.setFilterBitmap(true);
			mPaintImage.setDither(true);

			mPaintBgsFr.setAntiAlias(true);
			mPaintBgsFr.setFilterBitmap(true);
			mPaintBgsFr.setDither(true);

			// A double tap does what mDraw does, so the picture changes at once and the next
			// automatic change comes a full interval later.
			gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					Log.e("onDoubleTap", e.toString());
					nextImageToShow();
					update("gestureDetector");
					handlerCanceled = true;
					mHandler.removeCallbacks(mDraw);
					if (isVisible) {
						mHandler.postDelayed(mDraw, changeInterval);
						handlerCanceled = false;
					}
					return true;
				}
			});
			// Returns early here, because width and height stay 0 until onSurfaceChanged.
			update("CubeEngine()");
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			Log.d("wpTag", "CubeEngine - onCreate");
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);

		}

		@Override
		public void onDestroy() {
			Log.d("wpTag", "CubeEngine - onDestroy");
			super.onDestroy();

			handlerCanceled = true;
			mHandler.removeCallbacks(mDraw);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			Log.d("wpTag", "CubeEngine - onVisibilityChanged");
			isVisible = visible;
			// onChangeInterval is shared, so only the first engine to become visible after an
			// interval change restarts its timer with the new delay.
			if (visible) {
				if (onChangeInterval) {
					Log.d("wpTag",
							"CubeEngine - onVisibilityChanged - Promenjen Tajmer");
					onChangeInterval = false;
					handlerCanceled = true;
					mHandler.removeCallbacks(mDraw);
					mHandler.postDelayed(mDraw, changeInterval);
					handlerCanceled = false;
				}
				// With images, the current picture is decoded again on every show; with none,
				// drawFrame paints only the message.
				if (images.size() != 0) {
					update("onVisibilityChanged");
				} else {
					drawFrame("nema slike");
				}
			} else {
				handlerCanceled = true;
				// Cancelling while hidden stops the slideshow from advancing or drawing in the
				// background.
				mHandler.removeCallbacks(mDraw);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int w,
				int h) {
			Log.d("wpTag", "CubeEngine - onSurfaceChanged");
			super.onSurfaceChanged(holder, format, w, h);
			mCenterX = 0;
			mCenterY = 0;

			// The drawing height excludes the status bar. With h = 1920 and a 72-pixel bar, height
			// is 1848, and drawFrame offsets the picture down by 72.
			height = h - statusBarHeight;
			width = w;

			holder = getSurfaceHolder();
			c = null;

			// While hidden, nothing is drawn here; onVisibilityChanged redraws when the engine is
			// shown.
			if (isVisible) {
				update("onSurfaceChanged");
			}

		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			Log.d("wpTag", "CubeEngine - onSurfaceCreated");
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			Log.d("wpTag", "CubeEngine - onSurfaceDestroyed");
			super.onSurfaceDestroyed(holder);
			// Marks the engine hidden so drawFrame stops locking the canvas of a destroyed
			// surface, and the timer cancelled so the next drawFrame restarts it.
			isVisible = false;
			handlerCanceled = true;
			mHandler.removeCallbacks(mDraw);
		}

		/**
		 * Offsets are only logged, so the picture does not scroll with home screen pages.
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep, int xPixels, int yPixels) {
			Log.d("wpTag", "CubeEngine - onOffsetsChanged");
		}



		/**
		 * Layers are painted in this order: background color, bg stretched over the whole canvas,
		 * picture centered below the status bar, frame stretched from the status bar down, and the
		 * message when the list is empty.
		 */
		void drawFrame(String from) {
			if (!isVisible)
				return;
			Log.d("wpTag", "CubeEngine - drawFrame - " + from);
			holder = getSurfaceHolder();
			c = null;
			try {
				// lockCanvas can return null, in which case nothing is drawn, and the finally
				// block posts only a canvas that was actually locked.
				c = holder.lockCanvas();
				if (c != null) {
					Log.d("wpTag",
							"Alfa - " + String.valueOf(mPaintImage.getAlpha()));
					c.save();
					c.translate(mCenterX, mCenterY);
					// mBgColor must be a string Color.parseColor accepts, such as "#000000", or
					// this throws.
					c.drawColor(Color.parseColor(mBgColor));
					if (bg != null) {
						c.drawBitmap(
								bg,
								new Rect(0, 0, bg.getWidth(), bg.getHeight()),
								new Rect(0, 0, c.getWidth(), c.getHeight()),
								mPaintBgsFr);
					}
					if (image != null) {
						// Centering can go negative: with a 1080 width and a 1200-pixel-wide
						// picture, x is -60, so the excess is cut equally from both sides.
						c.drawBitmap(image, (width - image.getWidth()) / 2,
								(height - image.getHeight()) / 2
										+ statusBarHeight, mPaintImage);
					}
					if (frame != null) {
						c.drawBitmap(
								frame,
								new Rect(0, 0, frame.getWidth(), frame
										.getHeight()),
								new Rect(0, statusBarHeight, c.getWidth(), c
										.getHeight()), mPaintBgsFr);
					}
					if (images.size() == 0) {
						c.drawText(getString(R.string.noImagesInfo),
								c.getWidth() / 2, c.getHeight() / 2, mPaint);
					}
					c.restore();
				}
			} finally {
				try {
					if (c != null)
						holder.unlockCanvasAndPost(c);
				} catch (IllegalArgumentException ee) {
					ee.printStackTrace();
				}
			}
			// Every drawFrame runs this, so the first draw after the timer was cancelled restarts
			// the slideshow, and fade ticks can restart it as well.
			if (handlerCanceled && images.size() > 0) {
				mHandler.postDelayed(mDraw, changeInterval);
				handlerCanceled = false;
			}
		}

		/**
		 * nextImage is the working bitmap from the latest decode, while image holds the copy being
		 * drawn; alfa is the paint alpha used by the fade timers.
		 */
		Bitmap nextImage;
		int alfa = 255;
		Matrix m = new Matrix();

		/**
		 * Does nothing until the surface has a size and the list has entries. Otherwise it decodes
		 * nextImagePath sampled to the screen size, scales it, applies the selected filter, and
		 * then either swaps the picture at once or fades it.
		 */
		public void update(String from) {
			alfa = 255;
			Log.d("wpTag", "CubeEngine - update - " + from);
			if (width <= 0 || height <= 0 || images.size() <= 0) {
				return;
			}
			if (imageToShow < 0)
				imageToShow = 0;
			Log.d("wpTag", "ObradaSlike -slika- " + images.get(imageToShow));
			Log.d("wpTag",
					"ObradaSlike -ekran- " + String.valueOf(width) + " - "
							+ String.valueOf(height));

			// The previous working bitmap is freed before the new decode replaces it.
			if (nextImage != null) {
				nextImage.recycle();
				nextImage = null;
			}
			nextImage = ImageHelper.decodeSampledBitmapFromFile(nextImagePath, width,
					height);
			// If decoding fails, the old picture stays on screen and nothing is redrawn.
			if (nextImage != null) {
				Log.d("wpTag",
						"ObradaSlike -decode- " + String.valueOf(nextImage.getWidth())
								+ " - " + String.valueOf(nextImage.getHeight()));

				Log.d("wpTag", "Crop mode" + String.valueOf(cropMode));
				if (cropMode) {
					float scaleImage = ImageHelper.calculate(nextImage.getWidth(),
							nextImage.getHeight(), width, height);
					Matrix matrix = new Matrix();
					matrix.postScale(scaleImage, scaleImage);
					nextImage = Bitmap.createBitmap(nextImage, 0, 0, nextImage.getWidth(),
							nextImage.getHeight(), matrix, true);
				} else {
					nextImage = ImageHelper.scaleCenterCrop(nextImage, width, height);
				}

				Log.d("wpTag",
						"ObradaSlike -matrixScale- "
								+ String.valueOf(nextImage.getWidth())
								+ " - "
								+ String.valueOf(nextImage.getHeight())
								+ "\n\n ///////////////////////////////////////");
				// filteri start
				if (nextImage != null && currentFilter > 0) {
					switch (currentFilter) {
					case 1:
						nextImage = ImageFilters.changeToGray(nextImage);
						break;
					case 2:
						nextImage = ImageFilters.blurWithFilter(nextImage);
						break;
					case 3:
						nextImage = ImageFilters.changeToOld(nextImage);
						break;
					case 4:
						nextImage = ImageFilters.doColorFilter(nextImage, 0.5, 0.5, 0.5);
						break;
					case 5:
						nextImage = ImageFilters.doGamma(nextImage, 0.6, 0.6, 0.6);
						break;
					case 6:
						nextImage = ImageFilters.fastblur(nextImage, 5);
						break;
					case 7:
						nextImage = ImageFilters.applyShadingFilter(nextImage, Color
								.parseColor(getString(R.string.shading_filter_1)));
						break;
					case 8:
						nextImage = ImageFilters.applyShadingFilter(nextImage, Color
								.parseColor(getString(R.string.shading_filter_2)));
						break;
					case 9:
						nextImage = ImageFilters.applyShadingFilter(nextImage, Color
								.parseColor(getString(R.string.shading_filter_3)));
						break;
					case 10:
						nextImage = ImageFilters.applyShadingFilter(nextImage, Color
								.parseColor(getString(R.string.shading_filter_4)));
						break;
					case 11:
						nextImage = ImageFilters.applyShadingFilter(nextImage, Color
								.parseColor(getString(R.string.shading_filter_5)));
						break;
					case 12:
						nextImage = ImageFilters.boost(nextImage, 2, 0.5f);
						break;
					case 13:
						nextImage = ImageFilters.tintImage(nextImage, 50);
						break;
					case 14:
						nextImage = ImageFilters.boost(nextImage, 3, 6.7f);
						break;
					case 15:
						nextImage = ImageFilters.createSepiaToningEffect(nextImage, 1,
								100.0, 80.0, 200.0);
						break;
					case 16:
						nextImage = ImageFilters.applySnowEffect(nextImage);
						break;
					case 17:
						nextImage = ImageFilters.applyBlackFilter(nextImage);
						break;
					}

				}
				// filteri end
				if (nextImage != null) {
					// Without animation, the new picture is drawn at full opacity immediately.
					if (!animation) {
						if (image != null) {
							image.recycle();
							image = null;
						}
						// Draws a copy, so nextImage can be recycled by the next update() without
						// freeing the bitmap being drawn.
						image = nextImage.copy(nextImage.getConfig(), true);
						alfa = 255;
						mPaintImage.setAlpha(alfa);
						drawFrame("update1");
					} else {
						// animacija: fade out, swap image, fade in

						CountDownTimer countDownTimerS = new CountDownTimer(
								250, 50) {
							@Override
							public void onTick(long millisUntilFinished) {
								alfa -= 55;
								if (alfa < 10)
									alfa = 10;
								mPaintImage.setAlpha(alfa);
								drawFrame("update2");
							}
							@Override
							public void onFinish() {
								// The image is swapped only at the lowest alpha so the change is
								// hidden; nextImage is read here when the timer finishes, so an
								// update() in between would change which bitmap is copied.
								if (image != null) {
									image.recycle();
									image = null;
								}
								image = nextImage.copy(nextImage.getConfig(), true);
								alfa = 10;
								mPaintImage.setAlpha(alfa);
								drawFrame("update3");
								// Fades back in the same way: 10, 65, 120, 175, 230, then clamped
								// to 255, and onFinish sets full opacity in case a tick was
								// missed.
								CountDownTimer countDownTimer = new CountDownTimer(
										250, 50) {
									@Override
									public void onTick(long millisUntilFinished) {
										alfa += 55;
										if (alfa > 255)
											alfa = 255;
										mPaintImage.setAlpha(alfa);
										drawFrame("update4");
									}
									@Override
									public void onFinish() {
										alfa = 255;
										mPaintImage.setAlpha(alfa);
										drawFrame("update5");
									}
								};
								countDownTimer.start();
							}
						};
						countDownTimerS.start();
					}
				}
			}
		}
	}
}
