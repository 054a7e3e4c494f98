/*
 * Describes an available app version: its description, its download URL, its version string and
 * whether installing it is required.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class VersionData {
    private String desc;
    private String isForcibly;
    private String updateUrl;
    private String version;

    public VersionData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForcibly() {
        // Only the exact value "1" makes the update required. Null, empty and any other value mean
        // it is optional.
        return !TextUtils.isEmpty(isForcibly) && "1".equals(isForcibly);
    }
}
