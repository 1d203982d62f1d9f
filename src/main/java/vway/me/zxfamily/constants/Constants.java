/*
 * Holds app-wide string settings and server endpoint names, read as static fields by screens such
 * as DailtrentCarListActivity. Endpoint constants come in two forms. Bare paths such as car,
 * car/detail, car/dot, member/login and sms must be prefixed with API_BASE_URL by the caller. The
 * rest are full URLs, built by concatenating API_BASE_URL when the class is initialized. Signed
 * requests send summary as the MD5 hex of SECRET_KEY followed by the timestamp string, and send
 * that same timestamp alongside it.
 */
package vway.me.zxfamily.constants;

/**
 * Only static members; the nested Config class carries DEVELOPER_MODE, a compile-time constant, so
 * branches on it can be compiled away.
 */
public class Constants {
    /** 配置信息 */
    public static class Config {
        /** 是否使用开发模式 */
        public final static boolean DEVELOPER_MODE = true;
    }

    /**
     * Private, so the class is used only through its static fields and is never instantiated.
     */
    private Constants() {}

    /*-----------接口URL-------------*/

    /**平台名称*/
    public static final String MOBILE_TYPE              = "1";

    /** API的BASE URL */
    public static final String API_BASE_URL             = "https://www.rental-app.example/api/";

    /*-----------SharedPreference------------*/
    /** SharedPreference文件名  */
    public static final String PREFERENCE_FILE_NAME     = "zxfamily";
    /** 地图文件名  */
    public static final String MAP_FILE_NAME            = "map";
    /** 微信APP_ID   */
    public static final String WEIXIN_APPID             = "YOUR_WEIXIN_APP_ID";

    /** 获取验证短信接口  */
    public static final String GET_VERIFY_MESSAGE       = "sms";
    /** 可用优惠券接口  */
    public static final String MEMBER_ALLVALID          = API_BASE_URL + "coupon/allValid";

    /**库-密钥 加密方式summary=MD5(secret_key+时间戳)*/
    public static final String SECRET_KEY               = "YOUR_SECRET_KEY";

    /**登录接口*/
    public static final String USER_NEMBER_LOGIN        = "member/login";


    // 每日租车接口
    /**车辆列表接口*/
    public static final String USER_CAR_LIST            = "car";
    /**车辆详情接口*/
    public static final String USER_CAR_DETAIL          = "car/detail";
    /**网点列表接口*/
    public static final String USER_DOT_LIST            = "car/dot";

    // 订单
    /**下单接口*/
    public static final String USER_SUBMIT_ORDER        = API_BASE_URL + "order/add";
    /**--------------------支付相关接口----------------------*/
    /**下单-中间页接口*/
    public static final String MEMBER_INIT              = API_BASE_URL + "order/init";
    /**余额支付*/
    public static final String MEMBER_ACCOUNTPAY        = API_BASE_URL + "order/accountPay";
    /**预计费用*/
    public static final String MEMBER_UPDENDTIME        = API_BASE_URL + "order/updEndTime";
    /**去支付*/
    public static final String MEMBER_PAYINIT           = API_BASE_URL + "order/payInit";
    /**支付日志*/
    public static final String MEMBER_CREPAYMENTLOG     = API_BASE_URL + "order/crePaymentLog";
    /**撤销订单*/
    public static final String MEMBER_CANCLE_ORDER      = API_BASE_URL + "order/cancel";
    /**交通协议*/
    public static final String MEMBER_AGREEMENT         = API_BASE_URL + "sms/agreement";
    /**服务协议*/
    public static final String MEMBER_VERSION           = API_BASE_URL + "sms/version";

    // APP-会员中心接口
    /**会员中心接口*/
    public static final String MEMBER_CENTER            = API_BASE_URL + "member/center";
    /**意见反馈*/
    public static final String MEMBER_APPLICATION_INIT  = API_BASE_URL + "member/init";
    /**修改用户信息*/
    public static final String MEMBER_UPDATEINFO        = API_BASE_URL + "member/updateInfo";
    /**钱包-基本信息*/
    public static final String MEMBER_WALLET            = API_BASE_URL + "member/wallet";
    /**钱包-交易记录*/
    public static final String MEMBER_CREPAYMENTLOG_DETAIL = API_BASE_URL + "member/paymentLog";
    /**钱包-退押金*/
    public static final String MEMBER_REFUNDDEPOSIT     = API_BASE_URL + "member/refundDeposit";
    /**消息中心*/
    public static final String MEMBER_MESSAGE_CENTER    = API_BASE_URL + "member/messageList";
    /**消息中心删除消息*/
    public static final String MEMBER_MESSAGE_CENTER_DELETE = API_BASE_URL + "member/messageDel";
    /**评论接口*/
    public static final String MEMBER_CAR_COMMENT       = API_BASE_URL + "comment";


    /**我的行程*/
    public static final String USER_MY_TRIP             = API_BASE_URL + "order/list";
    /**行程详情*/
    public static final String USER_MY_TRIP_DETAIL      = API_BASE_URL + "order/detail";


    // 充电桩
    public static final String CHARGE_STATIONLIST       = API_BASE_URL + "charge/stationList";
    /**
     * This and every charge/ and comment/ constant below are full URLs, passed straight to the
     * HTTP call; adding API_BASE_URL again would repeat the base.
     */
    public static final String CHARGE_STATIONMAP        = API_BASE_URL + "charge/stationMap";
    public static final String CHARGE_STATIONCONDITION  = API_BASE_URL + "charge/stationCondition";

    public static final String CHARGE_STATIONDETAIL     = API_BASE_URL + "charge/stationDetail";

    /**
     * Distinct from the order/payInit and order/accountPay URLs above that share the same last
     * segment, so the right prefix must be chosen.
     */
    public static final String CHARGE_PAYINIT           = API_BASE_URL + "charge/payInit";
    public static final String CHARGE_ACCOUNTPAY        = API_BASE_URL + "charge/accountPay";
    public static final String CHARGE_CONNECTDETAIL     = API_BASE_URL + "charge/connectDetail";
    public static final String CHARGE_CHARGEINIT        = API_BASE_URL + "charge/chargeInit";

    /**
     * Each of these is a compile-time constant expression, so other classes get the string inlined
     * and must be rebuilt when API_BASE_URL changes.
     */
    public static final String CHARGE_STARTCHARGE       = API_BASE_URL + "charge/startCharge";
    public static final String CHARGE_CHARGESTATUS      = API_BASE_URL + "charge/chargeStatus";
    public static final String CHARGE_STOPCHARGE        = API_BASE_URL + "charge/stopCharge";
    public static final String CHARGE_ORDERLIST         = API_BASE_URL + "charge/orderList";
    public static final String CHARGE_CHARGEVALID       = API_BASE_URL + "charge/chargeValid";
    public static final String CHARGE_ORDERDETAIL       = API_BASE_URL + "charge/orderDetail";

    // 评论
    public static final String COMMENT_STATIONLIST      = API_BASE_URL + "comment/stationList";
    public static final String COMMENT_ADD              = API_BASE_URL + "comment/add";

}
