package cn.braletor.ott.app.multiscreen;

public final class R {
    public static final class layout {
        public static final int bind = 369360896;
        public static final int del_dialog_layout = 369360897;
        public static final int manage = 369360898;
        public static final int multiscreen_manage_item = 369360899;
    }

    public static final class styleable {
        public static final int[] AutoTextView = new int[]{2130772138};
        public static final int AutoTextView_atv_empty_width = 0;
        public static final int[] ButtonBarContainerTheme = new int[]{2130772139, 2130772140};
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
        public static final int[] HorizontalScrollView = new int[]{2130772216};
        public static final int HorizontalScrollView_fillViewport = 0;
        public static final int[] LabelsView = new int[]{2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168};
        public static final int LabelsView_label_background_res = 3;
        public static final int LabelsView_label_clickable = 4;
        public static final int LabelsView_label_padding = 6;
        public static final int LabelsView_max_labels = 0;
        public static final int LabelsView_show_cross = 5;
        public static final int LabelsView_text_color = 1;
        public static final int LabelsView_text_size = 2;
        public static final int[] RoundedImageView = new int[]{16843037, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int[] ScrollView = new int[]{2130772216};
        public static final int ScrollView_fillViewport = 0;
        public static final int[] SpringIndicator = new int[]{2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237};
        public static final int SpringIndicator_siIndicatorColor = 4;
        public static final int SpringIndicator_siIndicatorColors = 5;
        public static final int SpringIndicator_siRadiusMax = 6;
        public static final int SpringIndicator_siRadiusMin = 7;
        public static final int SpringIndicator_siSelectedTextColor = 1;
        public static final int SpringIndicator_siTextBg = 2;
        public static final int SpringIndicator_siTextColor = 0;
        public static final int SpringIndicator_siTextSize = 3;
        public static final int[] TvRecyclerView = new int[]{16842948, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275};
        public static final int[] TvRecyclerView_DividerItemDecoration = new int[]{16843049, 2130772276, 2130772277};
        public static final int TvRecyclerView_DividerItemDecoration_android_divider = 0;
        public static final int TvRecyclerView_DividerItemDecoration_tv_horizontalDivider = 2;
        public static final int TvRecyclerView_DividerItemDecoration_tv_verticalDivider = 1;
        public static final int[] TvRecyclerView_SpacingItemDecoration = new int[]{16843028, 16843029};
        public static final int TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing = 0;
        public static final int TvRecyclerView_SpacingItemDecoration_android_verticalSpacing = 1;
        public static final int[] TvRecyclerView_SpannableGridViewChild = new int[]{2130772278, 2130772279};
        public static final int TvRecyclerView_SpannableGridViewChild_tv_colSpan = 0;
        public static final int TvRecyclerView_SpannableGridViewChild_tv_rowSpan = 1;
        public static final int[] TvRecyclerView_StaggeredGridViewChild = new int[]{2130772280};
        public static final int TvRecyclerView_StaggeredGridViewChild_tv_span = 0;
        public static final int TvRecyclerView_android_orientation = 0;
        public static final int TvRecyclerView_tv_isInterceptKeyEvent = 7;
        public static final int TvRecyclerView_tv_isMenu = 8;
        public static final int TvRecyclerView_tv_isSelectFirstVisiblePosition = 9;
        public static final int TvRecyclerView_tv_layoutManager = 1;
        public static final int TvRecyclerView_tv_loadMoreBeforehandCount = 10;
        public static final int TvRecyclerView_tv_numColumns = 2;
        public static final int TvRecyclerView_tv_numRows = 3;
        public static final int TvRecyclerView_tv_selectedItemIsCentered = 6;
        public static final int TvRecyclerView_tv_selectedItemOffsetEnd = 5;
        public static final int TvRecyclerView_tv_selectedItemOffsetStart = 4;
        public static final int[] ViewPagerIndicator = new int[]{2130772286};
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
    }

    public static final class id {
        public static final int bg = 369557504;
        public static final int bindBtn = 369557509;
        public static final int bindFailImg = 369557507;
        public static final int bindName = 369557516;
        public static final int bindQrTv = 369557508;
        public static final int bindQrcodeBg = 369557505;
        public static final int bindQrcodeImg = 369557506;
        public static final int bindTime = 369557517;
        public static final int cancelBtn = 369557511;
        public static final int dataRecyclerView = 369557512;
        public static final int delBtn = 369557510;
        public static final int delProgressBar = 369557518;
        public static final int exceptionLayout = 369557513;
        public static final int userImg = 369557514;
        public static final int userName = 369557515;
    }

    public static final class mipmap {
        public static final int bind_btn_bg = 369295360;
        public static final int bind_btn_icon = 369295361;
        public static final int bind_qr_bg = 369295362;
        public static final int exception_icon = 369295363;
        public static final int manage_item_del_bg = 369295364;
        public static final int user_bg = 369295365;
    }

    public static final class drawable {
        public static final int bind_bg = 369229824;
        public static final int binding_outbound = 369229825;
        public static final int del_btn_focus = 369229826;
        public static final int del_btn_unfocus = 369229827;
        public static final int del_button_selector = 369229828;
        public static final int del_loading_style = 369229829;
        public static final int del_progress = 369229830;
        public static final int ic_manage_icon = 369229831;
    }

    public static final class color {
        public static final int bind_qr_btn_color = 369491968;
        public static final int bind_qr_default_color = 369491969;
        public static final int bind_qr_text_color = 369491970;
        public static final int colorAccent = 369491971;
        public static final int colorPrimary = 369491972;
        public static final int colorPrimaryDark = 369491973;
        public static final int del_dialog_bg_color = 369491974;
        public static final int manage_item_controlName_color = 369491975;
        public static final int manage_item_del_color = 369491976;
        public static final int manage_item_focus_bg = 369491977;
        public static final int manage_item_unfocus_bg = 369491978;
        public static final int manage_item_userName_color = 369491979;
        public static final int manage_tip_color = 369491980;
        public static final int manage_title_color = 369491981;
    }

    public static final class style {
        public static final int AppTheme = 369426432;
    }
}
