/*
 * Runs in Robolectric's native graphics mode, so drawing the decor view into a bitmap yields real
 * pixels for the PNG. The main looper is idled before the screenshot and advanced one second after
 * the wallpaper engine becomes visible.
 */
package com.zentalia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device would: the launcher opens MainActivity, whose screen is saved as
 * target/screens/main.png, then the live wallpaper picker starts WallpaperActivity and its engine.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The device's media store, which the photo and album pickers read.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.zentalia", MainActivity.class.getName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// Runs the tasks posted during setup, so the window is laid out and has a size before it
		// is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File out = new File("target/screens/main.png");
		// The folder may not exist yet, and without it the output stream could not be opened.
		out.getParentFile().mkdirs();
		// try-with-resources closes the file even if compressing fails.
		try (FileOutputStream stream = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Main screen saved as " + out.getAbsolutePath());

		WallpaperActivity service = Robolectric.setupService(WallpaperActivity.class);
		WallpaperActivity.CubeEngine engine = (WallpaperActivity.CubeEngine) service.onCreateEngine();
		// The engine is taken through create, then the surface size from the display metrics, then
		// visibility.
		engine.onCreate(engine.getSurfaceHolder());
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888,
				metrics.widthPixels, metrics.heightPixels);
		engine.onVisibilityChanged(true);
		// Advances the main looper's clock one second and runs any tasks that fall due within it.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		System.out.println("Wallpaper started: " + service.images.size() + " pictures");
	}
}
