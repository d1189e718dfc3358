package top.lorrenia.model_privacy;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130772049;
        public static final int fade_out = 2130772050;
        public static final int slide_in_bottom = 2130772117;
        public static final int slide_in_center = 2130772118;
        public static final int slide_in_from_bottom = 2130772119;
        public static final int slide_in_from_end = 2130772120;
        public static final int slide_in_from_top = 2130772121;
        public static final int slide_in_top = 2130772122;
        public static final int slide_out_bottom = 2130772123;
        public static final int slide_out_center = 2130772124;
        public static final int slide_out_to_bottom = 2130772125;
        public static final int slide_out_to_end = 2130772126;
        public static final int slide_out_to_top = 2130772127;
        public static final int slide_out_top = 2130772128;
        public static final int slide_to_left_slow = 2130772130;
        public static final int splash_fade_in = 2130772132;
        public static final int splash_fade_out = 2130772133;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099714;
        public static final int color1b = 2131099758;
        public static final int color80 = 2131099769;
        public static final int transparent = 2131100411;
        public static final int ttt_color_333 = 2131100486;
        public static final int ttt_color_666 = 2131100487;
        public static final int ttt_color_999 = 2131100488;
        public static final int ttt_color_title = 2131100489;
        public static final int white = 2131100527;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back_black = 2131230934;
        public static final int ic_page_back_white = 2131231249;
        public static final int white_bg_5 = 2131232364;
        public static final int white_bg_5_trans = 2131232365;
        public static final int white_bg_origin = 2131232368;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ivBack = 2131297250;
        public static final int llMain = 2131298079;
        public static final int top_bar_other = 2131298780;
        public static final int tvClose = 2131299324;
        public static final int tvContent = 2131299327;
        public static final int tvSure = 2131299407;

        private id() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131361794;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_web_cus = 2131492932;
        public static final int dialog_yinshi = 2131493095;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820688;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimBottom = 2131886087;
        public static final int AnimCenter = 2131886088;
        public static final int AnimFade = 2131886089;
        public static final int AnimTop = 2131886090;
        public static final int MyTheme = 2131886434;
        public static final int OblAppTheme_Fix = 2131886438;
        public static final int dialog_custom = 2131887065;

        private style() {
        }
    }

    private R() {
    }
}
