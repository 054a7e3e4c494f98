/*
 * Resolves binding layouts in two steps: getLayoutId turns a root view's tag string into a layout
 * resource id, then getDataBinder turns that id and the view into the matching binding by calling
 * that binding's static bind. Tags and ids outside the five layouts give 0 and null, so callers
 * can tell a non-binding view from a binding one. The array overload and the BR-name lookup always
 * return null.
 */
package android.databinding;

import android.view.View;

import com.lorlerex.app.R;
import com.lorlerex.app.binding.CreditAuthBinding;
import com.lorlerex.app.binding.InviteFriendBinding;
import com.lorlerex.app.binding.MyCreditInfoBinding;
import com.lorlerex.app.binding.MyDepositBinding;
import com.lorlerex.app.binding.PhotoReportBinding;

/**
 * Maps the five binding layouts to their binding classes for DataBindingUtil. The layout roots
 * carry the tags "layout/<name>_0".
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the same component on to the binding's static bind. A layout id that is not
     * one of the five falls out of the switch to null rather than throwing.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_credit_auth:
                return CreditAuthBinding.bind(view, bindingComponent);
            case R.layout.activity_invite_friend:
                return InviteFriendBinding.bind(view, bindingComponent);
            case R.layout.activity_my_credit_info:
                return MyCreditInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_my_deposit:
                return MyDepositBinding.bind(view, bindingComponent);
            case R.layout.activity_photo_report:
                return PhotoReportBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No binding layout has a merge root, so there is never more than one root view. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A null tag returns 0, the same as an unknown tag, so callers only need to check for 0.
        if (tag == null) {
            return 0;
        }
        // Matching is exact string equality. For example, "layout/activity_my_deposit_0" maps to
        // R.layout.activity_my_deposit, while the same name with a "_1" suffix matches no case and
        // gives 0.
        switch (tag) {
            case "layout/activity_credit_auth_0":
                return R.layout.activity_credit_auth;
            case "layout/activity_invite_friend_0":
                return R.layout.activity_invite_friend;
            case "layout/activity_my_credit_info_0":
                return R.layout.activity_my_credit_info;
            case "layout/activity_my_deposit_0":
                return R.layout.activity_my_deposit;
            case "layout/activity_photo_report_0":
                return R.layout.activity_photo_report;
        }
        return 0;
    }

    /** The bindings pass bare variable ids and the app has no BR class that names them. */
    String convertBrIdToString(int id) {
        return null;
    }
}
