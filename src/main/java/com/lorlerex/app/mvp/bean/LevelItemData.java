/*
 * Pairs one level string with its list of equity strings. Gson maps them from the keys "equity"
 * and "level", and code can also build one directly with the two-argument constructor.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelItemData {

    @SerializedName("equity")
    private List<String> mEquity;

    @SerializedName("level")
    private String mLevel;

    /**
     * Stores the given list reference as is, so later changes to that list show through getEquity.
     */
    public LevelItemData(String level, List<String> equity) {
        this.mLevel = level;
        this.mEquity = equity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<String> getEquity() {
        return mEquity;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setEquity(List<String> equity) {
        mEquity = equity;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

}
