/*
 * Lets the user mark one or more bike fault types and report them. The fault entries come from
 * ConfigUtils and are shown in a ListView. Each tap flips an entry's selected flag and adds or
 * removes its "id@" token in selectedIds, and the submit button is enabled only while that list is
 * non-empty. Submit asks the presenter to check the bike code; the presenter can open the scanner,
 * and the scan result sends the joined ids, location, device id and device notes to the presenter.
 * The presenter can also clear the selections or close the page through the view interface.
 */
package com.lorlerex.app.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorlerex.app.R;
import com.lorlerex.app.adapter.FaultItemAdapter;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.bean.FaultMessageData;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.FaultReportPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DensityUtils;

import java.util.ArrayList;

/**
 * The class implements CouponSelectView, and the presenter uses it to reach getSelectedFaultIds,
 * openScanner, clearFaultSelection and closePage.
 */
public class FaultReportActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CouponSelectView {
    private ListView listView;

    private Button submitButton;

    private ArrayList<FaultMessageData> faultMessages;

    private FaultItemAdapter adapter;

    private FaultReportPresenter presenter;

    /**
     * Each token is the fault id followed by "@". add and remove build it the same way so that
     * equals-based removal matches.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();

    private final int requestCode = 100;

    /**
     * 根据文字描述查找故障类型
     */
    private FaultMessageData findMessageByText(String describeText) {
        FaultMessageData messageData = null;
        for (FaultMessageData data : faultMessages) {
            if (data.getDescribeText().equals(describeText)) {
                messageData = data;
                break;
            }
        }
        return messageData;
    }

    /**
     * Seeds selectedIds from entries already flagged as selected in the list from ConfigUtils, so
     * the tokens match the flags when the page opens.
     */
    private void collectSelectedIds() {
        if (!AppUtils.isListEmpty(faultMessages)) {
            int size = faultMessages.size();
            for (int i = 0; i < size; i++) {
                FaultMessageData messageData = faultMessages.get(i);
                if (messageData.isSelected()) {
                    selectedIds.add(messageData.getId() + "@");
                }
            }
        }
    }

    private void updateSubmitEnabled() {
        if (selectedIds.size() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * The presenter is kept in a field so this class can call FaultReportPresenter methods without
     * casting.
     */
    protected BasePresenter newPresenter() {
        presenter = new FaultReportPresenter(this);
        return presenter;
    }

    public void initViews() {
        setMidTitle("");
        submitButton = (Button) findViewById(R.id.submit_Button);
        listView = (ListView) findViewById(R.id.fault_listView);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.common_background_color)));
        listView.setDividerHeight(DensityUtils.dp2px(this, 15));
        listView.setOnItemClickListener(this);
        // The adapter holds this same list, so flag changes made in onItemClick show up after
        // notifyDataSetChanged.
        faultMessages = ConfigUtils.getInstance().getFaultList();
        adapter = new FaultItemAdapter(this, faultMessages);
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public ArrayList<String> getSelectedFaultIds() {
        return selectedIds;
    }

    @Override
    public void openScanner() {
        // The extra asks the scanner to return the code instead of acting on it; the result comes
        // back in onActivityResult under requestCode 100.
        Intent intent = new Intent(this, ScanCodeActivity.class);
        intent.putExtra("get_scan_code", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void clearFaultSelection() {
        // Only clears the flags; callers that also need selectedIds emptied clear it themselves,
        // as onItemClick does.
        int size = faultMessages.size();
        for (int i = 0; i < size; i++) {
            FaultMessageData messageData = faultMessages.get(i);
            messageData.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == this.requestCode && resultCode == RESULT_OK) {

            String code = data.getStringExtra("scan_code");

            // Joins the tokens into one string. For example, ["3@", "7@"] gives "[3@, 7@]";
            // removing ", " leaves "[3@7@]", and cutting the first and last characters gives
            // "3@7@". An empty list gives "[]", which becomes "".
            String describeString = selectedIds.toString();
            describeString = describeString.replace(", ", "");
            String subString;
            int length = describeString.length();
            if (length > 0)
                subString = describeString.substring(1, length - 1);
            else
                subString = describeString;

            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();

            // Notes hold the device model and OS release joined by "&".
            String notes = Build.MODEL + "&" + Build.VERSION.RELEASE;
            presenter.submitReport(code, subString, BaseApplication.getInstance().getFirstLatLng(), deviceId, notes);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit_Button:

                // Submitting goes through the presenter's bike-code check first; scanning and the
                // report follow from there.
                presenter.checkBikeCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_report);
        initViews();
        collectSelectedIds();
        updateSubmitEnabled();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FaultMessageData messageData = faultMessages.get(position);
        // The flag is flipped first, and the branch below then follows the new state.
        messageData.setSelected(!messageData.isSelected());
        if (messageData.isSelected()) {

            // Choosing the entry whose description equals the marker text wipes every other
            // selection, leaving only this entry. Choosing any other entry instead deselects that
            // marker entry and drops its token.
            if (messageData.getDescribeText().equals("")) {

                selectedIds.clear();
                clearFaultSelection();
                messageData.setSelected(true);
            } else {

                FaultMessageData otherData = findMessageByText("");
                if (otherData != null) {

                    selectedIds.remove(otherData.getId() + "@");
                    otherData.setSelected(false);
                }
            }
            // Runs after the exclusive-case clear, so the selected entry's token is always the
            // last one added.
            selectedIds.add(messageData.getId() + "@");
        } else {
            selectedIds.remove(messageData.getId() + "@");
        }
        // Refreshes the rows to show the flag changes, then re-checks whether submit should be
        // enabled.
        adapter.notifyDataSetChanged();
        updateSubmitEnabled();
    }
}
