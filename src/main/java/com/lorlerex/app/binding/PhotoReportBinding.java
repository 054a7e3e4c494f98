/*
 * Binds the photo report screen's views to a PhotoReportActivity.ReportForm and a
 * TripActionListener presenter. setReportData() and setPresenter() mark bits 0x1 and 0x2 in
 * dirtyFlags, and invalidateAll() sets 0x8. executeBindings() clears the bits under the lock and
 * refreshes only what they cover: the two EditTexts from the form, the click listeners from the
 * presenter and, on a full refresh, the text watchers. Those watchers make both EditTexts two-way
 * by copying each edit back into whichever form is current, without marking anything dirty. Click
 * listeners are cached in fields and re-pointed at the current presenter on each rebind.
 */
package com.lorlerex.app.binding;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter2.TripActionListener;
import com.lorlerex.app.mvp.view.PhotoReportActivity;

public class PhotoReportBinding extends android.databinding.ViewDataBinding {
  
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    /**
     * Bound both ways to reportData.remark.
     */
    public final android.widget.EditText bikeIdInput;
    /**
     * Created on first use in executeBindings() and reused afterwards, only swapping in the
     * current presenter.
     */
    private SubmitClickListener submitListener;
    private PhotoClickListener photoListener;
    private ChoosePhotoClickListener choosePhotoListener;
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.TextView bikeIdTitle;
    public final android.widget.Button submitButton;
    public final android.widget.CheckBox ruleCheckBox;
    public final android.widget.ImageView photoImage;
    public final android.support.v7.widget.RecyclerView rulePhotosGrid;
    public final android.widget.TextView photoTitle;
    public final android.widget.TextView ruleBikeIdTitle;
    public final android.widget.RelativeLayout faultContainer;
    public final android.widget.TextView ruleTips;
    /**
     * Bound both ways to reportData.extraInfo.
     */
    public final android.widget.EditText descriptionInput;
    public final com.lorlerex.app.views.LetterSpacingTextView ruleBikeIdText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout ruleContainer;
    public final android.widget.TextView rulePhotoTitle;
    public final android.support.v7.widget.RecyclerView photosGrid;
    public final android.widget.LinearLayout faultReportLayout;
    public final com.lorlerex.app.views.LetterSpacingTextView bikeIdText;
    public final android.widget.TextView tips;
    public final android.widget.TextView typeTitle;
    public final android.support.v7.widget.RecyclerView typesGrid;
    public final android.widget.LinearLayout ruleReportLayout;
    /**
     * Each watcher reads this field when an edit happens, so after setReportData() edits go into
     * the new form without re-attaching the watchers.
     */
    private PhotoReportActivity.ReportForm reportData;
    private com.lorlerex.app.mvp.presenter2.TripActionListener presenter;
    /**
     * Called through the watcher installed on bikeIdInput. It copies the current text as a String
     * into remark, or drops it when no form is set. It marks no dirty bit and requests no rebind,
     * so an edit does not refresh the views.
     */
    private android.databinding.InverseBindingListener firstInputWatcher = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        @Override
        public void onChange() {
            // Inverse of data.remark
            java.lang.String dataRemark = android.databinding.adapters.TextViewBindingAdapter.getTextString(bikeIdInput);
            // check if data != null
            boolean dataJavaLangObjectNull = false;
            com.lorlerex.app.mvp.view.PhotoReportActivity.ReportForm data = reportData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.remark = dataRemark;
            }
        }
    };
    /**
     * Same as firstInputWatcher, but for descriptionInput and the form's extraInfo.
     */
    private android.databinding.InverseBindingListener secondInputWatcher = new android.databinding.InverseBindingListener() {
        {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        @Override
        public void onChange() {
            // Inverse of data.extraInfo
            java.lang.String dataExtraInfo = android.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);
            // check if data != null
            boolean dataJavaLangObjectNull = false;
            com.lorlerex.app.mvp.view.PhotoReportActivity.ReportForm data = reportData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.extraInfo = dataExtraInfo;
            }
        }
    };
    /**
     * Starts at -1 so hasPendingBindings() is true until the constructor's invalidateAll() narrows
     * it to 0x8.
     */
    private long dirtyFlags = -1;
    static {
        // Slots 8 to 22 come from these ids; those views are exposed as fields but receive no data
        // or listeners in this class.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.lorlerex.app.R.id.ll_fault_report, 8);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_tips, 9);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_bike_id_title, 10);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_bikeId, 11);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_type_title, 12);
        viewsWithIds.put(com.lorlerex.app.R.id.gv_types, 13);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_photo_title, 14);
        viewsWithIds.put(com.lorlerex.app.R.id.gv_photos, 15);
        viewsWithIds.put(com.lorlerex.app.R.id.ll_rule_report, 16);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_rule_tips, 17);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_rule_bike_id_title, 18);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_rule_bikeId, 19);
        viewsWithIds.put(com.lorlerex.app.R.id.gv_rule_photos, 20);
        viewsWithIds.put(com.lorlerex.app.R.id.tv_rule_photo_title, 21);
        viewsWithIds.put(com.lorlerex.app.R.id.btn_submit, 22);
    }
    public PhotoReportBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 23 slots: 0 to 7 are found by tag and then have the tag cleared, and 8 to 22 are found
        // through viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewsWithIds);
        this.bikeIdInput = (android.widget.EditText) bindings[3];
        this.bikeIdInput.setTag(null);
        this.agreeCheckBox = (android.widget.CheckBox) bindings[2];
        this.agreeCheckBox.setTag(null);
        this.bikeIdTitle = (android.widget.TextView) bindings[10];
        this.submitButton = (android.widget.Button) bindings[22];
        this.ruleCheckBox = (android.widget.CheckBox) bindings[5];
        this.ruleCheckBox.setTag(null);
        this.photoImage = (android.widget.ImageView) bindings[6];
        this.photoImage.setTag(null);
        this.rulePhotosGrid = (android.support.v7.widget.RecyclerView) bindings[20];
        this.photoTitle = (android.widget.TextView) bindings[14];
        this.ruleBikeIdTitle = (android.widget.TextView) bindings[18];
        this.faultContainer = (android.widget.RelativeLayout) bindings[4];
        this.faultContainer.setTag(null);
        this.ruleTips = (android.widget.TextView) bindings[17];
        this.descriptionInput = (android.widget.EditText) bindings[7];
        this.descriptionInput.setTag(null);
        this.ruleBikeIdText = (com.lorlerex.app.views.LetterSpacingTextView) bindings[19];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ruleContainer = (android.widget.RelativeLayout) bindings[1];
        this.ruleContainer.setTag(null);
        this.rulePhotoTitle = (android.widget.TextView) bindings[21];
        this.photosGrid = (android.support.v7.widget.RecyclerView) bindings[15];
        this.faultReportLayout = (android.widget.LinearLayout) bindings[8];
        this.bikeIdText = (com.lorlerex.app.views.LetterSpacingTextView) bindings[11];
        this.tips = (android.widget.TextView) bindings[9];
        this.typeTitle = (android.widget.TextView) bindings[12];
        this.typesGrid = (android.support.v7.widget.RecyclerView) bindings[13];
        this.ruleReportLayout = (android.widget.LinearLayout) bindings[16];
        setRootTag(root);
        // Sets bit 0x8 so the first pass fills both inputs, wires listeners if a presenter is set
        // and attaches the watchers.
        invalidateAll();
        if (Boolean.FALSE) System.out.println(Hack.class);
    }
    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings(), so a bit set on another thread
        // is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; a setter call after this sets new bits
        // and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals so the pass works on one form and one presenter throughout.
        com.lorlerex.app.mvp.view.PhotoReportActivity.ReportForm data = this.reportData;
        java.lang.String dataRemark = null;
        java.lang.String dataExtraInfo = null;
        com.lorlerex.app.mvp.presenter2.TripActionListener presenter = this.presenter;
        com.lorlerex.app.binding.PhotoReportBinding.SubmitClickListener androidViewViewOnClickListenerSubmitListener = null;
        com.lorlerex.app.binding.PhotoReportBinding.PhotoClickListener androidViewViewOnClickListenerPhotoListener = null;
        com.lorlerex.app.binding.PhotoReportBinding.ChoosePhotoClickListener androidViewViewOnClickListenerChoosePhotoListener = null;

        // Form changed (0x1) or full refresh (0x8): read both strings. They stay null when no form
        // is set, which empties the inputs below.
        if ((dirtyFlags & 0x9L) != 0) {

                if (data != null) {
                    // read data.remark
                    dataRemark = data.remark;
                    // read data.extraInfo
                    dataExtraInfo = data.extraInfo;
                }
        }
        // Presenter changed (0x2) or full refresh. With a presenter, each cached listener is
        // created if needed and pointed at it; with none, all three stay null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (presenter != null) {
                // read (presenter::onEndClick)::SubmitClickListener
                androidViewViewOnClickListenerSubmitListener = (submitListener == null) ? (submitListener = new SubmitClickListener()) : submitListener;
                androidViewViewOnClickListenerSubmitListener = androidViewViewOnClickListenerSubmitListener.setPresenter(presenter);
                // read (presenter::onStartClick)::ChoosePhotoClickListener
                androidViewViewOnClickListenerChoosePhotoListener = (choosePhotoListener == null) ? (choosePhotoListener = new ChoosePhotoClickListener()) : choosePhotoListener;
                androidViewViewOnClickListenerChoosePhotoListener = androidViewViewOnClickListenerChoosePhotoListener.setPresenter(presenter);
                // read (presenter::onHelpClick)::PhotoClickListener
                androidViewViewOnClickListenerPhotoListener = (photoListener == null) ? (photoListener = new PhotoClickListener()) : photoListener;
                androidViewViewOnClickListenerPhotoListener = androidViewViewOnClickListenerPhotoListener.setPresenter(presenter);
            }
        }
        // SubmitClickListener (onEndClick) goes on both check boxes, ChoosePhotoClickListener
        // (onStartClick) on both containers, and PhotoClickListener (onHelpClick) on photoImage. A
        // null presenter clears all five.
        if ((dirtyFlags & 0xaL) != 0) {
            this.agreeCheckBox.setOnClickListener(androidViewViewOnClickListenerSubmitListener);
            this.ruleCheckBox.setOnClickListener(androidViewViewOnClickListenerSubmitListener);
            this.photoImage.setOnClickListener(androidViewViewOnClickListenerPhotoListener);
            this.faultContainer.setOnClickListener(androidViewViewOnClickListenerChoosePhotoListener);
            this.ruleContainer.setOnClickListener(androidViewViewOnClickListenerChoosePhotoListener);
        }
        // Example: setReportData(form) alone gives 0x1, which passes 0x9 but not 0xa or 0x8. Only
        // the two inputs are refreshed; listeners and watchers stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bikeIdInput, dataRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, dataExtraInfo);
        }
        // Only a full refresh (0x8) installs the watchers; later form or presenter changes keep
        // the ones already attached.
        if ((dirtyFlags & 0x8L) != 0) {
            // two-way binding: edits are written back into the report data
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bikeIdInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null ,(android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null ,(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null ,(android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null ,(android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputWatcher);
        }
    }
    /**
     * Assigns rather than ORs. 0x8 lies in every mask executeBindings() tests (0x9, 0xa and 0x8),
     * so dropping other pending bits loses no work.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stores the form before setting 0x1 so the scheduled pass reads it; 4 is the variable id that
     * setVariable() also routes here.
     */
    public void setReportData(PhotoReportActivity.ReportForm reportData) {
        this.reportData = reportData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same order as setReportData(), using bit 0x2 and variable id 5.
     */
    public void setPresenter(TripActionListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Checks the root's layout tag before building; a view from another layout, or one without
     * that tag, throws RuntimeException.
     */
    public static PhotoReportBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_photo_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoReportBinding(bindingComponent, view);
    }
    /**
     * Returns the current form, whose remark and extraInfo already hold whatever the watchers
     * copied from the inputs.
     */
    public PhotoReportActivity.ReportForm getReportData() {
        return reportData;
    }
    /**
     * Forwards clicks to onStartClick; attached to faultContainer and ruleContainer.
     */
    public static class ChoosePhotoClickListener implements android.view.View.OnClickListener{
        private TripActionListener presenter;
        public ChoosePhotoClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        /**
         * Returns null for a null presenter, so the caller's assignment yields no listener.
         */
        public ChoosePhotoClickListener setPresenter(TripActionListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onStartClick(view); 
        }
    }
    /**
     * Forwards clicks to onHelpClick; attached to photoImage.
     */
    public static class PhotoClickListener implements android.view.View.OnClickListener{
        private TripActionListener presenter;
        public PhotoClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public PhotoClickListener setPresenter(TripActionListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onHelpClick(view); 
        }
    }
    /**
     * Forwards clicks to onEndClick; attached to agreeCheckBox and ruleCheckBox, while
     * submitButton gets no listener here.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private TripActionListener presenter;
        public SubmitClickListener() {
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        public SubmitClickListener setPresenter(TripActionListener presenter) {
            this.presenter = presenter;
            return ((presenter == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onEndClick(view); 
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
            case 4:
                setReportData((PhotoReportActivity.ReportForm) variable);
                return true;
            case 5:
                setPresenter((TripActionListener) variable);
                return true;
        }
        return false;
    }
}
