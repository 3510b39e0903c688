package at.valsavel.tellme;

/**
 * Wrapper class for all the IDs inside the app.
 */

public final class R {
    private R() {
    }

    public static final class string{
        public static final int PREFS_NAME=0x7f110000;
        public static final int USER_DEFAULTS_AUTH_CHECK=0x7f110001;
        public static final int USER_DEFAULTS_AUTH_CHECK_TESTING=0x7f110002;
        public static final int about_title=0x7f11001e;
        public static final int access_info_text=0x7f11001f;
        public static final int action_settings=0x7f110020;
        public static final int alert_cancel=0x7f110021;
        public static final int alert_delete_history_content=0x7f110022;
        public static final int alert_delete_history_title=0x7f110023;
        public static final int alert_general_hint_title=0x7f110024;
        public static final int alert_general_leave_app=0x7f110025;
        public static final int alert_load_receiver_failed=0x7f110026;
        public static final int alert_message_migration=0x7f110027;
        public static final int alert_message_sending=0x7f110028;
        public static final int alert_missing_fields=0x7f110029;
        public static final int alert_no_internal_message=0x7f11002a;
        public static final int alert_ok=0x7f11002b;
        public static final int alert_photos_error_message=0x7f11002c;
        public static final int alert_photos_error_title=0x7f11002d;
        public static final int alert_photos_message=0x7f11002e;
        public static final int alert_photos_title=0x7f11002f;
        public static final int alert_send=0x7f110030;
        public static final int alert_sent_message_error=0x7f110031;
        public static final int alert_sent_message_failure=0x7f110032;
        public static final int alert_sent_message_no_receiver=0x7f110033;
        public static final int alert_sent_message_success=0x7f110034;
        public static final int alert_sent_message_success_feedback=0x7f110035;
        public static final int alert_sent_title=0x7f110036;
        public static final int app_name=0x7f110038;
        public static final int auth_add_code=0x7f11003a;
        public static final int auth_btn_send=0x7f11003b;
        public static final int auth_choose_internal1=0x7f11003c;
        public static final int auth_choose_internal2=0x7f11003d;
        public static final int city_name=0x7f11004e;
        public static final int empty_history=0x7f110062;
        public static final int error_no_data_privacy_accepted=0x7f110065;
        public static final int form_btn_add_foto=0x7f11006a;
        public static final int form_btn_add_gpsdata=0x7f11006b;
        public static final int form_choose_take_photo=0x7f11006c;
        public static final int form_error_mandatory=0x7f11006d;
        public static final int form_error_no_valide_email=0x7f11006e;
        public static final int form_footer=0x7f11006f;
        public static final int form_header_accept_data_privacy=0x7f110070;
        public static final int form_header_add_foto=0x7f110071;
        public static final int form_header_add_gpsdata=0x7f110072;
        public static final int form_header_choose_receiver=0x7f110073;
        public static final int form_header_content_internal=0x7f110074;
        public static final int form_header_content_message=0x7f110075;
        public static final int form_header_feedback=0x7f110076;
        public static final int form_header_new_message=0x7f110077;
        public static final int form_header_others=0x7f110078;
        public static final int form_header_privacy=0x7f110079;
        public static final int form_header_sendCopyToSender=0x7f11007a;
        public static final int form_hint_city=0x7f11007b;
        public static final int form_hint_email=0x7f11007c;
        public static final int form_hint_firstname=0x7f11007d;
        public static final int form_hint_gps_additional=0x7f11007e;
        public static final int form_hint_gps_data=0x7f11007f;
        public static final int form_hint_internal_additional=0x7f110080;
        public static final int form_hint_internal_amount=0x7f110081;
        public static final int form_hint_internal_time=0x7f110082;
        public static final int form_hint_lastname=0x7f110083;
        public static final int form_hint_message=0x7f110084;
        public static final int form_hint_number=0x7f110085;
        public static final int form_hint_phone=0x7f110086;
        public static final int form_hint_street=0x7f110087;
        public static final int form_hint_zip=0x7f110088;
        public static final int form_lat=0x7f110089;
        public static final int form_lng=0x7f11008a;
        public static final int form_subheader_add_foto=0x7f11008b;
        public static final int form_title=0x7f11008c;
        public static final int history_detail_address=0x7f11008e;
        public static final int history_detail_card_header_internal=0x7f11008f;
        public static final int history_detail_card_header_location=0x7f110090;
        public static final int history_detail_card_header_message=0x7f110091;
        public static final int history_detail_card_header_photo=0x7f110092;
        public static final int history_detail_email=0x7f110093;
        public static final int history_detail_internal_amount=0x7f110094;
        public static final int history_detail_internal_time=0x7f110095;
        public static final int history_detail_lat=0x7f110096;
        public static final int history_detail_lng=0x7f110097;
        public static final int history_detail_name=0x7f110098;
        public static final int history_detail_phone=0x7f110099;
        public static final int history_detail_receiver=0x7f11009a;
        public static final int history_detail_sent=0x7f11009b;
        public static final int history_detail_title=0x7f11009c;
        public static final int history_title=0x7f11009d;
        public static final int imprint_title=0x7f11009f;
        public static final int map_alert_gps_off=0x7f1100b1;
        public static final int map_info_box=0x7f1100b2;
        public static final int map_title=0x7f1100b3;
        public static final int message_info=0x7f1100ca;
        public static final int message_internal_list_title=0x7f1100cb;
        public static final int nav_about=0x7f11010a;
        public static final int nav_accessibility=0x7f11010b;
        public static final int nav_header_subtitle=0x7f11010c;
        public static final int nav_header_title=0x7f11010d;
        public static final int nav_history=0x7f11010e;
        public static final int nav_imprint=0x7f11010f;
        public static final int nav_message=0x7f110110;
        public static final int nav_privacy=0x7f110111;
        public static final int nav_rate=0x7f110112;
        public static final int navigation_drawer_close=0x7f110113;
        public static final int navigation_drawer_open=0x7f110114;
        public static final int navigationdrawer_name=0x7f110115;
        public static final int no_internet=0x7f110116;
        public static final int permission_read_explanation=0x7f11011c;
        public static final int permission_storage_explanation=0x7f11011d;
        public static final int receiverlist_title=0x7f11011e;
        public static final int selected_count=0x7f110123;
        public static final int sslpinning_error_alert_open=0x7f110126;
        public static final int sslpinning_error_alert_open_api=0x7f110127;
        public static final int sslpinning_error_alert_text=0x7f110128;
        public static final int sslpinning_error_alert_text_api=0x7f110129;
        public static final int sslpinning_error_alert_title=0x7f11012a;
        public static final int unknown_auth_token=0x7f11012d;
        public static final int version=0x7f110130;

