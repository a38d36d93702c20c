// Stands in for RxCache's DynamicKey (io.rx_cache2, not served); the work is in its obfuscated twin b_2.
package io.rx_cache2;

public class DynamicKey extends b_2 {
    public DynamicKey(Object dynamicKey) {
        super(dynamicKey);
    }
}
