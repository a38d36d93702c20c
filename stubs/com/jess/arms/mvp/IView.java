// Stands in for MVPArms' mvp.IView (com.jess.arms, not served). Each member is reachable under its
// real name and its obfuscated one (a_ = showLoading, b = hideLoading, a(String) = showMessage).
package com.jess.arms.mvp;

public interface IView {

    default void showLoading() {
        a_();
    }

    default void hideLoading() {
        b();
    }

    default void showMessage(String message) {
        a(message);
    }

    default void a_() {
    }

    default void b() {
    }

    default void a(String message) {
        com.jess.arms.c.a_2.a(message);
    }
}
