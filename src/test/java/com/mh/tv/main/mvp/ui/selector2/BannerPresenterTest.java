/*
 * Puts a BannerRow of three adverts into a VerticalGridView through BannerPresenter. It checks
 * that the banner's ViewPager has one page per advert and that a page holds the img_icon view. It
 * then advances the main looper five seconds at a time, expecting pages 1, 2 and back to 0.
 */
package com.mh.tv.main.mvp.ui.selector2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The advert row of the detail page in a rows grid: each advert of the row becomes a banner page
 * with its image view, and the banner turns the pages by itself, back to the first after the last.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {

    @Test
    public void advertsBecomePagesThatTurnByThemselves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> ads = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Empty beans are enough, because only the number of adverts and the page views are
            // checked.
            ads.add(new BootadsListBean());
        }
        RowTypes.BannerRow row = new RowTypes.BannerRow();
        row.setData(ads);
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new BannerPresenter());
        rows.add(row);
        VerticalGridView grid = new VerticalGridView(activity);
        grid.setAdapter(new ItemBridgeAdapter(rows));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // The ViewPager is the first child of the R.id.banner view.
        ViewPager pager = (ViewPager) ((ViewGroup) grid.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(pager.getChildAt(0).findViewById(R.id.img_icon));
        assertEquals(0, pager.getCurrentItem());

        for (int expected : new int[] {1, 2, 0}) {
            // Each 5 seconds of looper time must turn exactly one page. The sequence 1, 2, 0 shows
            // the wrap back to the first page after the third.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(expected, pager.getCurrentItem());
        }
    }
}
