/*
 * A model type adding no methods to those IModel declares.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;

public interface BaseModelContract extends IModel {
}
