// Stand-in for the GalleryPick image picker: the image loader a gallery grid would use. This
// stand-in leaves the thumbnails to Android's own picker, so it keeps the loader but calls neither.
package com.tianshuai.gallerypic.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the image at path in imageView, sized width x height. */
    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
