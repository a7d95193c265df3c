/*
 * Robolectric tests of the main and settings screens. Each test builds an activity, drains the
 * main looper, then inspects views, started intents, alarms and dialogs through Robolectric's
 * shadows. Ads are fed by adding CMSAd entries to CMSMain.nativeAds and calling
 * nativeAvaiableForActionID with the cms_native string. AppTest's reset runs before every test.
 */
package com.zentalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSMain;
import com.kovacnicaCmsLibrary.models.CMSAd;
import com.zentalia.helpers.FontsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

	/**
	 * setup takes the activity through create, start, resume and visible, and idle then runs
	 * whatever those steps posted.
	 */
	private MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void mainScreenShowsItsTextsAndSetsTheAlarmOnTheFirstLaunchOnly() {
		MainActivity main = launch();
		TextView title = (TextView) main.findViewById(R.id.howToUseTitleT);
		assertEquals(main.getString(R.string.how_to_use_title), title.getText().toString());
		assertEquals(main.getString(R.string.how_to_use_desc_one),
				((TextView) main.findViewById(R.id.howToUseDescT)).getText().toString());
		assertEquals(main.getString(R.string.how_to_use_desc_two),
				((TextView) main.findViewById(R.id.howToUseDescTwoT)).getText().toString());
		Button button = (Button) main.findViewById(R.id.button);
		assertEquals("Take me there", button.getText().toString());
		assertEquals(FontsHelper.getInstance(main).getFont(), button.getTypeface());
		assertEquals(View.VISIBLE, button.getVisibility());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// The alarm is matched by the action of the intent inside its PendingIntent.
		assertEquals("opaliNotifikaciju", shadowOf(alarm.operation).getSavedIntent().getAction());
		((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
		launch();
		// Only the singleton is reset between tests, so the second launch sees the values the
		// first one stored and must schedule nothing.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void takeMeThereOpensTheWallpaperPreviewThenTheSettings() {
		MainActivity main = launch();
		main.findViewById(R.id.button).performClick();
		// Robolectric hands the started activities back newest first: the settings on top.
		assertEquals(WpSettingsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Intent preview = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(main, WallpaperActivity.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// Leaving through the button clears the flag, and AppTest sets it back to true before each
		// test.
		assertFalse(MainActivity.IN_MAIN);
	}

	@Test
	public void backClosesEachScreenWhenNoInterstitialShows() {
		// The gallery gets a pick action and type, since a gallery started with no action finishes
		// by itself and would pass without back doing anything.
		Intent pick = new Intent("testerica.ACTION_PICK").putExtra("type", 1);
		Activity[] screens = { launch(),
				Robolectric.buildActivity(WpSettingsActivity.class).setup().get(),
				Robolectric.buildActivity(CustomGalleryActivity.class, pick).setup().get() };
		for (Activity screen : screens) {
			assertFalse(screen.isFinishing());
			screen.onBackPressed();
			// The class name is the failure message, so a failure names the screen that stayed
			// open.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void aServedNativeAdShowsInTheMainListAndTheSettingsRow() {
		CMSMain.nativeAds.add(new CMSAd("Ad title", "Install",
				Collections.singletonMap("icon", "drawable://" + R.drawable.ic_launcher)));
		MainActivity main = launch();
		main.nativeAvaiableForActionID(main.getString(R.string.cms_native));
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = main.horizontalListView;
		assertEquals(1, list.getAdapter().getItemCount());
		View row = list.getChildAt(0);
		assertEquals("Ad title", ((TextView) row.findViewById(R.id.adTitle)).getText().toString());
		assertEquals("Install", ((TextView) row.findViewById(R.id.buttonAd)).getText().toString());

		WpSettingsActivity settings = Robolectric.buildActivity(WpSettingsActivity.class).setup().get();
		settings.nativeAvaiableForActionID(settings.getString(R.string.cms_native));
		// The fourth row of the settings list is the ad row, which must become visible once an ad
		// is served.
		View adRow = ((LinearLayout) settings.findViewById(R.id.containerL)).getChildAt(3);
		assertEquals(View.VISIBLE, adRow.getVisibility());
		assertEquals("Ad title", ((TextView) adRow.findViewById(R.id.adTitle)).getText().toString());
		assertEquals("Install", ((TextView) adRow.findViewById(R.id.buttonAd)).getText().toString());
	}

	@Test
	public void anAdsRequiredViewGoesWithTheAdFromRowToRowAndIntoTheDialogs() {
		View required = new View(RuntimeEnvironment.getApplication());
		// mustIncludeView returns the same View object every time. A View that has a parent can't
		// be added to another, so the app has to move it rather than add it twice.
		CMSMain.nativeAds.add(new CMSAd("Ad title", "Install", Collections.<String, String>emptyMap()) {
			@Override
			public View mustIncludeView(Context context) {
				return required;
			}
		});
		MainActivity main = launch();
		main.nativeAvaiableForActionID(main.getString(R.string.cms_native));
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = main.horizontalListView;
		RecyclerView.Adapter adapter = list.getAdapter();
		// The holders are made and bound by hand, outside the list's own layout, to replay the
		// binds in a chosen order.
		RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0), second = adapter.createViewHolder(list, 0);
		adapter.bindViewHolder(first, 0);
		adapter.bindViewHolder(first, 0); // rebound after a scroll
		adapter.bindViewHolder(second, 0); // the one ad comes round again in another row
		// Once the second row takes the view, the first row's container must be empty and the
		// second must hold that very object.
		assertEquals(0, ((ViewGroup) first.itemView.findViewById(R.id.chViewId)).getChildCount());
		assertSame(required, ((ViewGroup) second.itemView.findViewById(R.id.chViewId)).getChildAt(0));

		// The settings' ad row, served twice, then the interval dialog showing the same ad.
		WpSettingsActivity settings = Robolectric.buildActivity(WpSettingsActivity.class).setup().get();
		settings.nativeAvaiableForActionID(settings.getString(R.string.cms_native));
		settings.nativeAvaiableForActionID(settings.getString(R.string.cms_native));
		// Serving the ad twice must leave the view attached in the settings window, so its root is
		// that window's decor view.
		assertSame(settings.getWindow().getDecorView(), required.getRootView());
		((LinearLayout) settings.findViewById(R.id.containerL)).getChildAt(6).performClick();
		// Once the dialog shows, the view's root is the dialog's decor view, so the dialog has
		// taken it from the settings row.
		assertSame(ShadowDialog.getLatestDialog().getWindow().getDecorView(), required.getRootView());
	}
}
