// Stand-in for Android-Crop's com.kevin.crop.util.BitmapLoadUtils (the one helper the app uses).
package com.kevin.crop.util;

import java.io.Closeable;
import java.io.IOException;

public final class BitmapLoadUtils {

    private BitmapLoadUtils() {
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is being given up
            }
        }
    }
}
