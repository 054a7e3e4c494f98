/*
 * Shows a paged wallet-history list on top of BaseListActivity, which owns the paging and
 * empty-state flow. This class supplies three things. The adapter renders one row per
 * WalletItemModel. getHttpTask adds the request path and method to the base task for a given page.
 * getEmptyMessage returns the text shown when there are no rows.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.WalletListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class WalletDetailListActivity extends BaseListActivity<WalletListModel, WalletListModel.WalletItemModel> {

    public WalletDetailListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("钱包明细");
    }

    @Override
    public MultiItemTypeAdapter<WalletListModel.WalletItemModel> getListAdapter() {
        // Starts with an empty list; rows come from the base list screen.
        return new CommonAdapter<WalletListModel.WalletItemModel>(this, R.layout.item_wallet_view, new ArrayList<>()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected void convert(ViewHolder viewHolder, WalletListModel.WalletItemModel item, int position) {
                // Each row shows four preformatted strings from the item: amount, creation time,
                // type name and type description.
                viewHolder.setText(R.id.tv_money, item.getMoneyStr());
                viewHolder.setText(R.id.tv_date, item.getCreateTimeStr());
                viewHolder.setText(R.id.tv_type_name, item.getTypeName());
                viewHolder.setText(R.id.tv_type_desc, item.getTypeDesc());
                // the last item has no bottom divider
                if (position == getItemCount() - 1) {
                    viewHolder.setVisible(R.id.bottom_line_view, false);
                } else {
                    viewHolder.setVisible(R.id.bottom_line_view, true);
                }
            }
        };
    }

    @Override
    public HttpTask getHttpTask(int pageIndex, int pageSize) {
        // Page index and size go to the base task unchanged; only the path and method are added
        // here.
        return super.getHttpTask(pageIndex, pageSize).path("/getWalletDetailList").method(0);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有钱包明细哦~";
    }
}
