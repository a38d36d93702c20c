/*
 * Stores the LoginAdsView given at construction and hands it to SplashViewFactory; asModel retypes
 * a SplashModel for SplashModelFactory.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.LoginAdsContract.LoginAdsModel;
import com.mh.tv.main.mvp.contract.LoginAdsContract.LoginAdsView;
import com.mh.tv.main.mvp.model.SplashModel;

public class SplashModule {
    private LoginAdsView view;

    public SplashModule(LoginAdsView view){
        this.view=view;
    }

    LoginAdsView getView(){
        return view;
    }

    /**
     * Pure widening; the instance is returned as is.
     */
    LoginAdsModel asModel(SplashModel model) {
        return model;
    }

}
