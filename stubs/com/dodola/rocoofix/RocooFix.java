// Stand-in for RocooFix (com.dodola:rocoofix): dex hot patching has no meaning on this host; applyPatch only keeps the path it was handed.
package com.dodola.rocoofix;

import android.content.Context;

public final class RocooFix {

    private RocooFix() {
    }

    /**
     * Does nothing in this stub, unlike the library, whose init prepares the app's class loader
     * for later patches.
     */
    public static void init(Context context) {
    }

    private static String appliedPatch;

    public static void applyPatch(Context context, String dexPath) {
        appliedPatch = dexPath;
    }

    /** The patch last handed over (what a device would load into its class path). */
    public static String appliedPatch() {
        return appliedPatch;
    }
}
