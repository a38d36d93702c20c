// Stands in for RxCache's EvictProvider (io.rx_cache2, not served): whether the cached answer
// is to be dropped before the provider answers.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
