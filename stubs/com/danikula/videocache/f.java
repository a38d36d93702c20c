// Plain stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, not served)
// under its obfuscated name, with its Builder f.a_2 (a(File) = cacheDirectory,
// a() = build). It proxies nothing; b() tells that its cache directory cannot be had, so it must be
// rebuilt.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.a.g;

import java.io.File;

public class f {
    private final File cacheDirectory;

    private f(a_2 builder) {
        this.cacheDirectory = builder.cacheDirectory;
    }

    public boolean b() {
        return !cacheDirectory.isDirectory() && !cacheDirectory.mkdirs();
    }

    public static final class a_2 {
        private File cacheDirectory;

        public a_2(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        /** The disk limit is not enforced: nothing is cached. */
        public a_2 a(g diskUsage) {
            return this;
        }

        public a_2 a(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public f a() {
            return new f(this);
        }
    }
}
