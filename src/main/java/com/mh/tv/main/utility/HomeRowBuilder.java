/*
 * Turns server responses into leanback rows, appends them to an ArrayObjectAdapter, and supplies
 * the presenter that draws each row. A hand-picked section goes through resolveLayoutType. Its
 * code picks a builder that splits the section's query list into a headed first row of the first N
 * items and a second row of the next few items, up to a cap. Boot ads then follow as a banner row.
 * Rank and collection lists are split or capped the same way, with fixed titles. presenterFor maps
 * each row's class to a presenter class and hands out an unbound cached instance from the static
 * presenterCache before creating a new one by reflection, so every caller shares that cache.
 */
package com.mh.tv.main.utility;

import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.mh.tv.main.mvp.ui.selector.MoreMoviesRowPresenter;
import com.mh.tv.main.mvp.ui.selector.ContentProviderRowPresenter;
import com.mh.tv.main.mvp.ui.selector.MainBannerRowPresenter;
import com.mh.tv.main.mvp.ui.selector.RowBindable;
import com.mh.tv.main.mvp.ui.selector.TopicRankHorizontalRowPresenter;
import com.mh.tv.main.mvp.ui.selector.TopicRankVerticalRowPresenter;
import com.mh.tv.main.mvp.ui.selector.Horizontal262RowPresenter;
import com.mh.tv.main.mvp.ui.selector.MixedCardRowPresenter;
import com.mh.tv.main.mvp.ui.selector.LikeRowPresenter;
import com.mh.tv.main.mvp.ui.selector.SixCardRowPresenter;
import com.mh.tv.main.mvp.ui.selector.mine.HistoryRowPresenter;
import com.mh.tv.main.mvp.ui.selector.mine.CollectionRowPresenter;
import com.mh.tv.main.mvp.ui.selector.home.BoldHeaderPresenter;
import com.mh.tv.main.mvp.ui.selector.generic.GenericRowPresenter;
import com.mh.tv.main.mvp.ui.selector2.BannerPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.ActorRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.BannerRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.CommentRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.DescriptionRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.DetailRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.EmptyRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.InfoRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.LoadingRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.RecommendRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.ReviewRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.SectionRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.SpacerRow;
import com.mh.tv.main.mvp.ui.selector2.RowTypes.TitleRow;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.RowPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members; the row classes built here are the ones presenterFor must recognize, so
 * a new row type needs an entry in both places.
 */
public class HomeRowBuilder {

