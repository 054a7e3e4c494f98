/*
 * Invite reward list screen: it shows a RewardListModel and ends a pull refresh.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.RewardListModel;

public interface InviteDetailView extends BaseView {

    void stopRefresh();

    void showRewardList(RewardListModel rewardList);
}
