/*
 * A model type that adds no methods to IModel.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;

public interface SpareModelContract extends IModel {
}