        private string() {
        }
    }

    public static final class xml{
        public static final int file_paths=0x7f140001;
        public static final int network_security_config=0x7f140002;

        private xml() {
        }
    }

    public static final class drawable{
        public static final int background_menu_item=0x7f080079;
        public static final int background_nav_bar_material=0x7f08007a;
        public static final int branded_logo=0x7f08007b;
        public static final int ic_accessibility=0x7f08009e;
        public static final int ic_action_send=0x7f08009f;
        public static final int ic_add_foto=0x7f0800a0;
        public static final int ic_add_gps=0x7f0800a1;
        public static final int ic_camera=0x7f0800aa;
        public static final int ic_communication=0x7f0800ad;
        public static final int ic_contact=0x7f0800ae;
        public static final int ic_delete=0x7f0800af;
        public static final int ic_keyboard_arrow_right_black_24dp=0x7f0800b0;
        public static final int ic_location=0x7f0800b2;
        public static final int ic_menu_about=0x7f0800b6;
        public static final int ic_menu_camera=0x7f0800b7;
        public static final int ic_menu_delete=0x7f0800b8;
        public static final int ic_menu_gallery=0x7f0800b9;
        public static final int ic_menu_history=0x7f0800ba;
        public static final int ic_menu_imprint=0x7f0800bb;
        public static final int ic_menu_manage=0x7f0800bc;
        public static final int ic_menu_message=0x7f0800bd;
        public static final int ic_menu_rate=0x7f0800be;
        public static final int ic_menu_send=0x7f0800bf;
        public static final int ic_menu_share=0x7f0800c0;
        public static final int ic_menu_slideshow=0x7f0800c1;
        public static final int ic_privacy=0x7f0800c6;
        public static final int img_launch_screen=0x7f0800c8;
        public static final int listitem_selectable_background=0x7f0800ca;
        public static final int red_round_corner_button_background=0x7f080114;
        public static final int side_nav_bar=0x7f080115;
        public static final int useraccess_footer=0x7f080119;

        private drawable() {
        }
    }

