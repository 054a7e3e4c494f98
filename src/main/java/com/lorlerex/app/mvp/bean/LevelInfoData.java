/*
 * Holds a level, its description, the next level and the upgrade indicators as strings. Helpers
 * turn the level string into a number through TypeUtil.parseInt for tier checks, and join the
 * indicators into one comma-separated line.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.TypeUtil;

public class LevelInfoData {

    private String level; // 等级
    private String levelDesc; // 等级描述
    private String nextLevel;
    private String[] upgradeInfo; // 升级指标
    private String isMax;
    private String upgradePer;

    public LevelInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getIsMax() {
        return isMax;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    /**
     * Joins upgradeInfo with commas and no trailing comma, e.g. {"a","b","c"} becomes "a,b,c", and
     * an empty array gives "". A null array throws NullPointerException at the length check, so
     * upgradeInfo must be set before this is called.
     */
    public String getRightDesStr() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < upgradeInfo.length; i ++) {
            if (i == upgradeInfo.length - 1) {
                stringBuffer.append(upgradeInfo[i]);
            } else {
                stringBuffer.append(upgradeInfo[i] + ",");
            }
        }
        return stringBuffer.toString();
    }

    public String[] getUpgradeInfo() {
        return upgradeInfo;
    }
    
    public String getUpgradePer() {
        return upgradePer;
    }

    public boolean isLevelOne() {
        return TypeUtil.parseInt(level) == 1;
    }

    public boolean isLevelTwo() {
        return TypeUtil.parseInt(level) == 2;
    }

    /**
     * Covers level 3 and above, so it overlaps isLevelThree. For a null or non-numeric level, the
     * result depends on what TypeUtil.parseInt returns.
     */
    public boolean isLevelThreePlus() {
        return TypeUtil.parseInt(level) >= 3;
    }
    
    public boolean isLevelThree() {
        return TypeUtil.parseInt(level) == 3;
    }
}
