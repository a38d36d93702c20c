// Stands in for RxCache's Reply (io.rx_cache2, not served): the data a provider answers with.
package io.rx_cache2;

public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
