// Stand-in for Album's GalleryWrapper (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.api;

import android.content.Context;

/** A gallery of image paths or URLs. */
public class GalleryWrapper extends BasicGalleryWrapper<GalleryWrapper, String> {

    public GalleryWrapper(Context context) {
        super(context);
    }

    @Override
    public void start() {
        show(mCheckedList);
    }
}
