// Stand-in for the Tiny image compressor: answer of a single-file compression.
package com.zxy.tiny.callback;

public interface FileCallback {
    /** outfile is the compressed copy, or null when isSuccess is false. */
    void callback(boolean isSuccess, String outfile);
}
