/*
 * Chooses the feedback page's presenter by row type: a RatingRow gets the question grid and a
 * SynopsisRow gets the submit form. Both presenters are created once per selector, so every lookup
 * returns the same two instances. The selector also gives callers access to the grid's selections
 * and lets them set the submit callback.
 */
package com.mh.tv.main.mvp.ui.selector.feedback;

import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

import java.util.Map;

public class FeedbackPresenterSelector extends PresenterSelector {

    public FeedbackPresenterSelector() {
    }

    private FeedbackQuestionPresenter feedbackPresenter;

    private FeedbackSubmitPresenter submitPresenter;

    {
        feedbackPresenter = new FeedbackQuestionPresenter();
        submitPresenter = new FeedbackSubmitPresenter();
    }

    @Override
    public Presenter getPresenter(Object item) {

        if (item instanceof RowTypes.RatingRow) {
            return feedbackPresenter;
        } else if (item instanceof RowTypes.SynopsisRow) {
            return submitPresenter;
        }
        // Any other item type gets no presenter.
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{feedbackPresenter, submitPresenter};
    }


    public Map<Integer, Integer> getSelectedPositions() {

        // Returns the question presenter's map, which stays null until that presenter has created
        // a row view holder.
        return feedbackPresenter.getSelectedPositions();
    }

    public void setSubmitListener(FeedbackSubmitListener listener) {

        submitPresenter.setSubmitListener(listener);
    }

    /**
     * onSubmit receives the text typed into the submit form's input field, which may be empty.
     */
    public interface FeedbackSubmitListener {

        void onSubmit(String qq);
    }
}
