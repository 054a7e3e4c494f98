/*
 * Binds the deposit screen's views to two inputs: a DepositDisplay that supplies texts, colours,
 * visibilities and an icon, and a MultiClickListener presenter that receives clicks through five
 * small listener classes. setPresenter() and setViewModel() record which input changed in
 * dirtyFlags and request a rebind. executeBindings() later takes and clears those flags under the
 * lock and refreshes only the views the set bits cover. The presenter's listeners are built once,
 * cached in fields and re-pointed on each rebind, and the recharge button's listener is picked
 * from the view model's paid state. The constructor must run mapBindings() before any view field
 * is read, and it ends with invalidateAll() so the first pass refreshes everything.
 */
package com.lorlerex.app.binding;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.deposit.DepositDisplay;
import com.lorlerex.app.mvp.presenter2.MultiClickListener;
import com.lorlerex.app.views.DrawableCenterTextView;

/**
 * Binds the deposit screen to a DepositDisplay view model and a MultiClickListener presenter.
 * Dirty bits: 0x1 means the presenter changed, 0x2 the view model changed and 0x4 a full refresh.
 * 0x8 (unpaid) and 0x10 (paid) are set only inside executeBindings(), to pick the recharge button listener.
 */
public class MyDepositBinding extends android.databinding.ViewDataBinding {
  
