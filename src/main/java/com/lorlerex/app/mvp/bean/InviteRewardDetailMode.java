/*
 * Holds one invite reward record read from a JSONObject in its constructor and exposed only
 * through getters.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

public class InviteRewardDetailMode {
    
    private String createTime = "";
    private String typeName = ""; // 奖励描述
    private int total = 0;
    private int type = 0;
    
    public InviteRewardDetailMode(JSONObject jsonObject) {
        // The response key must be exactly "cereatTime" for this to fill; when it is absent,
        // optString yields "".
        this.createTime = jsonObject.optString("cereatTime");
        this.typeName = jsonObject.optString("typeName");
        // optInt yields 0 for a missing or non-numeric value, which matches the field defaults.
        this.total = jsonObject.optInt("total");
        this.type = jsonObject.optInt("type");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getCreateTime() {
        return createTime;
    }
    
    public int getTotal() {
        return total;
    }
    
    public int getType() {
        return type;
    }
    
    public String getTypeName() {
        return typeName;
    }
}
