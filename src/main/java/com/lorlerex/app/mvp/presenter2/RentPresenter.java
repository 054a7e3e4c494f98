/*
 * Runs the bike-rent flow for a WebPageView. A location update sends the view's scan code to a
 * RentBikePresenter, and push messages are passed to it for parsing. The model answers through
 * IdentityView callbacks that start riding, schedule status polls, show the unlock password, stop
 * polling or report an error status. That status picks the error layout and button text, and
 * unlock results and back presses decide between credit auth and closing. Each view call is
 * guarded by getIView.
 */
package com.lorlerex.app.mvp.presenter2;

import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.mvp.presenter.RentBikePresenter;
import com.lorlerex.app.mvp.view.WebPageView;
import com.lorlerex.app.mvp.view2.IdentityView;
import com.lorlerex.app.utils.StatisticUtils;

public class RentPresenter extends BasePresenter<WebPageView> implements IdentityView{
    private RentBikePresenter rentModel;

    public RentPresenter() {
        rentModel = new RentBikePresenter(this);
    }

    @Override
    public void onRidingStarted(){
        if(getIView() != null) {
            getIView().showToast("租车成功");
            getIView().openMainRiding();
        }
    }

    @Override
    public void pollRentStatus(int delayMillis) {
        if(getIView() != null) {
            // Marks the view as locking before the poll, so onUnlockCheck warns instead of closing
            // while it waits.
            getIView().setLocking(true);
            getIView().schedulePoll(delayMillis);
        }
    }

    @Override
    public void showRentError(int status,String message) {
        // Statuses 311 and 313 show the error with a button and log the same event, and 314 shows
        // it without logging. AUTH_EXPIRE sends the user to log in again. Any other status toasts
        // the message and closes the page.
        switch (status){
            case 311:
                if(getIView() != null) {
                    getIView().showError(status,message);
                    getIView().setErrorButtonText("去认证");
                }
                // The event is logged even when no view is attached.
                StatisticUtils.onEvent("enter_level_for_reason");
                break;
            case 313:
                if(getIView() != null){
                    getIView().showError(status,message);
                    getIView().setErrorButtonText("查看原因");
                }
                StatisticUtils.onEvent("enter_level_for_reason");
                break;
            case AppConstant.ServerCode.AUTH_EXPIRE:
                if(getIView() != null) {
                    getIView().loginAgain();
                }
                break;
            case 314:
                if(getIView() != null) {
                    getIView().showError(status,message);
                    getIView().setErrorButtonText("缴纳押金");
                }
                break;
            default:
                if(getIView() != null) {
                    getIView().showToast(message);
                    getIView().closePage();
                }
                break;
        }
    }

    @Override
    public void showUnlockPassword(String text, String number) {
        if(getIView() != null) {
            getIView().openLockPassword(text,number);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if(getIView() != null) {
            getIView().setLocking(isLoading);
        }
    }

    @Override
    public void onRentFinished() {
        if(getIView() != null) {
            getIView().stopPolling();
        }
    }

    public void onRentPushMessage(String message) {
        rentModel.parseRentBikeJson(message);
    }

    public void onLocationChanged(LatLng location) {
        // With no view, no rent request is sent, because the scan code comes from the view.
        if(getIView() != null) {
            rentModel.rentBikeByCode(location,
                    getIView().getScanCode());
        }
    }

    public void onUnlockResult(int status){
        switch (status){
            // Statuses 311 and 314 both open credit auth; every other status, 313 included, closes
            // the page.
            case 311:
            case 314:
                if(getIView() != null) {
                    getIView().openCreditAuth();
                }
                break;
            default:
                if(getIView() != null) {
                    getIView().closePage();
                }
                break;
        }

    }

    public void onUnlockCheck() {
        // Leaving is refused with a toast only while the view reports locking. With no view,
        // nothing happens.
        if(getIView() != null && getIView().isLocking()) {
            getIView().showToast("正在开锁中,不建议退出");
        } else {
            if (getIView() != null) {
                getIView().closePage();
            }
        }
    }

    public void onNetworkRetry(){
        // A missing view or no connection falls to the else branch, which shows status 404 with an
        // empty message and a rescan button.
        if(getIView() != null && getIView().isNetworkConnected()) {
            getIView().startLocation();
        } else {
            if(getIView() != null) {
                getIView().showError(404,"");
                getIView().setErrorButtonText("重新扫码");
            }
        }
    }

    public void cancelRentRequest() {
        rentModel.cancelRentBikeRequest();
    }

    public void updateRentStatus() {
        rentModel.updateRentBikeStatus();
    }
}
