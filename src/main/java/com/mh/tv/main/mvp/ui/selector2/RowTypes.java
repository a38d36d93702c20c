/*
 * Row subclasses that differ only by class. Row-based ones hold at most a HeaderItem, and
 * ListRow-based ones also need an ObjectAdapter. DetailSelector maps DetailInfoRow, MovieListRow
 * and BannerRow to presenters, EpisodeSelector maps EpisodeListRow and EpisodeGridRow, and
 * PreviewSelector serves every row with one presenter.
 */
package com.mh.tv.main.mvp.ui.selector2;

import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ListRow;
import com.open.leanback23.widget.ObjectAdapter;
import com.open.leanback23.widget.Row;

//为了区分presenter，以不同类型的Row作为标签
public class RowTypes {
    public static class DetailRow extends Row { }

    public static class TitleRow extends Row { }

    /**
     * The no-arg constructors leave the header unset; the HeaderItem ones pass it to Row.
     */
    public static class SpacerRow extends Row {
        public SpacerRow() { }

        public SpacerRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    public static class DescriptionRow extends Row {
        public DescriptionRow() { }

        public DescriptionRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    public static class RatingRow extends Row { }

    public static class EmptyRow extends Row { }

    public static class LoadingRow extends Row { }

    /**
     * DetailSelector gives this row to VideoDetailPresenter.
     */
    public static class DetailInfoRow extends Row { }

    public static class InfoRow extends Row {
        public InfoRow() { }

        public InfoRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    public static class ActorRow extends Row {
        public ActorRow() { }

        public ActorRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    /**
     * ListRow subclasses take their items through the adapter, so each constructor requires one;
     * the header is optional.
     */
    public static class EpisodeListRow extends ListRow {
        public EpisodeListRow(ObjectAdapter adapter) {
            super(adapter);
        }

        public EpisodeListRow(HeaderItem headerItem, ObjectAdapter adapter) {
            super(headerItem, adapter);
        }
    }

    /**
     * EpisodeSelector hands this row to EpisodeGroupPresenter, and EpisodeListRow to
     * EpisodeListPresenter.
     */
    public static class EpisodeGridRow extends ListRow {
        public EpisodeGridRow(ObjectAdapter adapter) {
            super(adapter);
        }

        public EpisodeGridRow(HeaderItem headerItem, ObjectAdapter adapter) {
            super(headerItem, adapter);
        }
    }

    public static class PreviewListRow extends ListRow {
        public PreviewListRow(ObjectAdapter adapter) {
            super(adapter);
        }
    }

    public static class SectionRow extends Row {
        public SectionRow() { }

        public SectionRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    /**
     * Goes to MovieRowPresenter in DetailSelector; PreviewSelector also returns its presenter for
     * it.
     */
    public static class MovieListRow extends ListRow {
        public MovieListRow(ObjectAdapter adapter) {
            super(adapter);
        }

        public MovieListRow(HeaderItem headerItem, ObjectAdapter adapter) {
            super(headerItem, adapter);
        }
    }

    public static class CarouselRow extends ListRow {
        public CarouselRow(ObjectAdapter adapter) {
            super(adapter);
        }
    }

    /**
     * BannerPresenter casts this row's getData() to a List of BootadsListBean and iterates it, so
     * the row must carry such a non-null list.
     */
    public static class BannerRow extends Row {
    }

    public static class RelatedRow extends Row {
    }

    public static class RecommendRow extends Row {
        public RecommendRow() {
        }

        public RecommendRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    public static class CommentRow extends Row {

        public CommentRow(HeaderItem headerItem) {
            super(headerItem);
        }
    }

    public static class SynopsisRow extends Row {
    }

    public static class ReviewRow extends Row {

    }
}
