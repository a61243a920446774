package com.youzan.androidsdk;

public final class R {

  public static final class attr {
    public static final int yzappsdk_url = 2130772883;
    public static final int zanim_mask = 2130772858;
    public static final int zanim_riv_border_color = 2130772852;
    public static final int zanim_riv_border_width = 2130772851;
    public static final int zanim_riv_corner_radius = 2130772846;
    public static final int zanim_riv_corner_radius_bottom_left = 2130772849;
    public static final int zanim_riv_corner_radius_bottom_right = 2130772850;
    public static final int zanim_riv_corner_radius_top_left = 2130772847;
    public static final int zanim_riv_corner_radius_top_right = 2130772848;
    public static final int zanim_riv_mutate_background = 2130772853;
    public static final int zanim_riv_oval = 2130772854;
    public static final int zanim_riv_tile_mode = 2130772855;
    public static final int zanim_riv_tile_mode_x = 2130772856;
    public static final int zanim_riv_tile_mode_y = 2130772857;
    public static final int zanim_sendButtonTheme = 2130772060;
  }

  public static final class color {
    public static final int zanim_dot_green = 2131755481;
    public static final int zanim_dot_grey = 2131755482;
    public static final int zanim_dot_yellow = 2131755483;
    public static final int zanim_grey_background = 2131755484;
    public static final int zanim_input_toolbox_tip_color = 2131755485;
    public static final int zanim_label_miniapp = 2131755486;
    public static final int zanim_label_official_account = 2131755487;
    public static final int zanim_label_wsc = 2131755488;
    public static final int zanim_label_wsc_text = 2131755489;
    public static final int zanim_line = 2131755490;
    public static final int zanim_list_error_tip_color = 2131755491;
    public static final int zanim_primaryColor = 2131755492;
    public static final int zanim_red = 2131755493;
    public static final int zanim_tip_color = 2131755494;
    public static final int zanim_view_action_red = 2131755495;
    public static final int zanim_waiting_queue_title = 2131755496;
  }

  public static final class dimen {
    public static final int zanim_image_view_size = 2131362647;
    public static final int zanim_input_toolbox_icon_size = 2131362648;
    public static final int zanim_input_toolbox_margin = 2131362649;
    public static final int zanim_message_avatar_size = 2131362650;
    public static final int zanim_message_goods_text_size = 2131362651;
    public static final int zanim_message_image_gap = 2131362652;
    public static final int zanim_message_progressbar_size = 2131362653;
    public static final int zanim_message_text_size = 2131362654;
    public static final int zanim_talk_release_threshold = 2131362655;
    public static final int zanim_voice_duration_max = 2131362656;
  }

  public static final class id {
    public static final int clamp = 2131820866;
    public static final int mirror = 2131820867;
    public static final int repeat = 2131820868;
    public static final int zanim_action_copy = 2131820680;
  }

