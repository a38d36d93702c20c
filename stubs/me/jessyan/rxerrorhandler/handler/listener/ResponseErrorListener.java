// Stands in for RxErrorHandler's handler.listener.ResponseErrorListener (me.jessyan, not served).
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
