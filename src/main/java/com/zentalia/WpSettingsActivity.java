/*
 * Shows a settings screen as a vertical list of eight rows built by drawMenu: seven option rows
 * each show a stored preference and change it through a dialog or a pick activity, and row 3 is a
 * slot for a native ad. drawMenu runs on the first onResume and again after every activity result,
 * so each rebuild rereads the preferences. The ad library calls back into the banner, native and
 * stickee methods; the native callback fills the shared nativeAd row and the nativeAds list, which
 * the source and interval dialogs also draw from. Back presses and the exit interstitial's close
 * callback share cmsShouldExit to decide when to finish.
 */
package com.zentalia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.kovacnicaCmsLibrary.models.CMSAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentalia.customComponents.AnimationOnOffDialog;
import com.zentalia.customComponents.AutoResizeTextView;
import com.zentalia.customComponents.ChangeIntervalDialog;
import com.zentalia.customComponents.PictureModeDialog;
import com.zentalia.customComponents.PictureSourceDialog;
import com.zentalia.helpers.Action;
import com.zentalia.helpers.FontsHelper;
import com.zentalia.helpers.PreferencesManager;

import java.util.ArrayList;
import java.util.Random;

public class WpSettingsActivity extends CMSActivity {

	/**
	 * Row 3 of the list, created by drawMenu or by the native callback, whichever runs first, and
	 * then kept for every later redraw.
	 */
	RelativeLayout nativeAd;
	/**
	 * Null until nativeAvaiableForActionID runs. The source and interval dialogs each get one
	 * entry from it, or null when it is null or empty.
	 */
	ArrayList<CMSAd> nativeAds;

	RelativeLayout adViewR;
	LayoutInflater inflater;

	/**
	 * Set after the first onResume so the list is built once when the screen opens; later rebuilds
	 * come only from onActivityResult.
	 */
	boolean resumed = false;

	float scale = 0;

	/**
	 * Set when a back press starts the exit, so that a later back press or the close of the exit
	 * interstitial finishes the activity.
	 */
	boolean cmsShouldExit = false;

	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		RelativeLayout headerR = (RelativeLayout) this
				.findViewById(R.id.headerR);
		headerR.setBackgroundResource(getResources().getIdentifier(
				"header_with_font", "drawable", getPackageName()));