  public static final class string {
    public static final int app_name = 2131427964;
    public static final int yzappsdk_save_image = 2131428407;
    public static final int yzappsdk_save_image_failed = 2131428408;
    public static final int yzappsdk_save_image_succeed = 2131428409;
    public static final int zanim_accept_max = 2131428410;
    public static final int zanim_accept_waiting_in_queue = 2131428411;
    public static final int zanim_accepting = 2131428412;
    public static final int zanim_album = 2131428413;
    public static final int zanim_alert_in_queue = 2131428414;
    public static final int zanim_alert_offline = 2131428415;
    public static final int zanim_allow = 2131428416;
    public static final int zanim_auto_reply = 2131428417;
    public static final int zanim_batch_kick_customer_title = 2131428418;
    public static final int zanim_busy_reception = 2131428419;
    public static final int zanim_cancel = 2131428420;
    public static final int zanim_cannot_read_external_storage_check_settings = 2131428421;
    public static final int zanim_choose_picture = 2131428422;
    public static final int zanim_complete = 2131428423;
    public static final int zanim_confirm = 2131428424;
    public static final int zanim_consultation_timeout = 2131428425;
    public static final int zanim_copy = 2131428426;
    public static final int zanim_copy_successfully = 2131428427;
    public static final int zanim_costomer_wating_dlailog_message = 2131428428;
    public static final int zanim_create = 2131428429;
    public static final int zanim_delete = 2131428430;
    public static final int zanim_delete_conversation = 2131428431;
    public static final int zanim_deny = 2131428432;
    public static final int zanim_edit_quick_reply = 2131428433;
    public static final int zanim_err_no_customer = 2131428434;
    public static final int zanim_err_stop_reception = 2131428435;
    public static final int zanim_first_welcome_sentence = 2131428436;
    public static final int zanim_has_selected = 2131428437;
    public static final int zanim_hold_to_talk = 2131428438;
    public static final int zanim_hosting_reply = 2131428439;
    public static final int zanim_i_know = 2131428440;
    public static final int zanim_im_net_err = 2131428441;
    public static final int zanim_im_settings_auto_reception_num = 2131428442;
    public static final int zanim_im_settings_new_message = 2131428443;
    public static final int zanim_im_settings_new_message_tip = 2131428444;
    public static final int zanim_im_settings_noitification = 2131428445;
    public static final int zanim_im_settings_show_wechat_auto_message = 2131428446;
    public static final int zanim_im_settings_show_wechat_customer_operation = 2131428447;
    public static final int zanim_im_settings_title = 2131428448;
    public static final int zanim_im_settings_wechat_customer_tip = 2131428449;
    public static final int zanim_image_save_failed = 2131428450;
    public static final int zanim_image_save_successfully = 2131428451;
    public static final int zanim_kick_customer = 2131428452;
    public static final int zanim_linear_layout_manager = 2131428453;
    public static final int zanim_mark_all_read = 2131428454;
    public static final int zanim_message_expired = 2131428455;
    public static final int zanim_message_num = 2131428456;
    public static final int zanim_miniprogram_alert_message = 2131428457;
    public static final int zanim_miniprogram_alert_title = 2131428458;
    public static final int zanim_miniprogram_link_goods = 2131428459;
    public static final int zanim_miniprogram_link_trade = 2131428460;
    public static final int zanim_miniprogram_order_info = 2131428461;
    public static final int zanim_miniprogram_source_goods = 2131428462;
    public static final int zanim_miniprogram_source_shop = 2131428463;
    public static final int zanim_miniprogram_source_trade = 2131428464;
    public static final int zanim_mobile_notice_setting_title = 2131428465;
    public static final int zanim_move_up_to_cancel_send = 2131428466;
    public static final int zanim_network_error_please_check = 2131428467;
    public static final int zanim_next_receiver = 2131428468;
    public static final int zanim_normal_reception = 2131428469;
    public static final int zanim_off_work_reply = 2131428470;
    public static final int zanim_ok = 2131428471;
    public static final int zanim_online_status_hold = 2131428472;
    public static final int zanim_online_status_online = 2131428473;
    public static final int zanim_online_status_rest = 2131428474;
    public static final int zanim_open_camera_app_failed = 2131428475;
    public static final int zanim_open_mic_failed = 2131428476;
    public static final int zanim_pc_login_info = 2131428477;
    public static final int zanim_pc_login_mobile_notification = 2131428478;
    public static final int zanim_price_format = 2131428479;
    public static final int zanim_quick_reply = 2131428480;
    public static final int zanim_quick_reply_reach_limit = 2131428481;
    public static final int zanim_rationale_camera_for_pick_picture = 2131428482;
    public static final int zanim_rationale_read_ex_storage_for_pick_picture = 2131428483;
    public static final int zanim_rationale_record_audio = 2131428484;
    public static final int zanim_rationale_write_ex_storage_for_pick_picture = 2131428485;
    public static final int zanim_recept = 2131428486;
    public static final int zanim_recepted_by_others = 2131428487;
    public static final int zanim_reception_waiting_num = 2131428488;
    public static final int zanim_reception_waiting_num_normal = 2131428489;
    public static final int zanim_release_to_cancel_send = 2131428490;
    public static final int zanim_save_image = 2131428491;
    public static final int zanim_scan_to_view_goods = 2131428492;
    public static final int zanim_scan_to_view_shop = 2131428493;
    public static final int zanim_search_quick_reply = 2131428494;
    public static final int zanim_searchbox_hint = 2131428495;
    public static final int zanim_select_all = 2131428496;
    public static final int zanim_select_transfer_customer = 2131428497;
    public static final int zanim_send = 2131428498;
    public static final int zanim_send_fail = 2131428499;
    public static final int zanim_send_goods = 2131428500;
    public static final int zanim_send_to_customer_title = 2131428501;
    public static final int zanim_send_tocustomer_inactive_err = 2131428502;
    public static final int zanim_send_tocustomer_succ = 2131428503;
    public static final int zanim_sending = 2131428504;
    public static final int zanim_session_expired = 2131428505;
    public static final int zanim_set_offline_dialog_message = 2131428506;
    public static final int zanim_set_offline_dialog_negative = 2131428507;
    public static final int zanim_set_offline_dialog_positive = 2131428508;
    public static final int zanim_set_offline_dialog_title = 2131428509;
    public static final int zanim_setting_menu_batch_end_conversation = 2131428510;
    public static final int zanim_setting_menu_set_max_reception = 2131428511;
    public static final int zanim_setting_reception_set_max = 2131428512;
    public static final int zanim_share_goods = 2131428513;
    public static final int zanim_source_other = 2131428514;
    public static final int zanim_take_photos = 2131428515;
    public static final int zanim_talk_is_too_short = 2131428516;
    public static final int zanim_tip = 2131428517;
    public static final int zanim_transfer_customer = 2131428518;
    public static final int zanim_transfer_customer_search_hint = 2131428519;
    public static final int zanim_unknown_message_type = 2131428520;
    public static final int zanim_waiting_reply = 2131428521;
    public static final int zanim_weapp_qr_page_url = 2131428522;
    public static final int zanim_weapp_source_from_spotlight_source_goods = 2131428523;
    public static final int zanim_weapp_source_from_spotlight_source_shop = 2131428524;
    public static final int zanim_weapp_source_from_spotlight_source_trade = 2131428525;
    public static final int zanim_weapp_source_from_yz_weapp_source_goods = 2131428526;
    public static final int zanim_weapp_source_from_yz_weapp_source_shop = 2131428527;
    public static final int zanim_weapp_source_from_yz_weapp_source_trade = 2131428528;
    public static final int zanim_wechat_miniprogram = 2131428529;
    public static final int zanim_welcome_reply = 2131428530;
    public static final int zanim_your_device_do_not_have_camera = 2131428531;
  }

