/*
 * Data-binding class for the credit info screen, with one variable: a SimpleClickListener
 * presenter that receives taps on two buttons. setPresenter sets bit 1 and requests a rebind. On
 * that bit or the full-pass bit 2, executeBindings binds two reusable listener holders to the
 * presenter and sets them on the buttons, or clears both listeners when the presenter is null.
 * scoreView is only looked up here and never written.
 */
package com.lorlerex.app.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.presenter2.SimpleClickListener;

public class MyCreditInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // scoreView is found by id at slot 3, outside the tagged slots 0 to 2.
        sViewsWithIds.put(R.id.tv_score, 3);
    }

    public final Button firstButton;
    public final Button secondButton;
    private final LinearLayout rootLayout;
    public final TextView scoreView;
    private SimpleClickListener presenter;
    private com.lorlerex.app.binding.MyCreditInfoBinding.FirstClickListener firstClickListener;
    private com.lorlerex.app.binding.MyCreditInfoBinding.SecondClickListener secondClickListener;
    /**
     * Bits: 1 presenter, 2 full pass. The field starts with every bit set, and the constructor's
     * invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public MyCreditInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.firstButton = (Button)views[2];
        this.firstButton.setTag((Object)null);
        this.secondButton = (Button)views[1];
        this.secondButton.setTag((Object)null);
        this.rootLayout = (LinearLayout)views[0];
        this.rootLayout.setTag((Object)null);
        this.scoreView = (TextView)views[3];
        this.setRootTag(root);
        this.invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending bit 1 without loss, because the only mask tested, 3,
            // includes bit 2.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public static MyCreditInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other tag throws.
        if (!"layout/activity_my_credit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MyCreditInfoBinding(bindingComponent, view);
        }
    }

    public void setPresenter(SimpleClickListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
           dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long del;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a setPresenter call during the
            // pass sets a fresh bit and requests another rebind.
            del = dirtyFlags;
            dirtyFlags = 0L;
        }

        SimpleClickListener presenterJava = presenter;
        com.lorlerex.app.binding.MyCreditInfoBinding.FirstClickListener firstClickListenerJava = null;
        com.lorlerex.app.binding.MyCreditInfoBinding.SecondClickListener secondClickListenerJava = null;

        // The holders are created on first use and then reused with only their presenter replaced.
        // With a null presenter both locals stay null.
        if ((del & 3L) != 0L && presenterJava != null) {
            this.firstClickListener = this.firstClickListener == null ? new com.lorlerex.app.binding.MyCreditInfoBinding.FirstClickListener() : this.firstClickListener;
            firstClickListenerJava = this.firstClickListener.setPresenter(presenterJava);
            this.secondClickListener = this.secondClickListener == null ? new com.lorlerex.app.binding.MyCreditInfoBinding.SecondClickListener() : this.secondClickListener;
            secondClickListenerJava = this.secondClickListener.setPresenter(presenterJava);
        }

        // Null locals remove earlier click handlers, so after setPresenter(null) neither button
        // reacts to taps.
        if ((del & 3L) != 0L) {
            firstButton.setOnClickListener(secondClickListenerJava);
            secondButton.setOnClickListener(firstClickListenerJava);
        }
    }

    public static class FirstClickListener implements View.OnClickListener {

        private SimpleClickListener presenter;

        public FirstClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public com.lorlerex.app.binding.MyCreditInfoBinding.FirstClickListener setPresenter(SimpleClickListener presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The listener is attached only while a presenter is set, so presenter is non-null
            // here.
            presenter.onPrimaryClick(arg0);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {

        private SimpleClickListener presenter;

        public SecondClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public com.lorlerex.app.binding.MyCreditInfoBinding.SecondClickListener setPresenter(SimpleClickListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached under the same rule as FirstClickListener, so presenter is non-null when a
            // tap arrives.
            presenter.onSecondaryClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 matches the notifyPropertyChanged call in setPresenter; any other id returns false
        // and changes nothing.
        switch (variableId) {
            case 5:
                setPresenter((SimpleClickListener) variable);
                return true;
        }
        return false;
    }
}
