package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.AccountContract.AccountModel;
import com.mh.tv.main.mvp.contract.AccountContract.AccountView;
import com.mh.tv.main.mvp.model.FiltrateModel;

/**
 * Holds the AccountView; a null is accepted here and rejected later by FiltrateViewFactory.
 */
public class FiltrateModule {
    private AccountView view;
    public FiltrateModule(AccountView view){
        this.view=view;

    }
    AccountView getView() {
        return view;
    }

    AccountModel asModel(FiltrateModel model) {
        return model;
    }
}
