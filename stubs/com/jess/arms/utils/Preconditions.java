// Stands in for MVPArms' utils.Preconditions (com.jess.arms, not served).
package com.jess.arms.utils;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
