// Stands in for AndroidEventBus's ThreadMode (org.simple.eventbus, not served): MAIN delivers on the
// main thread, POST on the posting thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST
}
