package com.kd19.game.caibase;

/**
 * IDs of string resources, not the text itself; the text is read with getString on a Context.
 * 2131099648 is 0x7F060000, held by cancel at index 0.
 */
public final class R$string {
    /**
     * Values are not in name order: this entry has index 87 and the last one listed, youdao, index
     * 41.
     */
    public static int BaiduMobAd_APP_ID = 2131099735;
    public static int DB_VERSION = 2131099718;
    /**
     * Mobisage_channel holds the highest value, index 88, so the table covers 89 strings.
     */
    public static int Mobisage_channel = 2131099736;
    /**
     * UMENG_APPKEY at index 85 is an ordinary string ID; the value it points to lives in the
     * resources.
     */
    public static int UMENG_APPKEY = 2131099733;
    public static int UMENG_CHANNEL = 2131099734;
    public static int alldata_fromnet = 2131099720;
    public static int app_ename = 2131099711;
    public static int app_name = 2131099712;
    public static int app_no = 2131099714;
    public static int app_num = 2131099713;
    public static int baiduapikey = 2131099731;
    public static int baiduscreenid = 2131099732;
    /**
     * cancel here and R$raw.cancel share a name but are different resources with different IDs.
     */
    public static int cancel = 2131099648;
    public static int douban = 2131099688;
    public static int dropbox = 2131099698;
    public static int email = 2131099683;
    public static int evernote = 2131099690;
    public static int facebook = 2131099679;
    public static int finish = 2131099649;
    public static int flickr = 2131099696;
    public static int foursquare = 2131099693;
    /**
     * The *_client_inavailable spelling is the field name itself; renaming it means changing every
     * reference too.
     */
    public static int google_plus_client_inavailable = 2131099667;
    public static int googleplus = 2131099692;
    public static int image_url = 2131099719;
    public static int instagram = 2131099700;
    public static int instagram_client_inavailable = 2131099670;
    public static int kaixin = 2131099682;
    public static int line = 2131099704;
    public static int line_client_inavailable = 2131099672;
    public static int linkedin = 2131099691;
    public static int list_friends = 2131099657;
    public static int mingdao = 2131099703;
    public static int mingdao_share_content = 2131099707;
    public static int mobile_type = 2131099715;
    public static int multi_share = 2131099653;
    public static int neteasemicroblog = 2131099687;
    public static int open_create_point = 2131099717;
    public static int open_loop_sound = 2131099716;
    public static int pinterest = 2131099695;
    public static int pinterest_client_inavailable = 2131099669;
    public static int pull_to_refresh = 2131099659;
    public static int qq = 2131099694;
    public static int qq_client_inavailable = 2131099668;
    public static int qzone = 2131099675;
    public static int refreshing = 2131099661;
    public static int release_to_refresh = 2131099660;
    public static int renren = 2131099681;
    public static int select_one_plat_at_least = 2131099656;
    public static int shake2share = 2131099662;
    public static int share = 2131099652;
    public static int share_allpass_descr = 2131099730;
    public static int share_allpass_title = 2131099729;
    public static int share_app_descr = 2131099723;
    public static int share_app_title = 2131099721;
    public static int share_app_url = 2131099722;
    public static int share_canceled = 2131099655;
    public static int share_completed = 2131099654;
    public static int share_failed = 2131099658;
    public static int share_subject_descr = 2131099725;
    public static int share_subject_descr_pass = 2131099727;
    public static int share_subject_title = 2131099724;
    public static int share_subject_title_pass = 2131099726;
    public static int share_subject_url = 2131099728;
    public static int share_to = 2131099651;
    public static int share_to_mingdao = 2131099708;
    public static int share_to_qq = 2131099706;
    public static int share_to_qzone = 2131099705;
    public static int share_to_qzone_default = 2131099709;
    public static int sharing = 2131099650;
    public static int shortmessage = 2131099684;
    public static int sinaweibo = 2131099673;
    public static int sohumicroblog = 2131099685;
    public static int sohusuishenkan = 2131099686;
    public static int tencentweibo = 2131099674;
    public static int tumblr = 2131099697;
    public static int twitter = 2131099680;
    public static int use_login_button = 2131099710;
    public static int vkontakte = 2131099699;
    public static int website = 2131099664;
    public static int wechat = 2131099676;
    public static int wechat_client_inavailable = 2131099666;
    public static int wechatfavorite = 2131099678;
    public static int wechatmoments = 2131099677;
    public static int weibo_oauth_regiseter = 2131099663;
    public static int weibo_upload_content = 2131099665;
    public static int yixin = 2131099701;
    public static int yixin_client_inavailable = 2131099671;
    public static int yixinmoments = 2131099702;
    public static int youdao = 2131099689;
}
