/*
 * Lists the user's deposit history page by page. BaseListActivity does the loading and the paging;
 * this subclass gives the row layout and bindings, the request path, and the empty-list text. It
 * also adds a title-bar button that opens a tips dialog about refund timing.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.DepositListModel;
import com.lorlerex.app.utils.DialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class DepositDetailListActivity extends BaseListActivity<DepositListModel, DepositListModel.DepositItemModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("");
        setRightTitle("");
        // The right title button only shows an informational dialog; it starts no refund request.
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showTipsDialog(DepositDetailListActivity.this,
                        "申请退款后，将于7个工作日内退还到您的支付帐户");
            }
        });
    }

    @Override
    public MultiItemTypeAdapter getListAdapter() {
        // Delegates to createListAdapter, which keeps the concrete, typed CommonAdapter available
        // while this override returns the raw base type.
        return createListAdapter();
    }

    public CommonAdapter<DepositListModel.DepositItemModel> createListAdapter() {
        return new CommonAdapter<DepositListModel.DepositItemModel>(DepositDetailListActivity.this,
                R.layout.item_deposit_view, new ArrayList()) {
            @Override
            protected void convert(ViewHolder viewHolder, DepositListModel.DepositItemModel model,
                             int position) {
                viewHolder.setText(R.id.tv_money, model.getMoneyStr());
                viewHolder.setText(R.id.tv_date, model.getCreateTimeStr());
                viewHolder.setText(R.id.tv_type_name, model.getTypeName());
                viewHolder.setText(R.id.tv_type_desc, model.getTypeDesc());
                // The last row hides its divider and all others show it. Both branches are set
                // because recycled views keep their previous visibility.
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
        // Builds on the base paged request, which carries the page number and size, and adds the
        // deposit-list path.
        return super.getHttpTask(pageNumber, itemSize).path("/getDepositList").method(0);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有押金明细哦~";
    }
}
