/*
 * Checks a coupon code entered on a refreshable screen and hands it to model, which reports back
 * through onAddSuccess or onAddFailure. Either outcome first closes the progress dialog that
 * applyCoupon opened, then tells the view or shows the message.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.BenefitCodePresenter;
import com.lorlerex.app.mvp.view.RefreshableView;
import com.lorlerex.app.mvp.view2.BenefitCodeView;

public class CouponPresenter extends BasePresenter<RefreshableView>
        implements BenefitCodeView {

    private BenefitCodePresenter model;

    /**
     * Kept apart from getIView; every method here goes through this reference, which is set in the
     * constructor.
     */
    private RefreshableView view;

    public CouponPresenter(RefreshableView view) {
        this.view = view;
        model = new BenefitCodePresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAddSuccess() {
        view.stopProgressDialog();
        view.onCouponAdded();
    }

    @Override
    public void onAddFailure(String msg) {
        view.stopProgressDialog();
        view.showToast(msg);
    }

    public void applyCoupon(String code) {
        // A null or empty code shows a toast and returns before any dialog opens or any request is
        // made.
        if (TextUtils.isEmpty(code)) {
            view.showToast("请输入优惠码");
            return;
        }
        view.startProgressDialog();
        model.addBenefitCode(code);
    }
}
