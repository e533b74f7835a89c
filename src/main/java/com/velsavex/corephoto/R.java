package com.velsavex.corephoto;

public final class R
{
  public static final class anim
  {
	public static final int record_focus = 2130968576;
    public static final int slide_down_in = 2130968577;
    public static final int slide_down_out = 2130968578;
    public static final int slide_right_in = 2130968583;
    public static final int slide_right_out = 2130968584;
    public static final int slide_up_in = 2130968585;
    public static final int slide_up_out = 2130968586;
  }

  public static final class array
  {
    public static final int adjustV = 2131492873;
    public static final int collageBorderOperations = 2131492875;
    public static final int collageCameraBorderRadius = 2131492870;
    public static final int collageCameraBorderWidth = 2131492869;
    public static final int collageCameraMenuList = 2131492868;
    public static final int collageSBorderOperations = 2131492876;
    public static final int overlaySize = 2131492874;
    public static final int resolutionNames = 2131492866;
    public static final int resolutionValues = 2131492867;
    public static final int shapeTexturesMenuList = 2131492872;
    public static final int shapeTypesMenuList = 2131492871;
    public static final int timerNames = 2131492864;
    public static final int timerValues = 2131492865;
  }

  public static final class attr
  {
    public static final int supportsAlpha = 2130772019;
  }

  public static final class color
  {
    public static final int bg_collage_editor_color = 2131361850;
    public static final int bg_main_editor_color = 2131361849;
    public static final int bg_part_border_color = 2131361851;
    public static final int bg_part_photo_color = 2131361853;
    public static final int bg_part_text_color = 2131361852;
    public static final int black_color = 2131361815;
    public static final int black_color_pressed = 2131361817;
    public static final int black_transparent = 2131361816;
    public static final int blue_color = 2131361826;
    public static final int blue_color_pressed = 2131361827;
    public static final int btn_bg_color_pressed = 2131361844;
    public static final int camera_color = 2131361840;
    public static final int camera_color_pressed = 2131361841;
    public static final int collage_camera_color = 2131361828;
    public static final int collage_camera_color_pressed = 2131361829;
    public static final int collage_camera_preview_actionbar = 2131361847;
    public static final int collage_color = 2131361836;
    public static final int collage_color_pressed = 2131361837;
    public static final int default_camera_preview_actionbar = 2131361846;
    public static final int gallery_color = 2131361830;
    public static final int gallery_color_pressed = 2131361831;
    public static final int green_color = 2131361824;
    public static final int green_color_pressed = 2131361825;
    public static final int local_color = 2131361832;
    public static final int local_color_pressed = 2131361833;
    public static final int more_color = 2131361834;
    public static final int more_color_pressed = 2131361835;
    public static final int orange_color = 2131361822;
    public static final int orange_color_pressed = 2131361823;
    public static final int red_color = 2131361820;
    public static final int red_color_pressed = 2131361821;
    public static final int shape_camera_preview_actionbar = 2131361848;
    public static final int template_color = 2131361838;
    public static final int template_color_pressed = 2131361839;
    public static final int white_color = 2131361818;
    public static final int white_color_pressed = 2131361819;

      public static final int bg_light_blue = 2131361854;
      public static final int explore_color_pressed = 2131361842;
      public static final int explore_color = 2131361843;
      public static final int nocolor = 2131361845;
  }

  public static final class dimen
  {
    public static final int activity_horizontal_margin = 2131165195;
    public static final int ambilwarna_hsvHeight = 2131165189;
    public static final int ambilwarna_hsvWidth = 2131165190;
    public static final int ambilwarna_hueWidth = 2131165191;
    public static final int ambilwarna_spacer = 2131165192;
    public static final int photo_height = 2131165194;
    public static final int photo_width = 2131165193;
  }

