// Stands in for MVPArms' http.imageloader.glide.GlideImageLoaderStrategy (com.jess.arms, not served):
// loads an ImageConfigImpl with Glide 4.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoaderStrategy {

    public void loadImage(Context context, ImageConfigImpl config) {
        // Unlike MVPArms, which null-checks context, config and ImageView first, this stub checks
        // nothing.
        RequestOptions options = new RequestOptions();
        if (config.placeholder != 0) options = options.placeholder(config.placeholder);
        if (config.errorPic != 0) options = options.error(config.errorPic);
        if (config.fallback != 0) options = options.fallback(config.fallback);
        if (config.width > 0 && config.height > 0) options = options.override(config.width, config.height);
        Glide.with(context).load(config.url).apply(options).into(config.imageView);
    }
}
