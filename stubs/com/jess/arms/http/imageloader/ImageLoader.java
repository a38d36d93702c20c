// Stands in for MVPArms' http.imageloader.ImageLoader (com.jess.arms, not served): loadImage hands
// the config to the Glide strategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {
    private final GlideImageLoaderStrategy strategy;

    public ImageLoader(GlideImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public void loadImage(Context context, ImageConfigImpl config) {
        strategy.loadImage(context, config);
    }
}