  public static final class drawable
  {
    public static final int ambilwarna_alphacheckered = 2130837504;
    public static final int ambilwarna_alphacheckered_tiled = 2130837505;
    public static final int ambilwarna_arrow_down = 2130837506;
    public static final int ambilwarna_arrow_right = 2130837507;
    public static final int ambilwarna_cursor = 2130837508;
    public static final int ambilwarna_hue = 2130837509;
    public static final int ambilwarna_target = 2130837510;
    public static final int bg_menu = 2130837511;
    public static final int bg_start = 2130837512;
    public static final int bg_tile = 2130837513;
    public static final int bg_tile_repeat = 2130837514;
    public static final int bg_titlebar = 2130837515;
    public static final int btn_background = 2130837516;
    public static final int btn_camera = 2130837517;
    public static final int btn_camera_switch = 2130837518;
    public static final int btn_camera_switch_d = 2130837519;
    public static final int btn_camera_switch_p = 2130837520;
    public static final int btn_capture = 2130837521;
    public static final int btn_capture_default = 2130837522;
    public static final int btn_capture_pressed = 2130837523;
    public static final int btn_collage = 2130837524;
    public static final int btn_collage_camera = 2130837525;
    public static final int btn_effect = 2130837526;
    public static final int btn_effect_d = 2130837527;
    public static final int btn_effect_p = 2130837528;
    public static final int btn_explore = 2130837529;
    public static final int btn_flash_auto = 2130837530;
    public static final int btn_flash_off = 2130837531;
    public static final int btn_flash_on = 2130837532;
    public static final int btn_flash_torch = 2130837533;
    public static final int btn_frame = 2130837534;
    public static final int btn_frame_d = 2130837535;
    public static final int btn_frame_p = 2130837536;
    public static final int btn_gallery = 2130837537;
    public static final int btn_local = 2130837538;
    public static final int btn_menu = 2130837539;
    public static final int btn_menu_d = 2130837540;
    public static final int btn_menu_p = 2130837541;
    public static final int btn_more = 2130837542;
    public static final int btn_r1 = 2130837543;
    public static final int btn_r1_d = 2130837544;
    public static final int btn_r1_p = 2130837545;
    public static final int btn_random = 2130837546;
    public static final int btn_random_d = 2130837547;
    public static final int btn_random_p = 2130837548;
    public static final int btn_resolution = 2130837549;
    public static final int btn_resolution_d = 2130837550;
    public static final int btn_resolution_p = 2130837551;
    public static final int btn_sel = 2130837552;
    public static final int btn_settings = 2130837553;
    public static final int btn_settings_default = 2130837554;
    public static final int btn_settings_pressed = 2130837555;
    public static final int btn_template = 2130837556;
    public static final int btn_timer_off = 2130837557;
    public static final int btn_timer_on = 2130837558;
    public static final int checkbox_selected = 2130837559;
    public static final int checkbox_up = 2130837560;
    public static final int facebook_logo = 2130837589;
    public static final int flash_auto_d = 2130837590;
    public static final int flash_auto_p = 2130837591;
    public static final int flash_off_d = 2130837592;
    public static final int flash_off_p = 2130837593;
    public static final int flash_on_d = 2130837594;
    public static final int flash_on_p = 2130837595;
    public static final int flash_torch_d = 2130837596;
    public static final int flash_torch_p = 2130837597;
    public static final int ic_launcher = 2130837598;
    public static final int icon_contact = 2130837603;
    public static final int icon_rate = 2130837604;
    public static final int icon_settings = 2130837605;
    public static final int icon_share = 2130837606;
    public static final int instagram_logo = 2130837610;
    public static final int menu_add = 2130837611;
    public static final int menu_camera = 2130837612;
    public static final int menu_cancel = 2130837613;
    public static final int menu_change = 2130837614;
    public static final int menu_collage = 2130837615;
    public static final int menu_edit = 2130837616;
    public static final int menu_gallery = 2130837617;
    public static final int menu_instagram = 2130837618;
    public static final int menu_more = 2130837619;
    public static final int menu_random = 2130837620;
    public static final int menu_save = 2130837621;
    public static final int menu_share = 2130837622;
    public static final int menu_template = 2130837623;
    public static final int no_media = 2130837624;
    public static final int on_focus_checkbox = 2130837625;
    public static final int overlay_handle_rotate = 2130837626;
    public static final int progress = 2130837629;
    public static final int self_timer_off_d = 2130837630;
    public static final int self_timer_off_p = 2130837631;
    public static final int self_timer_on_d = 2130837632;
    public static final int self_timer_on_p = 2130837633;
    public static final int title_logo = 2130837634;
    public static final int twitter_logo = 2130837635;
    public static final int video_focus = 2130837636;
  }

