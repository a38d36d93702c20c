/*
 * Lets callers ask a row presenter whether a row is currently bound.
 */
package com.mh.tv.main.mvp.ui.selector;

public interface RowBindable {
    boolean isBound();
}
