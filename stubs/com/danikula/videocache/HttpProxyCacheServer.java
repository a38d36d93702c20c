// Plain stand-in for AndroidVideoCache's HttpProxyCacheServer and its Builder (com.danikula.videocache,
// not served). It proxies nothing; b(), under the obfuscated name whose real one the library does
// not show, tells that its cache directory cannot be had, so it must be rebuilt.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.TotalSizeLruDiskUsage;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheDirectory;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
    }

    public boolean b() {
        return !cacheDirectory.isDirectory() && !cacheDirectory.mkdirs();
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        /** The disk limit is not enforced: nothing is cached. */
        public Builder diskUsage(TotalSizeLruDiskUsage diskUsage) {
            return this;
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
