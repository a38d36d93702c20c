/*
 * Builds MainActivity, moves its ViewPager to page 6 and waits for that MovieMainFragment to show
 * its banner titles and type tiles. It then focuses the 都市 tile and presses D-pad down, expecting
 * the column titles to appear. Finally it clicks the tile and checks the FiltrateActivity intent
 * after a round trip through a Parcel. The activity is built in setUp and destroyed in tearDown
 * for each test.
 */
package com.mh.tv.main.mvp.ui.fragment;

import static com.mh.tv.main.StubBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;
import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.adapter.MainPagerAdapter;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.widget.view.MovieMainHeadView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A category tab (电视剧) against the backend stand-in: banners, types, columns, and the hand-over to the filter screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1080dp-land-television-mdpi")
public class MovieMainFragmentTest {
    @Rule
    public final StubBackend backend = new StubBackend();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Pre-order walk that adds every shown view of the given kind to out and returns out. A view
     * that is not shown is skipped together with its whole subtree, since isShown is false for all
     * its descendants too.
     */
    private static <T extends View> List<T> views(View view, Class<T> kind, List<T> out) {
        if (view.isShown() && kind.isInstance(view)) out.add(kind.cast(view));
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), kind, out);
        }
        return out;
    }

    /**
     * Collects the text of every shown TextView in the subtree, in walk order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : views(view, TextView.class, new ArrayList<>())) texts.add(text.getText().toString());
        return texts;
    }

    @Test
    public void aTabShowsItsBannersTypesAndColumnsAndATypeHandsItsTypesToTheFilterScreen() throws Exception {
        ViewPager pager = main.findViewById(R.id.vp);
        pager.setCurrentItem(6);
        // getPages lists the pager's fragments in page order, so index 6 is the page just
        // selected.
        MovieMainFragment tab = (MovieMainFragment) ((MainPagerAdapter) pager.getAdapter()).getPages().get(6);
        // The null check is needed because the page's view does not exist until the pager has
        // created the fragment.
        waitFor(() -> tab.getView() != null && texts(tab.getView()).containsAll(List.of("长安十二时", "刑侦一队", "古装", "都市", "犯罪", "全部")));

        MovieMainHeadView city = null;
        // If several tiles contain 都市 the last one wins. If none does, city stays null and
        // requestFocus throws a NullPointerException.
        for (MovieMainHeadView tile : views(tab.getView(), MovieMainHeadView.class, new ArrayList<>())) {
            if (texts(tile).contains("都市")) city = tile;
        }
        city.requestFocus();
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> texts(tab.getView()).containsAll(List.of("热播剧集", "海外剧场")));

        city.performClick();
        Intent handOver = shadowOf(main).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back checks that the extras survive
        // marshalling, including the parcelable list of MovieTypeResponse. Without
        // setDataPosition(0), reading would start at the end of the data.
        Parcel parcel = Parcel.obtain();
        handOver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        assertEquals(FiltrateActivity.class.getName(), received.getComponent().getClassName());
        // position and status are the values this tile and tab put into the hand-over. data holds
        // the four filter groups in order.
        assertEquals(1, received.getIntExtra("position", -1));
        assertEquals(2, received.getIntExtra("status", -1));
        List<String> groups = new ArrayList<>();
        for (MovieTypeResponse type : received.<MovieTypeResponse>getParcelableArrayListExtra("data")) groups.add(type.getClassifyName());
        assertEquals(List.of("类型", "地区", "年份", "状态"), groups);
    }
}