    public static final class id{
        public static final int btnCitizen=0x7f090067;
        public static final int btnInternalUsage=0x7f090068;
        public static final int btnMoreInformation=0x7f090069;
        public static final int btnOther=0x7f09006a;
        public static final int btnReportApp=0x7f09006b;
        public static final int btn_send=0x7f09006c;
        public static final int content=0x7f090088;
        public static final int content_main=0x7f09008a;
        public static final int coordinator_layout=0x7f09008e;
        public static final int cvGPS=0x7f0900ae;
        public static final int cvPhoto=0x7f0900af;
        public static final int drawer_layout=0x7f0900ce;
        public static final int edtx_city=0x7f0900d7;
        public static final int edtx_email=0x7f0900d8;
        public static final int edtx_firstname=0x7f0900d9;
        public static final int edtx_gps_additional=0x7f0900da;
        public static final int edtx_internal_additional=0x7f0900db;
        public static final int edtx_lastname=0x7f0900dc;
        public static final int edtx_message=0x7f0900dd;
        public static final int edtx_nr=0x7f0900de;
        public static final int edtx_phone=0x7f0900df;
        public static final int edtx_street=0x7f0900e0;
        public static final int edtx_zip=0x7f0900e1;
        public static final int emptyText=0x7f0900e4;
        public static final int et_code=0x7f0900ea;
        public static final int fab=0x7f0900ee;
        public static final int form_header_others_tv=0x7f0900fe;
        public static final int id=0x7f090117;
        public static final int imageView=0x7f09011c;
        public static final int imageViewFooter=0x7f09011d;
        public static final int imageViewLogo=0x7f09011e;
        public static final int imb_delete=0x7f09011f;
        public static final int imgImage1=0x7f090120;
        public static final int imgImage2=0x7f090121;
        public static final int imgImage3=0x7f090122;
        public static final int imv_add_foto=0x7f090124;
        public static final int imv_add_gps=0x7f090125;
        public static final int imv_add_receiver=0x7f090126;
        public static final int imv_photo=0x7f090127;
        public static final int item_switch2=0x7f09012e;
        public static final int item_switch_SendCopyToSender=0x7f09012f;
        public static final int item_switch_data_privacy=0x7f090130;
        public static final int iv_arrow_right=0x7f090132;
        public static final int list=0x7f09013e;
        public static final int llInternalUsage=0x7f090141;
        public static final int llPhotoContainer=0x7f090142;
        public static final int lvListView=0x7f090143;
        public static final int lvReceiverListView=0x7f090144;
        public static final int map=0x7f090146;
        public static final int menu_bottom=0x7f090160;
        public static final int menu_delete=0x7f090161;
        public static final int menu_save=0x7f090162;
        public static final int nav_about=0x7f090185;
        public static final int nav_accessibility=0x7f090186;
        public static final int nav_contentframe=0x7f090187;
        public static final int nav_history=0x7f090188;
        public static final int nav_imprint=0x7f090189;
        public static final int nav_message=0x7f09018a;
        public static final int nav_privacy=0x7f09018b;
        public static final int nav_rate=0x7f09018c;
        public static final int nav_view=0x7f09018d;
        public static final int progress=0x7f0901c5;
        public static final int progress_bar=0x7f0901c6;
        public static final int rbtn_internal_1=0x7f0901cb;
        public static final int rbtn_internal_2=0x7f0901cc;
        public static final int rg_choose_internal=0x7f0901d1;
        public static final int rlAddGPSData=0x7f0901d6;
        public static final int rlAddPhoto=0x7f0901d7;
        public static final int rlChooseReceiver=0x7f0901d8;
        public static final int rlFeedback=0x7f0901d9;
        public static final int rlInfoOverlay=0x7f0901da;
        public static final int rlSendCopyToSender=0x7f0901db;
        public static final int rl_data_privacy=0x7f0901dc;
        public static final int rl_internal_amount=0x7f0901dd;
        public static final int rl_internal_time=0x7f0901de;
        public static final int scrollView=0x7f0901ea;
        public static final int spinner_district=0x7f09020d;
        public static final int til_SendCopyToSender=0x7f090244;
        public static final int til__gps_additional=0x7f090245;
        public static final int til_city=0x7f090246;
        public static final int til_data_privacy=0x7f090247;
        public static final int til_email=0x7f090248;
        public static final int til_feedback2=0x7f090249;
        public static final int til_firstname=0x7f09024a;
        public static final int til_gps=0x7f09024b;
        public static final int til_internal_additional=0x7f09024c;
        public static final int til_lastname=0x7f09024d;
        public static final int til_message=0x7f09024e;
        public static final int til_number=0x7f09024f;
        public static final int til_phone=0x7f090250;
        public static final int til_street=0x7f090251;
        public static final int til_zip=0x7f090252;
        public static final int toolbar=0x7f090258;
        public static final int txvAddress=0x7f090267;
        public static final int txvDate=0x7f090268;
        public static final int txvDescription=0x7f090269;
        public static final int txvEmail=0x7f09026a;
        public static final int txvMessage=0x7f09026b;
        public static final int txvName=0x7f09026c;
        public static final int txvPhone=0x7f09026d;
        public static final int txvReceiver=0x7f09026e;
        public static final int txvTime=0x7f09026f;
        public static final int txvTitle=0x7f090270;
        public static final int txvVersion=0x7f090271;
        public static final int txv_description=0x7f090272;
        public static final int txv_gps_data=0x7f090273;
        public static final int txv_internal_amount=0x7f090274;
        public static final int txv_internal_time=0x7f090275;
        public static final int webView=0x7f090285;

