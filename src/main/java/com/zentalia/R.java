package com.zentalia;

public final class R {
    public static final class array {
        public static final int colors=0x7f090000;
        public static final int servers=0x7f090001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int layoutManager=0x7f010006;
        public static final int reverseLayout=0x7f010008;
        public static final int spanCount=0x7f010007;
        public static final int stackFromEnd=0x7f010009;
    }
    public static final class bool {
        public static final int isTablet=0x7f080000;
    }
    public static final class color {
        public static final int button_text_color_gallery=0x7f0a0000;
        public static final int facebook_native_ad_background=0x7f0a0001;
        public static final int facebook_native_ad_button_text_color=0x7f0a0002;
        public static final int facebook_native_ad_text=0x7f0a0003;
        public static final int info_title_text_color=0x7f0a0004;
        public static final int native_ad_button_backgoround=0x7f0a0005;
        public static final int native_ad_button_text_color=0x7f0a0006;
        public static final int native_ad_title_color=0x7f0a0007;
        public static final int settings_item_text_color=0x7f0a0008;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int bg10=0x7f020002;
        public static final int bg11=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int bg3=0x7f020005;
        public static final int bg4=0x7f020006;
        public static final int bg5=0x7f020007;
        public static final int bg6=0x7f020008;
        public static final int bg7=0x7f020009;
        public static final int bg8=0x7f02000a;
        public static final int bg9=0x7f02000b;
        public static final int button=0x7f02000c;
        public static final int button_fb=0x7f02000d;
        public static final int checkbox_selected=0x7f02000e;
        public static final int checkbox_up=0x7f02000f;
        public static final int filter1=0x7f020010;
        public static final int filter10=0x7f020011;
        public static final int filter11=0x7f020012;
        public static final int filter12=0x7f020013;
        public static final int filter13=0x7f020014;
        public static final int filter14=0x7f020015;
        public static final int filter15=0x7f020016;
        public static final int filter16=0x7f020017;
        public static final int filter17=0x7f020018;
        public static final int filter2=0x7f020019;
        public static final int filter3=0x7f02001a;
        public static final int filter4=0x7f02001b;
        public static final int filter5=0x7f02001c;
        public static final int filter6=0x7f02001d;
        public static final int filter7=0x7f02001e;
        public static final int filter8=0x7f02001f;
        public static final int filter9=0x7f020020;
        public static final int frame1=0x7f020021;
        public static final int frame10=0x7f020022;
        public static final int frame2=0x7f020023;
        public static final int frame3=0x7f020024;
        public static final int frame4=0x7f020025;
        public static final int frame5=0x7f020026;
        public static final int frame6=0x7f020027;
        public static final int frame7=0x7f020028;
        public static final int frame8=0x7f020029;
        public static final int frame9=0x7f02002a;
        public static final int header_with_font=0x7f02002b;
        public static final int home_frame=0x7f02002c;
        public static final int ic_launcher=0x7f02002d;
        public static final int icon_anima=0x7f02002e;
        public static final int icon_bg=0x7f02002f;
        public static final int icon_filters=0x7f020030;
        public static final int icon_frame=0x7f020031;
        public static final int icon_photos=0x7f020032;
        public static final int icon_pic=0x7f020033;
        public static final int icon_timer=0x7f020034;
        public static final int loading=0x7f020035;
        public static final int no_filter=0x7f020036;
        public static final int no_frame=0x7f020037;
        public static final int no_media=0x7f020038;
        public static final int on_focus_checkbox=0x7f020039;
        public static final int shape=0x7f02003a;
        public static final int unityads_background_button_pause=0x7f02003b;
        public static final int unityads_icon_play=0x7f02003c;
        public static final int unityads_icon_speaker_base=0x7f02003d;
        public static final int unityads_icon_speaker_triangle=0x7f02003e;
        public static final int unityads_icon_speaker_waves=0x7f02003f;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060002;
        public static final int activity_vertical_margin=0x7f060003;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f060004;
        public static final int photo_height=0x7f060000;
        public static final int photo_width=0x7f060001;
    }
    public static final class id {
        public static final int actionNameT=0x7f0b001e;
        public static final int actionValueT=0x7f0b0026;
        public static final int adContainerR=0x7f0b0013;
        public static final int adTitle=0x7f0b0021;
        public static final int adView=0x7f0b000b;
        public static final int adViewR=0x7f0b0007;
        public static final int adjust_height=0x7f0b0001;
        public static final int adjust_width=0x7f0b0002;
        public static final int blackContainerR=0x7f0b0004;
        public static final int button=0x7f0b0014;
        public static final int buttonAd=0x7f0b0023;
        public static final int buttonB=0x7f0b001c;
        public static final int buttonR=0x7f0b0024;
        public static final int chViewId=0x7f0b0022;
        public static final int container=0x7f0b0020;
        public static final int containerL=0x7f0b0017;
        public static final int containerR=0x7f0b0005;
        public static final int frmQueue=0x7f0b0019;
        public static final int gridLayout=0x7f0b000a;
        public static final int headerR=0x7f0b0008;
        public static final int horizontalListView=0x7f0b0015;
        public static final int howToUseDescT=0x7f0b0011;
        public static final int howToUseDescTwoT=0x7f0b0012;
        public static final int howToUseTitleT=0x7f0b0010;
        public static final int iconI=0x7f0b001d;
        public static final int imageView=0x7f0b0006;
        public static final int imgNoMedia=0x7f0b000c;
        public static final int imgQueue=0x7f0b001a;
        public static final int imgQueueMultiSelected=0x7f0b001b;
        public static final int infoT=0x7f0b0009;
        public static final int item_touch_helper_previous_elevation=0x7f0b0000;
        public static final int llBottomContainer=0x7f0b000d;
        public static final int nextB=0x7f0b000e;
        public static final int none=0x7f0b0003;
        public static final int optionI=0x7f0b0025;
        public static final int progressBar=0x7f0b0018;
        public static final int rootlayout=0x7f0b001f;
        public static final int scrollView=0x7f0b0016;
        public static final int takeMeThereR=0x7f0b000f;
        public static final int unityAdsAudioToggleView=0x7f0b0031;
        public static final int unityAdsMuteButtonSpeakerWaves=0x7f0b0027;
        public static final int unityAdsMuteButtonSpeakerX=0x7f0b0028;
        public static final int unityAdsPauseButton=0x7f0b0029;
        public static final int unityAdsVideoBufferingText=0x7f0b002c;
        public static final int unityAdsVideoCountDown=0x7f0b002d;
        public static final int unityAdsVideoSkipText=0x7f0b002b;
        public static final int unityAdsVideoTimeLeftPrefix=0x7f0b002e;
        public static final int unityAdsVideoTimeLeftSuffix=0x7f0b0030;
        public static final int unityAdsVideoTimeLeftText=0x7f0b002f;
        public static final int unityAdsVideoView=0x7f0b002a;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0c0000;
    }
    public static final class layout {
        public static final int activity_cmsinterstitial=0x7f030000;
        public static final int activity_custom_gallery=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_settings=0x7f030003;
        public static final int custom_gallery_item=0x7f030004;
        public static final int dialog_option=0x7f030005;
        public static final int dialog_option_item=0x7f030006;
        public static final int native_ad=0x7f030007;
        public static final int native_ad2=0x7f030008;
        public static final int settings_item=0x7f030009;
        public static final int unityads_button_audio_toggle=0x7f03000a;
        public static final int unityads_button_pause=0x7f03000b;
        public static final int unityads_view_video_paused=0x7f03000c;
        public static final int unityads_view_video_play=0x7f03000d;
    }
    public static final class string {
        public static final int CMSfromServer=0x7f050001;
        public static final int accept=0x7f050002;
        public static final int action_settings=0x7f050003;
        public static final int albums_label_settings=0x7f050004;
        public static final int app_name=0x7f050005;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f050006;
        public static final int auth_google_play_services_client_google_display_name=0x7f050007;
        public static final int banner_get_it=0x7f050008;
        public static final int bg_info=0x7f050009;
        public static final int cmsCurrentTimeAddress=0x7f05000a;
        public static final int cmsGetAllAdvertsAddress=0x7f05000b;
        public static final int cmsGetCrossPromotions=0x7f05000c;
        public static final int cmsGetOptionAddress=0x7f05000d;
        public static final int cmsIdsForGroupAddress=0x7f05000e;
        public static final int cmsSendEventsAddress=0x7f05000f;
        public static final int cmsVersionName=0x7f050010;
        public static final int cms_app_exit=0x7f050011;
        public static final int cms_app_start=0x7f050012;
        public static final int cms_banner=0x7f050013;
        public static final int cms_izlaz_settings=0x7f050014;
        public static final int cms_native=0x7f050015;
        public static final int cms_odabir_opcije=0x7f050016;
        public static final int cms_stickeez=0x7f050017;
        public static final int cms_take_me_there=0x7f050018;
        public static final int common_google_play_services_unknown_issue=0x7f050000;
        public static final int create_calendar_message=0x7f050019;
        public static final int create_calendar_title=0x7f05001a;
        public static final int custom_background=0x7f05001b;
        public static final int custom_color=0x7f05001c;
        public static final int custom_filter=0x7f05001d;
        public static final int custom_frame=0x7f05001e;
        public static final int decline=0x7f05001f;
        public static final int description=0x7f050020;
        public static final int filter_info=0x7f050021;
        public static final int frame_info=0x7f050022;
        public static final int fullPic=0x7f050023;
        public static final int fullScr=0x7f050024;
        public static final int how_to_use_desc_one=0x7f050025;
        public static final int how_to_use_desc_two=0x7f050026;
        public static final int how_to_use_title=0x7f050027;
        public static final int min_photo_alert=0x7f050028;
        public static final int noImagesInfo=0x7f050029;
        public static final int no_filter=0x7f05002a;
        public static final int no_frame=0x7f05002b;
        public static final int notification_from_bg=0x7f05002c;
        public static final int notification_from_frame=0x7f05002d;
        public static final int notification_icon_text=0x7f05002e;
        public static final int notification_main_text_bg=0x7f05002f;
        public static final int notification_main_text_frame=0x7f050030;
        public static final int number_of_bgs=0x7f050031;
        public static final int number_of_filters=0x7f050032;
        public static final int number_of_frames=0x7f050033;
        public static final int number_of_unlocked_bgs=0x7f050034;
        public static final int number_of_unlocked_frames=0x7f050035;
        public static final int photos_label_settings=0x7f050036;
        public static final int picture_background=0x7f050037;
        public static final int picture_change_animation=0x7f050038;
        public static final int picture_change_interval=0x7f050039;
        public static final int picture_display_mode=0x7f05003a;
        public static final int picture_filter=0x7f05003b;
        public static final int picture_frame=0x7f05003c;
        public static final int picture_source=0x7f05003d;
        public static final int select_albums=0x7f05003e;
        public static final int select_pictures=0x7f05003f;
        public static final int shading_filter_1=0x7f050040;
        public static final int shading_filter_2=0x7f050041;
        public static final int shading_filter_3=0x7f050042;
        public static final int shading_filter_4=0x7f050043;
        public static final int shading_filter_5=0x7f050044;
        public static final int store_picture_message=0x7f050045;
        public static final int store_picture_title=0x7f050046;
        public static final int take_me_there=0x7f050047;
        public static final int unityads_buffering_text=0x7f050048;
        public static final int unityads_default_video_length_text=0x7f050049;
        public static final int unityads_lib_name=0x7f05004a;
        public static final int unityads_mute_character=0x7f05004b;
        public static final int unityads_skip_video_prefix=0x7f05004c;
        public static final int unityads_skip_video_suffix=0x7f05004d;
        public static final int unityads_skip_video_text=0x7f05004e;
        public static final int unityads_tap_to_continue=0x7f05004f;
        public static final int unityads_video_end_prefix=0x7f050050;
        public static final int unityads_video_end_suffix=0x7f050051;
        public static final int wallpaper_preview_background=0x7f050052;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Dialog=0x7f070004;
        public static final int Theme_IAPTheme=0x7f070005;
        public static final int btn=0x7f070002;
        public static final int title_bar=0x7f070003;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.zentalia:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.zentalia:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.zentalia:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.zentalia:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.zentalia:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.zentalia:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.zentalia:circleCrop}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.zentalia:imageAspectRatio}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.zentalia:imageAspectRatioAdjust}</code></td><td></td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.zentalia:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.zentalia:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.zentalia:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /** Attributes that can be used with a RecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_layoutManager com.zentalia:layoutManager}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_reverseLayout com.zentalia:reverseLayout}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_spanCount com.zentalia:spanCount}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_stackFromEnd com.zentalia:stackFromEnd}</code></td><td></td></tr>
           </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.

          @attr name android:orientation
        */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.

          @attr name com.zentalia:layoutManager
        */
        public static final int RecyclerView_layoutManager = 1;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.

          @attr name com.zentalia:reverseLayout
        */
        public static final int RecyclerView_reverseLayout = 3;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.

          @attr name com.zentalia:spanCount
        */
        public static final int RecyclerView_spanCount = 2;
        /**
          <p>This symbol is the offset where the {@link com.zentalia.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.

          @attr name com.zentalia:stackFromEnd
        */
        public static final int RecyclerView_stackFromEnd = 4;
    }
    public static final class xml {
        public static final int wp_resource=0x7f040000;
    }
}
