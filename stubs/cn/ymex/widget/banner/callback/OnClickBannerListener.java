// Stands in for the banner widget's click listener (cn.ymex.widget.banner, not served): told the
// entry and position of the page shown when the banner is clicked (OK on the remote).
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener {
    void onClickBanner(View view, Object data, int position);
}
