/*
 * Downloads one update package to a fixed file, upgrade.apk, in the external cache dir, or in the
 * internal cache dir when there is no external one. Each download call starts its own thread.
 * Every listener call is posted to the main looper. The install intent is sent before the
 * completion report, so the listener hears of completion only after the installer was asked to
 * open.
 */
package com.mh.tv.main.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级包下载: fetches the update file over HTTP on a worker thread, reports progress (state 1 with
 * the percentage), failure (273) and completion (17) to the listener on the main thread, and on
 * completion hands the file to the system installer.
 */
public class Downloader {

    public interface ProgressListener {
        void onProgress(int state, int value);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File file;
    private ProgressListener listener;

    public Downloader(Context context) {
        this.context = context;
        this.file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "upgrade.apk");
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void download(String url) throws IOException {
        // An empty address fails at once, on the caller's thread; later network failures reach the
        // listener instead of being thrown.
        if (url == null || url.isEmpty()) {
            throw new IOException("no download url");
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length, and then no progress is reported,
                // only the end state.
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // done is a long, so done * 100 does not overflow for large files; for
                        // example 4096 of 8192 bytes gives 50.
                        if (total > 0) report(1, (int) (done * 100 / total));
                    }
                }
                install();
                report(17, 100);
            } catch (IOException e) {
                // A partial file is removed on failure, so a later install never sees half a
                // package.
                file.delete();
                report(273, 0);
            }
        }).start();
    }

    private void install() {
        // The file is shared through a content URI whose authority is the package name plus
        // ".fileprovider", and the installer is granted read access to it.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void report(int state, int value) {
        // The listener is read when the post runs, so one set or cleared after download started is
        // honoured.
        handler.post(() -> {
            if (listener != null) listener.onProgress(state, value);
        });
    }

    public void deleteFile() {
        file.delete();
    }
}
