package zhou.colorpalette;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int zhou_cancel_btn = 2131297003;
        public static final int zhou_colorpalette = 2131297004;
        public static final int zhou_confirm_btn = 2131297005;
        public static final int zhou_fragment_color = 2131297006;

        private id() {
        }
    }

    public static final class array {
        public static final int adapter_schedule_view_array = 2130903040;
        public static final int corner_position_array = 2130903041;
        public static final int font_family_array = 2130903042;
        public static final int material_location_switch = 2130903043;
        public static final int message_bg_opacity_switch = 2130903044;
        public static final int message_position_array = 2130903045;
        public static final int message_speed_array = 2130903046;
        public static final int music_play_type_array = 2130903047;
        public static final int normal_switch = 2130903048;
        public static final int pic_play_type_array = 2130903050;
        public static final int program_display_type_array = 2130903051;
        public static final int program_play_pattern_array = 2130903052;
        public static final int program_play_type_array = 2130903053;
        public static final int timer_task = 2130903054;
        public static final int usb_clear_switch = 2130903055;

        private array() {
        }
    }

    public static final class color {
        public static final int zhou_normal = 2131099992;
        public static final int zhou_pressed = 2131099993;

        private color() {
        }
    }

    public static final class drawable {
        public static final int btn = 2131230812;
        public static final int circle = 2131230831;
        public static final int ic_action_accept = 2131230854;
        public static final int ic_color_lens = 2131230858;
        public static final int ic_launcher = 2131230863;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int zhou_activity_color = 2131493080;
        public static final int zhou_fragment_color = 2131493081;

        private layout() {
        }
    }

    public static final class string {
        public static final int ad_title = 2131689499;
        public static final int adapter_play_type_slide = 2131689500;
        public static final int adapter_play_type_timer = 2131689501;
        public static final int adapter_play_type_touch = 2131689502;
        public static final int alert_dialog_add_timer = 2131689521;
        public static final int alert_dialog_delete = 2131689522;
        public static final int alert_dialog_edit = 2131689523;
        public static final int alert_dialog_edit_timer = 2131689524;
        public static final int alert_dialog_play = 2131689526;
        public static final int alert_dialog_program_name = 2131689527;
        public static final int alert_dialog_remove_timer = 2131689528;
        public static final int alert_dialog_title = 2131689529;
        public static final int auto_play = 2131689532;
        public static final int auto_play_interval = 2131689533;
        public static final int auto_play_no = 2131689534;
        public static final int auto_play_save = 2131689535;
        public static final int auto_play_save_success = 2131689536;
        public static final int auto_play_yes = 2131689537;
        public static final int bg_color = 2131689538;
        public static final int bg_opacity_switch = 2131689539;
        public static final int color_picker = 2131689547;
        public static final int copyright = 2131689548;
        public static final int countdown_show_position = 2131689549;
        public static final int countdown_show_switch = 2131689550;
        public static final int countdown_time_up = 2131689551;
        public static final int datetime_setting = 2131689553;
        public static final int datetime_show_position = 2131689554;
        public static final int datetime_show_switch = 2131689555;
        public static final int day = 2131689556;
        public static final int define = 2131689558;
        public static final int down_arrow = 2131689559;
        public static final int end_clock = 2131689560;
        public static final int end_clock_error = 2131689561;
        public static final int end_clock_timer = 2131689562;
        public static final int hello_blank_fragment = 2131689567;
        public static final int left_arrow = 2131689570;
        public static final int list_assist = 2131689571;
        public static final int list_name = 2131689572;
        public static final int list_play_count = 2131689573;
        public static final int list_play_type = 2131689574;
        public static final int list_primary = 2131689575;
        public static final int list_serino = 2131689576;
        public static final int list_timer_operation = 2131689577;
        public static final int list_timer_timer = 2131689578;
        public static final int logo_setting = 2131689579;
        public static final int logo_show_position = 2131689580;
        public static final int logo_show_switch = 2131689581;
        public static final int machine_offline = 2131689582;
        public static final int machine_online = 2131689583;
        public static final int machine_passwd = 2131689584;
        public static final int machine_passwd_error = 2131689585;
        public static final int machine_passwd_ok = 2131689586;
        public static final int machine_passwd_on = 2131689587;
        public static final int machine_passwd_quit = 2131689588;
        public static final int machine_passwd_set = 2131689589;
        public static final int machine_passwd_tip = 2131689590;
        public static final int machine_passwd_yse = 2131689591;
        public static final int machine_unRegistered = 2131689592;
        public static final int material_storage_location = 2131689593;
        public static final int messaeg_manual_import = 2131689594;
        public static final int messaeg_switch = 2131689595;
        public static final int message_list = 2131689596;
        public static final int message_setting = 2131689598;
        public static final int navigation_color = 2131689633;
        public static final int navigation_color_dark = 2131689634;
        public static final int navigation_color_light = 2131689635;
        public static final int no = 2131689636;
        public static final int other_set = 2131689638;
        public static final int ph_organization_id_hint = 2131689644;
        public static final int ph_scanner_msg = 2131689645;
        public static final int ph_set_exclusive = 2131689646;
        public static final int ph_set_organization_id = 2131689647;
        public static final int ph_title = 2131689648;
        public static final int play = 2131689649;
        public static final int program_image_slide_time = 2131689650;
        public static final int program_image_slide_type = 2131689651;
        public static final int program_import_type = 2131689652;
        public static final int program_list = 2131689653;
        public static final int program_manual_import = 2131689654;
        public static final int program_name_tip = 2131689655;
        public static final int program_play_pattern = 2131689656;
        public static final int program_setting = 2131689657;
        public static final int program_show_type = 2131689658;
        public static final int program_switch = 2131689659;
        public static final int qr_code_account = 2131689660;
        public static final int qr_code_waiting = 2131689661;
        public static final int register_btn = 2131689662;
        public static final int register_company_id = 2131689663;
        public static final int register_company_id_is_num = 2131689664;
        public static final int register_company_id_not_null = 2131689665;
        public static final int register_domestic_servers = 2131689666;
        public static final int register_fail = 2131689667;
        public static final int register_host = 2131689668;
        public static final int register_host_not_null = 2131689669;
        public static final int register_international_servers = 2131689670;
        public static final int register_name = 2131689671;
        public static final int register_name_not_null = 2131689672;
        public static final int register_port = 2131689673;
        public static final int register_port_is_num = 2131689674;
        public static final int register_port_not_null = 2131689675;
        public static final int register_server_selection_btn = 2131689676;
        public static final int register_server_selection_title = 2131689677;
        public static final int register_success = 2131689678;
        public static final int register_waiting = 2131689679;
        public static final int right_arrow = 2131689680;
        public static final int save_failed = 2131689681;
        public static final int schedule = 2131689682;
        public static final int schedule_error = 2131689683;
        public static final int server_setting = 2131689685;
        public static final int set_add_timer = 2131689686;
        public static final int set_timer = 2131689687;
        public static final int show_position = 2131689688;
        public static final int show_speed = 2131689689;
        public static final int start_clock = 2131689690;
        public static final int start_clock_error = 2131689691;
        public static final int start_clock_timer = 2131689692;
        public static final int start_end_date_error = 2131689693;
        public static final int start_end_error = 2131689695;
        public static final int system_manager = 2131689704;
        public static final int terminal_about = 2131689705;
        public static final int terminal_plugin = 2131689706;
        public static final int terminal_setting = 2131689707;
        public static final int text_font = 2131689708;
        public static final int text_font_color = 2131689709;
        public static final int text_font_size = 2131689710;
        public static final int time_minute = 2131689711;
        public static final int timers_list = 2131689712;
        public static final int timertask_light = 2131689713;
        public static final int timertask_power = 2131689714;
        public static final int timertask_reboot = 2131689715;
        public static final int timertask_shutdown = 2131689716;
        public static final int timertask_volume = 2131689717;
        public static final int title = 2131689718;
        public static final int touch_forbidden = 2131689719;
        public static final int touch_forbidden_no = 2131689720;
        public static final int touch_forbidden_yes = 2131689721;
        public static final int up_arrow = 2131689722;
        public static final int usb_default_name = 2131689723;
        public static final int usb_define_message_name = 2131689724;
        public static final int usb_define_program_name = 2131689725;
        public static final int usb_fail = 2131689726;
        public static final int usb_loading = 2131689727;
        public static final int usb_message_title = 2131689728;
        public static final int usb_program_title = 2131689729;
        public static final int usb_replace_switch = 2131689730;
        public static final int usb_setting = 2131689731;
        public static final int version_info = 2131689732;
        public static final int weather_setting = 2131689733;
        public static final int weather_show_position = 2131689734;
        public static final int weather_show_switch = 2131689735;
        public static final int yse = 2131689767;
        public static final int cancel = 2131689541;
        public static final int ok = 2131689637;

        private string() {
        }
    }
}