  public static final class id
  {
    public static final int action_add = 2131099739;
    public static final int action_cancel = 2131099735;
    public static final int action_change = 2131099737;
    public static final int action_done = 2131099736;
    public static final int action_random = 2131099738;
    public static final int adv2_ll = 2131099708;
    public static final int adv_ll = 2131099707;
    public static final int ambilwarna_alphaCheckered = 2131099764;
    public static final int ambilwarna_alphaCursor = 2131099767;
    public static final int ambilwarna_cursor = 2131099766;
    public static final int ambilwarna_dialogView = 2131099760;
    public static final int ambilwarna_newColor = 2131099771;
    public static final int ambilwarna_oldColor = 2131099770;
    public static final int ambilwarna_overlay = 2131099765;
    public static final int ambilwarna_pref_widget_box = 2131099772;
    public static final int ambilwarna_state = 2131099769;
    public static final int ambilwarna_target = 2131099768;
    public static final int ambilwarna_viewContainer = 2131099761;
    public static final int ambilwarna_viewHue = 2131099763;
    public static final int ambilwarna_viewSatBri = 2131099762;
    public static final int bottom_ll = 2131099714;
    public static final int bottom_rl = 2131099718;
    public static final int btn_camera = 2131099687;
    public static final int btn_camera_1 = 2131099725;
    public static final int btn_camera_2 = 2131099726;
    public static final int btn_collage_camera = 2131099691;
    public static final int btn_contact = 2131099697;
    public static final int btn_copyright = 2131099703;
    public static final int btn_delete = 2131099704;
    public static final int btn_edit = 2131099706;
    public static final int btn_facebook = 2131099700;
    public static final int btn_free_collage = 2131099690;
    public static final int btn_free_collage_ok = 2131099745;
    public static final int btn_gallery = 2131099686;
    public static final int btn_gallery_camera = 2131099741;
    public static final int btn_galley_ok = 2131099744;
    public static final int btn_grid_collage = 2131099689;
    public static final int btn_instagram = 2131099701;
    public static final int btn_local_gallery = 2131099688;
    public static final int btn_rate = 2131099698;
    public static final int btn_settings = 2131099696;
    public static final int btn_shape_camera = 2131099693;
    public static final int btn_shape_edit = 2131099705;
    public static final int btn_shape_editor = 2131099694;
    public static final int btn_share = 2131099695;
    public static final int btn_template = 2131099692;
    public static final int btn_twitter = 2131099702;
    public static final int btn_version = 2131099699;
    public static final int camera_capture_ib = 2131099683;
    public static final int camera_effect_btn = 2131099680;
    public static final int camera_focus = 2131099685;
    public static final int camera_frame_btn = 2131099681;
    public static final int camera_r1_btn = 2131099684;
    public static final int camera_random_btn = 2131099682;
    public static final int camera_resolution_btn = 2131099727;
    public static final int camera_settings_btn = 2131099728;
    public static final int camera_switch_btn = 2131099729;
    public static final int camera_timer = 2131099733;
    public static final int camera_zoom_vsb = 2131099732;
    public static final int center_olrl = 2131099752;
    public static final int center_rl = 2131099716;
    public static final int flash_mode_btn = 2131099730;
    public static final int frm_queue = 2131099746;
    public static final int grid_gallery = 2131099742;
    public static final int header_ll = 2131099713;
    public static final int img_no_media = 2131099743;
    public static final int img_queue = 2131099747;
    public static final int img_queue_multi_selected = 2131099748;
    public static final int instagram_btn = 2131099750;
    public static final int menu_ll = 2131099724;
    public static final int menus_ll = 2131099754;
    public static final int more_btn = 2131099751;
    public static final int operation_iv = 2131099758;
    public static final int operation_names_spin = 2131099775;
    public static final int operation_sb = 2131099776;
    public static final int operation_tv = 2131099759;
    public static final int operations_ll = 2131099753;
    public static final int ops_gv = 2131099755;
    public static final int options_lv = 2131099757;
    public static final int options_title_tv = 2131099756;
    public static final int overlay_handle_rotate = 2131099710;
    public static final int photo_gv = 2131099740;
    public static final int photo_iv = 2131099774;
    public static final int photos_pager = 2131099749;
    public static final int preview_rl = 2131099715;
    public static final int process_tv = 2131099734;
    public static final int progress = 2131099773;
    public static final int r3_ll = 2131099709;
    public static final int realtabcontent = 2131099711;
    public static final int row1_ll = 2131099719;
    public static final int row2_ll = 2131099720;
    public static final int row3_ll = 2131099721;
    public static final int row4_ll = 2131099722;
    public static final int row5_ll = 2131099723;
    public static final int self_timer_btn = 2131099731;
    public static final int top_ll = 2131099717;
    public static final int viewpager = 2131099712;
  }