		adViewR = (RelativeLayout) this.findViewById(R.id.adViewR);

		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);

		inflater = this.getLayoutInflater();

		// IF TAB SCALE
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Approximate diagonal in inches, using the density bucket as pixels per inch. For
		// example, 1080x1920 at 480 dpi gives sqrt(4852800) ≈ 2203 / 480 ≈ 4.6, while 1600x2560 at
		// 320 dpi gives about 3019 / 320 ≈ 9.4.
		double screenDiagonal = Math.sqrt(metrics.widthPixels * metrics.widthPixels
				+ metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;
		scale = this.getResources().getDisplayMetrics().density;
		// Above 9 inches the density is doubled (2.0 becomes 4.0), and above 6 inches it is
		// multiplied by 1.5. Phones keep the plain density.
		if (screenDiagonal > 9)
			scale = scale * 2;
		else if (screenDiagonal > 6)
			scale = (float) (scale * 1.5);

	}

	private void drawMenu() {

		progressBar.setVisibility(View.GONE);
		LinearLayout containerL = (LinearLayout) this.findViewById(R.id.containerL);
		// Clearing first also detaches the kept nativeAd from its old position. Without this,
		// adding it again below would fail, because a view that still has a parent cannot be
		// added.
		containerL.removeAllViews();
		// Row order: 0 source, 1 background, 2 frame, 3 ad slot, 4 filter, 5 display mode, 6
		// interval, 7 animation.
		for (int i = 0; i < 8; i++) {
			RelativeLayout optionR = (RelativeLayout) inflater.inflate(
					R.layout.settings_item, null);

			ImageView optionI = (ImageView) optionR.findViewById(R.id.optionI);

			AutoResizeTextView actionNameT = (AutoResizeTextView) optionR
					.findViewById(R.id.actionNameT);
			actionNameT.setTypeface(FontsHelper.getInstance(this).getFont());

			final AutoResizeTextView actionValueT = (AutoResizeTextView) optionR
					.findViewById(R.id.actionValueT);
			actionValueT.setTypeface(FontsHelper.getInstance(this).getFont());

			switch (i) {
			case 0:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_photos", "drawable", getPackageName()));
				actionNameT.setText(getString(R.string.picture_source));
				// The default is true, so with nothing stored the row reads as photos.
				if (PreferencesManager.getInstance(this).getBooleanValue(
						"picoralbum", true))
					actionValueT.setText(getString(R.string.photos_label_settings));
				else
					actionValueT.setText(getString(R.string.albums_label_settings));
				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// nextInt(n) returns 0 to n-1. With three ads, each one is equally likely
						// to be handed to the dialog, and the list is read at click time, so ads
						// that arrive later are included.
						Random rand = new Random();
						int numOfNativeAds = 0;
						if (nativeAds != null)
							numOfNativeAds = nativeAds.size();
						PictureSourceDialog dialog = new PictureSourceDialog(
								WpSettingsActivity.this,
								numOfNativeAds > 0 ? nativeAds.get(rand
										.nextInt(numOfNativeAds)) : null);
						dialog
								.setOnDismissListener(new OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialogInterface) {
										// An interstitial is requested only when albums end up
										// chosen. Dismissing with photos just updates the label.
										if (PreferencesManager.getInstance(WpSettingsActivity.this).getBooleanValue("picoralbum", true))
											actionValueT.setText(getString(R.string.photos_label_settings));
										else{
											CMSMain.showInterstitialForActionID(WpSettingsActivity.this, getString(R.string.cms_odabir_opcije));
											actionValueT.setText(getString(R.string.albums_label_settings));
										}
									}
								});
						dialog.show();
						// Sized and flagged after show(), so the dialog fills the screen and hides
						// the status bar.
						dialog.getWindow().setLayout(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

					}
				});
				break;

			case 1:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_bg", "drawable", getPackageName()));
				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Rows 1, 2 and 4 start the same pick action inside this package, told
						// apart by the type extra 0, 1 and 2. All use request code 102, and
						// onActivityResult redraws the list whatever the result.
						Intent intent = new Intent(Action.ACTION_PICK);
						intent.putExtra("type", 0);
						intent.setPackage(WpSettingsActivity.this.getPackageName());
						startActivityForResult(intent, 102);

					}
				});

				actionNameT.setText(getString(R.string.picture_background));
				// bgchorres true (also the default) shows the color label, and false shows the
				// custom background label.
				if (PreferencesManager.getInstance(this).getBooleanValue(
						"bgchorres", true))
					actionValueT.setText(getString(R.string.custom_color));
				else
					actionValueT.setText(getString(R.string.custom_background));
				break;
			case 2:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_frame", "drawable", getPackageName()));
				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Action.ACTION_PICK);
						intent.putExtra("type", 1);
						intent.setPackage(WpSettingsActivity.this.getPackageName());
						startActivityForResult(intent, 102);

					}
				});
				actionNameT.setText(getString(R.string.picture_frame));
				// The default is no_frame, so with no stored frame the row says no frame. Any
				// other resource id shows the custom label.
				if (PreferencesManager.getInstance(this).getIntValue("frameres",
						R.drawable.no_frame) == R.drawable.no_frame)
					actionValueT.setText(getString(R.string.no_frame));
				else
					actionValueT.setText(getString(R.string.custom_frame));
				break;
			case 4:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_filters", "drawable", getPackageName()));

				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Action.ACTION_PICK);
						intent.putExtra("type", 2);
						intent.setPackage(WpSettingsActivity.this.getPackageName());
						startActivityForResult(intent, 102);

					}
				});
				actionNameT.setText(getString(R.string.picture_filter));
				// Filter id 0, also the default, means no filter. Any other id shows the custom
				// label.
				if (PreferencesManager.getInstance(this).getIntValue("filterid",
						0) == 0)
					actionValueT.setText(getString(R.string.no_filter));
				else
					actionValueT.setText(getString(R.string.custom_filter));
				break;
			case 5:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_pic", "drawable", getPackageName()));
				actionNameT.setText(getString(R.string.picture_display_mode));
				// pictureFullScr true shows the fullPic string and false shows fullScr, both here
				// and when the dialog is dismissed.
				actionValueT
						.setText(PreferencesManager.getInstance(
								WpSettingsActivity.this).getBooleanValue(
								"pictureFullScr", true) ? getString(R.string.fullPic)
								: getString(R.string.fullScr));

				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						PictureModeDialog dialog = new PictureModeDialog(
								WpSettingsActivity.this);
						dialog
								.setOnDismissListener(new OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialogInterface) {
										// Requested on every dismissal, whether or not the mode
										// changed, and before the label is refreshed.
										CMSMain.showInterstitialForActionID(
												WpSettingsActivity.this,
												getString(R.string.cms_odabir_opcije));

										actionValueT
												.setText(PreferencesManager
														.getInstance(
																WpSettingsActivity.this)
														.getBooleanValue(
																"pictureFullScr",
																true) ? getString(R.string.fullPic)
														: getString(R.string.fullScr));

									}
								});
						dialog.show();
						dialog.getWindow().setLayout(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

					}
				});
				break;
			case 6:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_timer", "drawable", getPackageName()));
				actionNameT.setText(getString(R.string.picture_change_interval));
				// The row shows a label string kept in preferences, not the interval itself. It
				// falls back to "5 seconds".
				actionValueT.setText(PreferencesManager.getInstance(this)
						.getStringValue("changeTimeLabel", "5 seconds"));
				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Random rand = new Random();
						int numOfNativeAds = 0;
						if (nativeAds != null)
							numOfNativeAds = nativeAds.size();
						ChangeIntervalDialog dialog = new ChangeIntervalDialog(
								WpSettingsActivity.this,
								numOfNativeAds > 0 ? nativeAds.get(rand
										.nextInt(numOfNativeAds)) : null);
						dialog
								.setOnDismissListener(new OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialogInterface) {
										// As with the other dialogs, the interstitial is requested
										// before the label is reread.
										CMSMain.showInterstitialForActionID(
												WpSettingsActivity.this,
												getString(R.string.cms_odabir_opcije));
										actionValueT
												.setText(PreferencesManager
														.getInstance(
																WpSettingsActivity.this)
														.getStringValue(
																"changeTimeLabel",
																"5 seconds"));

									}
								});
						dialog.show();
						dialog.getWindow().setLayout(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

					}
				});
				break;
			case 7:
				optionI.setImageResource(getResources().getIdentifier(
						"icon_anima", "drawable", getPackageName()));
				actionNameT.setText(getString(R.string.picture_change_animation));
				// The stored flag is shown as the literal text YES or NO rather than a string
				// resource.
				actionValueT
						.setText(PreferencesManager.getInstance(
								WpSettingsActivity.this).getBooleanValue(
								"animationOnOff", true) ? "YES" : "NO");

				optionR.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AnimationOnOffDialog dialog = new AnimationOnOffDialog(
								WpSettingsActivity.this);
						dialog
								.setOnDismissListener(new OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialogInterface) {
										CMSMain.showInterstitialForActionID(
												WpSettingsActivity.this,
												getString(R.string.cms_odabir_opcije));

										actionValueT
												.setText(PreferencesManager
														.getInstance(
																WpSettingsActivity.this)
														.getBooleanValue(
																"animationOnOff",
																true) ? "YES"
														: "NO");

									}
								});
						dialog.show();
						dialog.getWindow().setLayout(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

					}
				});
				break;
			case 3:
				// A slot that ads have already filled is kept when the menu is redrawn.
				if (nativeAd == null) {
					nativeAd = (RelativeLayout) LayoutInflater.from(this.getApplicationContext())
							.inflate(R.layout.native_ad2, null);
					nativeAd.setVisibility(View.GONE);
				}
				break;
			}
			
			// At i == 3 the inflated optionR is dropped and the ad slot takes its place. The slot
			// stays hidden until an ad arrives.
			if (i == 3)
				containerL.addView(nativeAd);
			else
				containerL.addView(optionR);

		}
	}

	@Override
	public void onResume() {
		if (!resumed) {
			drawMenu();

		}
		resumed = true;

		super.onResume();
	}

	@Override
	protected void onStop() {
		
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rebuilding refreshes all the value labels after a pick activity returns, including when
		// it was cancelled.
		drawMenu();
	}

	@Override
	public void bannerAvaiableForActionID(String actionId) {
		// The actionId argument is not used; the banner for cms_banner is always fetched. A null
		// banner leaves whatever adViewR already shows.
		ViewGroup banner = CMSMain.bannerViewForActionID(this,
				getString(R.string.cms_banner));
		if (banner != null) {
			adViewR.removeAllViews();
			adViewR.addView(banner);
		}
	}

	@Override
	public void nativeAvaiableForActionID(String actionId) {
		// nativeAd is null only when this callback runs before drawMenu has built the slot. In
		// that case the native_ad layout is inflated here, and drawMenu adds it to the list.
		if (nativeAd == null) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			nativeAd = (RelativeLayout) inflater.inflate(R.layout.native_ad,
					null);
		}
		// Shown before the list is read; it is hidden again below if the list is empty.
		nativeAd.setVisibility(View.VISIBLE);
		// Replaces the previous list, so dialogs opened afterwards pick from the new ads.
		nativeAds = CMSMain.getNativeAdsForActionID(this, actionId);

		if (nativeAds.size() > 0) {

			ImageView iconI = (ImageView) nativeAd.findViewById(R.id.iconI);
			// A failure loading the icon is ignored, and the title and button are still filled in.
			try {
				ImageLoader.getInstance().displayImage(
						nativeAds.get(0).getPictureLink("icon"), iconI);

			} catch (Exception e) {

			}

			AutoResizeTextView adTitle = (AutoResizeTextView) nativeAd
					.findViewById(R.id.adTitle);
			adTitle.setText(nativeAds.get(0).getName());

			Button buttonAd = (Button) nativeAd.findViewById(R.id.buttonAd);
			buttonAd.setText(nativeAds.get(0).getButtonTitle());

			// Only the first ad is shown in the row and wired to the button; the others are used
			// only by the dialogs.
			nativeAds.get(0).registerViewForInteraction(this, buttonAd);

			View mustView = nativeAds.get(0).mustIncludeView(this);
			RelativeLayout chViewId = (RelativeLayout) nativeAd
					.findViewById(R.id.chViewId);
			// The extra view the ad supplies, if any, replaces the one of an earlier callback, and
			// moves here if another screen still shows it.
			chViewId.removeAllViews();
			if (mustView != null) {
				if (mustView.getParent() != null)
					((ViewGroup) mustView.getParent()).removeView(mustView);
				chViewId.addView(mustView);
			}

		} else {
			nativeAd.setVisibility(View.GONE);
		}
	}

	@Override
	public void stickeeAvaiableForActionID(String actionId) {
		// Any exception from showing the stickee ad is swallowed, so the screen carries on without
		// it.
		try {
			CMSMain.showStickeeForActionID(this, getString(R.string.cms_stickeez));

		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		// When CMSMain.onBackPressed() returns true, the activity finishes only if an exit was
		// already started by an earlier press.
		if (CMSMain.onBackPressed()) {
			if (cmsShouldExit) {
				this.finish();
			}
		} else {
			cmsShouldExit = true;

			// If the exit interstitial is shown, finishing waits for
			// fullScreenADclosedForActionID. If it is not shown, the activity finishes at once.
			if (!CMSMain.showInterstitialForActionID(this, getString(R.string.cms_izlaz_settings)))
				this.finish();
		}
	}

	@Override
	public void fullScreenADclosedForActionID(String actionId) {
		// Only the exit interstitial can finish the screen; closing the interstitials requested by
		// the option dialogs leaves it open.
		if(actionId.equalsIgnoreCase(getString(R.string.cms_izlaz_settings))&& cmsShouldExit)
			finish();
	}
}
