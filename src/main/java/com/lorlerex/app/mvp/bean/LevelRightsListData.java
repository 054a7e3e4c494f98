/*
 * Gson target that maps the JSON "list" array into LevelItemData entries. mList stays null until
 * parsing fills it or setList is called.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelRightsListData {

    @SerializedName("list")
    private List<LevelItemData> mList;

    public LevelRightsListData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<LevelItemData> getList() {
        return mList;
    }

    public void setList(List<LevelItemData> list) {
        mList = list;
    }
}
