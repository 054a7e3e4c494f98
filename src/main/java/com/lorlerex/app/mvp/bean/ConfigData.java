/*
 * Top-level app configuration read by Gson. The SerializedName annotations map JSON keys onto the
 * m-prefixed fields, which hold the constants block, H5 pages, a digest string and an update flag,
 * alongside hotfix data.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class ConfigData {
    @SerializedName("constConfig")
    private ConstConfigModel mConstConfig;
    @SerializedName("h5Pages")
    private H5PagesModel mH5Pages;
    /**
     * This field has no annotation, so Gson matches it by its field name. It starts as an empty
     * HotfixModel, so getHotfixModel is non-null when the JSON leaves the key out.
     */
    private HotfixModel hotfix = new HotfixModel();
    @SerializedName("md5")
    private String mMd5;
    /**
     * Kept as a raw string; the shown code does not interpret it.
     */
    @SerializedName("needUpdate")
    private String mNeedUpdate;

    public ConfigData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ConstConfigModel getConstConfig() {
        return mConstConfig;
    }

    public H5PagesModel getH5Pages() {
        return mH5Pages;
    }

    public HotfixModel getHotfixModel(){
        return hotfix;
    }

    public String getMd5() {
        return mMd5;
    }

    public String getNeedUpdate() {
        return mNeedUpdate;
    }

    public void setConstConfig(ConstConfigModel constConfig) {
        mConstConfig = constConfig;
    }

    public void setH5Pages(H5PagesModel h5Pages) {
        mH5Pages = h5Pages;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    public void setNeedUpdate(String needUpdate) {
        mNeedUpdate = needUpdate;
    }
}
