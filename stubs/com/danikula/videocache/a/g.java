// Stands in for AndroidVideoCache's file.TotalSizeLruDiskUsage under its obfuscated name
// (com.danikula.videocache, not served): the most bytes the cache may hold.
package com.danikula.videocache.a;

public class g {
    final long maxSize;

    public g(long maxSize) {
        this.maxSize = maxSize;
    }
}
