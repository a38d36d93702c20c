// Stands in for RxCache's EvictDynamicKey (io.rx_cache2, not served): evicts the answer kept under the
// DynamicKey passed with it.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
