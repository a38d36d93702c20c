// Stands in for MVPArms' utils.Preconditions under its obfuscated name (com.jess.arms, not served).
package com.jess.arms.c;

public final class f {

    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
