package bd.kuranfihristi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arama=0x7f020000;
        public static final int aramaicon=0x7f020001;
        public static final int arkabgdd=0x7f020002;
        public static final int buton=0x7f020003;
        public static final int detailarka=0x7f020004;
        public static final int geri=0x7f020005;
        public static final int header_bg=0x7f020006;
        public static final int header_bg_repeat=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int mesaj=0x7f02000a;
        public static final int message=0x7f02000b;
        public static final int navigation=0x7f02000c;
        public static final int ok=0x7f02000d;
        public static final int ps_icon=0x7f02000e;
        public static final int splash=0x7f02000f;
        public static final int tikla=0x7f020010;
        public static final int ustlogo=0x7f020011;
        public static final int videoara1=0x7f020012;
        public static final int zemin=0x7f020013;
    }
    public static final class id {
        public static final int AboutAbsoulteView=0x7f070001;
        public static final int AboutScrollView=0x7f070000;
        public static final int CloseAboutButton=0x7f070004;
        public static final int btnara=0x7f070020;
        public static final int btncari=0x7f07000e;
        public static final int btninsert=0x7f070013;
        public static final int edit=0x7f070005;
        public static final int enson=0x7f070018;
        public static final int gridview=0x7f07001c;
        public static final int imageView1=0x7f070009;
        public static final int imageView2=0x7f07000a;
        public static final int imageView3=0x7f07000b;
        public static final int imgOk=0x7f07001d;
        public static final int imgresim=0x7f070026;
        public static final int inputSearch=0x7f070021;
        public static final int insert=0x7f070014;
        public static final int layout=0x7f070006;
        public static final int lblmakna=0x7f070011;
        public static final int ll3=0x7f070022;
        public static final int ll4=0x7f070024;
        public static final int ll5=0x7f070007;
        public static final int ll7=0x7f07001e;
        public static final int logo=0x7f070002;
        public static final int lvanamenu=0x7f070019;
        public static final int menu_settings=0x7f070029;
        public static final int minsert=0x7f07002a;
        public static final int relativeLayout1=0x7f070017;
        public static final int scrollView1=0x7f070010;
        public static final int secilen=0x7f07001a;
        public static final int secilenmeal=0x7f07001b;
        public static final int selectRegionTextView=0x7f070025;
        public static final int shbisimlerView=0x7f070023;
        public static final int tableRow2=0x7f07000d;
        public static final int tableRow3=0x7f07000f;
        public static final int tableRow4=0x7f070012;
        public static final int text=0x7f070003;
        public static final int textView1=0x7f070008;
        public static final int textView2=0x7f070015;
        public static final int tvbaslik=0x7f070027;
        public static final int tvicerik=0x7f070028;
        public static final int txtenglish=0x7f070016;
        public static final int txtmelayu=0x7f07000c;
        public static final int webViewDetails=0x7f07001f;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int about_dialog2=0x7f030001;
        public static final int activity_carian_kamus=0x7f030002;
        public static final int activity_insert=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_masukdata=0x7f030005;
        public static final int activity_sahaba=0x7f030006;
        public static final int arama=0x7f030007;
        public static final int custom_item=0x7f030008;
        public static final int custom_list_item=0x7f030009;
        public static final int detail=0x7f03000a;
        public static final int islamibilgiler=0x7f03000b;
        public static final int list_row=0x7f03000c;
        public static final int titles=0x7f03000d;
        public static final int titles2=0x7f03000e;
    }
    public static final class menu {
        public static final int activity_carian_kamus=0x7f060000;
        public static final int activity_insert=0x7f060001;
        public static final int activity_masukdata=0x7f060002;
        public static final int activity_sahaba=0x7f060003;
    }
    public static final class string {
        public static final int About=0x7f040004;
        public static final int Loading=0x7f040003;
        public static final int about_app=0x7f040006;
        public static final int app_name=0x7f040000;
        public static final int app_version_name=0x7f040005;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int Theme_Default=0x7f050002;
        public static final int Theme_FullScreen=0x7f050004;
        public static final int Theme_NoTitle=0x7f050003;
    }
}
