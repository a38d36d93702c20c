/*
 * Loads images through the framework ImageLoader with Glide-backed ImageConfigImpl settings and
 * builds Glide RequestOptions. Each load first returns silently if the context is an Activity that
 * is already destroyed. A null or empty url is replaced by the empty string before it is handed to
 * the loader.
 */
package com.mh.tv.main.utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.mh.tv.main.R;

public class ImageLoaderUtil {

    /**
     * The same resource is shown while loading and on error. Both the source and the transformed
     * images are cached on disk, and each image is center-cropped.
     */
    public static RequestOptions defaultOptions(int placeholderInt) {
        return new RequestOptions().placeholder(placeholderInt)
                .error(placeholderInt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop()));
    }


    /**
     * Same result as defaultOptions.
     */
    public static RequestOptions placeholderOptions(int placeholderInt) {
        return defaultOptions(placeholderInt);
    }

    /**
     * Loads with the card placeholder and the default card size. A context that is not an
     * Activity, such as an application context, skips the destroyed check.
     */
    public static void loadImage(Context context, ImageLoader imageLoader, String url, ImageView imageView) {
        // 判断是否是Activity，并且已销毁
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isDestroyed()) {
                return; // 如果 Activity 已销毁，直接返回，避免加载图片
            }
        }
        // getDimension returns pixels as a float, and the cast truncates it, so 180.75 px becomes
        // 180.
        imageLoader.loadImage(context, ImageConfigImpl.builder().url(StringUtils.emptyIfNull(url))
                .fallback(0)
                .d((int) (context.getResources().getDimension(R.dimen.default_image_card_width))) // 设置默认宽度
                .e((int) (context.getResources().getDimension(R.dimen.default_image_card_height))) // 设置默认高度
                .placeholder(R.mipmap.movie_card_default_ground) // 设置加载中显示的占位图
                .errorPic(R.mipmap.movie_card_default_ground) // 设置加载失败显示的占位图
                .imageView(imageView) // 设置要加载图片的ImageView
                .build());
    }

    /**
     * Unlike the four-argument loadImage, this sets no width or height and uses the caller's
     * resource for both the loading and the error image.
     */
    public static void loadImageWithPlaceholder(Context context, ImageLoader imageLoader, String url, ImageView imageView, int placeholderRes) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            if (activity.isDestroyed()) {
                return; // 如果 Activity 已销毁，直接返回，避免加载图片
            }
        }

        imageLoader.loadImage(context, ImageConfigImpl.builder().url(StringUtils.emptyIfNull(url))
                .fallback(0)
                .placeholder(placeholderRes) // 设置加载中显示的占位图
                .errorPic(placeholderRes) // 设置加载失败显示的占位图
                .imageView(imageView) // 设置要加载图片的ImageView
                .build());
    }

    /**
     * Overload that routes to loadImageWithPlaceholder, so it takes no default size.
     */
    public static void loadImage(Context context, ImageLoader imageLoader, String url, ImageView imageView, int placeholderRes) {
        loadImageWithPlaceholder(context, imageLoader, url, imageView, placeholderRes);
    }
}
