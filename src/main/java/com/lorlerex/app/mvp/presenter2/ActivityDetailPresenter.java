/*
 * Drives an activity-detail screen. loadActivity shows a progress dialog and asks FreeRideModel
 * for data, and the model answers through onDataLoaded or onError because the presenter passes
 * itself in as the callback. Item clicks are routed by the item's claimed flag and its id. Most
 * view calls first check the weakly held view from BasePresenter, so they are skipped once no view
 * is attached.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.ActivityDetailItemModel;
import com.lorlerex.app.mvp.bean.FreeRideMode;
import com.lorlerex.app.mvp.callback.LoadDataCallback;
import com.lorlerex.app.mvp.model.FreeRideModel;
import com.lorlerex.app.mvp.view.FreeRideView;

public class ActivityDetailPresenter extends BasePresenter<FreeRideView> implements LoadDataCallback<FreeRideMode> {

    private FreeRideModel activityModel;

    public ActivityDetailPresenter() {
        // The model receives this presenter as its LoadDataCallback, so load results come back to
        // onDataLoaded and onError.
        activityModel = new FreeRideModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadActivity() {
        // Nothing is requested without an attached view, so no progress dialog is started that no
        // one would stop.
        if(getIView() != null) {
            getIView().startProgressDialog();
            activityModel.loadFreeActivity();
        }
    }

    /**
     * An unclaimed item with id "2" opens the add-coupon screen, and an unclaimed item with id "3"
     * opens sharing with its share info. A claimed item of any id only shows an already-claimed
     * toast, and an unclaimed item with any other id does nothing.
     */
    public void onActivityItemClick(ActivityDetailItemModel itemData) {
        if(!itemData.getIsGet() && itemData.getId().equals("2")) {
            if (getIView() != null) {
                getIView().openAddCoupon();
            }
        } else if(!itemData.getIsGet() && itemData.getId().equals("3")) {
            getIView().showShareInfo(itemData.getShareInfo());
        } else {
            if(getIView() != null) {
                if(itemData.getIsGet()) {
                    getIView().showToast("莫要贪心，已领取了哦");
                }
            }
        }
    }

    @Override
    public void onDataLoaded(FreeRideMode freeRideMode) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showContentView();
            getIView().showFreeRideMode(freeRideMode);
        }
    }

    @Override
    public void onError(String responseBody) {
        if(getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showErrorView(responseBody);
        }
    }
}
