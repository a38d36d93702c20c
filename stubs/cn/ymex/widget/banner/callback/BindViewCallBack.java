// Stands in for the banner widget's BindViewCallBack (cn.ymex.widget.banner, not served): fills a page
// view made by CreateViewCallBack with its entry of the list given to Banner.execute.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack {
    void bindView(View view, Object data, int position);
}