  public static final class styleable {
    public static final int[] ZanIM_RoundedImageView = {
        android.R.attr.scaleType,
        R.attr.zanim_riv_corner_radius,
        R.attr.zanim_riv_corner_radius_top_left,
        R.attr.zanim_riv_corner_radius_top_right,
        R.attr.zanim_riv_corner_radius_bottom_left,
        R.attr.zanim_riv_corner_radius_bottom_right,
        R.attr.zanim_riv_border_width,
        R.attr.zanim_riv_border_color,
        R.attr.zanim_riv_mutate_background,
        R.attr.zanim_riv_oval,
        R.attr.zanim_riv_tile_mode,
        R.attr.zanim_riv_tile_mode_x,
        R.attr.zanim_riv_tile_mode_y
    };
    public static final int[] ZanIM_ScaleView = {android.R.attr.gravity, R.attr.zanim_mask};
    public static final int ZanIM_RoundedImageView_android_scaleType = 0;
    public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius = 1;
    public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_bottom_left = 4;
    public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_bottom_right = 5;
    public static final int ZanIM_RoundedImageView_zanim_riv_border_color = 7;
    public static final int ZanIM_RoundedImageView_zanim_riv_border_width = 6;
    public static final int ZanIM_RoundedImageView_zanim_riv_mutate_background = 8;
    public static final int ZanIM_RoundedImageView_zanim_riv_oval = 9;
    public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode = 10;
    public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode_x = 11;
    public static final int ZanIM_RoundedImageView_zanim_riv_tile_mode_y = 12;
    public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_top_left = 2;
    public static final int ZanIM_RoundedImageView_zanim_riv_corner_radius_top_right = 3;
    public static final int ZanIM_ScaleView_android_gravity = 0;
    public static final int ZanIM_ScaleView_zanim_mask = 1;
    public static final int[] yzappsdk_attrs = {
        R.attr.yzappsdk_url
    };
    public static final int yzappsdk_attrs_yzappsdk_url = 0;
  }

  public static final class xml {
    public static final int zanim_file_paths = 2131230725;
  }

  public static final class style {
    public static final int zanim_horizontalLine = 2131559071;
  }
}
