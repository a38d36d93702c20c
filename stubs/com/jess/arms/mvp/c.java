// Stands in for MVPArms' mvp.IView under its obfuscated name (com.jess.arms, not served).
package com.jess.arms.mvp;

public interface c extends IView {
}