        private id() {
        }
    }

    public static final class style {
        public static final int AppTheme=0x7f12000b;
        public static final int AppTheme_AppBarOverlay=0x7f12000c;
        public static final int AppTheme_BrandedLaunch=0x7f12000d;
        public static final int AppTheme_NoActionBar=0x7f12000e;
        public static final int AppTheme_PopupOverlay=0x7f12000f;
        public static final int CustomActionBarStyle=0x7f120127;
        public static final int CustomActionBarTitleTextStyle=0x7f120128;
        public static final int CustomActionMode=0x7f120129;
        public static final int LinearProgress=0x7f12012a;

        private style() {
        }
    }

    public static final class color {
        public static final int action_button_tint_color=0x7f06001b;
        public static final int background_listitem_selected=0x7f060020;
        public static final int cell_arrow_right_tint_color=0x7f060031;
        public static final int colorAccent=0x7f060032;
        public static final int colorPrimary=0x7f060033;
        public static final int colorPrimaryDark=0x7f060034;
        public static final int colorSendButton=0x7f060035;
        public static final int disabled_text_element_color=0x7f06006b;
        public static final int ic_launcher_background=0x7f060072;
        public static final int nav_header_text=0x7f060301;
        public static final int text_header=0x7f060319;
        public static final int text_primary=0x7f06031a;
        public static final int text_secondary=0x7f06031b;
        public static final int tool_bar_text=0x7f06031c;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070051;
        public static final int activity_vertical_margin=0x7f070052;
        public static final int fab_margin=0x7f070092;
        public static final int nav_header_height=0x7f07030f;
        public static final int nav_header_vertical_spacing=0x7f070310;

        private dimen() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f0f0000;
        public static final int ic_launcher_foreground=0x7f0f0001;
        public static final int ic_launcher_round=0x7f0f0002;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int action_mode=0x7f0e0000;
        public static final int activity_main_drawer=0x7f0e0001;
        public static final int delete=0x7f0e0002;
        public static final int save=0x7f0e0003;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_auth=0x7f0c001c;
        public static final int activity_history_detail=0x7f0c001d;
        public static final int activity_internal_list=0x7f0c001e;
        public static final int activity_main=0x7f0c001f;
        public static final int activity_map=0x7f0c0020;
        public static final int activity_receiver_list=0x7f0c0021;
        public static final int activity_selection=0x7f0c0022;
        public static final int activity_useraccess=0x7f0c0023;
        public static final int activity_web_view=0x7f0c0024;
        public static final int app_bar_main=0x7f0c0025;
        public static final int content_history_detail=0x7f0c0026;
        public static final int content_image_view=0x7f0c0027;
        public static final int content_main=0x7f0c0028;
        public static final int fragment_history=0x7f0c003a;
        public static final int fragment_message=0x7f0c003b;
        public static final int fragment_webview=0x7f0c003c;
        public static final int listitem_history=0x7f0c003f;
        public static final int listitem_receiver=0x7f0c0040;
        public static final int nav_header_main=0x7f0c0074;

        private layout() {
        }
    }

    public static final class array {
        public static final int districts_array=0x7f030000;

        private array() {
        }
    }
}
