/*
 * Central constants: endpoint URLs for the shop back end and a separate live-stream back end,
 * preference key names, a version query suffix, a source flag and activity request codes. Most
 * shop endpoints embed the "?v=v16" suffix inline, though several omit it or use other hosts and
 * parameters. app_id, app_pack and app_testcode are not final, so code elsewhere may reassign
 * them; every other field is a compile-time constant.
 */
package com.belvera.application;

public class Api {
    public static String app_id = "YOUR_WECHAT_APP_ID";//必填：页面中微信接口配置中查看
    public static final String os_name = "android";
    public static String app_pack = "shopcenter.apk";//必填：用于有新版本下载使用
    /**
     * Home index endpoint on the shop host; like most, it carries the version in its query.
     */
    public static final String get_index = "http://api.shopcenter.example/index/index?v=v16";
    /**
     * Live list on the live-stream back end's test.live host, with no version suffix.
     */
    public static final String get_index_list = "http://test.live.streamco.example/live/app/live/list";
    //获取直播链接所需接口
    public static final String getLiveListUrl = "http://api.livelinks.example/live/getLiveListUrl";
    //小程序设置接口
    public static final String getAppletsSettings = "http://api.shopcenter.example/index/getAppletsSettings?v=v16";
    public static final String getSend_auth_code = "http://api.shopcenter.example/index/send_auth_code?v=v16";
    /**
     * One of four https endpoints, together with getForget, getLogin and get_login; the rest use
     * plain http.
     */
    public static final String get_set_password = "https://api.shopcenter.example/index/set_password?v=v16";
    public static final String get_index_model = "http://api.shopcenter.example/index/get_index_model?v=v16";
    /**
     * Posted by getIndexSetting with menuVersionCode; its reply selects the display mode and the
     * tab images.
     */
    public static final String getIndexSetting = "http://api.shopcenter.example/index/getIndexSetting?v=v16";
    public static final String get_model = "http://api.shopcenter.example/index/get_model?v=v16";
    /**
     * Posted by get_default_home after a successful index setting; a default_home of "2" sends the
     * user to custom_url.
     */
    public static final String get_default_home = "http://api.shopcenter.example/index/get_default_home?v=v16";
    public static final String get_service_info = "http://api.shopcenter.example/index/get_service_info?v=v16";
    public static final String get_city = "http://api.shopcenter.example/index/get_city?v=v16";
    /**
     * Served from the m. web host with a sid parameter instead of the version suffix; get_xy below
     * follows the same pattern.
     */
    public static final String get_yszc = "http://m.shopcenter.example/App/ys_zc?sid=1022";
    public static final String get_xy = "http://m.shopcenter.example/App/user_agreement?sid=1022";
    public static final String get_set_avatar = "http://api.shopcenter.example/index/set_avatar?v=v16";
    public static final String messageCenter = "http://api.shopcenter.example/index/messageCenter?v=v16";
    public static final String get_material_library = "http://api.shopcenter.example/index/get_material_library?v=v16";
    /**
     * Posted by checkUpdateInfo; the data object of the reply becomes an AppVersionBean.
     */
    public static final String get_App_last_version = "http://api.shopcenter.example/index/get_app_last_version?v=v16";
    public static String app_testcode = "336699";
    public static final String get_bind_store_initialized = "http://api.shopcenter.example/index/bind_store_initialized?v=v16";
    public static final String getAction_msg = "http://api.shopcenter.example/index/get_action_info?v=v16";
    public static final String do_like = "http://api.shopcenter.example/index/do_like?v=v16";
    public static final String get_bind_referrer_id = "http://api.shopcenter.example/index/bind_referrer_id?v=v16";
    /**
     * Posted by requestBindId; a status of "0" in its reply shows the bind view.
     */
    public static final String get_has_bind_referrer_id = "http://api.shopcenter.example/index/has_bind_referrer_id?v=v16";
    public static final String getMessage = "http://api.shopcenter.example/index/get_message?v=v16";
    public static final String get_material_detail = "http://api.shopcenter.example/index/get_material_detail?v=v16";
    public static final String get_material_share_increment = "http://api.shopcenter.example/index/material_share_increment?v=v16";
    /**
     * Lacks the version suffix that its neighbours carry.
     */
    public static final String getRead_msg = "http://api.shopcenter.example/index/read_msg";
    public static final String get_reply_my = "http://api.shopcenter.example/index/get_reply_my?v=v16";
    public static final String get_invite_friends = "http://api.shopcenter.example/index/invite_friends?v=v16";
    public static final String get_referrer_info = "http://api.shopcenter.example/index/get_referrer_info?v=v16";
    public static final String getForget_Identity = "http://api.shopcenter.example/index/forget_identity?v=v16";
    public static final String personCenter = "http://api.shopcenter.example/index/personCenter?v=v16";//个人中心
    public static final String doCheckin = "http://api.shopcenter.example/index/doCheckin?v=v16";//签到接口
    //积分字段
    public static final String getExpCenter = "http://api.shopcenter.example/index/getExpCenter?v=v16";
    //积分任务
    public static final String getExpTaskList = "http://api.shopcenter.example/index/getExpTaskList?v=v16";
    //积分明细
    public static final String getExpLog = "http://api.shopcenter.example/index/getExpLog?v=v16";
    //积分七日图表
    public static final String getExpChart = "http://api.shopcenter.example/index/getExpChart?v=v16";
    public static final String getDisplay_setting = "http://api.shopcenter.example/index/display_setting?v=v16";
    public static final String getPublic_Account_Detail = "http://api.shopcenter.example/index/public_account_detail?v=v16";
    public static final String getFans_upload_pic = "http://api.shopcenter.example/index/fans_upload_pic?v=v16";
    public static final String getSystemNoticeList = "http://api.shopcenter.example/index/getSystemNoticeList?v=v16";
    public static final String getActiveList = "http://api.shopcenter.example/index/getActiveList?v=v16";
    public static final String getRecommendFriends = "http://api.shopcenter.example/index/getRecommendFriends?v=v16";
    public static final String doFriends = "http://api.shopcenter.example/index/doFriends?v=v16";
    public static final String getFriendsList = "http://api.shopcenter.example/index/getFriendsList?v=v16";
    public static final String getFansList = "http://api.shopcenter.example/index/getFansList?v=v16";
    public static final String getMaterialRecommend = "http://api.shopcenter.example/index/getMaterialRecommend?v=v16";
    public static final String getMySubordinate = "http://api.shopcenter.example/index/getMySubordinate?v=v16";
    public static final String getMaterialLog = "http://api.shopcenter.example/index/getMaterialLog?v=v16";
    public static final String getPeosonMaterialLog = "http://api.shopcenter.example/index/getPeosonMaterialLog?v=v16";
    public static final String delMaterialHistory = "http://api.shopcenter.example/index/delMaterialHistory?v=v16";
    public static final String getMaterialHistory = "http://api.shopcenter.example/index/getMaterialHistory?v=v16";
    public static final String delFriends = "http://api.shopcenter.example/index/delFriends?v=v16";
    public static final String sendPersonMsg = "http://api.shopcenter.example/index/sendPersonMsg?v=v16";
    public static final String delPersonMsg = "http://api.shopcenter.example/index/delPersonMsg?v=v16";
    public static final String getPersonMsgList = "http://api.shopcenter.example/index/getPersonMsgList?v=v16";
    public static final String getPersonMsgDetail = "http://api.shopcenter.example/index/getPersonMsgDetail?v=v16";
    public static final String feedback = "http://api.shopcenter.example/index/feedback?v=v16";
    public static final String getGuide_setting = "http://api.shopcenter.example/index/guide_setting?v=v16";
    public static final String getCustom_Menu = "http://api.shopcenter.example/index/custom_menu?v=v16";
    public static final String getFans_reply = "http://api.shopcenter.example/index/fans_reply?v=v16";
    //起始页
    public static final String app_login = "http://api.shopcenter.example/index/guide_setting";
    public static final String set_person_background = "http://api.shopcenter.example/index/set_person_background?v=v16";//更换背景图接口
    public static final String publish_comment = "http://api.shopcenter.example/index/publish_comment?v=v16";//发表评论
    public static final String get_comment_list = "http://api.shopcenter.example/index/get_comment_list?v=v16";//评论列表
    public static final String get_comment_detail = "http://api.shopcenter.example/index/get_comment_detail?v=v16";//评论详情信息
    public static final String get_chat_history = "http://api.shopcenter.example/index/get_chat_history?v=v16";//聊天记录
    public static final String get_shop_setting = "http://api.shopcenter.example/index/get_shop_setting?v=v16";//获取APP是否对接了微店，和微店的地址
    public static final String get_user_login_store_init = "http://api.shopcenter.example/index/user_login_store_init?v=v16";//检测用户是否注册
    public static final String get_index_menu = "http://api.shopcenter.example/index/index_menu?v=v16";
    /**
     * Uses https and no version suffix, unlike getRegister just below.
     */
    public static final String getForget = "https://api.shopcenter.example/index/forget";
    public static final String getRegister = "http://api.shopcenter.example/index/register?v=v16";
    public static final String getLogin = "https://api.shopcenter.example/index/login?v=v16";
    /**
     * Login on the live-stream app host rather than the shop back end, and distinct from getLogin
     * above despite the similar name.
     */
    public static final String get_login = "https://app.live.streamco.example/api/v1/login";
    public static final String getApp_login_wfx = "http://api.shopcenter.example/index/app_login_wfx?v=v16";//文章打开浏览器再次登录
    public static final String get_User_center = "http://api.shopcenter.example/index/user_center?v=v16";
    public static final String delSearchHistory = "http://api.shopcenter.example/index/delSearchHistory?v=v16";
    public static final String getSearchLog = "http://api.shopcenter.example/index/getSearchLog?v=v16";
    public static final String checkAuth = "http://api.shopcenter.example/index/checkAuth?v=v16";//检查免密登录密钥
    public static final String get_User_setting = "http://api.shopcenter.example/index/user_setting?v=v16";
    /**
     * Posted by requestShopInfo; data.last_data in its reply carries the version, where "5" marks
     * the lightweight edition.
     */
    public static final String get_Logged_sync = "http://api.shopcenter.example/index/logged_sync?v=v16";
    public static final String get_First_login_reply = "http://api.shopcenter.example/index/first_login_reply?v=v16";
    public static final String getFirst_open_app = "http://api.shopcenter.example/index/first_open_app?v=v16";
    public static final String getMsg_push_enable = "http://api.shopcenter.example/index/msg_push_enable?v=v16";

