/*
 * Shows CustomGallery items in a grid and tracks which are picked. Callers fill data through
 * addAll, which redraws the grid; each bind loads the item's file, drawable or color into imgQueue
 * and wires a click listener. A click reports the row's position to the ClickInterface first, then
 * flips that item's isSelected flag and the counter through changeSelection. getSelected later
 * collects the flagged items in list order. The Activity passed in must be a
 * CustomGalleryActivity.
 */
package com.zentalia.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zentalia.CustomGalleryActivity;
import com.zentalia.R;
import com.zentalia.models.CustomGallery;

import java.util.ArrayList;

/**
 * Grid of CustomGallery items. In multi-pick mode items are picked from files; otherwise they are
 * drawables or solid colors. Selection state lives on each item's isSelected flag.
 */
public class RecyclerGalleryAdapter extends
        RecyclerView.Adapter {
    Activity context;
    LayoutInflater layoutInflater;
    DisplayImageOptions defaultOptions;
    float scale;
    double inches;
    int nativeCounter = 0;
    CustomGalleryActivity activity;
    /**
     * Fixed at construction: true loads items as files and shows the selection marker, false loads
     * drawables or colors and hides it.
     */
    private boolean isActionMultiplePick;
    /**
     * Public and mutable; code that changes it directly, rather than through addAll, has to notify
     * the adapter itself.
     */
    public ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
    /**
     * Count kept in step with the flags by changeSelection; setNumberOfSelected overwrites it
     * without touching any flag.
     */
    int numberOfSelected = 0;
    ClickInterface clickInterface;

    public RecyclerGalleryAdapter(Activity c, boolean isMultiplePick, ClickInterface clickInterface) {
        super();
        this.clickInterface = clickInterface;
        this.context = c;
        activity = (CustomGalleryActivity) c;
        layoutInflater = LayoutInflater.from(context);
        isActionMultiplePick = isMultiplePick;

        // initImageLoader passes its configuration to the singleton first; the builder below then
        // passes a second configuration to the same init.
        initImageLoader();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);

        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoader.getInstance().init(config.build());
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
        // An 800x1280 screen at 213 dpi measures about 1509 px / 213 ≈ 7.1 in, so density is
        // multiplied by 1.5; exactly 9 in still takes that branch, since only above 9 doubles.
        if (inches > 9) {
            scale = 2 * scale;
        } else if (inches >= 6) {
            scale = (float) (1.5 * scale);
        }

    }

    /**
     * Holds the selection marker and the main image of one grid cell; when the activity's type is
     * 1, the image is scaled down to fit inside the cell and never enlarged.
     */
    public class Holder extends RecyclerView.ViewHolder  {
        ImageView imgQueueMultiSelected, imgQueue;

        public Holder(View itemView) {
            super(itemView);
            imgQueueMultiSelected = (ImageView) itemView
                    .findViewById(R.id.imgQueueMultiSelected);
            imgQueue = (ImageView) itemView.findViewById(R.id.imgQueue);
            if (activity.type == 1) {
                imgQueue.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            }

    }

    Holder holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout galleryItem = (LinearLayout) layoutInflater
                .inflate(R.layout.custom_gallery_item, parent, false);
        return new Holder(galleryItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CustomGallery item = data.get(position);

        if (isActionMultiplePick) {
            ((Holder) holder).imgQueueMultiSelected.setVisibility(View.VISIBLE);
        } else {
            ((Holder) holder).imgQueueMultiSelected.setVisibility(View.GONE);
        }

        // Any exception here, such as a color string Color.parseColor cannot read, is printed and
        // leaves the cell with whatever was set before it.
        try {
            // The selection marker holds the position; the image holds the marker
            ((Holder) holder).imgQueueMultiSelected.setTag(position);
            ((Holder) holder).imgQueue.setBackgroundResource(android.R.color.transparent);
            ((Holder) holder).imgQueue.setImageResource(android.R.color.transparent);
            ((Holder) holder).imgQueue.setTag(((Holder) holder).imgQueueMultiSelected);
            ((Holder) holder).imgQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position through the tags, not a captured variable, gives the
                    // cell's latest bind: a cell last bound for position 4 reports onClick(4) and
                    // toggles item 4.
                    int position = (Integer) ((ImageView) v.getTag()).getTag();
                    // The listener runs before the toggle, so it sees the item's old isSelected
                    // value and the old count.
                    clickInterface.onClick(position);
                    changeSelection(v, position);
                }
            });
            if (isActionMultiplePick) {
                ImageLoader.getInstance().displayImage(
                        "file://" + item.data, ((Holder) holder).imgQueue,
                         defaultOptions, null);
            } else {
                // A resId of -1 marks an item with no drawable.
                if (item.resId != -1) {
                    ImageLoader.getInstance().displayImage(
                            "drawable://" + item.resId, ((Holder) holder).imgQueue,
                             defaultOptions, null);
                } else {
                    // No resource: item.data holds a color string
                    ((Holder) holder).imgQueue.setImageResource(android.R.color.transparent);
                    ((Holder) holder).imgQueue.setBackgroundColor(Color.parseColor(item.data));
                }
            }

            // The marker mirrors isSelected only in multi-pick mode; otherwise it stays hidden.
            if (isActionMultiplePick) {
                ((Holder) holder).imgQueueMultiSelected.setSelected(item.isSelected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside data.
     */
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    public void setNumberOfSelected(int numberOfSelected) {
        this.numberOfSelected = numberOfSelected;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds a new list of the flagged items in data order; it is empty when nothing is flagged
     * and never reads numberOfSelected.
     */
    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected) {
                dataT.add(data.get(i));
            }
        }

        return dataT;
    }

    /**
     * Replaces the contents rather than appending; a null argument makes addAll fail after clear,
     * leaving the list empty, and the adapter is notified either way. The selected counter is not
     * reset.
     */
    public void addAll(ArrayList<CustomGallery> files) {

        try {
            this.data.clear();
            this.data.addAll(files);

        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public int getNumberOfSelected() {
        return numberOfSelected;
    }

    /**
     * v must be the main image, whose tag is the marker. Each call flips the flag and moves the
     * counter with it: an unselected item with the count at 2 becomes selected with the count at
     * 3, and a second call restores both.
     */
    public void changeSelection(View v, int position) {
        if (data.get(position).isSelected) {
            data.get(position).isSelected = false;
            numberOfSelected--;
        } else {
            data.get(position).isSelected = true;
            numberOfSelected++;
        }

        ((ImageView) v.getTag()).setSelected(data.get(position).isSelected);
    }

    /**
     * Gives the singleton default options with a loading drawable, disk caching and exact-size
     * scaling; any exception is dropped without output.
     */
    private void initImageLoader() {
        try {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                    context).defaultDisplayImageOptions(defaultOptions);
            ImageLoaderConfiguration config = builder.build();
            ImageLoader.getInstance().init(config);
        } catch (Exception e) {
        }
    }

    /**
     * Receives the clicked position before that item's selection is flipped.
     */
    public interface ClickInterface {
        void onClick(int position);
    }
}
