// Stand-in for RocooFix (com.dodola:rocoofix): dex hot patching has no meaning on this host, so both calls do nothing.
package com.dodola.rocoofix;

import android.content.Context;

public final class RocooFix {

    private RocooFix() {
    }

    public static void init(Context context) {
    }

    public static void applyPatch(Context context, String dexPath) {
    }
}
