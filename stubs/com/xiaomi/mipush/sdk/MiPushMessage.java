// Stand-in for MiPush's message com.xiaomi.mipush.sdk.MiPushMessage (c() = getContent()).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public String c() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
