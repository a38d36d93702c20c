/*
 * Holds the HotTvView from the constructor and gives it, along with the HotModel as a HotTvModel,
 * to HotViewFactory and HotModelFactory.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HotTvContract.HotTvModel;
import com.mh.tv.main.mvp.contract.HotTvContract.HotTvView;
import com.mh.tv.main.mvp.model.HotModel;

public class HotModule {
    private HotTvView view;

    public HotModule(HotTvView view){
        this.view=view;
    }
    HotTvView getView(){
        return view;
    }
    HotTvModel asModel(HotModel model) {
        return model;
    }
}
