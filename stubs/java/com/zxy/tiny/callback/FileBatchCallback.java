// Stand-in for the Tiny image compressor: answer of a batch compression.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    /** outfile[i] is the compressed copy of source i (null where that one failed). */
    void callback(boolean isSuccess, String[] outfile);
}
