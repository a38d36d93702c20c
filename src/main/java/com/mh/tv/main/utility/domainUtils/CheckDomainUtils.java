package com.mh.tv.main.utility.domainUtils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.ui.bean.Domain;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the API address in use (config pref DOMAIN_AVAILABLE_URL, which ApiInterceptor reads) and
 * the list it was picked from (DOMAIN_API_LIST). The list comes as a Domain JSON from the API in use
 * (queryAppAddr) or from a domain service of the pack info (DOMAIN_URL).
 */
public class CheckDomainUtils {
    public static final String DOMAIN_AVAILABLE_URL = "DOMAIN_AVAILABLE_URL";
    private static final String DOMAIN_API_LIST = "DOMAIN_API_LIST";
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * Ask the API in use for the list, unless asking just failed or no API address is known.
     */
    public static boolean getAskDomain(Context context, boolean retry) {
        return !retry && !TextUtils.isEmpty(DataHelper.getStringSF(context, DOMAIN_AVAILABLE_URL));
    }

    /**
     * Takes the list from a Domain JSON and keeps the address in use when it is listed, else the
     * first. With check (off the main thread only) the first listed address that answers wins.
     */
    public static void replaceApi(Context context, String data, boolean check) {
        List<String> urls;
        try {
            urls = new Gson().fromJson(data, Domain.class).getUrlWithKey("API_URL");
        } catch (Exception e) {
            return;
        }
        if (urls == null || urls.isEmpty()) {
            return;
        }
        DataHelper.setStringSF(context, DOMAIN_API_LIST, TextUtils.join(",", urls));
        String current = DataHelper.getStringSF(context, DOMAIN_AVAILABLE_URL);
        List<String> order = new ArrayList<>(urls);
        if (order.remove(current)) {
            order.add(0, current);
        }
        String chosen = order.get(0);
        for (int i = 0; check && i < order.size(); i++) {
            if (answers(order.get(i))) {
                chosen = order.get(i);
                break;
            }
        }
        use(context, chosen);
    }

    /**
     * After a network error: switch to the next address of the list.
     */
    public static void replaceApiDomain(Context context) {
        String list = DataHelper.getStringSF(context, DOMAIN_API_LIST);
        if (!TextUtils.isEmpty(list)) {
            List<String> urls = Arrays.asList(list.split(","));
            use(context, urls.get((urls.indexOf(DataHelper.getStringSF(context, DOMAIN_AVAILABLE_URL)) + 1) % urls.size()));
        }
    }

    /**
     * In the background: the list from the first domain service that answers.
     */
    public static void pullDomainFromDomain(Context context, List<String> domainUrls) {
        new Thread(() -> {
            for (String url : domainUrls) {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        replaceApi(context, response.body().string(), true);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void pullDomainAfter10M(Context context, List<String> domainUrls) {
        if (WindowUtils.isTenMinutesElapsed(context)) {
            pullDomainFromDomain(context, domainUrls);
        }
    }

    private static boolean answers(String url) {
        try (Response ignored = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void use(Context context, String url) {
        DataHelper.setStringSF(context, DOMAIN_AVAILABLE_URL, url);
        TextView label = DomainConfig.domainText;
        if (label != null) {
            label.post(() -> label.setText(url));
        }
    }
}
