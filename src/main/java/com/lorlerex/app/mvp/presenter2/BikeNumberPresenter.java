/*
 * Checks a bike number typed into a PayView and decides where it goes. An empty number, or one
 * that is not exactly 7 or 12 characters long, gets a toast. A valid number is broadcast and the
 * page backs out when the view reports a photo-report origin. Otherwise the number is returned or
 * passed to the lock-opening screen. Submit and flash toggling only forward to the view.
 */
package com.lorlerex.app.mvp.presenter2;

import com.lorlerex.app.mvp.view.PayView;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

public class BikeNumberPresenter extends BasePresenter<PayView> {
    /**
     * Every call in this class goes through this field, not getIView.
     */
    private PayView view;

    public BikeNumberPresenter(PayView view) {
        this.view = view;
    }

    public void submit() {
        view.closePage();
    }

    /**
     * flashOn is the current state, and the call flips it: false turns the flash on, true turns it
     * off.
     */
    public void toggleFlash(boolean flashOn) {
        if( !flashOn) {
            view.turnOnFlash();
        } else {
            view.turnOffFlash();
        }
    }

    public void checkBikeNumber(boolean isChoose) {
        // getBikeNumber is read again for each check, so an 8-character value passes the empty
        // test and then gets the format toast.
        if(view.getBikeNumber().length() == 0) {
            view.showToast("请输入自行车编号");
        } else if(!(view.getBikeNumber().length() == 7 || view.getBikeNumber().length() == 12)){
            view.showToast("自行车编号格式不正确");

        } else {
            // When payment is enabled, the number is broadcast as message BIKE_ID_SCAN_SUCCESS before backing out.
            // Otherwise isChoose picks between closing the dialog and showing the result.
            if(view.isFromPhotoReport()) {
                MessageManager.getInstance().notifyMsg(Message.Type.BIKE_ID_SCAN_SUCCESS,view.getBikeNumber());
                view.backAction();
            } else {
                // A true isChoose hands the number back through returnBikeNumber, and a false one
                // goes to openOpenLock.
                if(isChoose) {
                    view.returnBikeNumber();
                } else {
                    view.openOpenLock();
                }
            }
        }
    }
}
