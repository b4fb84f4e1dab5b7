package com.obvazo.recyclerview;

public final class R {
	public static final class attr {
		public static final int layoutManager = 2130772413;
		public static final int reverseLayout = 2130772415;
		public static final int spanCount = 2130772414;
		public static final int stackFromEnd = 2130772416;
	}

	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131299831;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131299832;
		public static final int item_touch_helper_swipe_escape_velocity = 2131299833;
	}

	public static final class mipmap {
		public static final int empty = 2130903049;
		public static final int error = 2130903050;
		public static final int foot_view_fault = 2130903051;
	}

	public static final class drawable {
		public static final int foot_view_progress = 2130837655;
	}

	public static final class layout {
		public static final int fill_view = 2130968683;
		public static final int foot_view = 2130968684;
		public static final int popup_top = 2130968803;
	}

	public static final class id {
		public static final int item_touch_helper_previous_elevation = 2131755016;
		public static final int pb_loading = 2131755497;
		public static final int tips_view = 2131755496;
		public static final int view_fault = 2131755499;
		public static final int view_loading = 2131755498;
	}

	public static final class color {
		public static final int empty_color = 2131624041;
		public static final int holo_blue_light = 2131624054;
		public static final int holo_green_light = 2131624055;
		public static final int holo_orange_light = 2131624056;
		public static final int holo_red_light = 2131624057;
	}

	public static final class string {
		public static final int empty = 2131362135;
		public static final int error = 2131362137;
		public static final int loading = 2131362222;
	}

	public static final class styleable {
		public static final int[] RecyclerView = { 16842948, 16842993,
				2130772413, 2130772414, 2130772415, 2130772416, 2130772417,
				2130772418, 2130772419, 2130772420, 2130772421 };
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_fastScrollEnabled = 6;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
	}
}
