/*
 * Shows a paged list of invite reward records on top of BaseListActivity. This class supplies the
 * title, a row adapter, the message for an empty result and the request for each page. The request
 * comes from the base builder with the /getInviteRewardList path and method 0 added.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.RewardItemModel;
import com.lorlerex.app.mvp.bean.RewardListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class InviteDetailListActivity extends BaseListActivity<RewardListModel, RewardItemModel> {

    public InviteDetailListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("奖励明细");
    }

    @Override
    public MultiItemTypeAdapter<RewardItemModel> getListAdapter() {
        // The adapter starts over a new, empty list, and every row is inflated from
        // item_invite_view.
        return new CommonAdapter<RewardItemModel>(this, R.layout.item_invite_view, new ArrayList<RewardItemModel>()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected void convert(ViewHolder holder, RewardItemModel bean, int position) {
                // Each row copies three strings from its RewardItemModel into separate text views:
                // total time, creation time and type name.
                holder.setText(R.id.time_textView, bean.getTotalTimeStr());
                holder.setText(R.id.date_TextView, bean.getCreateTimeStr());
                holder.setText(R.id.tag_textView, bean.getTypeName());
                // Only the row at position getItemCount() - 1 passes false for the bottom line view. Every
                // other row passes true.
                if (position == getItemCount() - 1) {
                    // With 3 rows, positions 0 and 1 show the line and position 2 hides it.
                    // Setting visibility on both branches matters because a recycled row that was
                    // last may be reused in the middle.
                    holder.setVisible(R.id.bottom_line_view, false);
                } else {
                    holder.setVisible(R.id.bottom_line_view, true);
                }
            }
        };
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有奖励明细哦~";
    }

    @Override
    public HttpTask getHttpTask(int page, int pageSize) {
        // The page and pageSize handling comes from the base builder; only the path and method are
        // set here.
        return super.getHttpTask(page, pageSize).path("/getInviteRewardList").method(0);
    }
}
