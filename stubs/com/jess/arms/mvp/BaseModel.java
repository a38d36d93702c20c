// Stands in for MVPArms' mvp.BaseModel (com.jess.arms, not served). The repository manager is held
// under its real name and its obfuscated one (field a); a() is the obfuscated onDestroy().
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;
    protected IRepositoryManager a;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
        this.a = repositoryManager;
    }

    @Override
    public void onDestroy() {
        a();
    }

    public void a() {
        mRepositoryManager = null;
        a = null;
    }
}
