// Stands in for com.example.injectsmali.InjectUtil, a helper that is no published library: shows the
// cache settings item.
package com.example.injectsmali;

import android.view.View;

public final class InjectUtil {

    public static void setCacheItemVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
