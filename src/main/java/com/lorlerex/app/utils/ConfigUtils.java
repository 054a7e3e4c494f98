/*
 * Holds the app configuration as a process-wide singleton. getDataFromJson replaces the whole
 * ConfigData from a JSON body, and the getters read either its constConfig section (flags, tips,
 * lists) or its h5Pages section (page addresses). When either section is null, the private getters
 * use a fresh empty model, so callers get the model's defaults instead of a NullPointerException.
 * Version info is stored separately through setVersionData and stays null until set.
 */
package com.lorlerex.app.utils;

import com.lorlerex.app.mvp.bean.ActivityInfoData;
import com.lorlerex.app.mvp.bean.ConfigData;
import com.lorlerex.app.mvp.bean.ConstConfigModel;
import com.lorlerex.app.mvp.bean.FaultMessageData;
import com.lorlerex.app.mvp.bean.H5PagesModel;
import com.lorlerex.app.mvp.bean.HotfixModel;
import com.lorlerex.app.mvp.bean.VersionData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * In-memory copy of the /getConfig body (filled from the reply or from the cached pref), plus the
 * version info of /getVersionInfo. Before a config is loaded the getters answer from empty models.
 */
public class ConfigUtils {
    /**
     * The instance is created eagerly when the class loads.
     */
    private static final ConfigUtils INSTANCE = new ConfigUtils();

    /**
     * The field starts as an empty ConfigData, so the getters work before any config is loaded.
     */
    private ConfigData mConfigData = new ConfigData();
    private VersionData mVersionData;

    private ConfigUtils() {
    }

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public void getDataFromJson(JSONObject body) {
        // The body replaces the current data rather than merging into it; sections missing from
        // the body are handled by the private fallback getters.
        mConfigData = AppUtils.getObjectFormJson(body, ConfigData.class);
    }

    public ConfigData getConfigData() {
        return mConfigData;
    }

    public VersionData getVersionData() {
        return mVersionData;
    }

    public void setVersionData(VersionData versionData) {
        mVersionData = versionData;
    }

    public HotfixModel getHotfix() {
        // Unlike the other getters, this one has no fallback and returns whatever ConfigData
        // holds, null included.
        return mConfigData.getHotfixModel();
    }

    private ConstConfigModel getConstConfig() {
        // The fallback model is created on each call and never stored, so later calls still read
        // loaded data once it arrives.
        return mConfigData.getConstConfig() != null ? mConfigData.getConstConfig() : new ConstConfigModel();
    }

    private H5PagesModel getH5Pages() {
        return mConfigData.getH5Pages() != null ? mConfigData.getH5Pages() : new H5PagesModel();
    }

    /**
     * The getters from here through getUserGuides read fields of the constConfig section.
     */
    public String getActivityMd5() {
        return getConstConfig().getActivityMd5();
    }

    public boolean isActivityShow() {
        return getConstConfig().isActivityShow();
    }

    public boolean isWeixinDefaultPayType() {
        return getConstConfig().isWeixinDefaultPayType();
    }

    public String getBikeShowLimit() {
        return getConstConfig().getBikeShowLimit();
    }

    /** Rent tip for a mechanical lock (rentBikeTips1). */
    public String getMechanicalTip() {
        return getConstConfig().getRentBikeTips1();
    }

    /** Rent tip for a smart lock (rentBikeTips2). */
    public String getIntelligentTip() {
        return getConstConfig().getRentBikeTips2();
    }

    public ArrayList<FaultMessageData> getFaultList() {
        return getConstConfig().getFaultListBeforeRide();
    }

    public ArrayList<ActivityInfoData> getActivities() {
        return getConstConfig().getActivities();
    }

    public ArrayList<String> getUserGuides() {
        return getConstConfig().getUserGuides();
    }

    /**
     * The getters from here to the end read fields of the h5Pages section; some method names
     * differ from the fields they read, such as getReturnBike reading carReturnH5.
     */
    public String getAboutUs() {
        return getH5Pages().getAboutUsH5();
    }

    public String getAgreeMent() {
        return getH5Pages().getAgreeMentH5();
    }

    public String getContanctUs() {
        return getH5Pages().getContanctUsH5();
    }

    public String getUseHelper() {
        return getH5Pages().getUseHelperH5();
    }

    public String getTariffPackages() {
        return getH5Pages().getTariffPackagesH5();
    }

    public String getUnLockGuide() {
        return getH5Pages().getUnLockGuideH5();
    }

    public String getReturnBike() {
        return getH5Pages().getCarReturnH5();
    }

    public String getAboutBike() {
        return getH5Pages().getAboutBikeH5();
    }

    public String getCreditScoreRuleH5() {
        return getH5Pages().getCreditScoreRuleH5();
    }

    public String getQibeiScoreHelpH5() {
        return getH5Pages().getQibeiScoreHelpH5();
    }

    public String getCouponHelpH5() {
        return getH5Pages().getCouponHelpH5();
    }

    public String getUnLockFailed() {
        return getH5Pages().getUnLockFailedH5();
    }

    public String getDepositNote() {
        return getH5Pages().getDepositNoteH5();
    }

    public String getRechargeExp() {
        return getH5Pages().getRechargeExpH5();
    }

    public String getNoFindBike() {
        return getH5Pages().getNoFindCarH5();
    }

    /** Ride-level questions page (problemH5). */
    public String getProblemsUrl() {
        return getH5Pages().getProblemH5();
    }

    /** How to reach the next ride level (upgradeDescH5). */
    public String getHowToUpgradeUrl() {
        return getH5Pages().getUpgradeDescH5();
    }
}
