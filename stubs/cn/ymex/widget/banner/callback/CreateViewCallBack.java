// Stands in for the banner widget's CreateViewCallBack (cn.ymex.widget.banner, not served): makes the
// view of one page; the third argument is the page position.
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack {
    View createView(Context context, ViewGroup parent, int position);
}
