/*
 * Holds the TopicDetailView for SpecialTopickViewFactory and lets SpecialTopickModelFactory expose
 * a SpecialTopickModel as a TopicDetailModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.TopicDetailContract.TopicDetailModel;
import com.mh.tv.main.mvp.contract.TopicDetailContract.TopicDetailView;
import com.mh.tv.main.mvp.model.SpecialTopickModel;

public class SpecialTopickModule {
    private TopicDetailView view;
    //构建Module时将View的实现类传进来，这样可以提供view的实例
    public SpecialTopickModule(TopicDetailView view){
        this.view=view;

    }

    //提供view的方法
    TopicDetailView getView() {
        return view;
    }

    /**
     * Returns the same instance with no conversion, so a null argument comes back as null.
     */
    TopicDetailModel asModel(SpecialTopickModel model) {
        return model;
    }

}
