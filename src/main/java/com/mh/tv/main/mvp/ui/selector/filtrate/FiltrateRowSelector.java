/*
 * Picks the presenter for each row on the filter screen by the row's class. AdapterListRow rows go
 * to a FiltrateRowPresenter. CardListRow, HeaderListRow and TitledListRow rows go to one of three
 * single-row ButtonRowPresenters that differ only in their header presenter. Any other item falls
 * back to the FiltrateRowPresenter. The selector listener reaches all four presenters, while the
 * focus lock goes only to the FiltrateRowPresenter.
 */
package com.mh.tv.main.mvp.ui.selector.filtrate;

import com.mh.tv.main.mvp.row.AdapterListRow;
import com.mh.tv.main.mvp.row.CardListRow;
import com.mh.tv.main.mvp.row.HeaderListRow;
import com.mh.tv.main.mvp.row.TitledListRow;
import com.mh.tv.main.mvp.ui.fragment.FiltrateNewFragment;
import com.mh.tv.main.mvp.ui.selector.MovieSelectorView;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

    public class FiltrateRowSelector extends PresenterSelector {

        private FiltrateRowPresenter listRowPresenter;
        private ButtonRowPresenter buttonRowPresenter;

        private ButtonRowPresenter filtrateHeaderRowPresenter;
        private ButtonRowPresenter thinHeaderRowPresenter;

        public FiltrateRowSelector(FiltrateNewFragment fragment) {
            listRowPresenter = new FiltrateRowPresenter(fragment);
            buttonRowPresenter = new ButtonRowPresenter(fragment.getActivity());
            // Each button presenter lays its items out in one row.
            buttonRowPresenter.setNumRows(1);
            thinHeaderRowPresenter = new ButtonRowPresenter(fragment.getActivity());
            thinHeaderRowPresenter.setNumRows(1);
            thinHeaderRowPresenter.setHeaderPresenter(new ThinHeaderPresenter());
            filtrateHeaderRowPresenter = new ButtonRowPresenter(fragment.getActivity());
            filtrateHeaderRowPresenter.setNumRows(1);
            filtrateHeaderRowPresenter.setHeaderPresenter(new FiltrateHeaderPresenter());
        }

        @Override
        public Presenter getPresenter(Object item) {
            // The checks run in this order, so a row that is an instance of more than one of these
            // classes gets the first match.
            if (item instanceof AdapterListRow) {
                return listRowPresenter;
            } else if (item instanceof CardListRow) {
                return buttonRowPresenter;
            } else if (item instanceof HeaderListRow) {
                return thinHeaderRowPresenter;
            } else if (item instanceof TitledListRow) {
                return filtrateHeaderRowPresenter;
            } else {
                return listRowPresenter;
            }
        }

        @Override
        public Presenter[] getPresenters() {
            return new Presenter[]{listRowPresenter, buttonRowPresenter};
        }

        /**
         * The same MovieSelectorView is shared by all four presenters. Their click handlers call
         * it directly, so this must run before any item is clicked.
         */
        public void setLisentener(MovieSelectorView selector) {
            listRowPresenter.setListener(selector);
            buttonRowPresenter.setListener(selector);
            thinHeaderRowPresenter.setListener(selector);
            filtrateHeaderRowPresenter.setListener(selector);
        }

        /**
         * Only rows handled by the FiltrateRowPresenter have the downward-move block that this
         * lock controls.
         */
        public void setFocusLocked(boolean focusLocked) {
            listRowPresenter.setFocusLocked(focusLocked);
        }
    }
