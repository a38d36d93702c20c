package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * A model type declaring no methods beyond those of IModel.
 */
public interface ReservedModelContract extends IModel {
}
