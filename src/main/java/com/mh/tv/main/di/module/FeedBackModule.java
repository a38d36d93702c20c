/*
 * Keeps the FeedbackView passed in at construction and hands it, and the model typed as its
 * contract, to the Feedback factories.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FeedbackContract.FeedbackModel;
import com.mh.tv.main.mvp.contract.FeedbackContract.FeedbackView;
import com.mh.tv.main.mvp.model.FeedBackModel;

public class FeedBackModule {
    private FeedbackView view;
    public FeedBackModule(FeedbackView view){
        this.view=view;

    }
    FeedbackView getView() {
        return view;
    }

    /**
     * Only widens the type; the same instance is returned.
     */
    FeedbackModel asModel(FeedBackModel model) {
        return model;
    }
}
