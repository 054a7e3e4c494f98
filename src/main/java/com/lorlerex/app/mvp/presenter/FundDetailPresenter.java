/*
 * Loads the bill list page by page with a POST to /service/bills and groups the entries by month
 * for an expandable list. The view owns the page number: refresh resets it to 1 and loadMore
 * increments it before the request, and onSuccessResponse reads it to decide whether to start the
 * groups over. groupList and childList are parallel lists: entry i of groupList is a month key,
 * and entry i of childList holds that month's rows.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.FundDetailMode;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view.FundDetailView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 金额明细：按页加载，按月份（dateTime 的前 7 位）分组。
 */
public class FundDetailPresenter extends BasePresenter<FundDetailView> implements JsonResponseListener {
    private FundDetailView view;
    /**
     * The last requested page size, compared with the number of rows returned to decide whether
     * more pages may follow.
     */
    private int pageSize;
    private List<String> groupList = new ArrayList<>();
    private List<List<FundDetailMode>> childList = new ArrayList<>();

    public FundDetailPresenter(FundDetailView view) {
        this.view = view;
    }

    public void loadFundDetail(int pageSize, int page) {
        this.pageSize = pageSize;
        HashMap<String, String> params = AppUtils.getBaseHashMap();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(page));
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/service/bills", params, this);
    }

    public void refresh(int pageSize) {
        view.setPage(1);
        loadFundDetail(pageSize, 1);
    }

    public void loadMore(int pageSize) {
        // The page is incremented before the request. onErrorResponse does not restore it, so
        // after a failure the view keeps the incremented page.
        view.setPage(view.getPage() + 1);
        loadFundDetail(pageSize, view.getPage());
    }

    public void back() {
        view.close();
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        view.stopRefresh();
        MetaMode meta = AppUtils.getMetaModeFormJson(json);
        if (meta.getCode() != AppConstant.ServerCode.SUCCESS) {
            view.showMessage(meta.getMessage());
            return;
        }
        // Page 1 clears the old groups. Later pages append, merging rows into a month group that
        // is already present.
        if (view.getPage() == 1) {
            groupList.clear();
            childList.clear();
        }
        JSONObject body = json.optJSONObject("body");
        JSONArray list = body != null ? body.optJSONArray("list") : null;
        // A missing body or list counts as zero rows, which also disables load-more below.
        int size = list != null ? list.length() : 0;
        for (int i = 0; i < size; i++) {
            FundDetailMode mode = new FundDetailMode(list.optJSONObject(i));
            String dateTime = mode.getDateTime();
            // The key is the first seven characters, so "abcdefghij" gives "abcdefg"; values of
            // seven characters or fewer are used whole.
            String month = dateTime.length() > 7 ? dateTime.substring(0, 7) : dateTime;
            // indexOf searches the whole list, so rows of the same month join one group even when
            // they are not next to each other.
            int index = groupList.indexOf(month);
            if (index < 0) {
                groupList.add(month);
                childList.add(new ArrayList<FundDetailMode>());
                index = groupList.size() - 1;
            }
            childList.get(index).add(mode);
        }
        if (groupList.isEmpty()) {
            view.showNoData();
        } else {
            view.showList(groupList, childList);
        }
        // A page shorter than pageSize ends paging. With pageSize 10, 7 rows disables load-more,
        // while exactly 10 rows keeps it enabled even if no further rows exist.
        if (size < pageSize) {
            view.disableLoadMore();
        } else {
            view.enableLoadMore();
        }
    }

    @Override
    public void onErrorResponse(String error, String url) {
        view.stopRefresh();
        view.showMessage(error);
    }
}
