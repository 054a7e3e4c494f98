/*
 * Holds one string per named H5 page. Gson fills each field from the exact JSON key in its
 * @SerializedName annotation. Most fields are read-only after parsing. Six fields (problem, about
 * us, open area, fee interpretation, use helper, contact us) also have setters, so callers can
 * replace those values after the response is read.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class H5PagesModel {

    /**
     * Gson reads the key given in the annotation, not the field name, so renaming a field does not
     * change which key is read, but editing an annotation string does.
     */
    @SerializedName("reportParkedH5")// 举报违停
    private String reportParkedH5;

    @SerializedName("useHelperH5")
    private String mUseHelperH5;// 使用帮助

    /**
     * The key is spelled "contanctUsH5" and Gson matches keys exactly, so this field fills only
     * when the response uses that same spelling.
     */
    @SerializedName("contanctUsH5")
    private String mContanctUsH5;

    @SerializedName("agreeMentH5")
    private String agreeMentH5;// 用户协议

    @SerializedName("downgradeDescH5")
    private String mDowngradeDescH5; // 降级帮助

    @SerializedName("upgradeDescH5")
    private String mUpgradeDescH5; // 升级帮助


    @SerializedName("couponHelpH5")
    private String couponHelpH5;

    @SerializedName("aboutBikeH5")
    private String aboutBikeH5; // 关于单车
    
    @SerializedName("aboutUsH5")
    private String mAboutUsH5; // 关于我们

    @SerializedName("openAreaH5")
    private String mOpenAreaH5; // 开通城市


    @SerializedName("depositNoteH5") // 押金说明  -
    private String depositNoteH5;

    @SerializedName("qibeiScoreHelpH5")// 信用分说明
    private String qibeiScoreHelpH5;

    @SerializedName("creditScoreRuleH5") // 征信规则说明
    private String creditScoreRuleH5;

    @SerializedName("findCarFaultH5")
    private String findCarFaultH5;

    /**
     * One of the six fields with a setter: it holds the parsed value until setProblemH5 overwrites
     * it.
     */
    @SerializedName("problemH5")
    private String mProblemH5;

    @SerializedName("unLockFailedH5")
    private String unLockFailedH5; // 开锁失败提示说明
    @SerializedName("noFindCarH5")
    private String noFindCarH5; // 找不到车的说明

    @SerializedName("unLockGuideH5")
    private String unLockGuideH5;
    
    @SerializedName("tariffPackagesH5")
    private String tariffPackagesH5; //套餐优惠说明
    
    @SerializedName("rechargeExpH5")
    private String rechargeExpH5; //充值说明
    
    @SerializedName("carReturnH5")
    private String carReturnH5; //还车规范
    
    /**
     * The key ends in H5 while the field and its accessors drop that suffix, so code reaches this
     * value through getFeeInterpretation and setFeeInterpretation.
     */
    @SerializedName("feeInterpretationH5") //费用说明
    private String mFeeInterpretation;

    /**
     * Gson calls this constructor before filling fields, so each field is null until parsing and
     * stays null when its key is absent from the JSON.
     */
    public H5PagesModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getRechargeExpH5() {
        return rechargeExpH5;
    }

    public String getCarReturnH5() {
        return carReturnH5;
    }

    public String getTariffPackagesH5() {
        return tariffPackagesH5;
    }

    public String getUnLockGuideH5() {
        return unLockGuideH5;
    }

    public String getNoFindCarH5() {
        return noFindCarH5;
    }

    public String getUnLockFailedH5() {
        return unLockFailedH5;
    }

    public String getReportParkedH5() {
        return reportParkedH5;
    }

    public String getUseHelperH5() {
        return mUseHelperH5;
    }


    public String getContanctUsH5() {
        return mContanctUsH5;
    }

    public String getAgreeMentH5() {
        return agreeMentH5;
    }

    public String getDowngradeDescH5() {
        return mDowngradeDescH5;
    }

    public String getUpgradeDescH5() {
        return mUpgradeDescH5;
    }

    public String getDepositNoteH5() {
        return depositNoteH5;
    }

    public String getQibeiScoreHelpH5() {
        return qibeiScoreHelpH5;
    }

    public String getCreditScoreRuleH5() {
        return creditScoreRuleH5;
    }

    public String getFindCarFaultH5() {
        return findCarFaultH5;
    }

    public String getProblemH5() {
        return mProblemH5;
    }

    /**
     * Replaces whatever was parsed from "problemH5"; the next getProblemH5 call returns the new
     * value.
     */
    public void setProblemH5(String problemH5) {
        mProblemH5 = problemH5;
    }

    public String getCouponHelpH5() {
        return couponHelpH5;
    }

    public String getAboutBikeH5() {
        return aboutBikeH5;
    }

    public String getAboutUsH5() {
        return mAboutUsH5;
    }
    
    /**
     * Overwrites the parsed "aboutUsH5" value for later getAboutUsH5 calls.
     */
    public void setAboutUsH5(String aboutUsH5) {
        mAboutUsH5 = aboutUsH5;
    }
    
    public String getOpenAreaH5() {
        return mOpenAreaH5;
    }

    public void setOpenAreaH5(String openAreaH5) {
        this.mOpenAreaH5 = openAreaH5;
    }
    
    /**
     * Sets the value read back by getFeeInterpretation, replacing the one parsed from
     * "feeInterpretationH5".
     */
    public void setFeeInterpretation(String feeInterpretation) {
        mFeeInterpretation = feeInterpretation;
    }
    
    public String getFeeInterpretation() {
        return mFeeInterpretation;
    }
    
    public void setUseHelperH5(String useHelperH5) {
        this.mUseHelperH5 = useHelperH5;
    }
    
    public void setContanctUsH5(String contanctUsH5) {
        this.mContanctUsH5 = contanctUsH5;
    }
}
