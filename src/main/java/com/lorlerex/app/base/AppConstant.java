/*
 * Gathers string keys and coded values shared across the app. These include field names such as
 * pageNum and phoneNumber, other keys such as user_token, and event names. Nested interfaces hold
 * server codes, order and lock states, unlock statuses, pay types and SMS purposes, and their
 * fields are implicitly public static final. The one method, getPayTypeDesc, maps a pay type code
 * to its display label and falls back to an unknown-type label for anything it does not match.
 */
package com.lorlerex.app.base;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class AppConstant {
    /**
     * Not final, unlike its neighbours, so its value can be reassigned at runtime.
     */
    public static String BIKE_TYPE = "bike_type";
    public static final String FROM_ACTIVITY = "from_activity";

    /**
     * The string value, not the constant name, is what gets compared or sent, so renaming a
     * constant is harmless but editing a value changes the key itself.
     */
    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_SIZE = "pageSize";
    public static final String SIGN = "sign";
    /**
     * CODE, REAL_CODE, INVITE_CODE and VALIDATE_CODE all hold the same string, so any of them
     * yields the identical key.
     */
    public static final String CODE = "code";
    public static final String TYPE = "type";
    public static final String LOGIN_TYPE = "loginType";
    public static final String PASSWORD = "password";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String NEW_PASSWORD = "newPassword";
    public static final String OLD_PASSWORD = "oldPassword";
    public static final String IS_RESET = "isReset";
    /**
     * BIKEID and BIKE_ID_NEW hold the same value, while BIKE_ID uses an underscore form; the two
     * spellings are different keys.
     */
    public static final String BIKEID = "bikeId";
    public static final String BIKE_ID = "bike_id";
    public static final String BIKE_ID_NEW = "bikeId";
    public static final String IS_BIKEID = "isBikeId";
    public static final String IMEI = "imei";
    public static final String MODEL = "model";
    public static final String DEVICEID = "deviceId";
    public static final String PAYTYPE = "payType";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PAYWAY = "payWay";
    public static final String REMARK = "remark";
    public static final String ID = "id";
    public static final String CONTENT = "content";
    public static final String COUPONID = "couponId";
    public static final String VERSION = "version";
    public static final String SOURCE = "source";
    /**
     * USER_TOKEN and TOKEN below are distinct strings and do not match each other.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String PICTURE = "picture";
    public static final String PHOTO = "photo";
    public static final String MOBILE_MODE = "mobileType";
    public static final String SYSTEM_VERSION = "sysVersion";
    public static final String MD5 = "md5";
    public static final String WEB_URL = "webUrl";
    public static final String HAS_NEW_ACTIVITY = "has_new_activity";
    public static final String SCAN_CODE = "scan_code";
    public static final String OPEN_LOCK_PASSWORD = "open_lock_password";
    public static final String REAL_NAME = "realName";
    public static final String ID_CARD = "identityCard";
    public static final String QRCODE = "qrCode";
    public static final String REAL_CODE = "code";
    public static final String INVITE_CODE = "code";
    public static final String PICTURES = "filenames";
    public static final String COMMENT_IDS = "commentIds";
    public static final String COMMENT_MARK = "mark";
    public static final String COMMENT_LEVEL = "commentLevel";
    public static final String VALIDATE_CODE = "code";
    public static final String AMOUNT = "amount";

    public static final String CONFIG_DATA = "config_data";
    public static final String FEEDBACK_DATA = "feedback_data";
    public static final String USER_NAME = "user_name";
    public static final String NEW_USER_NAME = "newUserName";
    public static final String ACCOUNT = "account";

    public static final String USER_BALANCE = "user_balance";
    public static final String CONTENT_ID = "contentId";
    public static final String TOKEN = "token";
    public static final String TRIP_ID = "tripId";


    /**
     * APPKEY, TIMESTAMP and SIGN above are plain field names only; no signing logic lives here.
     */
    public static final String APPKEY = "appkey";
    public static final String TIMESTAMP = "timestamp";

    public static final String VALIDATE_CODE_TAG = "valid_code_tag";

    /**
     * These keys use snake_case values, unlike the camelCase field names above.
     */
    public static final String CONFIG_IS_FIRST_GUIDE_SEEN = "config_is_first_guide_seen";
    public static final String ACTIVITY_MD5 = "activity_md5";
    public static final String FIRST_LOADING = "first_loading";
    public static final String USER_INFO_DATA = "user_info_data";

    public static final String GET_SCAN_CODE = "get_scan_code";

    public static final String LOGIN_TAG = "login_tag";
    public static final String MODIFY_PHONE_TAG = "modify_phone_tag";
    public static final String LOGIN_OUT = "login_out";

    public static final String RENT_PUSH_MESSAGE = "rent_push_message";
    public static final String ORDER_STATUS = "order_status";

    public static final String NICK_NAME = "nick_name";

    public static final String PUSH_DEVICE_ID_CHANGED = "push_device_id_changed";
    public static final String PUSH_DEVICE_ID = "push_device_id";


    /**
     * These action strings use a dotted form under the app's package name, unlike the snake_case
     * keys around them.
     */
    public static final String ACTION_INTENT_RENT_RECEIVER= "com.lorlerex.app.rent.receiver";
    public static final String ACTION_INTENT_RETURN_RECEIVER= "com.lorlerex.app.return.receiver";

    public static final String PATCH_MD5 = "patch_md5";
    public static final String PATCH_CRASH_COUNT = "patch_crash_count";

    /**
     * Holds no state; the branch never runs because Boolean.FALSE unboxes to false, leaving only a
     * reference to Hack.
     */
    public AppConstant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface MarketActivity {
        int NEW_USER = 1;
    }

    /**
     * These are integer codes for comparison. SUCCESS and AUTH_EXPIRE use the three-digit values
     * 200 and 401, the error pair below uses four digits, and the last two are five-digit values.
     */
    public interface ServerCode {
        int SUCCESS = 200;

        /**
         * The two distinct values 1000 and 1001 share one kind of error name, so a check for one
         * does not match the other.
         */
        int DATA_RESPONSE_ERROR_1 = 1000;

        int DATA_RESPONSE_ERROR_2 = 1001;

        int AUTH_EXPIRE = 401;

        int ZHIMA_REPEAT_AUTH = 40216;
        /**
         * 账户中存在重复支付订单
         */
        int ORDER_REPEAT_PAY = 40313;


    }

    /**
     * Each status has a string form, and three of them also have an int twin with the same digits,
     * such as "200" and 200; editing one form requires editing its twin.
     */
    public interface OrderStatus {
        String TRIPING = "100";//行程中
        int TRIPING_INT = 100;
        String NEED_PAY = "200";//待支付
        int NEED_PAY_INT = 200;
        /**
         * NEED_FREE_PAY has only a string form, so int comparisons cannot express it.
         */
        String NEED_FREE_PAY = "201";
        String FINISH = "300";//完成交易
        int FINISH_INT = 300;

    }

    /**
     * Lock kinds are coded as the strings "1" to "3".
     */
    public interface LockType {
        String MECHANICAL = "1"; // 传统机械锁
        String INTELLIGENT = "2";// 智能锁
        String ELECTROMECHANICAL = "3";// 电子锁

    }

    /**
     * Statistic.SCAN_CODE holds the same string as the outer SCAN_CODE. Code in AppConstant must
     * qualify it as Statistic.SCAN_CODE to reach this one, although both strings are equal.
     */
    public interface Statistic {
        String SCAN_CODE = "scan_code";
        String HAND_SCAN_CODE = "hand_scan_code";
        String FAULT_REPORT = "fault_report";
        String OPEN_LIGHT_IN_SCAN_CODE = "open_light_in_scan_code";
        String OPEN_LIGHT_IN_HAND_SCAN_CODE = "open_light_in_hand_scan_code";
        /**
         * The constant name and its string differ here, so the value used is show_question_popup.
         */
        String SHOW_FAULT_REPORT_AND_HELP_POPUP = "show_question_popup";
        String USER_CENTER = "user_center";
        String ENTER_INVITE_INFO = "enter_invite_info";
        String ENTER_MY_ACCOUNT = "enter_my_account";
        String ENTER_MY_WALLET = "enter_my_wallet";

        String ENTER_MY_DEPOSIT = "enter_my_deposit";
        String ENTER_MY_TRIP_LIST = "enter_trip_list";
        String ENTER_LEVEL = "enter_level";
        String USER_GUIDE = "user_guide";
        String ENTER_SETTING = "enter_setting";
        String ENTER_FEEDBACK = "enter_feedback";
        String ENTER_MY_TRIP_DETAIL = "enter_trip_detail";
        String ENTER_ADD_COUPON = "enter_add_coupon";

        String LOGOUT = "logout";//退出登录
        String BIKE_PHOTO_IN_TRIP_RESULT = "bike_photo_in_trip_result"; // 行程结算界面的存车照片
        String COMMENT_IN_TRIP_RESULT = "comment_in_trip_result"; // 行程结算界面的存车评论
        String BIKE_ICON = "bike_icon";
        String BIKE_PARK_PHOTO = "bike_photo"; //存车拍照
        String ENTER_MY_TRIP_COMMENT = "enter_trip_comment";
        String USE_HELP = "use_help";
        String ENTER_LEVEL_DOWNGRADE = "enter_level_downgrade";
        String ENTER_LEVEL_UPGRADE = "enter_level_upgrade";
        String ENTER_LEVEL_FOR_REASON = "enter_level_for_reason";
        String ENTER_LEVEL_RIGHTS = "enter_level_rights";
        String MAP_REFRESH = "map_refresh";
        String MAP_LOCATION = "map_location";
        String H5_OPEN_AREA = "h5_open_area";
        String H5_USE_HELPER = "h5_use_helper";
        String H5_FEE_INTERPRETATION = "h5_fee_interpretation";
        String H5_FREQUENTLY_QUESTIONS = "h5_frequently_questions";
        String H5_ABOUT_US = "h5_about_us";
        String H5_CONTRACT_US = "h5_contract_us";
        String ENTER_LEVEL_FEEDBACK = "enter_level_feedback";
    }

    /**
     * BundleKey.TYPE equals the outer TYPE, but BundleKey.IS_RESET (is_reset) differs from the
     * outer IS_RESET (isReset), so a value put under one is not found under the other.
     */
    public interface BundleKey {
        String TRIP_ID = "trip_id";
        String FROM = "from";
        String LAT = "lat";
        String LNG = "lng";
        String TRIP_COMMENT_LIST = "trip_comment_list";
        String REFRESH_ENABLE = "refresh_enable";
        String SHARE_INFO = "share_info";
        String IS_RESET = "is_reset";
        String DESC = "desc";
        String TYPE = "type";
    }

    /**
     * Statuses are compared as the strings "1" to "5", not as numbers.
     */
    public interface OpenStatus {
        /**
         * 待实名认证
         */
        String WAIT_AUTH = "1"; // 前往实名认证
        /**
         * 待缴费：信用分认证成功
         */
        String WAIT_PAY_AUTH_SUCCESS = "2"; // 认证成功
        /**
         * 待缴费：信用分认证失败
         */
        String WAIT_PAY_AUTH_FAIL = "3"; // 认证失败
        /**
         * 正常开锁
         */
        String OPEN = "4"; // 正常开锁
        /**
         * 开锁
         */
        String OPEN_SKIP_AUTH = "5"; // 跳过实名认证,直接开锁用车
    }

    /**
     * Codes are strings with gaps between them: 0, 100, 200 and 300. getPayTypeDesc maps each one
     * to the PayTypeDesc entry of the same name.
     */
    public interface PayType {
        String FREE = "0";//免费
        String WEIXIN = "100";//微信
        String ALI = "200";//支付宝
        String WALLET = "300";//钱包
    }

    /**
     * These are the display labels that getPayTypeDesc returns. UNKNOW has no PayType counterpart
     * and serves as the fallback.
     */
    public interface PayTypeDesc {
        String UNKNOW = "未知类型";//未知
        String FREE = "";//免费
        String WEIXIN = "微信支付";//微信
        String ALI = "支付宝支付";//支付宝
        String WALLET = "钱包支付";//钱包
    }

    /**
     * Checks the code against the four PayType values in turn by string equality. For example,
     * "200" returns PayTypeDesc.ALI, while null, an empty string or an unlisted code such as "400"
     * falls through to UNKNOW.
     */
    public static String getPayTypeDesc(String payType) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither reaches the
        // equals checks.
        if (!TextUtils.isEmpty(payType)) {
            if (PayType.ALI.equals(payType)) {
                return PayTypeDesc.ALI;
            } else if (PayType.WEIXIN.equals(payType)) {
                return PayTypeDesc.WEIXIN;
            } else if (PayType.WALLET.equals(payType)) {
                return PayTypeDesc.WALLET;
            } else if (PayType.FREE.equals(payType)) {
                return PayTypeDesc.FREE;
            }
        }
        return PayTypeDesc.UNKNOW;
    }

    /**
     * Purposes are declared out of numeric order, so LOGIN is "2" and MODIFY_PHONE is "3" despite
     * their order in the listing.
     */
    public interface SmsCodeType {
        String REGISTER = "1"; // 注册
        String MODIFY_PHONE = "3"; // 更换手机号
        String LOGIN = "2"; // 登录
        String FORGET_PWD = "4"; // 忘记密码
    }
}