    /**
     * Maps a presenter class name to every presenter presenterFor has created for it. Entries are
     * added but nothing here removes them, and a new presenter joins a list only when every cached
     * one reports isBound().
     */
    private static Map<String, List<RowBindable>> presenterCache = new HashMap<>();
    /**
     * 添加精选
     */
    public static void addHandPickRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        // Codes 1, 2, 4, 5, 7 and 8 each pick a builder; 0 or any other code adds no content row.
        // Example: type 4, headPushSwitch 2, isLandscape 1 resolves to 5, which goes to
        // addFourSevenRows.
        int layoutType = resolveLayoutType(data.getType(), data.getHeadPushSwitch(), data.getIsLandscape());
        switch (layoutType) {
            case 1:
                addFourCardRows(data, rowsAdapter);
                break;
            case 2:
                addSixCardRows(data, rowsAdapter);
                break;
            case 4:
                addTwoFiveRows(data, rowsAdapter);
                break;
            case 5:
                addFourSevenRows(data, rowsAdapter);
                break;
            case 7:
                addSixElevenRows(data, rowsAdapter);
                break;
            case 8:
                addFourTopRow(data, rowsAdapter);
                break;
        }
        // Runs for every layout code, including 0, so the banner row always lands after any
        // content rows of this section; a null or empty ads list adds nothing.
        addBootadsRow(data.getBootadsList(), rowsAdapter);
    }

    /**
     * 添加排行榜rows
     */
    public static void addRankRows(List<TopicSeeVideoRankResponse> data, ArrayObjectAdapter rowsAdapter, int type) {
        // Passes through unchanged; type selects the rank title and is also stored as the row id.
        addTopicRankRows(data, rowsAdapter, type);
    }

    /**
     * Type 1 builds a SpacerRow titled 播放历史 and type 2 a SectionRow titled 我的收藏; any other type
     * leaves the title empty and adds no row. data must be non-null, and an empty list still
     * yields a row with no items.
     */
    public static void addCollectionRows(List<CollectionMovieResponse> data, ArrayObjectAdapter rowsAdapter, int type) {
        String title = "";
        switch (type) {
            case 1:
                title = "播放历史";
                break;
            case 2:
                title = "我的收藏";
                break;
        }
        List<Object> rowData = new ArrayList<>();
        // Caps the row at the first five entries: 8 items give 5, 3 items give 3.
        int size = data.size() < 5 ? data.size() : 5;
        for (int i = 0; i < size; i++) {
            rowData.add(data.get(i));
        }
        HeaderItem headerItem = new HeaderItem(title);
        switch (type) {
            case 1:
                SpacerRow spacerRow = new SpacerRow(headerItem);
                spacerRow.setData(rowData);
                // The row carries both the HeaderItem and, through setTitleAndId, the same title
                // with type as its id.
                spacerRow.setTitleAndId(title, type);
                rowsAdapter.add(spacerRow);
                break;
            case 2:
                SectionRow sectionRow = new SectionRow(headerItem);
                sectionRow.setData(rowData);
                sectionRow.setTitleAndId(title, type);
                rowsAdapter.add(sectionRow);
                break;
        }
    }

    /**
     * Splits the rank list into a headed InfoRow of the first four entries and a header-less
     * TitleRow of entries five to ten. Example: 12 entries give rows of 4 and 6 (indices 4 to 9);
     * 7 give 4 and 3; exactly 4 leave an empty second slice that is skipped; 3 give a single
     * InfoRow; an empty list adds nothing.
     */
    private static void addTopicRankRows(List<TopicSeeVideoRankResponse> data, ArrayObjectAdapter rowsAdapter, int type) {
        String title = rankTitle(type);
        List<TopicSeeVideoRankResponse> rowData1 = null, rowData2 = null;
        if (data.size() >= 4) {
            // subList returns views backed by data, so the loops below copy them into fresh
            // List<Object> instances before handing them to a row.
            rowData1 = data.subList(0, 4);
            rowData2 = data.subList(4, data.size() < 10 ? data.size() : 10);
        } else {
            rowData1 = data;
        }
        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(title);
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            InfoRow row = new InfoRow(headerItem);
            row.setData(realRowData);
            row.setTitleAndId(title, type);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            // No HeaderItem here, so the title reaches this row only through setTitleAndId.
            TitleRow row = new TitleRow();
            row.setTitleAndId(title, type);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
    }

    /**
     * 添加通用数据行
     */
    public static void addGenericRow(List<Object> data, ArrayObjectAdapter rowsAdapter) {
        // Null or empty input adds no row. Otherwise the items are copied into a new list, so
        // later adds or removals on data don't reach the row.
        if (data == null || data.isEmpty()) {
            return;
        }
        List<Object> realRowData = new ArrayList<>();
        realRowData.addAll(data);
        EmptyRow row = new EmptyRow();
        row.setData(realRowData);
        rowsAdapter.add(row);
    }

    /**
     * Wraps every ad bean, in order, into one BannerRow; a null or empty list adds nothing.
     */
    private static void addBootadsRow(List<BootadsListBean> data, ArrayObjectAdapter rowsAdapter) {
        if (data == null || data.isEmpty()) {
            return;
        }
        BannerRow row = new BannerRow();
        List<Object> realRowData = new ArrayList<>();
        for (BootadsListBean bootadsBean : data) {
            realRowData.add(bootadsBean);
        }
        row.setData(realRowData);
        rowsAdapter.add(row);
    }

    /**
     * Layout 2: the first six items form a headed ActorRow, and items 7 to 11 (at most five) form
     * a DetailRow keyed by the section title and id. Example: 9 items give 6 and 3; 14 give 6 and
     * 5, dropping the last 3; fewer than six give only the ActorRow, and none gives no row.
     */
    private static void addSixCardRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<MainMovieResponse> sourceData = data.getQueryList();
        List<MainMovieResponse> rowData1 = null, rowData2 = null;
        if (sourceData.size() >= 6) {
            rowData1 = sourceData.subList(0, 6);
            rowData2 = sourceData.subList(6, sourceData.size() < 11 ? sourceData.size() : 11);
        } else {
            rowData1 = sourceData;
        }
        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(data.getTitle());
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            ActorRow row = new ActorRow(headerItem);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            DetailRow row = new DetailRow();
            row.setTitleAndId(data.getTitle(), data.getId());
            row.setData(realRowData);
            rowsAdapter.add(row);
        }

    }

    /**
     * Layout 1: the first four items go to a headed DescriptionRow and items 5 to 9 to a
     * DetailRow. Example: 12 items give 4 and 5; 6 give 4 and 2; exactly 4 give an empty second
     * slice, which is skipped.
     */
    private static void addFourCardRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<MainMovieResponse> sourceData = data.getQueryList();
        List<MainMovieResponse> rowData1 = null, rowData2 = null;
        if (sourceData.size() >= 4) {
            rowData1 = sourceData.subList(0, 4);
            rowData2 = sourceData.subList(4, sourceData.size() < 9 ? sourceData.size() : 9);
        } else {
            rowData1 = sourceData;
        }
        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(data.getTitle());
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            DescriptionRow row = new DescriptionRow(headerItem);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            DetailRow row = new DetailRow();
            row.setTitleAndId(data.getTitle(), data.getId());
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
    }

    /**
     * Layout 5: the first four items go to a headed CommentRow and items 5 to 7 to a LoadingRow.
     * Example: 10 items give 4 and 3; 5 give 4 and 1.
     */
    private static void addFourSevenRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<MainMovieResponse> sourceData = data.getQueryList();
        List<MainMovieResponse> rowData1 = null, rowData2 = null;
        if (sourceData.size() >= 4) {
            rowData1 = sourceData.subList(0, 4);
            rowData2 = sourceData.subList(4, sourceData.size() < 7 ? sourceData.size() : 7);
        } else {
            rowData1 = sourceData;
        }
        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(data.getTitle());
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            CommentRow row = new CommentRow(headerItem);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            LoadingRow row = new LoadingRow();
            row.setTitleAndId(data.getTitle(), data.getId());
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
    }

    /**
     * Layout 4: the first two items go to a headed RecommendRow and items 3 to 5 to a LoadingRow.
     * Example: 4 items give 2 and 2; 1 item gives just the RecommendRow.
     */
    private static void addTwoFiveRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<MainMovieResponse> sourceData = data.getQueryList();
        List<MainMovieResponse> rowData1 = null, rowData2 = null;
        if (sourceData.size() >= 2) {
            rowData1 = sourceData.subList(0, 2);
            rowData2 = sourceData.subList(2, sourceData.size() < 5 ? sourceData.size() : 5);
        } else {
            rowData1 = sourceData;
        }
        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(data.getTitle());
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            RecommendRow row = new RecommendRow(headerItem);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            LoadingRow row = new LoadingRow();
            row.setData(realRowData);
            row.setTitleAndId(data.getTitle(), data.getId());
            rowsAdapter.add(row);
        }
    }

    /**
     * Layout 8: a single headed CommentRow of at most four items. Unlike the split builders, it
     * adds the row even when the query list is empty.
     */
    private static void addFourTopRow(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<Object> realRowData = new ArrayList<>();
        int size = data.getQueryList().size() <= 4 ? data.getQueryList().size() : 4;
        for (int i = 0; i < size; i++) {
            realRowData.add((MainMovieResponse) data.getQueryList().get(i));
        }
        HeaderItem headerItem = new HeaderItem(data.getTitle());
        CommentRow row = new CommentRow(headerItem);
        row.setData(realRowData);
        rowsAdapter.add(row);
    }

    /**
     * Layout 7: the same six-then-five split and row classes as addSixCardRows. Example: 11 items
     * give 6 and 5.
     */
    private static void addSixElevenRows(HandPickResponse data, ArrayObjectAdapter rowsAdapter) {
        List<MainMovieResponse> sourceData = data.getQueryList();
        List<MainMovieResponse> rowData1 = null, rowData2 = null;
        if (sourceData.size() >= 6) {
            rowData1 = sourceData.subList(0, 6);
            rowData2 = sourceData.subList(6, sourceData.size() < 11 ? sourceData.size() : 11);
        } else {
            rowData1 = sourceData;
        }

        if (rowData1 != null && !rowData1.isEmpty()) {
            HeaderItem headerItem = new HeaderItem(data.getTitle());
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData1.size(); i++) {
                realRowData.add(rowData1.get(i));
            }
            ActorRow row = new ActorRow(headerItem);
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
        if (rowData2 != null && !rowData2.isEmpty()) {
            List<Object> realRowData = new ArrayList<>();
            for (int i = 0; i < rowData2.size(); i++) {
                realRowData.add(rowData2.get(i));
            }
            DetailRow row = new DetailRow();
            row.setTitleAndId(data.getTitle(), data.getId());
            row.setData(realRowData);
            rowsAdapter.add(row);
        }
    }


    /**
     * Picks a presenter class from the row's runtime class by the first matching instanceof test.
     * It then returns a cached presenter of that class that is not bound, or else a new one. A row
     * of none of the listed types leaves className empty, Class.forName then fails, and the method
     * returns null.
     */
    public static RowPresenter presenterFor(Row row) {
        String className = "";
        if (row instanceof SpacerRow) {
            className = HistoryRowPresenter.class.getName();
        } else if (row instanceof SectionRow) {
            className = CollectionRowPresenter.class.getName();
        } else if (row instanceof InfoRow) {
            className = TopicRankHorizontalRowPresenter.class.getName();
        } else if (row instanceof TitleRow) {
            className = TopicRankVerticalRowPresenter.class.getName();
        } else if (row instanceof EmptyRow) {
            className = GenericRowPresenter.class.getName();
        } else if (row instanceof ReviewRow) {
            className = MainBannerRowPresenter.class.getName();
        } else if (row instanceof CommentRow) {
            className = ContentProviderRowPresenter.class.getName();
        } else if (row instanceof LoadingRow) {
            className = MoreMoviesRowPresenter.class.getName();
        } else if (row instanceof ActorRow) {
            className = SixCardRowPresenter.class.getName();
        } else if (row instanceof DetailRow) {
            className = LikeRowPresenter.class.getName();
        } else if (row instanceof RecommendRow) {
            className = Horizontal262RowPresenter.class.getName();
        } else if (row instanceof DescriptionRow) {
            className = MixedCardRowPresenter.class.getName();
        } else if (row instanceof BannerRow) {
            className = BannerPresenter.class.getName();
        }
        // 复用缓存中尚未绑定的presenter
        List<RowBindable> rowBindables = presenterCache.get(className);
        // A new list is stored in presenterCache only after a presenter is created below, so a
        // failed creation leaves the cache unchanged.
        if (rowBindables == null) {
            rowBindables = new ArrayList<>();
        }
        // Returns the first cached presenter whose isBound() is false; a new one is made only when
        // every cached one is bound.
        for (RowBindable item : rowBindables) {
            if (!item.isBound()) {
                return (RowPresenter) item;
            }
        }
        try {
            // Needs a reachable no-argument constructor; reflection failures land in the catch
            // blocks and end in null.
            Object rowPresenter = Class.forName(className).getDeclaredConstructor().newInstance();
            // These seven presenters serve the row types built here with a HeaderItem (SpacerRow,
            // SectionRow, InfoRow, CommentRow, ActorRow, RecommendRow, DescriptionRow), and they
            // get BoldHeaderPresenter. The others keep whatever header presenter they already
            // have.
            if (rowPresenter instanceof ContentProviderRowPresenter || rowPresenter instanceof SixCardRowPresenter ||
                    rowPresenter instanceof Horizontal262RowPresenter || rowPresenter instanceof MixedCardRowPresenter ||
                    rowPresenter instanceof TopicRankHorizontalRowPresenter || rowPresenter instanceof HistoryRowPresenter ||
                    rowPresenter instanceof CollectionRowPresenter) {
                ((RowPresenter) rowPresenter).setHeaderPresenter(new BoldHeaderPresenter());
            }
            // Every mapped presenter must also implement RowBindable, since the cache and the
            // isBound() reuse check work through that type.
            rowBindables.add((RowBindable) rowPresenter);
            presenterCache.put(className, rowBindables);
            return (RowPresenter) rowPresenter;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached only when reflective creation fails; callers get null, and the error is only
        // printed.
        return null;
    }

    /**
     * 根据后台数据处理出Row的布局type之间的关系
     */
    private static int resolveLayoutType(int designSwitch, int headPushSwitch, int isLandscape) {
        if (designSwitch == 2) {
            return 8;
        } else if (designSwitch == 3) {
            return 7;
        } else if (designSwitch == 4 && isLandscape == 1
                && headPushSwitch == 1) {
            return 4;
        } else if (designSwitch == 4 && isLandscape == 1
                && headPushSwitch == 2) {
            return 5;
        } else if (designSwitch == 4 && isLandscape == 2
                && headPushSwitch == 1) {
            return 1;
        } else if (designSwitch == 4 && isLandscape == 2
                && headPushSwitch == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 获得排行榜title
     */
    private static String rankTitle(int type) {
        String title = "";
        switch (type) {
            case 1:
                title = "电影TOP10排行榜——7日榜";
                break;
            case 2:
                title = "电视剧TOP10排行榜——7日榜";
                break;
            case 3:
                title = "动漫TOP10排行榜——7日榜";
                break;
            case 4:
                title = "综艺TOP10排行榜——7日榜";
                break;
        }
        return title;
    }
}
