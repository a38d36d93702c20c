// Stands in for ShadowOverlayHelper of the private leanback fork com.open.leanback23 (not served):
// the settings of the shadow and overlay drawn around wrapped items. Plain here: the wrapped items
// are drawn without shadow, overlay or rounded corners, so the settings are taken and not kept.
package com.open.leanback23.widget;

import android.content.Context;

public final class ShadowOverlayHelper {

    public static final class Options {
        public static final Options DEFAULT = new Options();

        public Options dynamicShadowZ(float unfocusedZ, float focusedZ) {
            return this;
        }

        public Options roundedCornerRadius(int radius) {
            return this;
        }
    }

    public static final class Builder {

        public Builder needsOverlay(boolean needsOverlay) {
            return this;
        }

        public Builder needsShadow(boolean needsShadow) {
            return this;
        }

        public Builder needsRoundedCorner(boolean roundedCorner) {
            return this;
        }

        public Builder keepForegroundDrawable(boolean keep) {
            return this;
        }

        public Builder preferZOrder(boolean preferZOrder) {
            return this;
        }

        public Builder options(Options options) {
            return this;
        }

        public ShadowOverlayHelper build(Context context) {
            return new ShadowOverlayHelper();
        }
    }
}
