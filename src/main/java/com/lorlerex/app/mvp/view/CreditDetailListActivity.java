package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.CreditListModel;

import java.util.ArrayList;

public class CreditDetailListActivity extends BaseListActivity<CreditListModel, CreditListModel.CreditItemModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("我的乐途信用");
    }

    @Override
    public b_2<CreditListModel.CreditItemModel> getListAdapter() {
        return new a_2<CreditListModel.CreditItemModel>(CreditDetailListActivity.this,
                R.layout.item_credit_view, new ArrayList()) {
            @Override
            protected void a(com.d.a.a.a.c viewHolder, CreditListModel.CreditItemModel model,
                             int position) {
                viewHolder.a(R.id.tv_score, model.getScoreStr());
                viewHolder.a(R.id.tv_date, model.getCreateTimeStr());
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
        return super.getHttpTask(pageNumber, itemSize).path("/getCreditList").method(0);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有乐途信用分哦~";
    }
}
