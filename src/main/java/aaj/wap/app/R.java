package aaj.wap.app;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060001;
        public static final int ga_reportUncaughtExceptions=0x7f060000;
    }
    public static final class color {
        public static final int Black=0x7f080002;
        public static final int Green=0x7f080000;
        public static final int White=0x7f080001;
    }
    public static final class drawable {
        public static final int bg2=0x7f020000;
        public static final int btn_black=0x7f020001;
        public static final int btn_blue_matte=0x7f020002;
        public static final int btn_close=0x7f020003;
        public static final int btn_exit=0x7f020004;
        public static final int btn_green_matte=0x7f020005;
        public static final int btn_info=0x7f020006;
        public static final int btn_red_matte=0x7f020007;
        public static final int btn_save=0x7f020008;
        public static final int btn_select=0x7f020009;
        public static final int btn_upload=0x7f02000a;
        public static final int btn_white_matte=0x7f02000b;
        public static final int contact=0x7f02000c;
        public static final int fb=0x7f02000d;
        public static final int footer=0x7f02000e;
        public static final int footer1024=0x7f02000f;
        public static final int footer624=0x7f020010;
        public static final int header=0x7f020011;
        public static final int header1024=0x7f020012;
        public static final int header624=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int icon_aaj1=0x7f020015;
        public static final int open_img=0x7f020016;
        public static final int open_vdo=0x7f020017;
        public static final int splash=0x7f020018;
        public static final int tab_bg=0x7f020019;
        public static final int upload=0x7f02001a;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0a0000;
        public static final int LinearLayout1=0x7f0a001a;
        public static final int LinearLayout2=0x7f0a0002;
        public static final int LinearLayout3=0x7f0a0010;
        public static final int ScrollLayout1=0x7f0a0001;
        public static final int cmdBack=0x7f0a0013;
        public static final int cmdCancel=0x7f0a000c;
        public static final int cmdEn=0x7f0a0011;
        public static final int cmdInfo=0x7f0a000e;
        public static final int cmdSave=0x7f0a000b;
        public static final int cmdSelImage=0x7f0a001b;
        public static final int cmdSelVideo=0x7f0a001c;
        public static final int cmdSupport=0x7f0a000f;
        public static final int cmdUpload=0x7f0a000d;
        public static final int cmdUr=0x7f0a0012;
        public static final int imageView1=0x7f0a0020;
        public static final int imgFooter=0x7f0a001f;
        public static final int imgV=0x7f0a0016;
        public static final int lblCellNo=0x7f0a0009;
        public static final int lblCity=0x7f0a0005;
        public static final int lblDesc=0x7f0a0017;
        public static final int lblEmail=0x7f0a0007;
        public static final int lblName=0x7f0a0003;
        public static final int lblStatus=0x7f0a0019;
        public static final int menu_settings=0x7f0a002d;
        public static final int mnuBack=0x7f0a002a;
        public static final int mnuExit=0x7f0a0026;
        public static final int mnuInfo=0x7f0a0023;
        public static final int mnuLang=0x7f0a0027;
        public static final int mnuLangEn=0x7f0a0028;
        public static final int mnuLangUr=0x7f0a0029;
        public static final int mnuSelectImg=0x7f0a002b;
        public static final int mnuSelectVdo=0x7f0a002c;
        public static final int mnuSupport=0x7f0a0025;
        public static final int mnuUpload=0x7f0a0024;
        public static final int mnu_cancel=0x7f0a0021;
        public static final int mnu_save=0x7f0a0022;
        public static final int scrollView1=0x7f0a0014;
        public static final int txtCellNo=0x7f0a000a;
        public static final int txtCity=0x7f0a0006;
        public static final int txtDesc=0x7f0a0018;
        public static final int txtEmail=0x7f0a0008;
        public static final int txtName=0x7f0a0004;
        public static final int txtVName=0x7f0a001e;
        public static final int txtVideo=0x7f0a001d;
        public static final int vdoDesc=0x7f0a0015;
    }
    public static final class integer {
        public static final int ga_dispatchPeriod=0x7f050000;
    }
    public static final class layout {
        public static final int activity_info=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int activity_support=0x7f030003;
        public static final int activity_upload=0x7f030004;
        public static final int activity_video=0x7f030005;
        public static final int footer=0x7f030006;
        public static final int header=0x7f030007;
    }
    public static final class menu {
        public static final int activity_info=0x7f090000;
        public static final int activity_main=0x7f090001;
        public static final int activity_support=0x7f090002;
        public static final int activity_upload=0x7f090003;
        public static final int activity_video=0x7f090004;
    }
    public static final class string {
        public static final int aaj_wap_app_InfoActivity=0x7f040003;
        public static final int aaj_wap_app_MainActivity=0x7f040002;
        public static final int aaj_wap_app_UploadActivity=0x7f040004;
        public static final int app_name=0x7f040005;
        public static final int back=0x7f04002a;
        public static final int clickSelect=0x7f040012;
        public static final int cmdCancel=0x7f040010;
        public static final int cmdSave=0x7f04000f;
        public static final int cont_selected=0x7f040028;
        public static final int empty=0x7f040019;
        public static final int exit=0x7f04000a;
        public static final int ga_appName=0x7f040001;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello_world=0x7f040006;
        public static final int lang_en=0x7f04001d;
        public static final int lang_ur=0x7f04001e;
        public static final int langs=0x7f04002b;
        public static final int lblCellNo=0x7f04000d;
        public static final int lblCity=0x7f04000c;
        public static final int lblDesc=0x7f040017;
        public static final int lblEmail=0x7f04000e;
        public static final int lblName=0x7f04000b;
        public static final int lblStatus=0x7f040013;
        public static final int menu_settings=0x7f040007;
        public static final int must_select=0x7f040022;
        public static final int prof_save=0x7f04001f;
        public static final int selImage=0x7f040015;
        public static final int selVideo=0x7f040016;
        public static final int title_activity_header=0x7f040029;
        public static final int title_activity_info=0x7f040008;
        public static final int title_activity_splash=0x7f040018;
        public static final int title_activity_support=0x7f040026;
        public static final int title_activity_upload=0x7f040009;
        public static final int title_activity_video=0x7f04001a;
        public static final int txtSelect=0x7f040011;
        public static final int txtSupport=0x7f040025;
        public static final int txtVName=0x7f04001c;
        public static final int txtVideo=0x7f04001b;
        public static final int up_fail=0x7f040021;
        public static final int up_success=0x7f040020;
        public static final int upload=0x7f040014;
        public static final int upload_inst=0x7f040027;
        public static final int uploading_pic=0x7f040024;
        public static final int uploading_video=0x7f040023;
        public static final int wait=0x7f04002c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        /** Application theme. */
        public static final int AppTheme=0x7f070001;
    }
}
