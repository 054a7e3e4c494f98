/*
 * Carries invite dates and totals plus a nested ShareInfoModel, mapped by Gson from the keys named
 * in each annotation. Four static factories parse JSON text: two return a list and two return a
 * single object. The keyed variants first open the text as a JSONObject and parse only the value
 * stored under the given key. getInviteCode reaches into the nested share info and falls back to
 * "" when it is absent.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请相应的数据 不仅仅是里面的邀请码 还有更多信息获得
 */
public class InviteInfoData {

    @SerializedName(value = "expireDate")
    private String mExpireDate;
    @SerializedName(value = "expireTotalTime")
    private String mExpireTotalTime;
    @SerializedName(value = "firstTripTime")
    private String mFirstTripTime;
    @SerializedName(value = "totalTime")
    private String mTotalTime;
    @SerializedName(value = "userRegisterTime")
    private String mUserRegisterTime;
    @SerializedName(value = "shareInfo")
    private ShareInfoModel mShareInfo;

    public InviteInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The anonymous TypeToken subclass captures ArrayList<InviteInfoData> so Gson knows the
     * element type. Malformed JSON makes Gson throw, since nothing here catches its exceptions.
     */
    public static List<InviteInfoData> arrayInviteInfoDataFromData(String str) {

        Type listType = new TypeToken<ArrayList<InviteInfoData>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * If str is not a JSON object or the key is missing, the JSONException is logged and the empty
     * list created above is returned instead of null. Gson parse errors are not caught and reach
     * the caller.
     */
    public static List<InviteInfoData> arrayInviteInfoDataFromData(String str, String key) {

        List<InviteInfoData> inviteInfoListData = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<InviteInfoData>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }
            }.getType();

            inviteInfoListData = new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return inviteInfoListData;
    }

    /**
     * Parses the whole text as one object; Gson exceptions are not caught here.
     */
    public static InviteInfoData objectFromData(String str) {

        return new Gson().fromJson(str, InviteInfoData.class);
    }

    /**
     * Uses the same key lookup as the list variant, but on a JSONException it returns null rather
     * than an empty value, so callers need a null check.
     */
    public static InviteInfoData objectFromData(String str, String key) {

        InviteInfoData inviteInfoData = null;

        try {
            JSONObject jsonObject = new JSONObject(str);

            inviteInfoData = new Gson().fromJson(jsonObject.getString(key), InviteInfoData.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return inviteInfoData;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public String getExpireTotalTime() {
        return mExpireTotalTime;
    }

    public String getFirstTripTime() {
        return mFirstTripTime;
    }

    /**
     * Returns "" when no share info was parsed or set; otherwise it delegates to the nested model.
     */
    public String getInviteCode() {
        return mShareInfo != null ? mShareInfo.getInviteCode() : "";
    }

    public ShareInfoModel getShareInfo() {
        return mShareInfo;
    }

    public String getTotalTime() {
        return mTotalTime;
    }

    public String getUserRegisterTime() {
        return mUserRegisterTime;
    }

    public void setExpireDate(String expireDate) {
        mExpireDate = expireDate;
    }

    public void setExpireTotalTime(String expireTotalTime) {
        mExpireTotalTime = expireTotalTime;
    }

    public void setFirstTripTime(String firstTripTime) {
        mFirstTripTime = firstTripTime;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        mShareInfo = shareInfo;
    }

    public void setTotalTime(String totalTime) {
        mTotalTime = totalTime;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        mUserRegisterTime = userRegisterTime;
    }
}
