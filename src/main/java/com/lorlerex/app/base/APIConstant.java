/*
 * Holds the server's base address and the relative request paths for the app's remote calls as
 * string constants, with one accessor for the base address. Every path begins with a slash. Most
 * paths are a single segment, and a few carry a version or service prefix. Nothing here joins a
 * path to the base address, so callers do that themselves.
 */
package com.lorlerex.app.base;

import com.dodola.rocoo.Hack;

public class APIConstant {
    /**
     * Unlike most paths here, this one and URL_GET_USER_VERIFY begin with a /service/ prefix of
     * their own.
     */
    public static final String URL_POST_FUND_DETAIL = "/service/bills";
    /**
     * Not final, so code may replace the base address at runtime, and every later read through
     * getBaseUrl sees the new value.
     */
    public static String BASE_URL = "https://app-api.bikeshare.example/service";
    public static final String VERSION_UPDATE = "/getVersionInfo";
    public static final String URL_GET_INVITE_CODE = "/addBenefitCode";
    public static final String URL_GET_INVITE_REWARD = "/getInviteInfo";
    public static final String URL_GET_INVITE_DETAIL = "/getInviteDetail";
    public static final String URL_GET_BENEFIT_CODE_STATUS = "/getBenefitCodeStatus";
    public static final String URL_POST_FAULT_REPORT = "/troubleReport";
    public static final String URL_INVITE_REWARD_LIST = "/getInviteRewardList";
    /**
     * Holds the same path as GET_URL_CONFIG below. The two are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String URL_GET_CONFIG = "/getConfig";
    public static final String URL_POST_USER_FEEDBACK = "/suggestFeedback";
    public static final String URL_ACCOUNT_STATUS = "/getAccountStatus";
    public static final String URL_RETURN_BIKE = "/returnBike";
    /**
     * Holds the same path as URL_TRIP_PAY.
     */
    public static final String URL_POST_SUBMIT_ORDER = "/tripPay";
    public static final String URL_POST_ENSURE_ORDER = "/confirmTripComplete";
    public static final String URL_UPDATE_RENT_BIKE_STATUS = "/updateRentBikeStatus";
    public static final String URL_GET_TRIP_OVER = "/getTripResultById";
    public static final String URL_GET_RENT_CODE = "/rentBikeByCode";
    public static final String URL_GET_TRIP_DETAIL = "/getTripDetailById";
    public static final String URL_GET_USER_VERIFY = "/service/user";
    public static final String URL_GET_NEAR_BIKE = "/getBikesNearBy";
    public static final String URL_POST_STOP_BIKE_PHOTO = "/submitBikeParkPhoto";

    public static final String URL_SUBMIT_REPORT_PARKPHOTO = "/submitReportParkPhoto";

    public static final String URL_DEPOSIT_REFUND = "/depositRefund";
    public static final String URL_GET_FREE_RIDE = "/getFreeActivityInfo";
    public static final String URL_GET_TRIPCONSUME_BY_ID = "/getTripConsumeById";

    public static final String URL_GET_COUPON_LIST = "/getCouponList";
    public static final String URL_ACCOUNT_RECHARGE = "/accountRecharge";
    /**
     * Paths under /v2/ carry their version in the path itself, as do the login, SMS, user info and
     * trouble report entries.
     */
    public static final String URL_GET_UNFINISH_ORDER = "/v2/getUnfinishTrip";
    public static final String COMMENT_ADD = "/addTripComment";
    public static final String URL_GET_CREDIT_DETAILLIST = "/getCreditList";
    public static final String URL_GET_DEPOSIT_DETAILLIST = "/getDepositList";
    public static final String URL_GET_WALLET_DETAILLIST = "/getWalletDetailList";
    public static final String URL_GET_DEPOSIT_INFO = "/getDepositInfo";
    public static final String URL_LEVEL_EQUITY = "/levelEquity";
    public static final String URL_GET_TRIP_LIST = "/getTripList";
    public static final String URL_GET_ORDER_DETAIL = "/getTripPayInfo";
    public static final String URL_GET_USER_LOGIN = "/v2/login";
    public static final String URL_SEND_SMS = "/v2/sendSms";
    public static final String URL_REGISTER = "/register";
    public static final String URL_MODIFY_PHONE_CODE = "/modifyPhone"; //修改手机号
    public static final String URL_MODIFY_PASSWORD = "/modifyPwd";
    public static final String URL_RESETPWD = "/resetPwd"; //重置密码
    public static final String URL_GET_USER_INFO = "/v2/getUserInfo";
    public static final String LOGIN_OUT_URL = "/logout";
    public static final String URL_GET_MY_COUPONCODE = "/getCouponInfo";
    public static final String URL_MODIFY_USER_NAME = "/modifyUserName";
    public static final String URL_GET_USER_BALANCE = "/getAccountInfo";
    /**
     * Versioned counterpart of the unversioned path in URL_POST_FAULT_REPORT; both constants exist
     * side by side.
     */
    public static final String URL_TROUBLE_REPORT = "/v2/troubleReport";
    public static final String URL_GETAUTHRESULT = "/getAuthResult";
    public static final String URL_TRIP_PAY = "/tripPay";

    /**
     * 实名认证表单提交接口
     */
    public static final String URL_SUBMIT_ID_CARD_AUTH = "/submitIdCardAuth";   // 实名认证
    /**
     * 证件照片上传接口;
     */
    public static final String URL_SUBMIT_PHOTO = "/submitIdentityCardPhoto";   // 证件照片上传接口
    public static final String URL_SUBMIT_ZHIMA_AUTH = "/submitZhimaAuth";
    /**
     * 获取配置项
     */
    public static final String GET_URL_CONFIG = "/getConfig";
    /**
     * 终端注册
     */
    public static final String URL_SUBMIT_DEVICE_ID = "/submitDeviceId";

    /**
     * All members are static, so instances carry no state. The branch never runs, because
     * Boolean.FALSE unboxes to false; it only leaves a reference to Hack in the constructor.
     */
    public APIConstant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the current BASE_URL, which may differ from its initial value because the field is
     * writable.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }
}
