/*
 * A popup that shows levels in a grid and, beneath it, the rights text of the selected level.
 * initContent inflates the layout, binds the views and wires the close icon and the adapter's
 * selection callback. setData then stores the items, gives them with the current level to the
 * adapter, and fills the rights for that level. setData uses the adapter created in initContent,
 * so it must run after it. Choosing another grid item re-renders the rights by matching the level
 * number, as a string, against each item's level.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.adapter.LevelRightsAdapter;
import com.lorlerex.app.mvp.bean.LevelItemData;
import com.lorlerex.app.utils.AppUtils;

import java.util.List;

public class RideLevelRightsPopWindow extends BasePopupWindow {

    private LevelRightsAdapter levelAdapter;
    private List<LevelItemData> levelItems;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.gv_levels)
    GridView mGvLevels;
    @BindView(R.id.iv_tips)
    ImageView mIvTips;
    @BindView(R.id.afl_rights)
    AutoLineFeedLayout mAflRights;


    /**
     * Matches level strings exactly, e.g. level 3 against "3". The container is cleared only when
     * a matching item has a non-empty rights list, so no match or an empty list leaves the
     * previous rights shown. If several items match, the last one wins. Empty right strings are
     * skipped.
     */
    private void updateRights(String level){
        if (!AppUtils.isListEmpty(levelItems)){
           for(LevelItemData item : levelItems){
               if (item != null && !TextUtils.isEmpty(item.getLevel()) && item.getLevel().equals(level)){
                   List<String> rights = item.getEquity();
                   if (!AppUtils.isListEmpty(rights)){
                       mAflRights.removeAllViews();
                       for(String right : rights){
                           if (!TextUtils.isEmpty(right)){
                               mAflRights.addView(createRightView(right));
                           }
                       }
                   }
               }
           }
        }

    }

    private TextView createRightView(String right){
        TextView tvRight = new TextView(context);
        tvRight.setText(right);
        // Padding is in raw pixels (25 top, 15 right), while the text size is 16sp.
        tvRight.setPadding(0, 25, 15, 0);
        tvRight.setTextColor(AppUtils.getColor(R.color.white));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        return tvRight;
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.popupwindow_ride_level);
        // Binding must follow setContentLayout, because the annotated fields are looked up in that
        // content view.
        ButterKnife.bind(this, getContentView());

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        levelAdapter = new LevelRightsAdapter(context);
        mGvLevels.setAdapter(levelAdapter);

        levelAdapter.setListener(new LevelRightsAdapter.OnLevelSelectListener() {
            @Override
            public void onLevelSelected(int level, String desc) {
                // The int level is turned into a string to compare with LevelItemData.getLevel().
                updateRights(String.valueOf(level));
            }
        });

    }

    public RideLevelRightsPopWindow(Context context) {
        super(context);
    }

    /**
     * Shows the level labels with the user's level selected, and that level's rights.
     */
    public void setData(int level, List<LevelItemData> items) {
        levelItems = items;
        levelAdapter.setData(items, String.valueOf(level));
        updateRights(String.valueOf(level));
    }

    /**
     * Exposes the base class's popupWindow.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

}
