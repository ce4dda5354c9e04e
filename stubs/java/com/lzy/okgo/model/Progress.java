// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.model;

/** A download's progress: fraction runs from 0 to 1. */
public class Progress {

    public float fraction;
    public long totalSize;
    public long currentSize;
}
