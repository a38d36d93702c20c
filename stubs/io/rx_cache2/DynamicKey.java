// Stands in for RxCache's DynamicKey (io.rx_cache2, not served): the key under which a provider keeps
// one answer.
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
