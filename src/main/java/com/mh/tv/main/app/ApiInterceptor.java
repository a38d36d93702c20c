/*
 * Adds signing to outgoing API calls and post-processes their responses for the app's global
 * OkHttp handler. onHttpRequestBefore reads the domain saved under DOMAIN_AVAILABLE_URL. When
 * AppConfig.crashHandlerEnabled is set and PathUtils.shouldSign accepts the path, it rebuilds the
 * URL and attaches encrypted-token and client-signature headers; other requests only get JSON
 * content headers. onHttpResultResponse stores the clock offset in AppConfig.timestamp and, under
 * the same flag, replaces the body. AppConfig holds the shared static state both methods read and
 * write.
 */
package com.mh.tv.main.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.HeaderInfo;
import com.mh.tv.main.utility.CryptoUtils2;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.PathUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

public class ApiInterceptor implements GlobalHttpHandler {

    private Context context;

    public ApiInterceptor(Context context){

        this.context=context;
    }

    @Override
    public Response onHttpResultResponse(String url, Interceptor.Chain chain, Response response) {
        // The URL is logged only when it is non-empty and RequestInterceptor.d accepts the body's
        // content type. If logging fails, the response is returned untouched, skipping the
        // timestamp and body steps below.
        if (!TextUtils.isEmpty(url)&&RequestInterceptor.d(response.body().contentType())) {
            try {
                Timber.d("Result ------> "+url, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        }
        if(response.header("X-Server-TimeStamp")!=null){
            // The header holds seconds and the local clock milliseconds, so the stored value is
            // local minus server time in ms: local 10,500 ms and header "7" give 10,500 − 7,000 =
            // 3,500.
            AppConfig.timestamp=(System.currentTimeMillis()-Long.valueOf(response.header("X-Server-TimeStamp"))*1000);
        }
        if(AppConfig.crashHandlerEnabled&&response.header("accessToken")!=null){
            MediaType type = response.body().contentType();
            Timber.d("Result ------> 解密"+CryptoUtils2.decrypt(url,CryptoUtils2.getSecretKey(false)), new Object[0]);

            // The new body keeps the original media type and is decrypted with
            // getSecretKey(false), while requests encrypt the token with getSecretKey(true).
            return response.newBuilder().body(ResponseBody.create(type, CryptoUtils2.decrypt(url,CryptoUtils2.getSecretKey(false)))).build();
        }else {
            return response;
        }
    }


    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        String url = DataHelper.getStringSF(AppManager.getAppManager().getTopActivity(), "DOMAIN_AVAILABLE_URL");
        if(AppConfig.crashHandlerEnabled&&PathUtils.shouldSign(request.url().uri().getPath())){
            String token  = CryptoUtils2.encrypt(AppConfig.deviceInfo.getAccessToken(),CryptoUtils2.getSecretKey(true));
            // The signed path is the original path plus the device suffix, a slash and the
            // DomainConfig segment: "/api/a/" with suffix "s" and segment "g" becomes
            // "/api/a/s/g". createHeaderInfo receives this path.
            String sudyurl=request.url().uri().getPath()+AppConfig.deviceInfo.getPathSuffix()+"/"+ DomainConfig.getPathSegment();
            HeaderInfo info = AppConfig.deviceInfo.createHeaderInfo(sudyurl);
            String path;
            if(request.method().equals("GET")){
                String params = "";
                String urlFormat = request.url().toString();
                if (urlFormat.contains("?")) {
                    // Everything from the first "?" of the original URL is kept, so existing query
                    // parameters survive the host and path rewrite.
                    params =  urlFormat.substring(urlFormat.indexOf("?"));
                }
                if (!TextUtils.isEmpty(url)){
                    path=url+sudyurl+params;
                }else {
                    path=request.url().uri().getScheme()+"://"+request.url().uri().getAuthority()+sudyurl+params;
                }
                // A time parameter with the current milliseconds is joined by "&" if a query
                // already exists, else by "?". Non-GET requests get neither the old query nor the
                // time.
                path+=(path.contains("?")?"&":"?")+"time="+System.currentTimeMillis();
            }else {
                if (!TextUtils.isEmpty(url)) {
                    path=url+sudyurl;
                }else {
                    path=request.url().uri().getScheme()+"://"+request.url().uri().getAuthority()+sudyurl;
                }
            }

            // Only the first signed request's URL is stored; later ones never overwrite
            // AppConfig.domain.
            if(AppConfig.domain==null){
                AppConfig.domain=path;
            }

            String mToken="";
            if(AppConfig.getUserInfo().getLoginToken()!=null){
                mToken=AppConfig.getUserInfo().getLoginToken();
            }
            // The request is rebuilt from chain.request(), and header() replaces any earlier value
            // of each name. X-Client-Token is sent empty when the user has no login token.
            request = chain.request()
                    .newBuilder()
                    .url(path)
                    .header("Content-Type","application/json")//或者application/xml
                    .header("Accept","application/json")//或者application/xml
                    .header("accessToken",token)
                    .header("X-Client-NonceStr",info.getXClientNonceStr())
                    .header("X-Client-IP",info.getXClientIP())
                    .header("X-Client-TimeStamp",info.getXClientTimeStamp())
                    .header("X-Client-Version",info.getXClientVersion())
                    .header("X-Client-Sign",info.getXClientSign())
                    .header("X-Client-Token", mToken)
                    .header("X-Auth-Token",info.getXAuthToken())
                        .build();
        }else {
            request = chain.request()
                    .newBuilder()
                    .header("Content-Type","application/json")//或者application/xml
                    .header("Accept","application/json")//或者application/xml
                    .build();
        }

        return request;
    }
}
