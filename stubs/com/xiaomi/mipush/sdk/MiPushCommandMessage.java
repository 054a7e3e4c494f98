// Stand-in for MiPush's command result com.xiaomi.mipush.sdk.MiPushCommandMessage
// (a() = getCommand(), b() = getCommandArguments(), c() = getResultCode()).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String a() {
        return command;
    }

    public List<String> b() {
        return commandArguments;
    }

    public long c() {
        return resultCode;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
