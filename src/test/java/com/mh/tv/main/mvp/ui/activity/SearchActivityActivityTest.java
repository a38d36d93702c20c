/*
 * Drives the search activity through Robolectric against the StubBackend rule, whose catalogue is
 * first edited by doubleTitles. setUp builds the activity, takes the result fragment from the
 * cardsFragment slot and waits for the hot list to fill. Each test then presses on-screen keys
 * through type, or posts movies on the search_data tag. It polls with await until answers reach
 * the main looper, then checks the result grid, the no-data view, the detail intent that was
 * started and the history kept in the search_history preference.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.StubBackend;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoResponse;
import com.mh.tv.main.mvp.ui.fragment.SearchResultFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The search screen against the backend stand-in: keyboard, paged results, detail, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SearchActivityActivityTest {
    /**
     * As a JUnit rule it wraps each test, so setUp already talks to a backend whose catalogue went
     * through doubleTitles.
     */
    @Rule
    public final StubBackend backend = new StubBackend(SearchActivityActivityTest::doubleTitles);
    private SearchActivityActivity activity;
    private SearchResultFragment results;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(SearchActivityActivity.class).setup().get();
        results = (SearchResultFragment) activity.getFragmentManager().findFragmentById(R.id.cardsFragment);
        // Waiting for the hot list lets every test begin after the first answers have been
        // applied, so those answers cannot race the assertions that follow.
        await(() -> activity.rvHot.getAdapter().getItemCount() > 0);
    }

    /** Each title of the stand-in's catalogue twice (new ids), so that a letter matches more than one page. */
    private static void doubleTitles(JsonObject cat) {
        JsonArray titles = cat.getAsJsonArray("titles");
        // Looping over a deep copy keeps the loop from seeing the elements it appends. Each
        // element taken from the copy is already detached, so changing its id leaves the original
        // entry untouched.
        for (JsonElement t : titles.deepCopy()) {
            JsonObject copy = t.getAsJsonObject();
            // Adding 100000 gives each twin its own id, for example 7 becomes 100007, provided the
            // catalogue ids stay below that offset.
            copy.addProperty("id", copy.get("id").getAsInt() + 100000);
            titles.add(copy);
        }
    }

    /**
     * Polls up to 200 times, about 4 seconds of real sleep, running all queued main-looper tasks
     * in each round. It does not fail when the condition never holds, so the assertions after it
     * report the miss. The final idle applies any work posted by the last answer.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks, for each character in turn, every key view currently laid out in the keyboard grid
     * whose tv_key label equals that character. A character with no matching key is skipped
     * without error.
     */
    private void type(String keys) {
        RecyclerView grid = activity.inputview.findViewById(R.id.rv_keylist);
        for (char k : keys.toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View key = grid.getChildAt(i);
                if (((TextView) key.findViewById(R.id.tv_key)).getText().toString().equals(String.valueOf(k))) {
                    key.findViewById(R.id.lb_wrapper).performClick();
                }
            }
        }
    }

    @Test
    public void typedLettersShowTheResultsPageByPageAndOkOpensTheDetail() throws Exception {
        type("X");
        await(() -> results.getResultAdapter().size() > 0);
        // The first page holds 12 results.
        assertEquals(12, results.getResultAdapter().size());
        assertTrue(results.isVisible());

        // 24 titles have an X: the last row asks the second page, which is appended; the third is empty.
        results.getGridView().setSelectedPosition(11);
        await(() -> results.getResultAdapter().size() > 12);
        assertEquals(24, results.getResultAdapter().size());

        // The item is read before the click so the intent extras can be compared with its id and
        // type.
        MainMovieResponse picked = (MainMovieResponse) results.getResultAdapter().get(11);
        results.getGridView().getLayoutManager().findViewByPosition(11).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picked.getVideoNewId(), started.getIntExtra("video_id", 0));
        assertEquals(picked.getType(), started.getIntExtra("plateId", 0));
        // Opening a result also records its title in the search_history preference.
        assertTrue(DataHelper.getStringSF(activity, "search_history").contains(picked.getTitle()));

        // Selecting the last of the 24 items asks for a third page; because it is empty, a toast
        // appears and the count stays at 24.
        results.getGridView().setSelectedPosition(23);
        await(() -> "\u6682\u65e0\u6570\u636e".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("\u6682\u65e0\u6570\u636e", ShadowToast.getTextOfLatestToast());
        assertEquals(24, results.getResultAdapter().size());
    }

    @Test
    public void aSearchWithoutMatchShowsNoDataAndAnEmptyTextTheHotList() throws Exception {
        // QQQ matches no title, so the no-data view appears and the adapter stays empty.
        type("QQQ");
        await(() -> activity.mRlNodata.getVisibility() == View.VISIBLE);
        assertEquals("\u6682\u65e0\u5f71\u7247", activity.mTvNodata.getText().toString());
        assertEquals(0, results.getResultAdapter().size());

        // The clear-all key is reached through its first focusable in the down direction, and
        // clicking that empties the query.
        activity.inputview.findViewById(R.id.tv_clear_all).getFocusables(View.FOCUS_DOWN).get(0).performClick();
        // Both conditions are awaited together: the hot list container is back and the result
        // fragment is no longer visible.
        await(() -> activity.svContainer.getVisibility() == View.VISIBLE && !results.isVisible());
        assertEquals(View.VISIBLE, activity.svContainer.getVisibility());
        assertEquals(View.GONE, activity.mRlNodata.getVisibility());
        assertTrue(results.isHidden());
    }

    @Test
    public void historyKeepsTheNineNewestAndClearRemovesIt() {
        // Ten distinct movies are posted on the search_data tag, ids 1 to 10 with titles t1 to
        // t10, oldest first.
        for (int id = 1; id <= 10; id++) {
            MainMovieResponse movie = new com.google.gson.Gson().fromJson("{\"id\":" + id + ",\"title\":\"t" + id + "\"}", MainMovieResponse.class);
            EventBus.getDefault().post(movie, "search_data");
        }
        // Posting id 4 again moves it to the front instead of adding a duplicate. With nine
        // entries kept, the expected order is 4, 10, 9, 8, 7, 6, 5, 3, 2, so id 1 has been dropped
        // and id 2 comes last.
        EventBus.getDefault().post(new com.google.gson.Gson().fromJson("{\"id\":4,\"title\":\"t4\"}", MainMovieResponse.class), "search_data");
        List<SearchInfoResponse> stored = activity.parseHistory(DataHelper.getStringSF(activity, "search_history"));
        assertEquals(9, stored.size());
        assertEquals(4, stored.get(0).getId());
        assertEquals(10, stored.get(1).getId());
        assertEquals(2, stored.get(8).getId());

        // The click goes to the clear button's container. The asserts expect the preference to be
        // removed entirely and the history list to be hidden.
        activity.btClear.getContainer().performClick();
        assertNull(DataHelper.getStringSF(activity, "search_history"));
        assertEquals(View.GONE, activity.rvHistory.getVisibility());
    }
}
