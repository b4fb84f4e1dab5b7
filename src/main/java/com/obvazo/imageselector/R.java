package com.obvazo.imageselector;

public final class R {
	public static final class dimen {
		public static final int actionBarSize = 2131299748;
		public static final int folder_cover_size = 2131299820;
		public static final int normal_text_size = 2131299838;
		public static final int space_size = 2131299860;
	}

	public static final class mipmap {
		public static final int asv = 2130903040;
		public static final int asy = 2130903041;
		public static final int back = 2130903042;
		public static final int default_error = 2130903048;
		public static final int text_indicator = 2130903056;
	}

	public static final class drawable {
		public static final int provider_complete_bg = 2130837925;
		public static final int transparent_pressed = 2130838055;
	}

	public static final class layout {
		public static final int activity_image = 2130968617;
		public static final int fragment_crop = 2130968688;
		public static final int fragment_image = 2130968691;
		public static final int list_item_camera = 2130968753;
		public static final int list_item_folder = 2130968754;
		public static final int list_item_image = 2130968755;
		public static final int popup_folder = 2130968799;
	}

	public static final class id {
		public static final int back = 2131755235;
		public static final int btn_complete = 2131755237;
		public static final int cameraItem = 2131755632;
		public static final int category_btn = 2131755519;
		public static final int checkbox = 2131755160;
		public static final int container = 2131755238;
		public static final int cover = 2131755633;
		public static final int cropImageView = 2131755509;
		public static final int footer = 2131755518;
		public static final int grid = 2131755516;
		public static final int image = 2131755140;
		public static final int listView = 2131755765;
		public static final int mask = 2131755637;
		public static final int name = 2131755635;
		public static final int preview = 2131755520;
		public static final int radioButton = 2131755634;
		public static final int size = 2131755636;
		public static final int timeline_area = 2131755517;
		public static final int toolbar = 2131755236;
	}

	public static final class color {
		public static final int default_text_color = 2131624282;
		public static final int folder_text_color = 2131624285;
		public static final int textColorPrimary = 2131624132;
		public static final int transparent = 2131624144;
		public static final int transparent_pressed = 2131624147;
		public static final int white = 2131624164;
	}

	public static final class string {
		public static final int all_image = 2131361943;
		public static final int cancel = 2131362015;
		public static final int folder_all = 2131362164;
		public static final int function = 2131362171;
		public static final int go_setting = 2131362175;
		public static final int image = 2131362199;
		public static final int msg_no_camera = 2131362250;
		public static final int only_choice_max = 2131362272;
		public static final int open_sdcard_permission = 2131362273;
		public static final int page = 2131362311;
		public static final int page_image = 2131362312;
		public static final int permission_apply = 2131362320;
		public static final int preview = 2131362376;
		public static final int SDCard_not_authorization = 2131361902;
		public static final int setting_application = 2131362429;
		public static final int camera_not_authorization = 2131362014;
	}
}
