// Stand-in for Umeng share's image media com.umeng.socialize.media.UMImage (an image URL or a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        // The resource id is dropped and toUrl() gives null, unlike Umeng's UMImage, which carries
        // the drawable as the image.
        this.url = null;
    }

    public String toUrl() {
        return url;
    }
}
