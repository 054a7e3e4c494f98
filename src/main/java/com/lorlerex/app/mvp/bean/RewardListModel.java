/*
 * Paged reward list that adapts string-typed JSON fields to the BasePageModel contract. total
 * stays a string and is converted only in getTotal, and list holds RewardItemModel entries.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class RewardListModel extends BasePageModel<RewardItemModel>{

    @SerializedName("total")
    private String total;
    @SerializedName("list")
    private List<RewardItemModel> list;

    public RewardListModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<RewardItemModel> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        return TypeUtil.parseInt(total);
    }

    @Override
    public boolean isEmpty() {

         // Only the exact string "0" counts as empty. The list itself is not checked, so a
         // response with no total reports false.
         return "0".equals(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public void setList(List<RewardItemModel> list) {
        this.list = list;
    }

    /**
     * Writes the same field as setList.
     */
    public void setRewardList(List<RewardItemModel> rewardList) {
        this.list = rewardList;
    }

    @Override
    public String toString() {
        return "RewardListModel{" +
                "total='" + total + '\'' +
                ", list=" + list +
                '}';
    }
}
