/*
 * Ride level screen that displays a single LevelRightsListData.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.LevelRightsListData;

public interface RideLevelView extends BaseView {

    void showRights(LevelRightsListData rightsList);
}
