package com.garsara;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 2130968588;
		public static final int slide_in_from_top = 2130968589;
		public static final int slide_out_to_bottom = 2130968590;
		public static final int slide_out_to_top = 2130968591;
		/* Activity 开关 Activity(屏幕滑动) 动画 */
		public static final int xin_anim_activity_close_enter = 2130968598;
		public static final int xin_anim_activity_close_exit = 2130968599;
		public static final int xin_anim_activity_open_enter = 2130968600;
		public static final int xin_anim_activity_open_exit = 2130968601;
		/* 固定的透明度动画 */
		public static final int xin_anim_alpha_view = 2130968602;
		/* View从底部出现的动画 */
		public static final int xin_anim_bottom_in = 2130968603;
		/* View从底部退出的动画 */
		public static final int xin_anim_bottom_out = 2130968604;
		/* DebugView从左边出现的动画 */
		public static final int xin_anim_debugview_left_in = 2130968605;
		/* DebugView 从左边退出的动画 */
		public static final int xin_anim_debugview_left_out = 2130968606;
		/* View删除时的动画 */
		public static final int xin_anim_delete_view = 2130968607;
		/* Dialog弹出的动画 */
		public static final int xin_anim_dialog_in = 2130968608;
		/* Dialog退出的动画 */
		public static final int xin_anim_dialog_out = 2130968609;
		/* view渐变出现动画 */
		public static final int xin_anim_fade_in = 2130968610;
		/* view渐变消失动画 */
		public static final int xin_anim_fade_out = 2130968611;
		/* View浮层从透明到半透明渐变的动画 */
		public static final int xin_anim_layer_fade_in = 2130968612;
		/* View浮层从半透明到透明渐变的动画 */
		public static final int xin_anim_layer_fade_out = 2130968613;
		/* View从左边出现的动画 */
		public static final int xin_anim_left_in = 2130968614;
		/* View从左边退出的动画 */
		public static final int xin_anim_left_out = 2130968615;
		/* View从右边出现的动画 */
		public static final int xin_anim_right_in = 2130968616;
		/* View从右边退出的动画 */
		public static final int xin_anim_right_out = 2130968617;
		/* View顺时针旋转20度的动画 */
		public static final int xin_anim_rotate_20 = 2130968618;
		/* View顺时针旋转360度的动画 */
		public static final int xin_anim_rotate_360 = 2130968619;
		/* View震动动画 */
		public static final int xin_anim_shake_view = 2130968620;
		/* View左右震动 */
		public static final int xin_anim_shake_view_cycle_7 = 2130968621;
		/* View从上面出现的动画 */
		public static final int xin_anim_top_in = 2130968622;
		/* View从上面滑出退出的动画 */
		public static final int xin_anim_top_out = 2130968623;
		/* view放大消失动画 */
		public static final int xin_anim_zoomout = 2130968624;
	}

	public static final class array {
		/* 网络类型 */
		public static final int xin_network_type = 2131427328;
		/* 手机类型 */
		public static final int xin_phone_type = 2131427329;
		/* 手机SIM状态 */
		public static final int xin_sim_state = 2131427330;
	}

	public static final class attr {
		/* 填充颜色 */
		public static final int above_wave_color = 2130772046;
		/* 背景颜色 */
		public static final int backgroundColor = 2130772006;
		public static final int blow_wave_color = 2130772047;
		/* 边框颜色 */
		public static final int border_color = 2130772008;
		/* 是否添加覆盖在图片上的半透明阴影 */
		public static final int border_overlay = 2130772009;
		/* 边框宽度 */
		public static final int border_width = 2130772007;
		public static final int item_background = 2130772010;
		/* 子项左内边距 */
		public static final int item_paddingLeft = 2130772011;
		/* 子项右内边距 */
		public static final int item_paddingRight = 2130772012;
		/* 子项上内边距 */
		public static final int item_paddingTop = 2130772013;
		/* 子项下内边距 */
		public static final int item_paddingBottom = 2130772014;
		/* 子项字符串文字 */
		public static final int item_text = 2130772015;
		/* 子项字符串文字大小 */
		public static final int item_textSize = 2130772016;
		/* 子项字符串文字颜色 */
		public static final int item_textColor = 2130772017;
		/* 子项值文字 */
		public static final int item_value = 2130772018;
		/* 子项值文字大小 */
		public static final int item_valueSize = 2130772019;
		/* 子项值文字颜色 */
		public static final int item_valueColor = 2130772020;
		/* 是否是单行 */
		public static final int item_singleLine = 2130772021;
		/* 是否显示分割线 */
		public static final int item_divider = 2130772022;
		/* 分割线颜色 */
		public static final int item_dividerColor = 2130772023;
		/* 左边的小图标 */
		public static final int item_iconLeft = 2130772024;
		/* 左边的小图标的宽 */
		public static final int item_iconLeft_width = 2130772025;
		/* 左边的小图标的高 */
		public static final int item_iconLeft_height = 2130772026;
		/* 左边的小图标左外边距 */
		public static final int item_iconLeft_margin_left = 2130772027;
		/* 左边的小图标上外边距 */
		public static final int item_iconLeft_margin_top = 2130772028;
		/* 左边的小图标右外边距 */
		public static final int item_iconLeft_margin_right = 2130772029;
		/* 左边的小图标下外边距 */
		public static final int item_iconLeft_margin_bottom = 2130772030;
		/* 右边的小图标 */
		public static final int item_iconRight = 2130772031;
		/* 右边的小图标的宽 */
		public static final int item_iconRight_width = 2130772032;
		/* 右边的小图标的高 */
		public static final int item_iconRight_height = 2130772033;
		/* 右边的小图标左外边距 */
		public static final int item_iconRight_margin_left = 2130772034;
		/* 右边的小图标上外边距 */
		public static final int item_iconRight_margin_top = 2130772035;
		/* 右边的小图标右外边距 */
		public static final int item_iconRight_margin_right = 2130772036;
		/* 右边的小图标下外边距 */
		public static final int item_iconRight_margin_bottom = 2130772037;
		/* KeyValueView */
		public static final int keys = 2130772000;
		public static final int keySize = 2130772001;
		public static final int keyColor = 2130772002;
		public static final int values = 2130772003;
		public static final int valueSize = 2130772004;
		public static final int valueColor = 2130772005;
		public static final int value = 2130771999;
		public static final int maxValue = 2130772038;
		public static final int currentValue = 2130772039;
		public static final int textSize = 2130772040;
		public static final int textColor = 2130772041;
		public static final int bottomColor = 2130772042;
		public static final int topColor = 2130772043;
		public static final int topCircleSize = 2130772044;
		public static final int bottomCircleSize = 2130772045;
		/**
		 * 刷新view(如ListView)的背景色，即滑动时中间空白处的背景色
		 */
		public static final int ptrRefreshableViewBackground = 2130771980;

		/**
		 * 控件的背景色
		 */
		public static final int ptrHeaderBackground = 2130771981;

		/**
		 * 下拉或松手或刷新 时显示的文字颜色 *
		 */
		public static final int ptrHeaderTextColor = 2130771982;

		/**
		 * 最后更新时间文字颜色
		 */
		public static final int ptrHeaderSubTextColor = 2130771983;

		/**
		 * 刷新模式
		 */
		public static final int ptrMode = 2130771984;

		/**
		 * 是否显示上次刷新时间 *
		 */
		public static final int ptrShowIndicator = 2130771985;

		/**
		 * 自定义箭头drawable。
		 */
		public static final int ptrDrawable = 2130771986;

		/**
		 * 自定义箭头（向下拉）drawable
		 */
		public static final int ptrDrawableStart = 2130771987;

		/**
		 * 自定义箭头（向上拉）drawable
		 */
		public static final int ptrDrawableEnd = 2130771988;

		public static final int ptrOverScroll = 2130771989;

		public static final int ptrHeaderTextAppearance = 2130771990;

		public static final int ptrSubHeaderTextAppearance = 2130771991;

		/**
		 * 刷新的样式
		 */
		public static final int ptrAnimationStyle = 2130771992;

		/**
		 * 滑动监听是否包括刷新
		 */
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771993;

		/**
		 * 是否开启上拉，下拉额外数据
		 */
		public static final int ptrListViewExtrasEnabled = 2130771994;

		/**
		 * 是否拉取的时候转动箭头
		 */
		public static final int ptrRotateDrawableWhilePulling = 2130771995;

		public static final int ptrAdapterViewBackground = 2130771996;

		/**
		 * 自定义箭头drawable。
		 */
		public static final int ptrDrawableTop = 2130771997;

		public static final int ptrDrawableBottom = 2130771998;

		public static final int waveViewStyle = 2130772052;

		public static final int wave_length = 2130772049;
		public static final int progress = 2130772048;
		public static final int wave_height = 2130772050;
		public static final int wave_hz = 2130772051;
		public static final int kswThumbDrawable = 2130772053;
		public static final int kswThumbColor = 2130772054;
		public static final int kswThumbMargin = 2130772055;
		public static final int kswThumbMarginTop = 2130772056;
		public static final int kswThumbMarginBottom = 2130772057;
		public static final int kswThumbMarginLeft = 2130772058;
		public static final int kswThumbMarginRight = 2130772059;
		public static final int kswThumbWidth = 2130772060;
		public static final int kswThumbHeight = 2130772061;
		public static final int kswThumbRadius = 2130772062;
		public static final int kswBackRadius = 2130772063;
		public static final int kswBackDrawable = 2130772064;
		public static final int kswBackColor = 2130772065;
		public static final int kswFadeBack = 2130772066;
		public static final int kswBackMeasureRatio = 2130772067;
		public static final int kswAnimationDuration = 2130772068;
		public static final int kswTintColor = 2130772069;
	}

	public static final class color {
		public static final int black = 2131165214;
		public static final int blue = 2131165213;
		public static final int gray = 2131165216;
		public static final int green = 2131165212;
		public static final int red = 2131165211;
		public static final int transparent = 2131165210;
		public static final int white = 2131165215;
		public static final int x000000 = 2131165217;
		public static final int x111111 = 2131165218;
		public static final int x222222 = 2131165219;
		public static final int x333333 = 2131165220;
		public static final int x444444 = 2131165221;
		public static final int x555555 = 2131165222;
		public static final int x666666 = 2131165223;
		public static final int x777777 = 2131165224;
		public static final int x888888 = 2131165225;
		public static final int x999999 = 2131165226;
		public static final int xaaaaaa = 2131165227;
		public static final int xbbbbbb = 2131165228;
		public static final int xcccccc = 2131165229;
		public static final int xdddddd = 2131165230;
		public static final int xeeeeee = 2131165231;
		public static final int xffffff = 2131165232;
		public static final int xin_dialog_setting_color_normal = 2131165233;
		public static final int xin_dialog_setting_color_pressed = 2131165234;
		public static final int xin_selector_default_normal = 2131165235;
		public static final int xin_selector_default_pressed = 2131165236;
		/** 默认条目颜色 */
		public static final int xin_item_default_color = 2131165237;
		/** 默认分割线颜色 */
		public static final int xin_listview_divider_color = 2131165238;
		/** 单个条目背景选择颜色 */
		public static final int xin_sclector_bg_color_normal = 2131165239;
		public static final int xin_sclector_bg_color_pressed = 2131165240;
		/** 默认边框颜色 */
		public static final int xin_text_view_border_color_normal = 2131165241;
		public static final int xin_text_view_border_color_pressed = 2131165242;
		public static final int xin_text_view_border_color_focused = 2131165243;
		public static final int xin_text_view_border_color_disabled = 2131165244;
		public static final int xin_button_font_color_normal = 2131165245;
		public static final int xin_button_font_color_pressed = 2131165246;
		public static final int xin_button_font_color_disable = 2131165247;
		/** 默认橙色按钮颜色选择 */
		public static final int xin_button_orange_bg_color_normal = 2131165248;
		public static final int xin_button_orange_bg_color_pressed = 2131165249;
		public static final int xin_button_orange_bg_color_disable = 2131165250;
		/** 默认红色按钮颜色选择 */
		public static final int xin_button_red_bg_color_normal = 2131165251;
		public static final int xin_button_red_bg_color_pressed = 2131165252;
		public static final int xin_button_red_bg_color_disable = 2131165253;
		/** 默认绿色按钮颜色选择 */
		public static final int xin_button_green_bg_color_normal = 2131165254;
		public static final int xin_button_green_bg_color_pressed = 2131165255;
		public static final int xin_button_green_bg_color_disable = 2131165256;
		/** 默认蓝色按钮颜色选择 */
		public static final int xin_button_blue_bg_color_normal = 2131165257;
		public static final int xin_button_blue_bg_color_pressed = 2131165258;
		public static final int xin_button_blue_bg_color_disable = 2131165259;
		/** 默认灰色按钮颜色选择 */
		public static final int xin_button_gray_bg_color_normal = 2131165260;
		public static final int xin_button_gray_bg_color_pressed = 2131165261;
		public static final int xin_button_gray_bg_color_disable = 2131165262;
		/** 默认菜单(Dialog、Title)颜色 */
		public static final int xin_menu_font_color_normal = 2131165263;
		public static final int xin_menu_font_color_pressed = 2131165264;
		public static final int xin_menu_font_color_disable = 2131165265;
	}

	public static final class dimen {
		public static final int font_10 = 2131230750;
		public static final int font_11 = 2131230751;
		public static final int font_12 = 2131230752;
		public static final int font_13 = 2131230753;
		public static final int font_14 = 2131230754;
		public static final int font_15 = 2131230755;
		public static final int font_16 = 2131230756;
		public static final int font_17 = 2131230757;
		public static final int font_18 = 2131230758;
		public static final int font_19 = 2131230759;
		public static final int font_20 = 2131230760;
		public static final int font_21 = 2131230761;
		public static final int font_22 = 2131230762;
		public static final int font_23 = 2131230763;
		public static final int font_24 = 2131230764;
		public static final int font_25 = 2131230765;
		public static final int font_26 = 2131230766;
		public static final int font_27 = 2131230767;
		public static final int font_28 = 2131230768;
		public static final int font_29 = 2131230769;
		public static final int font_30 = 2131230770;
		public static final int font_31 = 2131230771;
		public static final int font_32 = 2131230772;
		public static final int font_33 = 2131230773;
		public static final int font_34 = 2131230774;
		public static final int font_35 = 2131230775;
		public static final int font_36 = 2131230776;
		public static final int font_37 = 2131230777;
		public static final int font_38 = 2131230778;
		public static final int font_39 = 2131230779;
		public static final int font_40 = 2131230780;
		public static final int font_41 = 2131230781;
		public static final int font_42 = 2131230782;
		public static final int font_43 = 2131230783;
		public static final int font_44 = 2131230784;
		public static final int font_45 = 2131230785;
		public static final int font_46 = 2131230786;
		public static final int font_47 = 2131230787;
		public static final int font_48 = 2131230788;
		public static final int font_49 = 2131230789;
		public static final int font_50 = 2131230790;
		public static final int font_7 = 2131230747;
		public static final int font_8 = 2131230748;
		public static final int font_9 = 2131230749;
		public static final int font_L = 2131230793;
		public static final int font_LL = 2131230794;
		public static final int font_LLL = 2131230795;
		public static final int font_M = 2131230792;
		public static final int font_S = 2131230791;

		public static final int header_footer_left_right_padding = 2131230745;

		public static final int header_footer_top_bottom_padding = 2131230746;

		public static final int indicator_corner_radius = 2131230743;

		public static final int indicator_internal_padding = 2131230744;

		public static final int indicator_right_padding = 2131230742;

		public static final int xin_actionbar_height = 2131230796;
		public static final int xin_border_size = 2131230797;
		/** 应用列表(拖拉排序)宽度高度的边框 */
		public static final int xin_table_border_size = 2131230798;
		/** 应用列表(拖拉排序)的垂直方向的间隔(一般为边框+间隔) */
		public static final int xin_table_item_vertical_space = 2131230799;
		/** 应用列表(拖拉排序)的应用圆角 */
		public static final int xin_table_item_corners_radius = 2131230800;
		/** 应用列表(拖拉排序)的应用未被点击时的边框宽度 */
		public static final int xin_table_item_border_size_normal = 2131230801;
		/** 应用列表(拖拉排序)的应用被点击时的边框宽度 */
		public static final int xin_table_item_border_size_pressed = 2131230802;
		/** xin_text_view_base 用于方框编辑框的普通时的边框宽度 */
		public static final int xin_text_view_border_size_normal = 2131230803;
		/** xin_text_view_base 用于方框编辑框的被点击时的边框宽度 */
		public static final int xin_text_view_border_size_pressed = 2131230804;
		/** xin_text_view_base 用于方框编辑框的获取焦点时的边框宽度 */
		public static final int xin_text_view_border_size_focused = 2131230805;
		/** xin_text_view_base 用于方框编辑框的不可用时的边框宽度 */
		public static final int xin_text_view_border_size_disabled = 2131230806;
		/** 网络进度条对话框的宽度 */
		public static final int xin_dialog_netprogress_width = 2131230808;
		/** 网络进度条对话框的背景框宽度 */
		public static final int xin_dialog_netprogress_bg_width = 2131230807;
		/** 网络进度条对话框的高度 */
		public static final int xin_dialog_netprogress_height = 2131230809;
		/** 网络进度条对话框有提示line的时候，进度条的上内边距 */
		public static final int xin_dialog_netprogress_padding_top = 2131230810;
		/** 网络进度条对话框没有提示line的时候，进度条的上内边距 */
		public static final int xin_dialog_netprogress_padding_top_simple = 2131230811;
		/** 网络进度条对话框的下内边距 */
		public static final int xin_dialog_netprogress_padding_bottom = 2131230812;
		/** 圆角按钮的圆角值 */
		public static final int xin_button_radius_size = 2131230813;
	}

	public static final class drawable {
		public static final int bank_102_icbc = 2130837601;
		public static final int bank_103_abc = 2130837602;
		public static final int bank_104_boc = 2130837603;
		public static final int bank_105_ccb = 2130837604;
		public static final int bank_302_citic = 2130837605;
		public static final int bank_303_ceb = 2130837606;
		public static final int bank_305_cmbc = 2130837607;
		public static final int bank_306_gdb = 2130837608;
		public static final int bank_308_cmb = 2130837609;
		public static final int bank_309_cib = 2130837610;
		public static final int bank_310_spbd = 2130837611;
		public static final int bank_389_shanghai = 2130837612;
		public static final int bank_403_psbc = 2130837613;
		public static final int bank_783_spab = 2130837614;
		public static final int bank_comm = 2130837615;
		public static final int bank_default = 2130837616;
		public static final int bank_hxbank = 2130837617;
		public static final int bank_sdb = 2130837618;
		public static final int btn_check_off = 2130837638;
		public static final int btn_check_off_pressed = 2130837639;
		public static final int btn_check_off_selected = 2130837640;
		public static final int btn_check_on = 2130837641;
		public static final int btn_check_on_pressed = 2130837642;
		public static final int btn_check_on_selected = 2130837643;
		public static final int default_ptr_flip = 2130837692;
		public static final int default_ptr_rotate = 2130837693;
		public static final int icon_common_error = 2130837722;
		public static final int icon_common_info = 2130837723;
		/** 问号图片 */
		public static final int icon_common_question = 2130837724;
		public static final int icon_common_succeed = 2130837725;
		public static final int icon_common_wait = 2130837726;
		public static final int icon_common_warn = 2130837727;
		/** 图片加载失败图片 */
		public static final int icon_image_empty = 2130837728;
		public static final int indicator_arrow = 2130837733;
		public static final int indicator_bg_bottom = 2130837734;
		public static final int indicator_bg_top = 2130837735;
		public static final int product_listitem_bg = 2130837834;
		public static final int sinkingview_charming = 2130837860;
		public static final int sinkingview_wave = 2130837861;
		public static final int sinkingview_wave2 = 2130837862;
		public static final int sinkingview_wave3 = 2130837863;
		public static final int sinkingview_wave4 = 2130837864;
		public static final int sinkingview_wave5 = 2130837865;
		public static final int sinkingview_wave6 = 2130837866;
		public static final int sinkingview_wave7 = 2130837867;
		public static final int sinkingview_wave8 = 2130837868;
		public static final int switch_background_off = 2130837873;
		public static final int switch_background_on = 2130837874;
		public static final int switch_bg_off = 2130837875;
		public static final int switch_bg_on = 2130837876;
		public static final int switch_slide_off = 2130837877;
		public static final int switch_slide_on = 2130837878;
		public static final int switch_slider_normal = 2130837879;
		public static final int switch_slider_pressed = 2130837880;
		public static final int umeng_common_gradient_green = 2130837891;
		public static final int umeng_common_gradient_orange = 2130837892;
		public static final int umeng_common_gradient_red = 2130837893;
		public static final int umeng_update_btn_check_off_focused_holo_light = 2130838034;
		public static final int umeng_update_btn_check_off_holo_light = 2130838035;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838036;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130838037;
		public static final int umeng_update_btn_check_on_holo_light = 2130838038;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838039;
		public static final int umeng_update_button_cancel_bg_focused = 2130838040;
		public static final int umeng_update_button_cancel_bg_normal = 2130838041;
		public static final int umeng_update_button_cancel_bg_selector = 2130838042;
		public static final int umeng_update_button_cancel_bg_tap = 2130838043;
		public static final int umeng_update_button_check_selector = 2130838044;
		public static final int umeng_update_button_close_bg_selector = 2130838045;
		public static final int umeng_update_button_ok_bg_focused = 2130838046;
		public static final int umeng_update_button_ok_bg_normal = 2130838047;
		public static final int umeng_update_button_ok_bg_selector = 2130838048;
		public static final int umeng_update_button_ok_bg_tap = 2130838049;
		public static final int umeng_update_close_bg_normal = 2130838050;
		public static final int umeng_update_close_bg_tap = 2130838051;
		public static final int umeng_update_dialog_bg = 2130838052;
		public static final int umeng_update_title_bg = 2130838053;
		public static final int umeng_update_wifi_disable = 2130838054;
		public static final int voice_anim_1 = 2130838056;
		public static final int voice_anim_2 = 2130838057;
		public static final int voice_anim_3 = 2130838058;
		public static final int voice_mic = 2130838059;
		public static final int voice_mic_1 = 2130838060;
		public static final int voice_mic_2 = 2130838061;
		public static final int voice_mic_3 = 2130838062;
		public static final int voice_mic_4 = 2130838063;
		public static final int voice_mic_5 = 2130838064;
		public static final int voice_mic_6 = 2130838065;
		public static final int voice_mic_7 = 2130838066;
		public static final int voice_progress_load_bg = 2130838067;
		public static final int voice_search = 2130838068;
		public static final int voice_search_btn_normal = 2130838069;
		public static final int voice_search_recognize_error = 2130838070;
		public static final int voice_widget_loading_bg = 2130838071;
		public static final int xin_arrow_bottom = 2130838077;
		public static final int xin_arrow_left = 2130838078;
		public static final int xin_arrow_right = 2130838079;
		public static final int xin_arrow_right_22px = 2130838080;
		public static final int xin_arrow_right_36px = 2130838081;
		public static final int xin_arrow_right_bottom = 2130838082;
		public static final int xin_arrow_top = 2130838083;
		public static final int xin_banner_empty_radio_button_style = 2130838084;
		public static final int xin_banner_point_check_false = 2130838085;
		public static final int xin_banner_point_check_true = 2130838086;
		public static final int xin_banner_radiobutton_background = 2130838087;
		public static final int xin_bottom_circle = 2130838088;
		public static final int xin_bottom_circle_normal = 2130838089;
		public static final int xin_bottom_circle_pressed = 2130838090;
		public static final int xin_buttom_style = 2130838091;

		public static final int xin_button_blue = 2130838092;
		public static final int xin_button_blue_disable = 2130838093;
		public static final int xin_button_blue_normal = 2130838094;
		public static final int xin_button_blue_pressed = 2130838095;
		/** 删除按钮 */
		public static final int xin_button_clear_edittext = 2130838096;

		public static final int xin_button_gray = 2130838097;
		public static final int xin_button_gray_disable = 2130838098;
		public static final int xin_button_gray_normal = 2130838099;
		public static final int xin_button_gray_pressed = 2130838100;

		public static final int xin_button_green = 2130838101;
		public static final int xin_button_green_disable = 2130838102;
		public static final int xin_button_green_normal = 2130838103;
		public static final int xin_button_green_pressed = 2130838104;

		public static final int xin_button_orange = 2130838105;
		public static final int xin_button_orange_disable = 2130838106;
		public static final int xin_button_orange_normal = 2130838107;
		public static final int xin_button_orange_pressed = 2130838108;

		public static final int xin_button_red = 2130838109;
		public static final int xin_button_red_disable = 2130838110;
		public static final int xin_button_red_focused = 2130838111;
		public static final int xin_button_red_normal = 2130838112;
		public static final int xin_button_red_pressed = 2130838113;

		public static final int xin_checkbox_style = 2130838114;
		public static final int xin_color_button_blue = 2130838115;
		public static final int xin_color_button_gray = 2130838116;
		public static final int xin_color_button_green = 2130838117;
		public static final int xin_color_button_orange = 2130838118;
		public static final int xin_color_button_red = 2130838119;
		public static final int xin_dashline = 2130838120;
		/** Dialog 面板 "返回" icon */
		public static final int xin_dialog_back_arrow = 2130838121;
		public static final int xin_dialog_bg = 2130838122;
		/** dialog 底部按钮，cancel，ok的分割线背景 */
		public static final int xin_dialog_bottom_button_center = 2130838123;
		public static final int xin_dialog_bottom_button_center_normal = 2130838124;
		public static final int xin_dialog_bottom_button_center_pressed = 2130838125;
		public static final int xin_dialog_bottom_button_left = 2130838126;
		public static final int xin_dialog_bottom_button_left_normal = 2130838127;
		public static final int xin_dialog_bottom_button_left_pressed = 2130838128;
		public static final int xin_dialog_bottom_button_right = 2130838129;
		public static final int xin_dialog_bottom_button_right_normal = 2130838130;
		public static final int xin_dialog_bottom_button_right_pressed = 2130838131;
		public static final int xin_dialog_bottom_button_single = 2130838132;
		public static final int xin_dialog_bottom_button_single_normal = 2130838133;
		public static final int xin_dialog_bottom_button_single_pressed = 2130838134;
		/** dialog 字体颜色 */
		public static final int xin_dialog_button_font_color = 2130838135;
		/** Dialog 输入密码框背景 */
		public static final int xin_dialog_password_edittext_bg = 2130838136;
		public static final int xin_edittext_clear = 2130838137;
		/** editText光标 */
		public static final int xin_edittext_cursor_style = 2130838138;
		/** 密码锁外圆外面的样式 */
		public static final int xin_gesture_lock_eqd = 2130838139;
		/** 密码锁外圆里面的样式 */
		public static final int xin_gesture_lock_eqe = 2130838140;
		/** 密码锁错误样式 */
		public static final int xin_gesture_lock_error = 2130838141;
		/** 密码锁内部点的默认样式 */
		public static final int xin_gesture_lock_inner_circle_normal = 2130838142;
		/** 密码锁内部点点击样式 */
		public static final int xin_gesture_lock_inner_circle_pressed = 2130838143;
		/** 密码锁正常样式 */
		public static final int xin_gesture_lock_normal = 2130838144;
		/** 密码锁点击样式 */
		public static final int xin_gesture_lock_pressed = 2130838145;
		/** 箭头 */
		public static final int xin_icon_arrow_solid_down = 2130838146;
		/** 向下箭头默认状态 */
		public static final int xin_icon_arrow_solid_down_normal = 2130838147;
		/** 向下箭头按下状态 */
		public static final int xin_icon_arrow_solid_down_pressed = 2130838148;

		public static final int xin_icon_common_warn = 2130838149;
		public static final int xin_item_default_bg = 2130838150;
		public static final int xin_item_near = 2130838151;
		public static final int xin_item_single = 2130838152;
		public static final int xin_item_single_normal = 2130838153;
		public static final int xin_item_single_pressed = 2130838154;

		/* line_drawable */
		/** 线的默认颜色(灰色) */
		public static final int xin_line_border = 2130838157;
		/** 蓝色 */
		public static final int xin_line_border_blue = 2130838158;
		/** 灰色 */
		public static final int xin_line_border_gray = 2130838159;
		/** 红色 */
		public static final int xin_line_border_red = 2130838160;
		public static final int xin_line_recimmend = 2130838161;

		public static final int xin_loading_01 = 2130838162;
		public static final int xin_loading_02 = 2130838163;
		public static final int xin_loading_03 = 2130838164;
		public static final int xin_loading_04 = 2130838165;
		public static final int xin_loading_05 = 2130838166;
		public static final int xin_loading_06 = 2130838167;
		public static final int xin_loading_07 = 2130838168;
		public static final int xin_loading_08 = 2130838169;
		public static final int xin_loading_09 = 2130838170;
		public static final int xin_loading_10 = 2130838171;
		public static final int xin_loading_11 = 2130838172;
		public static final int xin_loading_12 = 2130838173;
		/** 网络加载进度条 */
		public static final int xin_loading_anim = 2130838174;
		public static final int xin_loading_bg = 2130838175;
		/* xin_menu_base */
		/** 菜单(Dialog、Title)背景颜色选择 */
		public static final int xin_menu_background = 2130838176;
		/** 菜单(Dialog、Title)字体颜色选择 */
		public static final int xin_menu_font_color = 2130838177;
		/** 菜单选择(Normal) */
		public static final int xin_menu_normal = 2130838178;
		/** 菜单选择(Pressed) */
		public static final int xin_menu_pressed = 2130838179;
		/** 整个条目的选择背景色 */
		public static final int xin_sclector_bg_color = 2130838180;
		/** editText搜索框背景 */
		public static final int xin_search_view_bg = 2130838181;
		/** 状态栏的背景色 */
		public static final int xin_statusbar_bg = 2130838182;
		public static final int xin_tab_icon_default = 2130838183;
		/** Tab标签文字颜色选择 */
		public static final int xin_tabhost_item_textcolor = 2130838184;
		/** 方形编辑框 */
		public static final int xin_text_view = 2130838185;
		/** 方形编辑框 */
		public static final int xin_text_view_disable = 2130838186;
		/** 方形编辑框 */
		public static final int xin_text_view_focused = 2130838187;
		/** 方形编辑框 */
		public static final int xin_text_view_normal = 2130838188;
		/** 方形编辑框 */
		public static final int xin_text_view_pressed = 2130838189;
		public static final int xin_textview = 2130838190;
		public static final int xin_textview_disable = 2130838191;
		public static final int xin_textview_focused = 2130838192;
		public static final int xin_textview_normal = 2130838193;
		public static final int xin_textview_pressed = 2130838194;
		public static final int xin_title_arrow_checkbox_style = 2130838195;
		/** Title向下箭头 */
		public static final int xin_title_arrow_down = 2130838196;
		/** Title向上箭头 */
		public static final int xin_title_arrow_up = 2130838197;
		public static final int xin_title_back_black = 2130838198;
		public static final int xin_title_back_white = 2130838199;
		public static final int xin_title_button_default_bgcolor = 2130838200;
		/** 导航条的菜单按钮 */
		public static final int xin_title_menu_normal = 2130838201;
		/** 导航条的菜单按钮 */
		public static final int xin_title_menu_pressed = 2130838202;
		/** 导航条的查询按钮 */
		public static final int xin_title_search_normal = 2130838203;
		/** 导航条的查询按钮 */
		public static final int xin_title_search_pressed = 2130838204;

		public static final int xin_title_setting = 2130838205;
		public static final int xin_toast_bg = 2130838206;
		/** 警告Toast背景 */
		public static final int xin_toast_error_bg = 2130838207;
		/** 默认用户头像 */
		public static final int xin_user_icon_default = 2130838208;
		/** 语音识别动画 */
		public static final int xin_voice_anim = 2130838209;
		public static final int xin_voice_dialog_bg = 2130838210;
	}

	public static final class id {
		public static final int actionbar_arrow_view = 2131362647;
		public static final int actionbar_center_layout = 2131362638;
		public static final int actionbar_debug_msg = 2131362637;
		public static final int actionbar_divider = 2131362651;
		/** ActionBar Layout */
		public static final int actionbar_layout = 2131361954;
		public static final int actionbar_left_back = 2131362636;
		public static final int actionbar_left_layout = 2131362635;
		public static final int actionbar_load_view = 2131362646;
		public static final int actionbar_right_layout = 2131362639;
		public static final int actionbar_right_menu = 2131362650;
		public static final int actionbar_right_menu2 = 2131362649;
		public static final int actionbar_right_setting_textview = 2131362648;
		public static final int actionbar_search_button = 2131362642;
		public static final int actionbar_search_clear = 2131362643;
		public static final int actionbar_search_edittext = 2131362641;
		public static final int actionbar_search_layout = 2131362640;
		public static final int actionbar_title_layout = 2131362644;
		public static final int actionbar_title_textview = 2131362645;
		public static final int blog_datepicker = 2131362594;
		public static final int blog_timepicker = 2131362595;
		public static final int body_load_error_cause_text = 2131362632;
		public static final int both = 2131361821;
		public static final int customer_list_state_all = 2131362660;
		public static final int customer_list_state_ing = 2131362662;
		public static final int customer_list_state_no = 2131362663;
		public static final int customer_list_state_ok = 2131362661;
		/** Dialog (with Layout) 主体Layout */
		public static final int df_dialog_layout = 2131362606;
		/** Dialog (with Layout) 标题 Layout */
		public static final int df_dialog_title_layout = 2131362607;
		/** Dialog (with Layout、SimpleLayout） 使用消息时的中间主体Layout、SimpleLayout的主体Layout */
		public static final int df_dialog_body_layout = 2131362608;
		/** DefaultDialog (with Layout) 中的消息文字、SimpleLayout的消息文字、MyToastDialog的文字 */
		public static final int df_dialog_message = 2131362609;
		/** Dialog (with ListView ) 中的 使用ListView */
		public static final int df_dialog_listview_default = 2131362610;
		/** Dialog (with Gridview) 中的 使用GridView */
		public static final int df_dialog_gridview_default = 2131362611;
		/** Dialog (with Layout、Simpel Layout) 中的中间主体Layout */
		public static final int df_dialog_body_user_layout = 2131362615;
		public static final int dialog_datepicker = 2131362612;
		public static final int dialog_timepicker = 2131362613;
		public static final int xin_dialog_password_edittext_layout = 2131362614;
		public static final int df_dialog_button_positive = 2131362618;
		public static final int df_dialog_button_negative = 2131362616;
		public static final int df_loading_icon = 2131362620;
		public static final int df_loading_image = 2131362621;
		public static final int df_loading_message = 2131362622;
		public static final int df_mytoast_text = 2131362619;
		public static final int dialog_bottom_line = 2131362617;
		public static final int dialog_top_animimg = 2131362625;
		/** Dialog (simple with Layout) 左边按钮 */
		public static final int dialog_top_left = 2131362623;
		/** Dialog (simple with Layout) 中间标题 */
		public static final int dialog_top_title = 2131362624;
		/** Dialog (simple with Layout) 右边按钮 */
		public static final int dialog_top_right = 2131362626;
		public static final int dialog_top_line = 2131362627;
		public static final int disabled = 2131361822;
		public static final int fast = 2131361835;
		public static final int fl_inner = 2131362425;
		public static final int flip = 2131361828;
		public static final int gridview = 2131361792;
		public static final int large = 2131361806;
		public static final int little = 2131361833;
		public static final int manualOnly = 2131361823;
		public static final int middle = 2131361834;
		public static final int none = 2131361830;
		public static final int normal = 2131361807;
		public static final int pull_to_refresh_image = 2131362426;
		public static final int pull_to_refresh_progress = 2131362427;
		public static final int pull_to_refresh_sub_text = 2131362429;
		public static final int pull_to_refresh_text = 2131362428;
		public static final int pullDownFromTop = 2131361824;
		public static final int pullFromEnd = 2131361825;
		public static final int pullFromStart = 2131361826;
		public static final int pullUpFromBottom = 2131361827;
		public static final int rotate = 2131361829;
		public static final int scrollview = 2131361794;
		public static final int singleBottom = 2131361831;
		public static final int singleTop = 2131361832;
		public static final int slow = 2131361836;
		public static final int statusbar_layout = 2131362634;
		public static final int tablayout = 2131362654;
		public static final int umeng_common_icon_view = 2131362463;
		public static final int umeng_common_notification = 2131362467;
		public static final int umeng_common_notification_controller = 2131362464;
		public static final int umeng_common_progress_bar = 2131362470;
		public static final int umeng_common_progress_text = 2131362469;
		public static final int umeng_common_rich_notification_cancel = 2131362466;
		public static final int umeng_common_rich_notification_continue = 2131362465;
		public static final int umeng_common_title = 2131362468;
		/** Umeng 自定义下载更新 加载提示布局View */
		public static final int umeng_update_id_ignore = 2131362592;
		public static final int umeng_update_id_cancel = 2131362591;
		public static final int umeng_update_id_ok = 2131362590;
		public static final int umeng_update_id_check = 2131362589;
		public static final int umeng_update_content = 2131362588;
		public static final int umeng_update_wifi_indicator = 2131362586;
		public static final int umeng_update_frame = 2131362585;
		public static final int umeng_update_id_close = 2131362587;
		public static final int user_hideMenu = 2131362352;
		public static final int user_openBigimg = 2131362351;
		public static final int user_openPhtots = 2131362350;
		public static final int user_openCamera = 2131362349;
		public static final int voice_amplitude = 2131362655;
		public static final int voice_chronometer = 2131362656;
		public static final int voice_move_msg = 2131362657;
		public static final int voice_cancel_msg = 2131362658;
		public static final int webview = 2131361793;
		public static final int xin_dialog_password_desc = 2131362596;
		/** Dialog (with EditText) 输入框主体Layout */
		public static final int xin_dialog_password_edittext = 2131362597;
		public static final int xin_dialog_password_edittext_focus_layout = 2131362605;
		public static final int xin_dialog_password_edittext_1 = 2131362599;
		public static final int xin_dialog_password_edittext_2 = 2131362600;
		public static final int xin_dialog_password_edittext_3 = 2131362601;
		public static final int xin_dialog_password_edittext_4 = 2131362602;
		public static final int xin_dialog_password_edittext_5 = 2131362603;
		public static final int xin_dialog_password_edittext_6 = 2131362604;
		public static final int xin_empty_layout_image = 2131362629;
		/** 空数据提示布局 */
		public static final int xin_empty_layout_message = 2131362630;
		/** 空数据提示布局 */
		public static final int xin_empty_layout_button = 2131362631;
		public static final int xin_item_bank_name = 2131362322;
		/** xin_item_city_name 城市名 */
		public static final int xin_item_city_name = 2131362633;
		public static final int xin_tabhost_tab_name = 2131362653;
		public static final int xin_tabhost_tab_icon = 2131362652;
		public static final int xin_dialog_password_edittext_group_layout = 2131362598;
	}

	public static final class layout {
		public static final int item_bank_list = 2130903123;
		public static final int pull_to_refresh_header_horizontal = 2130903155;
		public static final int pull_to_refresh_header_vertical = 2130903156;
		public static final int umeng_common_download_notification = 2130903167;
		/** Umeng 自定义下载更新 加载提示布局View */
		public static final int umeng_update_dialog = 2130903198;
		public static final int xin_listview_footview = 2130903208;
		/** Dialog (with Layout) 中的 使用自定义的中间主体Layout的Layout */
		public static final int xin_dialog_layout = 2130903202;
		/** Dialog (with Layout) DialogLoading的主体Layout */
		public static final int xin_dialog_loading = 2130903203;
		/** 日期选择Layout */
		public static final int xin_dialog_date_time_picker_layout = 2130903200;
		public static final int xin_dialog_input_password_layout = 2130903201;
		public static final int xin_dialog_title = 2130903204;
		/** ErrorLayout 错误网络异常时提示Layout */
		public static final int xin_error_layout = 2130903206;
		public static final int xin_empty_layout = 2130903205;
		/** xin_item_city_name 条目的布局 */
		public static final int xin_item_city_list = 2130903207;
		public static final int xin_simple_list_item_single = 2130903211;
		/** 默认标题栏 */
		public static final int xin_main_title = 2130903210;
		public static final int xin_lsitview_default = 2130903209;
		public static final int xin_toast_error_layout = 2130903214;
		/** TabHost */
		public static final int xin_tabhost_layout = 2130903213;
		public static final int xin_usericon_set_dialog_layout = 2130903216;
		public static final int xin_tabhost_item_layout = 2130903212;
		/** Dialog (with Voice) Layout */
		public static final int xin_voice_dialog_layout = 2130903217;
		public static final int xin_toast_warn_layout = 2130903215;
	}

	public static final class menu {
		public static final int popup_menu = 2131623937;
	}

	public static final class raw {
		public static final int xin_city = 2131034120;
	}

	public static final class string {
		public static final int UMAppUpdate = 2131099790;
		public static final int UMBreak_Network = 2131099782;
		public static final int UMDialog_InstallAPK = 2131099794;
		public static final int UMGprsCondition = 2131099788;
		public static final int UMIgnore = 2131099792;
		public static final int UMNewVersion = 2131099784;
		public static final int UMNotNow = 2131099791;
		public static final int UMTargetSize = 2131099787;
		public static final int UMToast_IsUpdating = 2131099793;
		public static final int UMUpdateCheck = 2131099795;
		public static final int UMUpdateContent = 2131099785;
		public static final int UMUpdateNow = 2131099789;
		public static final int UMUpdateSize = 2131099786;
		public static final int UMUpdateTitle = 2131099783;
		public static final int actionbar_search_edittext_hint = 2131099819;
		public static final int dialog_button_negative_text_default = 2131099808;
		public static final int dialog_button_positive_text_default = 2131099807;
		public static final int dialog_loading_message_default = 2131099812;
		public static final int dialog_top_left_text_default = 2131099809;
		public static final int dialog_top_right_text_default = 2131099811;
		public static final int dialog_top_title_text_default = 2131099810;
		public static final int empty_layout_button_default = 2131099814;
		public static final int empty_layout_message_default = 2131099813;
		public static final int item_city_name_default = 2131099815;
		public static final int listview_footview_text_default = 2131099816;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131099764;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099766;
		public static final int pull_to_refresh_from_bottom_release_label = 2131099765;
		public static final int pull_to_refresh_pull_label = 2131099693;
		public static final int pull_to_refresh_refreshing_label = 2131099695;
		public static final int pull_to_refresh_release_label = 2131099694;
		public static final int title_arrow_view_down = 2131099826;
		public static final int title_arrow_view_none = 2131099828;
		public static final int title_arrow_view_up = 2131099827;
		public static final int toast_error_text_default = 2131099817;
		public static final int toast_warn_text_default = 2131099818;
		public static final int umeng_common_action_cancel = 2131099771;
		public static final int umeng_common_action_continue = 2131099770;
		public static final int umeng_common_action_info_exist = 2131099767;
		public static final int umeng_common_action_pause = 2131099769;
		public static final int umeng_common_download_failed = 2131099777;
		public static final int umeng_common_download_finish = 2131099778;
		public static final int umeng_common_download_notification_prefix = 2131099772;
		public static final int umeng_common_icon = 2131099781;
		public static final int umeng_common_info_interrupt = 2131099768;
		public static final int umeng_common_network_break_alert = 2131099776;
		public static final int umeng_common_patch_finish = 2131099779;
		public static final int umeng_common_pause_notification_prefix = 2131099773;
		public static final int umeng_common_silent_download_finish = 2131099780;
		public static final int umeng_common_start_download_notification = 2131099774;
		public static final int umeng_common_start_patch_notification = 2131099775;
		public static final int usericon_set_menuCancel = 2131099823;
		public static final int usericon_set_openBigimg = 2131099822;
		public static final int usericon_set_openCamera = 2131099820;
		public static final int usericon_set_openPhtots = 2131099821;
		public static final int voice_cancel_msg = 2131099825;
		public static final int voice_move_msg = 2131099824;
		/** 数字、大写字母 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_0_9A_Z = 2131099802;
		/** 数字、小写字母 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_0_9a_z = 2131099801;
		/** 数字、字母(大小写) 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_0_9a_zA_Z = 2131099803;
		/** 数字、字母(大小写)、基本符号 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_0_9a_zA_Z_sign = 2131099804;
		/** 数字转义后必须加CDATA[]包起来 */
		public static final int xin_digits_0_9 = 2131099797;
		/** 大写字母 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_A_Z = 2131099799;
		/** 小写字母 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_a_z = 2131099798;
		/** 字母(大小写) 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_a_zA_Z = 2131099800;
		public static final int xin_digits_login_password = 2131099806;
		/** 数字、金额 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_money = 2131099805;
		/** 中文、特殊字符、数字、大小字母 转义后必须加CDATA[]包起来 */
		public static final int xin_digits_sign = 2131099796;
	}

	public static final class style {
		/** ActivityIn/Out的动画效果 */
		public static final int xin_ActivityInOutAnimation = 2131296296;
		public static final int xin_button_base = 2131296306;
		/** 可用蓝色按钮的基础样式 */
		public static final int xin_button_blue = 2131296310;
		public static final int xin_button_gray = 2131296307;
		/** 可用绿色按钮的基础样式 */
		public static final int xin_button_green = 2131296309;
		/** 可用橙色按钮的基础样式 */
		public static final int xin_button_orange = 2131296311;
		/** 可用红色按钮 */
		public static final int xin_button_red = 2131296308;
		/** 可用蓝色按钮的基础样式 */
		public static final int xin_button_style_blue = 2131296312;
		/** 支付密码输入框 xin_dialog_edittext_pay_password */
		public static final int xin_dialog_edittext_pay_password = 2131296318;
		/** textView 输入框下面的提示语 xin_dialog_edittext_pay_password_textview */
		public static final int xin_dialog_edittext_pay_password_textview = 2131296319;
		/** 底部动画效果 */
		public static final int xin_dialog_from_bottom_in_out = 2131296313;
		/** 登陆页面登录密码输入框 xin_edittext_login_password */
		public static final int xin_edittext_login_password = 2131296316;
		/** 支付页面支付密码输入框 xin_edittext_pay_password */
		public static final int xin_edittext_pay_password = 2131296317;
		/** 登录页面：手机号码输入框xin_edittext_phone_number */
		public static final int xin_edittext_phone_number = 2131296315;
		/** editText基类 */
		public static final int xin_editview_clear = 2131296320;
		/** 字体阴影 */
		public static final int xin_font_shadow = 2131296314;
		public static final int xin_immersion_status = 2131296297;
		/** HorizontalLine基类 */
		public static final int xin_line_horizontal = 2131296301;
		/** HorizontalLine基类，虚线 */
		public static final int xin_line_horizontal_dash = 2131296303;
		/** VerticalLine基类 */
		public static final int xin_line_vertical = 2131296302;
		/** VerticalLine基类，虚线 */
		public static final int xin_line_vertical_dash = 2131296304;
		/** DialogLoading基类 */
		public static final int xin_loading_dialog = 2131296305;
		public static final int xin_menu_base = 2131296321;
		/** TabHost */
		public static final int xin_tabhost_bottom_icon = 2131296299;
		/** TabHost */
		public static final int xin_tabhost_bottom_text = 2131296300;
		/** TabHost */
		public static final int xin_tabhost_top_line = 2131296298;
	}

	public static final class styleable {
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_overlay = 2;
		public static final int CircleImageView_border_width = 0;
		public static final int MyCheckBox_value = 0;
		public static final int MyView_backgroundColor = 0;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] CircleImageView = { 2130772007, 2130772008, 2130772009 };
		public static final int[] ItemView = { 2130772010, 2130772011, 2130772012, 2130772013,
				2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
				2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027,
				2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034,
				2130772035, 2130772036, 2130772037 };
		public static final int[] KeyValueView = { 2130772000, 2130772001, 2130772002, 2130772003,
				2130772004, 2130772005 };
		public static final int[] MyCheckBox = { 2130771999 };
		public static final int[] MyView = { 2130772006 };
		public static final int[] PerCircleView = { 2130772038, 2130772039, 2130772040, 2130772041,
				2130772042, 2130772043, 2130772044, 2130772045 };
		/**
		 * <declare-styleable name="PullToRefresh"> <attr name="ptrRefreshableViewBackground" format="reference|color" />
		 * <attr name="ptrHeaderBackground" format="reference|color" /> <attr name="ptrHeaderTextColor" format="reference|color" />
		 * <attr name="ptrHeaderSubTextColor" format="reference|color" /> <attr name="ptrMode">
		 * <flag name="disabled" value="0x0" /> <flag name="pullFromStart" value="0x1" /> <flag name="pullFromEnd" value="0x2" />
		 * <flag name="both" value="0x3" /> <flag name="manualOnly" value="0x4" /> <!-- These last two are depreacted --> <flag
		 * name="pullDownFromTop" value="0x1" /> <flag name="pullUpFromBottom" value="0x2" /> </attr> <attr
		 * name="ptrShowIndicator" format="reference|boolean" /> <attr name="ptrDrawable" format="reference" /> <attr
		 * name="ptrDrawableStart" format="reference" /> <attr name="ptrDrawableEnd" format="reference" /> <attr
		 * name="ptrOverScroll" format="reference|boolean" /> <attr name="ptrHeaderTextAppearance" format="reference" /> <attr
		 * name="ptrSubHeaderTextAppearance" format="reference" /> <attr name="ptrAnimationStyle"> <flag name="rotate" value="0x0" /> <flag
		 * name="flip" value="0x1" /> </attr> <attr name="ptrScrollingWhileRefreshingEnabled" format="boolean" /> <attr
		 * name="ptrListViewExtrasEnabled" format="boolean" /> <attr name="ptrRotateDrawableWhilePulling" format="boolean" /> <attr
		 * name="ptrAdapterViewBackground" format="reference|color" /> <attr name="ptrDrawableTop" format="reference" /> <attr
		 * name="ptrDrawableBottom" format="reference" /> </declare-styleable>
		 */
		public static final int[] PullToRefresh = { 2130771980, 2130771981, 2130771982, 2130771983,
				2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
				2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997,
				2130771998 };
		public static final int[] Themes = { 2130772052 };
		/**
		 * <declare-styleable name="WaveView2"> <attr name="above_wave_color" format="color" /> <attr name="blow_wave_color"
		 * format="color" /> <attr name="progress" format="integer" /> <attr name="wave_length" format="dimension" /> <attr
		 * name="wave_height" format="dimension" /> <attr name="wave_hz" format="integer" /> </declare-styleable>
		 */
		public static final int[] WaveView2 = { 2130772046, 2130772047, 2130772048, 2130772049,
				2130772050, 2130772051 };
		public static final int Themes_waveViewStyle = 0;
		public static final int WaveView2_above_wave_color = 0;
		public static final int WaveView2_blow_wave_color = 1;
		public static final int WaveView2_progress = 2;
		public static final int WaveView2_wave_height = 4;
		public static final int WaveView2_wave_hz = 5;
		public static final int WaveView2_wave_length = 3;

		/**
		 * <declare-styleable name="SwitchButton"> <attr name="kswThumbDrawable" format="reference" /> <attr name="kswThumbColor"
		 * format="color" /> <attr name="kswThumbMargin" format="dimension" /> <attr name="kswThumbMarginTop" format="dimension" /> <attr
		 * name="kswThumbMarginBottom" format="dimension" /> <attr name="kswThumbMarginLeft" format="dimension" /> <attr
		 * name="kswThumbMarginRight" format="dimension" /> <attr name="kswThumbWidth" format="dimension" /> <attr
		 * name="kswThumbHeight" format="dimension" /> <attr name="kswThumbRadius" format="dimension" /> <attr name="kswBackRadius"
		 * format="dimension" /> <attr name="kswBackDrawable" format="reference" /> <attr name="kswBackColor" format="color" /> <attr
		 * name="kswFadeBack" format="boolean" /> <attr name="kswBackMeasureRatio" format="float" /> <attr name="kswAnimationDuration"
		 * format="integer" /> <attr name="kswTintColor" format="color" /> </declare-styleable>
		 */
		public static final int[] SwitchButton = { 2130772053, 2130772054, 2130772055, 2130772056,
				2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063,
				2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069 };
		public static final int SwitchButton_kswAnimationDuration = 15;
		public static final int SwitchButton_kswBackColor = 12;
		public static final int SwitchButton_kswBackDrawable = 11;
		public static final int SwitchButton_kswBackMeasureRatio = 14;

		public static final int SwitchButton_kswBackRadius = 10;
		public static final int SwitchButton_kswFadeBack = 13;
		public static final int SwitchButton_kswThumbColor = 1;
		public static final int SwitchButton_kswThumbDrawable = 0;
		public static final int SwitchButton_kswThumbHeight = 8;
		public static final int SwitchButton_kswThumbMargin = 2;
		public static final int SwitchButton_kswThumbMarginBottom = 4;
		public static final int SwitchButton_kswThumbMarginLeft = 5;
		public static final int SwitchButton_kswThumbMarginRight = 6;
		public static final int SwitchButton_kswThumbMarginTop = 3;
		public static final int SwitchButton_kswThumbRadius = 9;
		public static final int SwitchButton_kswThumbWidth = 7;

		public static final int SwitchButton_kswTintColor = 16;
		public static final int ItemView_item_background;
		public static final int ItemView_item_divider;
		public static final int ItemView_item_dividerColor;
		public static final int ItemView_item_iconLeft;
		public static final int ItemView_item_iconLeft_height;
		public static final int ItemView_item_iconLeft_margin_bottom;
		public static final int ItemView_item_iconLeft_margin_left;
		public static final int ItemView_item_iconLeft_margin_right;
		public static final int ItemView_item_iconLeft_margin_top;
		public static final int ItemView_item_iconLeft_width;
		public static final int ItemView_item_iconRight;
		public static final int ItemView_item_iconRight_height;
		public static final int ItemView_item_iconRight_margin_bottom;
		public static final int ItemView_item_iconRight_margin_left;
		public static final int ItemView_item_iconRight_margin_right;
		public static final int ItemView_item_iconRight_margin_top;
		public static final int ItemView_item_iconRight_width;
		public static final int ItemView_item_paddingBottom;
		public static final int ItemView_item_paddingLeft;
		public static final int ItemView_item_paddingRight;
		public static final int ItemView_item_paddingTop;
		public static final int ItemView_item_singleLine;
		public static final int ItemView_item_text;
		public static final int ItemView_item_textColor;
		public static final int ItemView_item_textSize;
		public static final int ItemView_item_value;
		public static final int ItemView_item_valueColor;
		public static final int ItemView_item_valueSize;
		public static final int KeyValueView_keyColor;
		public static final int KeyValueView_keySize;
		public static final int KeyValueView_keys;
		public static final int KeyValueView_valueColor;
		public static final int KeyValueView_valueSize;
		public static final int KeyValueView_values;

		public static final int PerCircleView_bottomCircleSize;
		public static final int PerCircleView_bottomColor;
		public static final int PerCircleView_currentValue;
		public static final int PerCircleView_maxValue;
		public static final int PerCircleView_textColor;
		public static final int PerCircleView_textSize;
		public static final int PerCircleView_topCircleSize;
		public static final int PerCircleView_topColor;

		static {
			// KeyValueView
			KeyValueView_keys = 0;
			KeyValueView_keySize = 1;
			KeyValueView_keyColor = 2;
			KeyValueView_values = 3;
			KeyValueView_valueSize = 4;
			KeyValueView_valueColor = 5;
			// 周期圆属性
			PerCircleView_maxValue = 0;
			PerCircleView_currentValue = 1;
			PerCircleView_textSize = 2;
			PerCircleView_textColor = 3;
			PerCircleView_bottomColor = 4;
			PerCircleView_topColor = 5;
			PerCircleView_topCircleSize = 6;
			PerCircleView_bottomCircleSize = 7;
			// ItemView 属性
			ItemView_item_background = 0;
			ItemView_item_paddingLeft = 1;
			ItemView_item_paddingRight = 2;
			ItemView_item_paddingTop = 3;
			ItemView_item_paddingBottom = 4;
			ItemView_item_text = 5;
			ItemView_item_textSize = 6;
			ItemView_item_textColor = 7;
			ItemView_item_value = 8;
			ItemView_item_valueSize = 9;
			ItemView_item_valueColor = 10;
			ItemView_item_singleLine = 11;
			ItemView_item_divider = 12;
			ItemView_item_dividerColor = 13;
			ItemView_item_iconLeft = 14;
			ItemView_item_iconLeft_width = 15;
			ItemView_item_iconLeft_height = 16;
			ItemView_item_iconLeft_margin_left = 17;
			ItemView_item_iconLeft_margin_top = 18;
			ItemView_item_iconLeft_margin_right = 19;
			ItemView_item_iconLeft_margin_bottom = 20;
			ItemView_item_iconRight = 21;
			ItemView_item_iconRight_width = 22;
			ItemView_item_iconRight_height = 23;
			ItemView_item_iconRight_margin_left = 24;
			ItemView_item_iconRight_margin_top = 25;
			ItemView_item_iconRight_margin_right = 26;
			ItemView_item_iconRight_margin_bottom = 27;
		}
	}
}
