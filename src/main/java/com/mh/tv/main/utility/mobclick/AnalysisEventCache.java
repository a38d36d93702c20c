/*
 * Buffers analytics events in a static map, uploads them in batches, and keeps them in shared
 * preferences across restarts. addEvent queues an event and calls flush once ten are pending.
 * flush hands a copy to MobclickDelegate and empties the map, and a failed upload merges the
 * events back. restore moves stored events into memory and blanks the stored string.
 */
package com.mh.tv.main.utility.mobclick;

import android.text.TextUtils;

import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.mvp.MhApplicaiton;
import com.mh.tv.main.utility.mobclick.eventBean.BaseAnalysisEvent;

import java.util.HashMap;
import java.util.Map;

public final class AnalysisEventCache {

    private static int flushThreshold = 10;
    /**
     * Appended to keys so that events of one type get distinct keys; it only grows.
     */
    private static int sequence = 0;

    private static Map<String, Object> pendingEvents = new HashMap<>();

    public static String CACHE_NAME = "MobclickAgent";

    public static void restore() {
        loadCachedEvents();
    }

    public static void recordQuit() {
        BaseAnalysisEvent event = new BaseAnalysisEvent();
        event.setType("quit");
        event.setSecondaryType("returnHome");
        sequence++;
        // The key is string concatenation, so createTime "1200" with sequence 3 gives "12003".
        pendingEvents.put(event.getCreateTime() + sequence, event);
        persistEvents();
    }



    //增加 统计事件
    public static void addEvent(BaseAnalysisEvent event) {
        // Skips numbers whose key is already taken, such as a "search5" merged back from storage,
        // so a queued event is not overwritten.
        while (pendingEvents.containsKey(event.getType() + (sequence + 1))) {
            sequence++;
        }
        pendingEvents.put(event.getType() + (++sequence), event);
        // With the threshold of 10, the tenth pending event triggers an upload of all ten.
        if (pendingEvents.size() >= flushThreshold) {
            flush();
        }

    }

    public static void add(BaseAnalysisEvent event) {
        addEvent(event);
    }

    //手动 上传统计事件  到 服务器  ：配合 addevent 使用
    public static void flush() {
        // Uploads a snapshot so the map can be cleared at once and take new events while the
        // request runs.
        Map<String, Object> eventBefore = new HashMap<>(pendingEvents);
        //  isEmpty() 判断是否有事件
        boolean empty = eventBefore.isEmpty();
        if (empty) {
            return;
        }
        pendingEvents.clear();
        upload(eventBefore, false);
    }


    private static void upload(Map<String, Object> needUpEvents, boolean isSaveNead) {
        MobclickDelegate delegate = new MobclickDelegate();
        delegate.uploadLog(needUpEvents, new MobclickDelegate.UploadCallback() {
            @Override
            public void onSuccess() {
                // After a successful upload, the stored events are blanked only when the app is
                // not in the foreground.
                if (!MhApplicaiton.inForeground) {
                    DataHelper.setStringSF(MhApplicaiton.getInstance(), CACHE_NAME, "");
                }
            }

            @Override
            public void onFailure(Map<String, Object> cacheEvents) {
                //添加 为上传的事件
                mergeEvents(cacheEvents);
                // flush passes false, so the events from its failed uploads stay in memory only.
                if (isSaveNead) {
                    persistEvents();
                }
            }
        });
    }

    //要保存的数据 到 缓存 CACHE_NAME
    private static void persistEvents() {
        if (pendingEvents.isEmpty()) {
            return;
        }
//        则如果有数据缓存
        String cachedInfo = DataHelper.getStringSF(MhApplicaiton.getInstance(), CACHE_NAME);
        // Stored events are merged in first, and the in-memory event wins on a key clash; the
        // merged map replaces the stored string.
        if (!TextUtils.isEmpty(cachedInfo)) {
            //  缓存
            Map<String, Object> cachedEvents = JsonHelper.fromJson2(cachedInfo);
            //  把需要 缓存的数据 添加 到map中
            mergeEvents(cachedEvents);
        }
        String json = JsonHelper.toJson2(pendingEvents);
//         把这个数组数据 缓存到  CACHE_NAME key中
        DataHelper.setStringSF(MhApplicaiton.getInstance(), CACHE_NAME, json);
    }

    private static void loadCachedEvents() {
        String cachedInfo = DataHelper.getStringSF(MhApplicaiton.getInstance(), CACHE_NAME);
        if (TextUtils.isEmpty(cachedInfo)) {
            return;
        }

        Map<String, Object> cachedEvents = JsonHelper.fromJson2(cachedInfo);
        mergeEvents(cachedEvents);

        DataHelper.setStringSF(MhApplicaiton.getInstance(), CACHE_NAME, "");
    }

    private static void mergeEvents(Map<String, Object> cachedEvents) {
        for (Map.Entry<String, Object> entry : cachedEvents.entrySet()) {
            String key = entry.getKey();
            // Keys already pending keep their value. Values read back from JSON are maps, not
            // event objects.
            if (!pendingEvents.containsKey(key)) {
                pendingEvents.put(key, entry.getValue());
            }
        }
    }


}
