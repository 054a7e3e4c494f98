package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.DepositListModel;
import com.lorlerex.app.utils.DialogUtil;

import java.util.ArrayList;

public class DepositDetailListActivity extends BaseListActivity<DepositListModel, DepositListModel.DepositItemModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("");
        setRightTitle("");
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showTipsDialog(DepositDetailListActivity.this,
                        "申请退款后，将于7个工作日内退还到您的支付帐户");
            }
        });
    }

    @Override
    public b_2 getListAdapter() {
        return createListAdapter();
    }

    public a_2<DepositListModel.DepositItemModel> createListAdapter() {
        return new a_2<DepositListModel.DepositItemModel>(DepositDetailListActivity.this,
                R.layout.item_deposit_view, new ArrayList()) {
            @Override
            protected void a(com.d.a.a.a.c viewHolder, DepositListModel.DepositItemModel model,
                             int position) {
                viewHolder.a(R.id.tv_money, model.getMoneyStr());
                viewHolder.a(R.id.tv_date, model.getCreateTimeStr());
                viewHolder.a(R.id.tv_type_name, model.getTypeName());
                viewHolder.a(R.id.tv_type_desc, model.getTypeDesc());
                if (position == getItemCount() - 1) {
                    viewHolder.b(R.id.bottom_line_view, false);
                } else {
                    viewHolder.b(R.id.bottom_line_view, true);
                }
            }
        };
    }

    @Override
    public HttpTask getHttpTask(int pageNumber, int itemSize) {
        return super.getHttpTask(pageNumber, itemSize).path("/getDepositList").method(0);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有押金明细哦~";
    }
}
