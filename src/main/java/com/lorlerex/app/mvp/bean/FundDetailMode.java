/*
 * Holds one fund record read from a JSONObject in the constructor; after construction the fields
 * are only read back through getters.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

public class FundDetailMode {
    
    private String dateTime = "";
    private String billTypeName = ""; // 交易项目
    private String payType = "";
    private String actualFee = "";
    private String status = ""; // 状态
    
    /**
     * For a missing key optString yields "", so an absent key leaves an empty field rather than
     * null. The JSON key "type" fills billTypeName and "body" fills payType, so the field names do
     * not match their keys.
     */
    public FundDetailMode(JSONObject jsonObject) {
        this.dateTime = jsonObject.optString("dateTime");
        this.billTypeName = jsonObject.optString("type");
        this.payType = jsonObject.optString("body");
        this.actualFee = jsonObject.optString("actualFee");
        this.status = jsonObject.optString("status");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getActualFee() {
        return actualFee;
    }
    
    public String getBillTypeName() {
        return billTypeName;
    }
    
    public String getDateTime() {
        return dateTime;
    }
    
    public String getPayType() {
        return payType;
    }
    
    public String getStatus() {
        return status;
    }
}