    /**
     * No included layouts, so mapBindings() receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to binding slots 12 to 15; these views are found by id rather than by tag
     * and receive no data or listeners here.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    /**
     * Each listener object is created on first use in executeBindings() and kept, so later rebinds
     * reuse the same instance and only swap in the current presenter.
     */
    private WithdrawClickListener withdrawListener;
    private RechargeClickListener rechargeListener;
    private DetailClickListener detailClickListener;
    private HelpClickListener helpListener;
    private DepositClickListener depositListener;
    /**
     * Copied to a local at the start of each pass; setting it alone marks only bit 0x1.
     */
    private MultiClickListener presenter;
    public final android.widget.ImageView depositIcon;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView depositHint;
    public final android.widget.RelativeLayout rlNoDeposit;
    public final android.widget.TextView depositLabel;
    public final android.widget.TextView depositValue;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView balanceText;
    public final android.widget.TextView withdrawButton;
    public final android.widget.TextView detailText;
    public final DrawableCenterTextView rechargeButton;
    public final DrawableCenterTextView helpButton;
    public final android.view.View separator1;
    public final android.view.View separator2;
    public final android.view.View separator3;
    /**
     * Source of every text, colour, visibility and the paid flag; when null, the next pass applies
     * null texts and 0 for every numeric value, and treats the deposit as unpaid.
     */
    private DepositDisplay viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work. The constructor replaces this with
     * 0x4 through invalidateAll().
     */
    private long dirtyFlags = -1;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.lorlerex.app.R.id.rl_no_deposit, 12);
        viewsWithIds.put(com.lorlerex.app.R.id.v_seperate1, 13);
        viewsWithIds.put(com.lorlerex.app.R.id.v_seperate2, 14);
        viewsWithIds.put(com.lorlerex.app.R.id.v_seperate3, 15);
    }
    /**
     * Takes the root of an already inflated layout; super gets 0 because no observable fields are
     * tracked, which matches onFieldChange() returning false.
     */
    public MyDepositBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects 16 views into an array indexed by the slot numbers used below: slots 0 to 11
        // are found by tag, and slots 12 to 15 through viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);
        this.depositIcon = (android.widget.ImageView) bindings[6];
        // Each view found by tag has that tag cleared; rlNoDeposit and the three separators, found
        // by id, are left untouched.
        this.depositIcon.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[8];
        this.titleText.setTag(null);
        this.depositHint = (android.widget.TextView) bindings[3];
        this.depositHint.setTag(null);
        this.rlNoDeposit = (android.widget.RelativeLayout) bindings[12];
        this.depositLabel = (android.widget.TextView) bindings[2];
        this.depositLabel.setTag(null);
        this.depositValue = (android.widget.TextView) bindings[4];
        this.depositValue.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[5];
        this.balanceText.setTag(null);
        this.withdrawButton = (android.widget.TextView) bindings[10];
        this.withdrawButton.setTag(null);
        this.detailText = (android.widget.TextView) bindings[7];
        this.detailText.setTag(null);
        this.rechargeButton = (DrawableCenterTextView) bindings[11];
        this.rechargeButton.setTag(null);
        this.helpButton = (DrawableCenterTextView) bindings[9];
        this.helpButton.setTag(null);
        this.separator1 = (android.view.View) bindings[13];
        this.separator2 = (android.view.View) bindings[14];
        this.separator3 = (android.view.View) bindings[15];
        // Associates this binding with root so it can be looked up from the view.
        setRootTag(root);
        // Narrows dirtyFlags from -1 to 0x4 and schedules the first full pass.
        invalidateAll();
        if (Boolean.FALSE) System.out.println(Hack.class);
    }
    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings(), so a bit set on another thread
        // is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; a setter call after this sets fresh
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIcon = null;
        int viewModelBottomVisibility = 0;
        java.lang.CharSequence viewModelDescription = null;
        boolean viewModelPaid = false;
        com.lorlerex.app.binding.MyDepositBinding.WithdrawClickListener androidViewViewOnClickListenerWithdrawListener = null;
        java.lang.String viewModelFootnote = null;
        java.lang.String viewModelHintText = null;
        int viewModelTextColor = 0;
        int viewModelAccentColor = 0;
        java.lang.CharSequence viewModelAmountText = null;
        java.lang.String viewModelButtonText = null;
        int viewModelTextSize = 0;
        // presenter and viewModel are copied to locals once, so the whole pass works on one pair
        // even if a setter runs meanwhile.
        com.lorlerex.app.mvp.presenter2.MultiClickListener presenter = this.presenter;
        java.lang.CharSequence viewModelReduceText = null;
        int viewModelTopVisibility = 0;
        android.view.View.OnClickListener viewModelPaidHelpListenerWithdrawListener = null;
        int viewModelHintVisibility = 0;
        com.lorlerex.app.binding.MyDepositBinding.RechargeClickListener androidViewViewOnClickListenerRechargeListener = null;
        com.lorlerex.app.binding.MyDepositBinding.DetailClickListener androidViewViewOnClickListenerDetailClickListener = null;
        com.lorlerex.app.mvp.deposit.DepositDisplay viewModel = this.viewModel;
        com.lorlerex.app.binding.MyDepositBinding.DepositClickListener androidViewViewOnClickListenerDepositListener = null;

        // Presenter changed or full refresh. With a presenter, each cached listener is created if
        // needed and pointed at it. With none, all four locals stay null and the views below lose
        // their click listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (presenter != null) {
                // read presenter::onSecondClick
                androidViewViewOnClickListenerWithdrawListener = (withdrawListener == null) ? (withdrawListener = new WithdrawClickListener()) : withdrawListener;
                androidViewViewOnClickListenerWithdrawListener = androidViewViewOnClickListenerWithdrawListener.setPresenter(presenter);
                // read presenter::onFifthClick
                androidViewViewOnClickListenerRechargeListener = (rechargeListener == null) ? (rechargeListener = new RechargeClickListener()) : rechargeListener;
                androidViewViewOnClickListenerRechargeListener = androidViewViewOnClickListenerRechargeListener.setPresenter(presenter);
                // read presenter::onFirstClick
                androidViewViewOnClickListenerDepositListener = (depositListener == null) ? (depositListener = new DepositClickListener()) : depositListener;
                androidViewViewOnClickListenerDepositListener = androidViewViewOnClickListenerDepositListener.setPresenter(presenter);
                // read presenter::onFourthClick
                androidViewViewOnClickListenerDetailClickListener = (detailClickListener == null) ? (detailClickListener = new DetailClickListener()) : detailClickListener;
                androidViewViewOnClickListenerDetailClickListener = androidViewViewOnClickListenerDetailClickListener.setPresenter(presenter);
            }
        }
        // A presenter-only change also enters here, because choosing the recharge listener needs
        // the paid state.
        if ((dirtyFlags & 0x7L) != 0) {
            // Display values are read only when the view model changed or on a full refresh; a
            // presenter-only pass (0x1) skips them and leaves those views as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.bottomVisibility
                    viewModelBottomVisibility = viewModel.getBottomVisibility();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.footnote
                    viewModelFootnote = viewModel.getFootnote();
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getHintText();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.accentColor
                    viewModelAccentColor = viewModel.getAccentColor();
                    // read viewModel.amountText
                    viewModelAmountText = viewModel.getAmountText();
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.textSize
                    viewModelTextSize = viewModel.getTextSize();
                    // read viewModel.reduceText
                    viewModelReduceText = viewModel.getReduceText();
                    // read viewModel.topVisibility
                    viewModelTopVisibility = viewModel.getTopVisibility();
                    // read viewModel.hintVisibility
                    viewModelHintVisibility = viewModel.getHintVisibility();
                }
            }
            // paid is read on every pass with a bit in 0x7. For example, setPresenter() alone
            // gives 0x1, which still reads paid so the new presenter's listener matches it. A null
            // view model leaves paid false, meaning unpaid.
            if (viewModel != null) {
                // read viewModel.paid
                viewModelPaid = viewModel.isPaid();
            }
        }
        // Records the paid choice as local bits: paid adds 0x10 and unpaid adds 0x8. These live
        // only in the local copy, never in the field.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelPaid) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // 0x8 fetches the withdraw listener again, the same cached object as above. 0x10 fetches
        // the help listener. Without a presenter neither is set, and the recharge button gets
        // null.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x8L) != 0) {
                if (presenter != null) {
                    // read presenter::onSecondClick
                    androidViewViewOnClickListenerWithdrawListener = (withdrawListener == null) ? (withdrawListener = new WithdrawClickListener()) : withdrawListener;
                    androidViewViewOnClickListenerWithdrawListener = androidViewViewOnClickListenerWithdrawListener.setPresenter(presenter);
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (presenter != null) {
                    // read presenter::onThirdClick
                    com.lorlerex.app.binding.MyDepositBinding.HelpClickListener androidViewViewOnClickListenerHelpListener = (helpListener == null) ? (helpListener = new HelpClickListener()) : helpListener;
                    viewModelPaidHelpListenerWithdrawListener = androidViewViewOnClickListenerHelpListener.setPresenter(presenter);
                }
            }
        }
        // Worked case with a presenter: after invalidateAll() with paid true, the bits go from 0x4
        // to 0x14 and the help listener (onThirdClick) stays chosen. With paid false they become
        // 0xC and the withdraw listener (onSecondClick) is used.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.paid ? (presenter::onThirdClick) : (presenter::onSecondClick)
            if (!viewModelPaid) {
                viewModelPaidHelpListenerWithdrawListener = androidViewViewOnClickListenerWithdrawListener;
            }
        }
        else {
            viewModelPaidHelpListenerWithdrawListener = null;
        }
        // Wiring as coded: depositIcon uses DetailClickListener (onFourthClick), withdrawButton
        // uses WithdrawClickListener (onSecondClick), helpButton uses DepositClickListener
        // (onFirstClick) and detailText uses RechargeClickListener (onFifthClick).
        if ((dirtyFlags & 0x5L) != 0) {
            this.depositIcon.setOnClickListener(androidViewViewOnClickListenerDetailClickListener);
            this.withdrawButton.setOnClickListener(androidViewViewOnClickListenerWithdrawListener);
            this.helpButton.setOnClickListener(androidViewViewOnClickListenerDepositListener);
            this.detailText.setOnClickListener(androidViewViewOnClickListenerRechargeListener);
        }
        // A view-model-only change (0x2) updates these views but leaves the four click listeners
        // above as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelHintText);
            this.subtitleText.setVisibility(viewModelTopVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFootnote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositHint, viewModelReduceText);
            this.depositHint.setVisibility(viewModelBottomVisibility);
            // The accent colour is shared by depositValue and balanceText.
            this.depositValue.setTextColor(viewModelAccentColor);
            this.detailText.setVisibility(viewModelHintVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.depositLabel, viewModelDescription);
            this.depositLabel.setTextColor(viewModelTextColor);
            this.balanceText.setTextColor(viewModelAccentColor);
            // The int is widened to TextView.setTextSize(float), which takes the value in sp.
            this.balanceText.setTextSize(viewModelTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelAmountText);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.rechargeButton, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeButton, viewModelButtonText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any change, since either a new presenter or a new paid state can alter which
            // listener the recharge button holds.
            this.rechargeButton.setOnClickListener(viewModelPaidHelpListenerWithdrawListener);
        }
    }
    /**
     * Assigns rather than ORs. 0x4 lies inside every mask executeBindings() tests (0x5, 0x6 and 0x7), so
     * dropping other pending bits loses no work.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Only schedules executeBindings(); the views are not refreshed inside this call.
        requestRebind();
    }

    /**
     * Stores the presenter before setting 0x1 so the scheduled pass reads it; 5 is the variable id
     * that setVariable() also routes here.
     */
    public void setPresenter(MultiClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Same order as setPresenter(), using bit 0x2 and variable id 1.
     */
    public void setViewModel(DepositDisplay viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Checks the root's layout tag before building; a view from another layout, or one without
     * that tag, throws RuntimeException.
     */
    public static MyDepositBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyDepositBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to onFourthClick. executeBindings() attaches it only after passing it a non-null
     * presenter, so onClick has a presenter to call.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener{
        private MultiClickListener presenter;
        public DetailClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        /**
         * Returns null for a null presenter, so the caller's assignment yields no listener rather
         * than one with nothing to call.
         */
        public DetailClickListener setPresenter(MultiClickListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onFourthClick(view); 
        }
    }
    /**
     * Forwards clicks to onFirstClick; in this binding it is attached to helpButton.
     */
    public static class DepositClickListener implements android.view.View.OnClickListener{
        private MultiClickListener presenter;
        public DepositClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public DepositClickListener setPresenter(MultiClickListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onFirstClick(view); 
        }
    }
    /**
     * Forwards clicks to onThirdClick; it is used only on rechargeButton, and only when the view
     * model reports paid.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener{
        private MultiClickListener presenter;
        public HelpClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public HelpClickListener setPresenter(MultiClickListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onThirdClick(view); 
        }
    }
    /**
     * Forwards clicks to onFifthClick. It is attached to detailText, while rechargeButton uses
     * HelpClickListener or WithdrawClickListener.
     */
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        private MultiClickListener presenter;
        public RechargeClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public RechargeClickListener setPresenter(MultiClickListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onFifthClick(view); 
        }
    }
    /**
     * Forwards clicks to onSecondClick. One cached instance serves withdrawButton and, when
     * unpaid, rechargeButton as well.
     */
    public static class WithdrawClickListener implements android.view.View.OnClickListener{
        private MultiClickListener presenter;
        public WithdrawClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public WithdrawClickListener setPresenter(MultiClickListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onSecondClick(view); 
        }
    }

    /**
     * No observable fields are registered, because super received 0, so there is nothing to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes generic variable ids to the typed setters. A value of the wrong type throws
     * ClassCastException, and an unknown id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setPresenter((MultiClickListener) variable);
                return true;
            case 1:
                setViewModel((DepositDisplay) variable);
                return true;
        }
        return false;
    }
}
