/*
 * Logs a failed network call and turns the Throwable into a short message shown as a toast.
 * handleResponseError picks the text by exception type and asks getHttpErrorMessage for HTTP
 * status errors. For every error except a cancelled request it also calls
 * CheckDomainUtils.replaceApiDomain.
 */
package com.mh.tv.main.app;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * description ：统一错误处理
 * 该类是RxJava错误处理的监听器的实现类
 */
public class ErrorHandler implements ResponseErrorListener {

  @Override
  public void handleResponseError(Context context, Throwable t) {
    Timber.tag("Catch-Error").e(t.getMessage());
    //这里不光只能打印错误,还可以根据不同的错误做出不同的逻辑处理
    String msg = "\u8bf7\u6c42\u7f51\u7edc\u8d85\u65f6";
    if (t instanceof UnknownHostException) {
      msg = "\u7f51\u7edc\u4e0d\u53ef\u7528";
    } else if (t instanceof SocketTimeoutException) {
      msg = "\u8bf7\u6c42\u7f51\u7edc\u8d85\u65f6";
    } else if (t instanceof HttpException) {
      msg = getHttpErrorMessage(context, (HttpException)t);
    } else if (t instanceof JsonParseException || t instanceof ParseException || t instanceof JSONException
      || t instanceof JsonIOException) {
      msg = "\u6570\u636e\u89e3\u6790\u9519\u8bef";
    }
    // An exception message of exactly "Canceled" replaces the type-based text, and only failures
    // without that message trigger the API domain replacement.
    if (TextUtils.equals(t.getMessage(), "Canceled")) {
      //请求被取消时提示关闭代理.
      msg = "\u8bf7\u5173\u95ed\u4ee3\u7406\u91cd\u8bd5";
    } else {
      CheckDomainUtils.replaceApiDomain(context);
    }
    // The toast is skipped only when msg is null or empty, which can happen when an HttpException
    // with an unmapped code carries an empty status message.
    if (!TextUtils.isEmpty(msg)) AppManager.getAppManager().showToast(msg);
  }

  /**
   * 获取http请求错误信息
   */
  private String getHttpErrorMessage(Context context, HttpException t) {
    // Starts from the response's own status message, so codes other than 500, 404, 403 and 307
    // keep it; for example a 502 shows whatever reason text the server sent.
    String msg = t.message();
    if (t.code() == 500) {
      msg = "\u670d\u52a1\u5668\u53d1\u751f\u9519\u8bef";
    } else if (t.code() == 404) {
      msg = "\u8bf7\u6c42\u5730\u5740\u4e0d\u5b58\u5728";
    } else if (t.code() == 403) {
      msg = "\u8bf7\u6c42\u88ab\u670d\u52a1\u5668\u62d2\u7edd";
    } else if (t.code() == 307) {
      msg = "\u8bf7\u6c42\u88ab\u91cd\u5b9a\u5411\u5230\u5176\u4ed6\u9875\u9762";
    }
    return msg;
  }

}
