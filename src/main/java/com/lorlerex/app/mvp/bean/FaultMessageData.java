/*
 * Holds one selectable fault description for a list, with an optional id and a selection flag that
 * callers toggle through setSelected.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class FaultMessageData {

    private String content;
    private boolean isSelected = false;
    private boolean isRemark = false;
    /**
     * Id value that isOther treats as the catch-all entry.
     */
    public static final String OTHER = "7";
    private String id;

    public FaultMessageData(String content) {
        this.content = content;
    }

    public FaultMessageData(String content, String id) {
        this.content = content;
        this.id = id;
    }

    /**
     * Leaves content and id null, and no setter fills them later, so isOther is false and
     * getDescribeText returns null for an entry built this way.
     */
    public FaultMessageData(boolean isRemark) {
        this.isRemark = isRemark;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDescribeText() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Either match is enough, so an entry built from content alone with "其他" still counts.
     */
    public boolean isOther() {
        return OTHER.equals(this.id) || "其他".equals(this.content);
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
