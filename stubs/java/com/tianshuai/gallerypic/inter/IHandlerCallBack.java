// Stand-in for the GalleryPick image picker: the listener of one pick
// (onStart, then onSuccess / onCancel / onError, then onFinish).
package com.tianshuai.gallerypic.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    /** photoList holds local file paths of the chosen images. */
    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
