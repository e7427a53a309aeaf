// Stand-in for the GalleryPick image picker: the image loader a gallery grid would use. This
// stand-in leaves the thumbnails to Android's own picker, so nothing is asked of the loader.
package com.tianshuai.gallerypic.inter;

public interface ImageLoader {
}
