// Stands in for MVPArms' http.imageloader.glide.ImageConfigImpl and its Builder under obfuscated
// names (com.jess.arms, not served). Builder: a(String) url, a(int) placeholder, b(int) error,
// c(int) fallback, d(int)/e(int) target width/height, a(ImageView) target, a() build.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public final class h {
    final String url;
    final int placeholder, errorPic, fallback, width, height;
    final ImageView imageView;

    private h(Builder b) {
        url = b.url;
        placeholder = b.placeholder;
        errorPic = b.errorPic;
        fallback = b.fallback;
        width = b.width;
        height = b.height;
        imageView = b.imageView;
    }

    public static Builder q() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private int placeholder, errorPic, fallback, width, height;
        private ImageView imageView;

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder a(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder b(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder c(int fallback) {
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

        public Builder a(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public h a() {
            return new h(this);
        }
    }
}
