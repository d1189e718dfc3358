package top.lorrenia.model_ui;

/**
 * Resource 静态变量
 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorPrimaryRed = 2131099788;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int alipay = 2131230811;
        public static final int callme = 2131231032;
        public static final int ccc_border = 2131231033;
        public static final int choujiangquan = 2131231037;
        public static final int coin_2 = 2131231039;
        public static final int coin_big = 2131231040;
        public static final int copy = 2131231041;
        public static final int d2e8f9_bg_share = 2131231044;
        public static final int f3e7cb_bg_share = 2131231206;
        public static final int giff = 2131231215;
        public static final int green_border = 2131231216;
        public static final int huoyue1du = 2131231233;
        public static final int img = 2131231258;
        public static final int index_task_bg = 2131231259;
        public static final int iv_coin = 2131231262;
        public static final int ivyh = 2131231263;
        public static final int jibi = 2131231264;
        public static final int kf = 2131231267;
        public static final int loginbg = 2131231566;
        public static final int logo = 2131231567;
        public static final int logo333 = 2131231568;
        public static final int love_see_bg = 2131231569;
        public static final int me_03 = 2131231662;
        public static final int me_back = 2131231663;
        public static final int me_info_bg = 2131231666;
        public static final int me_tip_reward = 2131231668;
        public static final int n0 = 2131231785;
        public static final int n1 = 2131231786;
        public static final int n2 = 2131231787;
        public static final int n3 = 2131231788;
        public static final int n4 = 2131231789;
        public static final int n5 = 2131231790;
        public static final int n6 = 2131231791;
        public static final int n7 = 2131231792;
        public static final int n8 = 2131231793;
        public static final int n9 = 2131231794;
        public static final int next_ad_popup = 2131231798;
        public static final int nx = 2131231858;
        public static final int origin_bg_share = 2131231863;
        public static final int qb_05 = 2131231932;
        public static final int qb_10 = 2131231933;
        public static final int red_bg = 2131231940;
        public static final int red_bg_share = 2131231941;
        public static final int red_cloass = 2131231942;
        public static final int shape_55white_45 = 2131231960;
        public static final int shape_95ec69_45 = 2131231962;
        public static final int shape_f7f7f7_45 = 2131231970;
        public static final int shape_ffd5a2_45 = 2131231977;
        public static final int shape_theme_45 = 2131231982;
        public static final int shape_white_top_5 = 2131231985;
        public static final int share_bg3 = 2131231987;
        public static final int share_info_bg = 2131231988;
        public static final int team_bgbg = 2131232040;
        public static final int team_bgbg2 = 2131232041;
        public static final int tixianhongbao = 2131232046;
        public static final int to_next = 2131232058;
        public static final int top2 = 2131232091;
        public static final int updatebtn = 2131232352;
        public static final int vip01 = 2131232356;
        public static final int vip02 = 2131232357;
        public static final int vip03 = 2131232358;
        public static final int weixin_apply = 2131232363;
        public static final int white_bg_blue_border2_null_content = 2131232366;
        public static final int white_bg_blue_border2_null_content_top = 2131232367;
        public static final int wxlogo = 2131232370;
    }

    public static final class id {

        private id() {
        }

        public static final int checkbox = 2131296717;
        public static final int cl01 = 2131296729;
        public static final int clApplyLog = 2131296730;
        public static final int clAvatarName = 2131296731;
        public static final int clBg = 2131296732;
        public static final int clSel = 2131296744;
        public static final int clSelRoot = 2131296745;
        public static final int clYHXY = 2131296760;
        public static final int clYSZC = 2131296761;
        public static final int edCode = 2131297101;
        public static final int edName = 2131297106;
        public static final int edNumber = 2131297107;
        public static final int edPhone = 2131297108;
        public static final int fRoot = 2131297139;
        public static final int flAd = 2131297155;
        public static final int flRootAd = 2131297160;
        public static final int ivAvatar = 2131297249;
        public static final int ivBack = 2131297250;
        public static final int ivBg = 2131297251;
        public static final int ivBg01 = 2131297252;
        public static final int ivBg2 = 2131297253;
        public static final int ivBtnGet = 2131297254;
        public static final int ivClose = 2131297256;
        public static final int ivClosePre = 2131297257;
        public static final int ivCode = 2131297258;
        public static final int ivCopy = 2131297260;
        public static final int ivInputCode = 2131297275;
        public static final int ivLevel = 2131297276;
        public static final int ivLoginWx = 2131297278;
        public static final int ivLogo = 2131297279;
        public static final int ivLogout = 2131297280;
        public static final int ivShare = 2131297288;
        public static final int ivTip = 2131297294;
        public static final int ivToAliApply = 2131297295;
        public static final int ivToApply = 2131297296;
        public static final int ivTop02 = 2131297301;
        public static final int ivTop1Coin = 2131297302;
        public static final int ivTop2Coin = 2131297303;
        public static final int ivTopBg = 2131297304;
        public static final int ivYH = 2131297307;
        public static final int iv_ewm = 2131297329;
        public static final int llBg = 2131298064;
        public static final int llBottom = 2131298066;
        public static final int llCode = 2131298068;
        public static final int llCoin = 2131298069;
        public static final int llLeft = 2131298076;
        public static final int llReward = 2131298086;
        public static final int llRight = 2131298087;
        public static final int recyclerViewItem = 2131298388;
        public static final int recyclerViewSel = 2131298391;
        public static final int toAbout = 2131298710;
        public static final int toShare2 = 2131298714;
        public static final int toolBar = 2131298775;
        public static final int totalBalance = 2131298783;
        public static final int tvAdTip = 2131299302;
        public static final int tvApply = 2131299307;
        public static final int tvApplyTip = 2131299308;
        public static final int tvBalance = 2131299310;
        public static final int tvBind = 2131299311;
        public static final int tvBindName = 2131299312;
        public static final int tvBindNum = 2131299313;
        public static final int tvBindText = 2131299316;
        public static final int tvCallBackMoney = 2131299317;
        public static final int tvCanBalance = 2131299319;
        public static final int tvCode = 2131299325;
        public static final int tvCoin = 2131299326;
        public static final int tvGo = 2131299338;
        public static final int tvInvCode = 2131299352;
        public static final int tvLogin = 2131299356;
        public static final int tvMaxNum = 2131299361;
        public static final int tvMe = 2131299362;
        public static final int tvMeCoin = 2131299363;
        public static final int tvMoney = 2131299364;
        public static final int tvNameId = 2131299366;
        public static final int tvNum = 2131299369;
        public static final int tvPhone = 2131299383;
        public static final int tvReward = 2131299391;
        public static final int tvRight = 2131299392;
        public static final int tvShare = 2131299403;
        public static final int tvStatus = 2131299404;
        public static final int tvTeam = 2131299414;
        public static final int tvTeamCode = 2131299415;
        public static final int tvTeamInvNum = 2131299416;
        public static final int tvTeamNum = 2131299417;
        public static final int tvText = 2131299418;
        public static final int tvTime = 2131299421;
        public static final int tvTip = 2131299422;
        public static final int tvTip2 = 2131299424;
        public static final int tvTitle = 2131299436;
        public static final int tvTitle2 = 2131299437;
        public static final int tvUserXY = 2131299457;
        public static final int tvVip = 2131299459;
        public static final int tvVipTip = 2131299460;
        public static final int tvWxLogin = 2131299462;
        public static final int tvYinShiXY = 2131299463;
        public static final int adViewNative = 2131299643;
        public static final int clRed = 2131299680;
        public static final int clV1 = 2131299681;
        public static final int clV2 = 2131299682;
        public static final int edIdcard = 2131299683;
        public static final int flBanner = 2131299646;
        public static final int ivRed = 2131297284;
        public static final int ivTopCoin2 = 2131299684;
        public static final int tvBg02Get = 2131299685;
        public static final int tvCoinShow = 2131299686;
        public static final int tvTaskGame01 = 2131299411;
        public static final int tvTaskGame02 = 2131299412;
        public static final int tvToBigValue = 2131299687;
        public static final int tvToSave = 2131299449;
        public static final int tvTotalCoin = 2131299688;
        public static final int tvVName2 = 2131299689;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_me = 2131492906;
        public static final int activity_me_apply_log = 2131492907;
        public static final int activity_me_income_log = 2131492908;
        public static final int activity_me_team_v2 = 2131492910;
        public static final int activity_me_toapply = 2131492911;
        public static final int activity_share_info = 2131492919;
        public static final int activity_splash = 2131492921;
        public static final int activity_test_demo = 2131492923;
        public static final int activity_wxlogin = 2131492933;
        public static final int adapter_income_item_v2 = 2131492942;
        public static final int adapter_money_item_v2 = 2131492947;
        public static final int adapter_money_sel = 2131492948;
        public static final int adapter_team_v2 = 2131492960;
        public static final int dialog_ad_or_vip = 2131493081;
        public static final int dialog_bind_inv = 2131493082;
        public static final int dialog_bind_phone = 2131493084;
        public static final int dialog_error = 2131493086;
        public static final int dialog_login = 2131493089;
        public static final int dialog_reward_2 = 2131493091;
        public static final int dialog_share = 2131493092;
        public static final int dialog_start_redpacket = 2131493093;
        public static final int dialog_start_redpacket_big = 2131493094;
        public static final int layout_test = 2131493373;
        public static final int activity_me_toapply_pert = 2131493928;
        public static final int activity_tocallme = 2131492924;
        public static final int dialog_bind_approve = 2131493929;
        public static final int dialog_bind_user_wx = 2131493930;
        public static final int dialog_start_redpacket_ad = 2131493931;
        public static final int dialog_tip_xinxi = 2131493932;
        public static final int dialog_to_sel = 2131493933;
    }

    public static final class style {
        private style() {
        }

        public static final int AnimBottom = 2131886087;
        public static final int AnimCenter = 2131886088;
        public static final int AnimFade = 2131886089;
        public static final int AnimTop = 2131886090;
        public static final int MyTheme = 2131886434;
        public static final int OblAppTheme_Fix = 2131886438;
        public static final int dialog_custom = 2131887065;
    }

    public static final class xml {
        private xml() {
        }

        public static final int anythink_bk_gdt_file_path = 2132017152;
        public static final int anythink_bk_tt_file_path = 2132017153;
    }

}
