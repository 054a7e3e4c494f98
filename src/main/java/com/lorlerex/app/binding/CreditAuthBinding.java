/*
 * Data-binding class for the credit authorisation screen. It holds the screen's views, four
 * variables (two input strings, a presenter and a status object) and a bit set of pending changes.
 * Each setter stores its value, sets its bit and requests a rebind; executeBindings then takes and
 * clears the bits under the lock and pushes only the affected values into the views. The status
 * object drives the texts, icon and visibilities, the presenter is reached through two reusable
 * click listener holders, and the two input views write typed text back through inverse-binding
 * callbacks, which makes them two-way.
 */
package com.lorlerex.app.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.CreditAuthStatusData;
import com.lorlerex.app.mvp.presenter2.CreditAuthActionListener;
import com.lorlerex.app.views.AuthStatusView;
import com.lorlerex.app.views.MoneyTextView;
import com.lorlerex.app.views.QuickDelEditView;
import com.lorlerex.app.views.SoftKeyBoardStatusView;

public class CreditAuthBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by id; each value is the view's slot in the
     * mapBindings array, after slots 0 to 9 that the tagged views use.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_container, 10);
        sViewsWithIds.put(R.id.v_auth_status, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    public final Button submitButton;
    public final QuickDelEditView firstInputView;
    public final QuickDelEditView secondInputView;
    public final ImageView iconView;
    private final RelativeLayout inputLayout;
    public final SoftKeyBoardStatusView keyboardStatusView;
    public final ScrollView scrollView;
    public final TextView bottomTipsView;
    public final MoneyTextView moneyView;
    public final TextView statusTipsView;
    public final TextView tipsView;
    public final AuthStatusView authStatusView;
    public final View dividerView;
    private String secondInputText;
    private String firstInputText;
    private CreditAuthActionListener presenter;
    private com.lorlerex.app.binding.CreditAuthBinding.ProtocolClickListener protocolClickListener;
    private com.lorlerex.app.binding.CreditAuthBinding.SubmitClickListener submitClickListener;
    private CreditAuthStatusData status;
    /**
     * The text watcher attached to firstInputView calls this when its text changes; it stores the
     * current text through setFirstInputText, which sets bit 2, so the next pass writes that text
     * back into the view.
     */
    private InverseBindingListener firstInputCallback = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onChange() {
            String temp = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInputView);
            String oldValue = firstInputText;
            if (CreditAuthBinding.this != null){
                CreditAuthBinding.this.setFirstInputText(temp);
            }
        }
    };
    /**
     * Same as the first callback, for secondInputView and bit 1.
     */
    private InverseBindingListener secondInputCallback = new InverseBindingListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onChange() {
            String temp = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInputView);
            String oldValue = secondInputText;
            if (CreditAuthBinding.this != null){
                CreditAuthBinding.this.setSecondInputText(temp);
            }
        }
    };
    /**
     * Pending-change bits: 1 second input text, 2 first input text, 4 presenter, 8 status, 16 full
     * pass. The field starts with every bit set, and the constructor's invalidateAll narrows it to
     * 16.
     */
    private long dirtyFlags = -1L;

    public CreditAuthBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: ten views found through the layout's binding tags and three found by id
        // through sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.submitButton = (Button)views[2];
        this.submitButton.setTag((Object)null);
        this.firstInputView = (QuickDelEditView)views[5];
        this.firstInputView.setTag((Object)null);
        this.secondInputView = (QuickDelEditView)views[4];
        this.secondInputView.setTag((Object)null);
        this.iconView = (ImageView)views[1];
        this.iconView.setTag((Object)null);
        this.inputLayout = (RelativeLayout)views[3];
        this.inputLayout.setTag((Object)null);
        this.keyboardStatusView = (SoftKeyBoardStatusView)views[0];
        this.keyboardStatusView.setTag((Object)null);
        // Views found through sViewsWithIds have no binding tag, so no setTag(null) follows here
        // or for authStatusView and dividerView.
        this.scrollView = (ScrollView)views[10];
        this.bottomTipsView = (TextView)views[9];
        this.bottomTipsView.setTag((Object)null);
        this.moneyView = (MoneyTextView)views[8];
        this.moneyView.setTag((Object)null);
        this.statusTipsView = (TextView)views[7];
        this.statusTipsView.setTag((Object)null);
        this.tipsView = (TextView)views[6];
        this.tipsView.setTag((Object)null);
        this.authStatusView = (AuthStatusView)views[11];
        this.dividerView = (View)views[12];
        this.setRootTag(root);
        // Schedules the first pass with bit 16, which fills every view and attaches both text
        // watchers.
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This assigns rather than ORs, so any pending bits are dropped. Nothing is lost, because bit
     * 16 is part of every mask tested in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the full-pass bit before the first
            // executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    public static CreditAuthBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other tag, or a null tag, throws.
        if (!"layout/activity_credit_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new CreditAuthBinding(bindingComponent, view);
        }
    }

    public void setSecondInputText(String secondInputText) {
        this.secondInputText = secondInputText;
        // The lock covers only dirtyFlags; the value field is written before it is taken.
        synchronized (this) {
           dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getSecondInputText() {
        return this.secondInputText;
    }

    public void setFirstInputText(String firstInputText) {
        this.firstInputText = firstInputText;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public String getFirstInputText() {
        return this.firstInputText;
    }

    public void setPresenter(CreditAuthActionListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setStatus(CreditAuthStatusData status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 8; }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long del;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass sets fresh bits and requests another rebind, so its change is not lost.
            del = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Fields are copied into locals once, so the whole pass works from one set of values.
        String secondInputTextJava = secondInputText;
        String firstInputTextJava = firstInputText;
        CreditAuthActionListener presenterJava = presenter;
        CreditAuthStatusData statusJava = status;
        com.lorlerex.app.binding.CreditAuthBinding.ProtocolClickListener protocolClickListenerJava = null;
        com.lorlerex.app.binding.CreditAuthBinding.SubmitClickListener submitClickListenerJava = null;
        String statusSubmitStr = null;
        String statusTips = null;
        Drawable statusIconJava = null;
        String statusMoneyJava = null;
        String statusBottomTipsJava = null;
        String statusStatusTipsJava = null;
        int statusTipsVisibilityJava = 0;
        int statusMoneyVisibilityJava = 0;
        int statusStatusTipsVisibilityJava = 0;
        int statusInputVisibilityJava = 0;
        int statusBottomTipsVisibilityJava = 0;

        // Runs on bit 4 or 16 when a presenter is set. The holders are created once and reused,
        // and only their presenter is replaced. With a null presenter the locals stay null, so
        // setPresenter(null) ends with both click listeners removed below.
        if ((del & 0x14L) != 0L && presenterJava != null) {
            this.protocolClickListener = this.protocolClickListener == null ? new com.lorlerex.app.binding.CreditAuthBinding.ProtocolClickListener() : this.protocolClickListener;
            protocolClickListenerJava = this.protocolClickListener.setPresenter(presenterJava);
            this.submitClickListener = this.submitClickListener == null ? new com.lorlerex.app.binding.CreditAuthBinding.SubmitClickListener() : this.submitClickListener;
            submitClickListenerJava = this.submitClickListener.setPresenter(presenterJava);
        }

        // Runs on bit 8 or 16. With a null status every text and the icon become null and, because
        // all flags stay false, every view this block controls becomes GONE.
        if ((del & 0x18L) != 0L) {
            boolean statusMoneyVisibleJava = false;
            boolean statusStatusTipsVisibleJava = false;
            boolean statusTipsVisibleJava = false;
            boolean statusBottomTipsVisibleJava = false;
            boolean statusInputVisibleJava = false;
            if (statusJava != null) {
                statusMoneyVisibleJava = statusJava.getMoneyVisible();
                statusBottomTipsJava = statusJava.getBottomTips();
                statusStatusTipsVisibleJava = statusJava.getStatusTipsVisible();
                statusTipsVisibleJava = statusJava.getTipsVisible();
                statusStatusTipsJava = statusJava.getStatusTips();
                statusBottomTipsVisibleJava = statusJava.getBottomTipsVisible();
                statusMoneyJava = statusJava.getMoney();
                statusSubmitStr = statusJava.getSubmitStr();
                statusTips = statusJava.getTips();
                statusIconJava = statusJava.getStatusIcon();
                statusInputVisibleJava = statusJava.getInputVisible();
            }

            if ((del & 0x18L) != 0L) {
                if (statusMoneyVisibleJava) {
                    del |= 4096L;
                } else {
                    del |= 2048L;
                }
            }

            if ((del & 0x18L) != 0L) {
                if (statusStatusTipsVisibleJava) {
                    del |= 1024L;
                } else {
                    del |= 512L;
                }
            }

            if ((del & 0x18L) != 0L) {
                if (statusTipsVisibleJava) {
                    del |= 64L;
                } else {
                    del |= 32L;
                }
            }

            if ((del & 0x18L) != 0L) {
                if (statusBottomTipsVisibleJava) {
                    del |= 16384L;
                } else {
                    del |= 8192L;
                }
            }

            if ((del & 0x18L) != 0L) {
                if (statusInputVisibleJava) {
                    del |= 256L;
                } else {
                    del |= 128L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden part also gives up its space in
            // the layout.
            statusTipsVisibilityJava = statusTipsVisibleJava ? 0 : 8;
            statusMoneyVisibilityJava = statusMoneyVisibleJava ? 0 : 8;
            statusStatusTipsVisibilityJava = statusStatusTipsVisibleJava ? 0 : 8;
            statusInputVisibilityJava = statusInputVisibleJava ? 0 : 8;
            statusBottomTipsVisibilityJava = statusBottomTipsVisibleJava ? 0 : 8;
        }


        // Submit taps reach presenter.onActionClick and taps on the bottom tips reach
        // presenter.onTipClick.
        if ((del & 0x14L) != 0L) {
            submitButton.setOnClickListener(submitClickListenerJava);
            bottomTipsView.setOnClickListener(protocolClickListenerJava);
        }
        if ((del & 0x18L) != 0L) {
            // All status-driven texts, the icon and the visibilities change together, so a new
            // status object replaces the whole state shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(submitButton, statusSubmitStr);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, statusIconJava);
            inputLayout.setVisibility(statusInputVisibilityJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(bottomTipsView, statusBottomTipsJava);
            bottomTipsView.setVisibility(statusBottomTipsVisibilityJava);
            // The amount goes through MoneyTextView's own static setText rather than the standard
            // text adapter.
            MoneyTextView.setText(moneyView, statusMoneyJava);
            moneyView.setVisibility(statusMoneyVisibilityJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusTipsView, statusStatusTipsJava);
            statusTipsView.setVisibility(statusStatusTipsVisibilityJava);
            android.databinding.adapters.TextViewBindingAdapter.setText(tipsView, statusTips);
            tipsView.setVisibility(statusTipsVisibilityJava);
        }

        // Runs on bit 2 or 16.
        if ((del & 0x12L) != 0L)
            android.databinding.adapters.TextViewBindingAdapter.setText(firstInputView, firstInputTextJava);

        // Text callbacks are attached only on a full pass (bit 16), which happens at construction
        // or after invalidateAll.
        if ((del & 0x10L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(firstInputView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(secondInputView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.secondInputCallback);
        }

        // Runs on bit 1 or 16.
        if ((del & 0x11L) != 0L)
            android.databinding.adapters.TextViewBindingAdapter.setText(secondInputView, secondInputTextJava);
    }

    public static class ProtocolClickListener implements View.OnClickListener {

        private CreditAuthActionListener presenter;

        public ProtocolClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public com.lorlerex.app.binding.CreditAuthBinding.ProtocolClickListener setPresenter(CreditAuthActionListener presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and so remove the listener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The listener is attached only while a presenter is set, because setPresenter(null)
            // yields a null listener.
            presenter.onTipClick(arg0);
        }
    }

    public static class SubmitClickListener implements View.OnClickListener {

        private CreditAuthActionListener presenter;

        public SubmitClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public com.lorlerex.app.binding.CreditAuthBinding.SubmitClickListener setPresenter(CreditAuthActionListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            presenter.onActionClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is nothing to react to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match the notifyPropertyChanged calls in the setters: 1 status, 2 first input, 5
        // presenter, 6 second input. An unknown id returns false and changes nothing.
        switch (variableId) {
            case 6:
                setSecondInputText((String) variable);
                return true;
            case 2:
                setFirstInputText((String) variable);
                return true;
            case 5:
                setPresenter((CreditAuthActionListener) variable);
                return true;
            case 1:
                setStatus((CreditAuthStatusData) variable);
                return true;
        }
        return false;
    }
}
