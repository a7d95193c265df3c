/*
 * Fills a RecyclerView with native ad rows taken from the hosting MainActivity's mynativeAds list,
 * whose size is also the item count. The constructor sets up the shared ImageLoader singleton,
 * builds display options for ad icons and works out a screen-size-based scale. Each bind picks the
 * next ad by a running counter rather than by position. It then loads the ad's icon, sets the
 * title and button text, registers the button with the ad and moves the ad's required view into
 * the row's chViewId container. The Activity passed in must be a MainActivity, or the cast throws
 * ClassCastException.
 */
package com.zentalia.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zentalia.MainActivity;
import com.zentalia.R;
import com.zentalia.customComponents.AutoResizeTextView;

public class NativeAdAdapter extends
        RecyclerView.Adapter {
    Activity context;
    LayoutInflater layoutInflater;
    DisplayImageOptions defaultOptions;
    int width, height;
    float scale;
    double inches;
    /**
     * Index of the ad the next bind will show; it grows by one per bind and wraps to 0 once it
     * reaches the list size, so it does not follow row position.
     */
    int nativeCounter = 0;
    MainActivity activity;
    public boolean firstIn = true;
    public static boolean LIST_VIEW_MOVE = false;


    public NativeAdAdapter(Activity c, int width, int height) {
        super();
        this.context = c;
        activity = (MainActivity) c;
        layoutInflater = LayoutInflater.from(context);


        // Configures the process-wide ImageLoader singleton: lower thread priority, one cached
        // size per image in memory, MD5-named disk files up to 50 MiB, and newest requests loaded
        // first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);

        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoader.getInstance().init(config.build());
        // The launcher icon shows while loading, for an empty link and on failure; loaded bitmaps
        // are cached in memory as RGB_565.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);

        // Screen diagonal in inches
        inches = Math.sqrt((displaymetrics.widthPixels * displaymetrics.widthPixels)
                + (displaymetrics.heightPixels * displaymetrics.heightPixels))
                / displaymetrics.densityDpi;

        // Larger scale on tablet-sized screens
        scale = activity.getResources().getDisplayMetrics().density;
        // A 1080x1920 screen at 480 dpi measures about 2203 px / 480 ≈ 4.6 in, so scale stays the
        // plain density; 1600x2560 at 320 dpi gives about 9.4 in and doubles it.
        if (inches > 9) {
            scale = 2 * scale;
        } else if (inches >= 6) {
            scale = (float) (1.5 * scale);
        }

        this.width = width;
        this.height = height;
    }

    /**
     * Caches the views of one native_ad row; chViewId is the container that receives each ad's
     * required view.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView iconI;
        RelativeLayout line, chViewId;
        AutoResizeTextView adTitle;
        Button buttonAd;
        RelativeLayout rootlayout;

        public Holder(View itemView) {
            super(itemView);
            iconI = (ImageView) itemView.findViewById(R.id.iconI);
            adTitle = (AutoResizeTextView) itemView.findViewById(R.id.adTitle);
            buttonAd = (Button) itemView.findViewById(R.id.buttonAd);
            chViewId = (RelativeLayout) itemView.findViewById(R.id.chViewId);
            rootlayout = (RelativeLayout) itemView.findViewById(R.id.rootlayout);
        }
    }

    Holder holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout rlNativeAdHolder = (RelativeLayout) layoutInflater
                .inflate(R.layout.native_ad, parent, false);

        // Every row gets the fixed pixel width and height passed to the constructor, replacing the
        // layout's own size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        rlNativeAdHolder.setLayoutParams(params);
        return new Holder(rlNativeAdHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no ads the row's root is hidden and the counter is left unchanged.
        if (activity.mynativeAds.size() == 0) {
            ((Holder) holder).rootlayout.setVisibility(View.GONE);
        } else {

            // Cycle through the available ads
            if (activity.mynativeAds.size() <= nativeCounter) {
                nativeCounter = 0;
            }

            // A failure while fetching the icon link or starting the load is only printed, so the
            // title and button are still filled in.
            try {
                ImageLoader.getInstance().displayImage(
                        activity.mynativeAds.get(nativeCounter).getPictureLink("icon"),
                        ((Holder) holder).iconI, defaultOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((Holder) holder).adTitle.setText(activity.mynativeAds.get(nativeCounter)
                    .getName());
            ((Holder) holder).buttonAd.setText(activity.mynativeAds.get(nativeCounter)
                    .getButtonTitle());

            activity.mynativeAds.get(nativeCounter)
                    .registerViewForInteraction(context, ((Holder) holder).buttonAd);
            // A non-null mustView replaces what earlier binds put in chViewId. The same ad can
            // come back with the same view while another row still holds it, so it moves here.
            View mustView = activity.mynativeAds.get(nativeCounter).mustIncludeView(context);

            ((Holder) holder).chViewId = (RelativeLayout) ((Holder) holder).itemView.findViewById(R.id.chViewId);
            ((Holder) holder).chViewId.removeAllViews();
            // Because the container was just emptied, a null mustView leaves the row with no extra
            // view rather than the previous ad's.
            if (mustView != null) {
                // An Android View can have only one parent and adding it while attached elsewhere
                // throws IllegalStateException, so it is detached first.
                if (mustView.getParent() != null) {
                    ((ViewGroup) mustView.getParent()).removeView(mustView);
                }
                ((Holder) holder).chViewId.addView(mustView);
            }

            // With three ads, binds show ads 0, 1 and 2; the counter then reaches 3 and resets on
            // the next bind, so scrolling back can show a different ad at the same position.
            nativeCounter++;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return activity.mynativeAds.size();
    }
}
