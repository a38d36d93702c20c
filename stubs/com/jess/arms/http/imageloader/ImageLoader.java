// Stands in for MVPArms' http.imageloader.ImageLoader (com.jess.arms, not served). The work is in its
// obfuscated twin c, which this extends so that one object serves both names.
package com.jess.arms.http.imageloader;

import com.jess.arms.http.imageloader.glide.d;

public class ImageLoader extends c {
    public ImageLoader(d strategy) {
        super(strategy);
    }
}
