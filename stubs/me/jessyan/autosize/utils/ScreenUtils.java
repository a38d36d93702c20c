// Stands in for AndroidAutoSize's utils.ScreenUtils (me.jessyan, not served): the full display size
// in pixels, system bars included, as {width, height}.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    public static int[] getRawScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