    /**
     * Starts with "?", so it forms a whole query string by itself.
     */
    public static final String afb_alipay_native = "?afb_alipay_native=1";

    /**
     * Key names for stored values; MainPresenter writes literal keys such as docking_shop_id and
     * live_link rather than these constants.
     */
    public static final String TAB_POSITION = "tab_position";
    public static final String SHARE_MOBILE_EXIST = "mobile_exist";
    public static final String SHARE_IS_BIND_STORE_INIT = "is_bind_store_init";
    public static final String SHARE_DOCKING_SHOP_URL = "docking_shop_url";
    //v16后台
    public final static String ver = "?v=v16";


    /**
     * Kept as a String so it can go straight into the string-valued parameter maps.
     */
    public final static String source = "1";


    /**
     * Request codes identify which request a result answers, so each must be unique; the values
     * here run 17 to 25 and 32 to 34 with no repeats.
     */
    public final static int REQUEST_CODE_PERMISSION_WRITE = 17; //6.0以上动态权限用到
    public final static int REQUEST_CODE_NickNameActivity = 18;
    public final static int REQUEST_CODE_PersonalSettingActivity = 19; //个人设置，页面必须是activity方式跳转
    public final static int REQUEST_CODE_ShopActivity = 20;
    public final static int REQUEST_CODE_BindMobileActivity = 21; //绑定手机号
    public final static int REQUEST_CODE_CommentDetailActivity = 22; //评论详情
    public final static int REQUEST_CODE_PERMISSION_CAMERA = 23; //拍照的权限码
    public final static int REQUEST_CODE_ExpActivity = 24; //积分详情页面
    public final static int REQUEST_CODE_IDCardActivity = 25; //填写身份证信息页面
    /**
     * Declared before 32 and 33 below; only uniqueness matters when matching results, not order.
     */
    public final static int REQUEST_CODE_JJActivity = 34;
    public final static int REQUEST_CODE_AllCommentActivity = 32;//全部评论页面
    public final static int REQUEST_CODE_COMMON = 33;
}
