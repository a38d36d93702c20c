// Stands in for AndroidVideoCache's file.TotalSizeLruDiskUsage (com.danikula.videocache, not
// served): the disk limit of the cache, which the plain HttpProxyCacheServer, caching nothing, does
// not need.
package com.danikula.videocache.file;

public class TotalSizeLruDiskUsage {
    public TotalSizeLruDiskUsage(long maxSize) {
    }
}
