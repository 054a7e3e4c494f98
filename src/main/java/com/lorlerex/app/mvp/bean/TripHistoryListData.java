/*
 * Holds one page of trip history items, filled by Gson from the "list" and "total" keys and read
 * through the BasePageModel overrides getList, setList and getTotal. The total is stored as text
 * and only becomes an int when getTotal calls TypeUtil.parseInt.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class TripHistoryListData extends BasePageModel<TripHistoryItemData> {
    @SerializedName("list")
    private List<TripHistoryItemData> mList;
    @SerializedName("total")
    private String mTotal;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only references
     * Hack.class.
     */
    public TripHistoryListData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when AppUtils.isListEmpty reports the list empty. Otherwise the position goes
     * straight to List.get, so it must lie in 0..size-1.
     */
    public TripHistoryItemData getItem(int position) {
        return AppUtils.isListEmpty(mList) ? null : mList.get(position);
    }

    @Override
    public List<TripHistoryItemData> getList() {
        return mList;
    }

    @Override
    public int getTotal() {
        return TypeUtil.parseInt(mTotal);
    }

    @Override
    public void setList(List<TripHistoryItemData> list) {
        mList = list;
    }

    public void setTotal(String total) {
        mTotal = total;
    }
}
