/*
 * Wraps the Retrofit ApiService for two jobs: uploading batches of analytics events, and searching
 * videos for a list of keywords with paging. Search state lives in two per-instance maps.
 * keywordStates marks each keyword 0 (waiting or retryable), 1 (in flight) or 2 (done), and
 * keywordPages holds the last page fetched, where -1 means there are no more pages. addKeywords
 * fills the queue, requestKeywords fetches page one for up to two waiting keywords per call, and
 * requestPage fetches the pages after that.
 */
package com.mh.tv.main.utility.mobclick;

import android.text.TextUtils;

import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.MhApplicaiton;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoBeanResponse;
import com.mh.tv.main.utility.LogUtils2;
import com.mh.tv.main.utility.mobclick.eventBean.CommonLogResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.HttpException;

public final class MobclickDelegate {

  private int searchType = 4;
  /**
   * A page with fewer items than this is taken as the last one.
   */
  private int pageSize = 10;
  private Map<String, Integer> keywordStates = new HashMap<>();
  private Map<String, AtomicInteger> keywordPages = new HashMap<>();

  /**
   * Both services come from the application component when the delegate is constructed, so the
   * application instance must exist by then.
   */
  private ApiService apiService = MhApplicaiton.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
  private RxErrorHandler errorHandler = MhApplicaiton.getInstance().getAppComponent().rxErrorHandler();

  public MobclickDelegate() {
    super();
  }

  public void addKeywords(String keywords) {
    if (TextUtils.isEmpty(keywords)) {
      // A null or empty string drops all keywords and all paging state.
      clear();
    } else {
      // Each key is set back to 0 even if it already finished, so passing "a,b" again queues both
      // keys for a new request; repeated keys collapse into one entry.
      for (String key : keywords.split(",")) {
          LogUtils2.debug("keywords", "key--" + key);
          keywordStates.put(key, 0);
      }
    }
  }

  public void clear() {
    keywordStates.clear();
    keywordPages.clear();
  }

  public void requestKeywords(SearchCallback callback) {
    //每次最多请求两次
    int requestCount = 0;

    for (Map.Entry<String, Integer> entry : keywordStates.entrySet()) {
      // Caps the work at two requests per call; the remaining waiting keywords need another call.
      if (requestCount == 2) {
        break;
      }
        if (entry.getValue() == 0) {
        requestCount += 1;

        String keyword = entry.getKey();
        // The keyword is marked in flight before the request starts, so a later call skips it
        // while it runs.
        keywordStates.put(keyword, 1);

          LogUtils2.debug("keywords", "request key--" + keyword);

        apiService.searchVideos(searchType, keyword, pageSize, 1)
                .compose(applySchedulers())
                .subscribe(new ErrorHandleSubscriber<SearchInfoBeanResponse>(errorHandler) {
                  @Override
                  public void onNext(SearchInfoBeanResponse response) {
                    handleResponse(response);
                  }

                  public void handleResponse(SearchInfoBeanResponse response) {
                    if (response.isSuccess()) {
                      callback.onSuccess(response.getData(), keyword);
                      keywordStates.put(keyword, 2);
                      //获取到分页信息
                      if (!keywordPages.containsKey(keyword)) {
                        AtomicInteger currentPage = new AtomicInteger();
                        // Paging is set only on a keyword's first success. With pageSize 10, 10
                        // results set the counter to 1 so requestPage asks for page 2, while 7
                        // results set it to -1.
                        if (response.getData() == null || response.getData().size() < pageSize) {
                          currentPage.set(-1);
                        } else {
                          currentPage.incrementAndGet();
                        }
                        keywordPages.put(keyword, currentPage);
                      }
                    } else {
                      callback.onFailure(response.getDescription());
                      // A failed response or an error puts the keyword back to 0, so the next
                      // requestKeywords call retries it.
                      keywordStates.put(keyword, 0);
                    }
                  }

                  @Override
                  public void onError(Throwable t) {
                    super.onError(t);
                    callback.onFailure("网络连接超时");
                    keywordStates.put(keyword, 0);
                  }
                });
      }
    }
  }

