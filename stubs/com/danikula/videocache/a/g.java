// Stands in for AndroidVideoCache's file.TotalSizeLruDiskUsage under its obfuscated name
// (com.danikula.videocache, not served): the disk limit of the cache, which the plain stand-in f,
// caching nothing, does not need.
package com.danikula.videocache.a;

public class g {
    public g(long maxSize) {
    }
}
