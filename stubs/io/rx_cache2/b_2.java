// Stands in for RxCache's DynamicKey under its obfuscated name (io.rx_cache2, not served): the key
// under which a provider keeps one answer.
package io.rx_cache2;

public class b_2 {
    private final Object dynamicKey;

    public b_2(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
