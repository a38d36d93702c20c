/*
 * Tests FiltrateActivity under Robolectric against the StubBackend rule. open() fetches the type
 * list through the app's own Retrofit ApiService, passes it in the intent with a position, and
 * sets up the screen. views() and collect() walk the grid under R.id.vg_view for visible views of
 * one class, and results() and choose() are built on them. Each test then polls with
 * StubBackend.waitFor until the card titles match exactly, order included, because the screen's
 * requests finish after setup returns.
 */
package com.mh.tv.main.mvp.ui.activity;

import static com.mh.tv.main.StubBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseApplication;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.widget.view.FiltrateButtonView;
import com.mh.tv.main.widget.view.VerticalCardView1;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The filter screen against the backend stand-in: a type's page, the chosen filters, paging, the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class FiltrateActivityTest {
    /**
     * Each test relies on this rule for the answers the screen loads and for the type list open()
     * fetches.
     */
    @Rule
    public final StubBackend backend = new StubBackend();
    private BaseApplication app;
    private FiltrateActivity activity;

    @Before
    public void setUp() throws Exception {
        // The cast to BaseApplication is what gives open() access to getAppComponent() and its
        // repository manager.
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens the screen as a category tile of tab 电影 does, with the types the stand-in lists. */
    private void open(int position) {
        Robolectric.buildActivity(Activity.class).setup();
        // blockingFirst() makes this fetch synchronous, so the intent carries the same
        // classifyList(1) data the screen would get; position selects the starting type, so
        // open(1) gives two results and open(5) gives five.
        ArrayList<MovieTypeResponse> types = (ArrayList<MovieTypeResponse>) app.getAppComponent().repositoryManager()
                .obtainRetrofitService(ApiService.class).classifyList(1).blockingFirst().getData();
        Intent intent = new Intent(app, FiltrateActivity.class).putExtra("position", position).putExtra("status", 1)
                .putParcelableArrayListExtra("data", types);
        // setup() runs create, start and resume, so the screen has already sent its first request
        // when get() returns.
        activity = Robolectric.buildActivity(FiltrateActivity.class, intent).setup().get();
    }

    /** The views of a kind under the grid, in layout order. */
    private <T extends View> List<T> views(Class<T> kind) {
        List<T> found = new ArrayList<>();
        collect(activity.findViewById(R.id.vg_view), kind, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        // The view is tested before its children, so matches come out in depth-first layout order;
        // isShown() drops views that are hidden themselves or sit under a hidden ancestor.
        if (kind.isInstance(view) && view.isShown()) found.add(kind.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), kind, found);
        }
    }

    private static String text(View card, int id) {
        // The id must name a TextView inside the given view, or this fails with a cast or null
        // error.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The titles of the result cards on screen, in order. */
    private List<String> results() {
        List<String> titles = new ArrayList<>();
        for (VerticalCardView1 card : views(VerticalCardView1.class)) titles.add(text(card, R.id.content_text));
        return titles;
    }

    private void choose(String filter) {
        for (FiltrateButtonView button : views(FiltrateButtonView.class)) {
            // There is no break, so every visible button with this title is clicked, not only the
            // first.
            if (text(button, R.id.btn_title).equals(filter)) button.performClick();
        }
        // Advancing the main looper 200 ms lets any delayed work from the click run before the
        // caller starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aTypeTileShowsThatTypeAndOkOpensTheDetail() throws Exception {
        open(1);
        // The title text is checked only after the results arrive, since both come from the same
        // loaded page.
        waitFor(() -> results().equals(List.of("功夫小镇", "笑闹一家人")));
        TextView title = activity.findViewById(R.id.tv_movie);
        assertEquals("电影", title.getText().toString());

        // Clicking the first card must start PlayDetailActivity with the video_id of that first
        // result, which is 108 here.
        views(VerticalCardView1.class).get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(108, detail.getIntExtra("video_id", 0));
    }

    @Test
    public void chosenFiltersAskTheStandInForThemAndTheNextPageEndsTheList() throws Exception {
        open(5);
        waitFor(() -> results().equals(List.of("星河守望者", "功夫小镇", "极速车神", "雨夜追踪", "笑闹一家人")));

        // Filters accumulate: the genre cuts five results to three, the sort choice keeps those
        // three but reorders them, and the region leaves one.
        choose("动作");
        waitFor(() -> results().equals(List.of("星河守望者", "功夫小镇", "极速车神")));
        choose("最新上映");
        waitFor(() -> results().equals(List.of("功夫小镇", "星河守望者", "极速车神")));
        choose("美国");
        waitFor(() -> results().equals(List.of("极速车神")));

        ((com.open.leanback23.widget.VerticalGridView) activity.findViewById(R.id.vg_view)).setSelectedPosition(4);
        // Selecting position 4 when only one result is shown asks for the next page, which ends
        // the list and shows this toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
