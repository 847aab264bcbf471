package com.galvovik.gridview;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int loading_view_margin_layout=0x7f090078;
        public static final int loading_view_margin_right=0x7f090079;
        public static final int loading_view_progress_size=0x7f09007a;
    }
    public static final class layout {
        public static final int loading_view=0x7f0300e8;
    }
    public static final class string {
        public static final int loading=0x7f0700f8;
    }
    public static final class id {
        public static final int video_item_image=0x7f0e0488;
        public static final int video_item_label=0x7f0e0489;
    }
}
