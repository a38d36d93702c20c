// Stands in for MVPArms' http.imageloader.ImageLoader under its obfuscated name (com.jess.arms, not
// served): a(Context, config) = loadImage, handed to the Glide strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.jess.arms.http.imageloader.glide.d;
import com.jess.arms.http.imageloader.glide.h;

public class c {
    private final d strategy;

    public c(d strategy) {
        this.strategy = strategy;
    }

    public void a(Context context, h config) {
        strategy.a(context, config);
    }
}
