// Stands in for RxCache's EvictProvider under its obfuscated name (io.rx_cache2, not served): whether
// the cached answer is to be dropped before the provider answers.
package io.rx_cache2;

public class h {
    private final boolean evict;

    public h(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
