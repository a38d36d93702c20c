// Stands in for MVPArms' http.imageloader.glide.ImageConfigImpl and its Builder (com.jess.arms, not
// served). d(int) and e(int), the target width and height, keep their obfuscated names: the library
// does not show their real ones.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * Unlike MVPArms, whose ImageConfigImpl extends ImageConfig and also carries cache strategy,
 * transformations and clear-cache flags, this stub holds only url, view, the three drawables and a
 * size.
 */
public final class ImageConfigImpl {
    final String url;
    final int placeholder, errorPic, fallback, width, height;
    final ImageView imageView;

    private ImageConfigImpl(Builder b) {
        url = b.url;
        placeholder = b.placeholder;
        errorPic = b.errorPic;
        fallback = b.fallback;
        width = b.width;
        height = b.height;
        imageView = b.imageView;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private int placeholder, errorPic, fallback, width, height;
        private ImageView imageView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder fallback(int fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder d(int width) {
            this.width = width;
            return this;
        }

        public Builder e(int height) {
            this.height = height;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
