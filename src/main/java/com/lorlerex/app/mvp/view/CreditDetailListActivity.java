/*
 * Lists the user's credit score history page by page. BaseListActivity does the paging and the
 * data model; this subclass supplies the title, a row adapter, the request path on top of the base
 * paged request, and the text for an empty list.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.CreditListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CreditDetailListActivity extends BaseListActivity<CreditListModel, CreditListModel.CreditItemModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("我的乐途信用");
    }

    @Override
    public MultiItemTypeAdapter<CreditListModel.CreditItemModel> getListAdapter() {
        // Starts with an empty list; the base class fills it as pages arrive.
        return new CommonAdapter<CreditListModel.CreditItemModel>(CreditDetailListActivity.this,
                R.layout.item_credit_view, new ArrayList()) {
            @Override
            protected void convert(ViewHolder viewHolder, CreditListModel.CreditItemModel model,
                             int position) {
                viewHolder.setText(R.id.tv_score, model.getScoreStr());
                viewHolder.setText(R.id.tv_date, model.getCreateTimeStr());
                viewHolder.setText(R.id.tv_type_desc, model.getTypeDesc());
                // Hides the divider under the last row only, so the list ends without a trailing
                // line; every other row shows it again because views are recycled.
                if (position == getItemCount() - 1) {
                    viewHolder.setVisible(R.id.bottom_line_view, false);
                } else {
                    viewHolder.setVisible(R.id.bottom_line_view, true);
                }
            }
        };
    }

    @Override
    public HttpTask getHttpTask(int pageNumber, int itemSize) {
        // Keeps the page number and size the base request carries and adds the credit-list path.
        return super.getHttpTask(pageNumber, itemSize).path("/getCreditList").method(0);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有乐途信用分哦~";
    }
}
