// Stands in for MVPArms' integration.IRepositoryManager (com.jess.arms, not served).
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);
}