  public void requestPage(String keyword, SearchCallback callback) {
    AtomicInteger currentPage = keywordPages.get(keyword);
    // A keyword without paging state starts from 0, so page 1 is requested.
    if (currentPage == null) {
      currentPage = new AtomicInteger();
    }
    if (currentPage.get() == -1) {
      return;
    }
    // The counter is stored before the request so the response handler can find and advance it.
    keywordPages.put(keyword, currentPage);

      LogUtils2.debug("keywords", "request key--" + keyword);
    apiService.searchVideos(searchType, keyword, pageSize, currentPage.get() + 1)
            .compose(applySchedulers())
            .subscribe(new ErrorHandleSubscriber<SearchInfoBeanResponse>(errorHandler) {
              @Override
              public void onNext(SearchInfoBeanResponse response) {
                handleResponse(response);
              }

              public void handleResponse(SearchInfoBeanResponse response) {
                if (response.isSuccess()) {
                  AtomicInteger currentPage = keywordPages.get(keyword);
                  // If the paging state was cleared while the request ran, the data is still
                  // delivered but no counter changes.
                  if (currentPage == null) {
                    callback.onSuccess(response.getData(), keyword);
                    return;
                  }
                  if (response.getData() == null || response.getData().size() < pageSize) {
                    currentPage.set(-1);
                  } else {
                    currentPage.incrementAndGet();
                  }
                  keywordPages.put(keyword, currentPage);
                  callback.onSuccess(response.getData(), keyword);
                } else {
                  callback.onFailure(response.getDescription());
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                callback.onFailure("网络连接超时");
              }
            });
  }

  private <T> ObservableTransformer<T, T> applySchedulers() {
    return new ObservableTransformer<T, T>() {
      @Override
      public ObservableSource<T> apply(Observable<T> observable) {
        // The request runs on the io scheduler and is retried up to three times after errors
        // through RetryWithDelay. Its results are observed on the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .doOnSubscribe(new Consumer<Disposable>() {
                  @Override
                  public void accept(Disposable disposable) throws Exception {

                  }
                })
                .observeOn(AndroidSchedulers.mainThread());
      }
    };
  }

  public void uploadLog(Map<String, Object> cacheEvents, UploadCallback callback) {
    // Only the event values are sent, as a JSON array; the keys stay local.
    String json = JsonHelper.toJson3(cacheEvents.values());
    // No observeOn is applied here, so the callback is not switched to the main thread.
    apiService.addCommonLog(json)
            .subscribeOn(Schedulers.io())
            .subscribe(new ErrorHandleSubscriber<CommonLogResponse>(errorHandler) {
              @Override
              public void onNext(CommonLogResponse response) {
                handleResponse(response);
              }

              public void handleResponse(CommonLogResponse response) {
                if (response.isSuccess()) {
                  if (callback != null) {
                    callback.onSuccess();
                  }
                } else {
                  if (callback != null) {
                    // Hands back the same map it was given, so the caller can queue those events
                    // again.
                    callback.onFailure(cacheEvents);
                  }
                }
                  LogUtils2.debug("MobclickDelegate", "MobclickDelegate success");
              }

              @Override
              public void onError(@NonNull Throwable t) {
                // The shared error handler is notified only for HTTP errors other than 504. A 504
                // or a non-HTTP error is reported through the callback alone.
                if (t instanceof HttpException) {
                  HttpException error = (HttpException) t;
                  if (error.code() != 504) {
                    super.onError(t);
                  }
                }
                if (callback != null) {
                  callback.onFailure(cacheEvents);
                }
                  LogUtils2.debug("MobclickDelegate", "MobclickDelegate error");
              }
            });
  }

  public interface SearchCallback {

    void onSuccess(List<MainMovieResponse> movies, String keyword);

    /**
     * Optional: failures are ignored unless this is overridden.
     */
    default void onFailure(String message) {

    }
  }

  public interface UploadCallback {

    /**
     * Optional: only failures must be handled.
     */
    default void onSuccess() {

    }
    void onFailure(Map<String, Object> cacheEvents);
  }
}
