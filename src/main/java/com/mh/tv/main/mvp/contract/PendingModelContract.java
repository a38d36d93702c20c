package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * A model type adding no methods to those IModel declares.
 */
public interface PendingModelContract extends IModel {
}