  public static final class layout
  {
    public static final int activity_camera_preview = 2130903040;
    public static final int activity_camera_settings = 2130903041;
    public static final int activity_gallery = 2130903042;
    public static final int activity_home = 2130903043;
    public static final int activity_multi_photo_picker = 2130903044;
    public static final int activity_photo = 2130903045;
    public static final int activity_photo_editor = 2130903046;
    public static final int activity_template = 2130903047;
    public static final int ambilwarna_dialog = 2130903048;
    public static final int ambilwarna_pref_widget = 2130903049;
    public static final int editor_action_bar = 2130903050;
    public static final int frag_template = 2130903051;
    public static final int fragment_photo = 2130903052;
    public static final int item_gallery = 2130903053;
    public static final int item_photo = 2130903054;
    public static final int main = 2130903055;
    public static final int part_grid_operations = 2130903056;
    public static final int part_list_operations = 2130903057;
    public static final int part_list_options = 2130903058;
    public static final int part_operation = 2130903059;
    public static final int part_operations_horizontal = 2130903060;
    public static final int part_operations_range = 2130903061;
  }

  public static final class menu
  {
    public static final int activity_gallery = 2131558400;
    public static final int activity_photo = 2131558401;
  }

  public static final class string
  {
    public static final int alignment_bottom_text = 2131230772;
    public static final int app_name = 2131230759;
    public static final int app_settings = 2131230809;
    public static final int btn_delete = 2131230802;
    public static final int btn_edit = 2131230800;
    public static final int btn_explore = 2131230824;
    public static final int btn_instagram = 2131230799;
    public static final int btn_more = 2131230803;
    public static final int btn_more_apps = 2131230804;
    public static final int btn_shape_camera = 2131230782;
    public static final int btn_shape_edit = 2131230801;
    public static final int btn_share = 2131230798;
    public static final int fb_app_id = 2131230763;
    public static final int fb_page_id = 2131230764;
    public static final int feedback_email = 2131230761;
    public static final int hello = 2131230758;
    public static final int in_app_id = 2131230765;
    public static final int in_page_id = 2131230766;
    public static final int instagram_tag = 2131230769;
    public static final int loading = 2131230771;
    public static final int menu_about = 2131230787;
    public static final int menu_add = 2131230778;
    public static final int menu_camera = 2131230785;
    public static final int menu_camera1 = 2131230793;
    public static final int menu_camera2 = 2131230794;
    public static final int menu_cancel = 2131230773;
    public static final int menu_change = 2131230776;
    public static final int menu_collage = 2131230781;
    public static final int menu_collage_camera = 2131230783;
    public static final int menu_copyright = 2131230790;
    public static final int menu_done = 2131230775;
    public static final int menu_edit_photo = 2131230780;
    public static final int menu_free_collage = 2131230795;
    public static final int menu_gallery = 2131230784;
    public static final int menu_gallery_camera = 2131230797;
    public static final int menu_grid_collage = 2131230796;
    public static final int menu_local_gallery = 2131230786;
    public static final int menu_ok = 2131230792;
    public static final int menu_random = 2131230777;
    public static final int menu_save = 2131230774;
    public static final int menu_shape = 2131230788;
    public static final int menu_share = 2131230789;
    public static final int menu_template = 2131230779;
    public static final int menu_version = 2131230791;
    public static final int pref_capture_n = 2131230816;
    public static final int pref_capture_n_summary = 2131230817;
    public static final int pref_random_effect = 2131230814;
    public static final int pref_random_effect_summary = 2131230815;
    public static final int pref_shake_random = 2131230812;
    public static final int pref_shake_random_summary = 2131230813;
    public static final int pref_show_after_capture = 2131230810;
    public static final int pref_show_after_capture_summary = 2131230811;
    public static final int processing = 2131230770;
    public static final int publisher_id = 2131230762;
    public static final int root_folder = 2131230760;
    public static final int str_all_grids_filled = 2131230823;
    public static final int str_exceed_max_selected_photos = 2131230822;
    public static final int str_message_delete = 2131230819;
    public static final int str_quit_without_saving = 2131230820;
    public static final int str_select_to_swap = 2131230821;
    public static final int str_twice_to_exit = 2131230818;
    public static final int title_flash_mode = 2131230805;
    public static final int title_resolution = 2131230808;
    public static final int title_self_timer = 2131230806;
    public static final int title_warning = 2131230807;
    public static final int tw_app_id = 2131230767;
    public static final int tw_page_id = 2131230768;

  }

  public static final class style
  {
    public static final int AppTheme = 2131296262;
    public static final int EditEventCustomActionButton = 2131296263;
    public static final int EditEventCustomActionButtonImage = 2131296264;
    public static final int EditEventCustomActionButtonText = 2131296265;
    public static final int main_menu_btn = 2131296266;
      public static final int AppBaseTheme = 2131296261;

  }

  public static final class styleable
  {
    public static final int AmbilWarnaPreference_supportsAlpha = 0;
    public static final int[] AmbilWarnaPreference = { 2130772019 };
  }

  public static final class xml
  {
    public static final int preferences = 2131034112;
  }
}
