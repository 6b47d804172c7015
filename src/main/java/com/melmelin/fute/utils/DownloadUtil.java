/*
 * Downloads a URL to a file in the background with OkHttp and reports progress, success or failure
 * through OnDownloadListener. download only enqueues the request and returns. The response is then
 * streamed to disk in 2048-byte chunks inside the OkHttp callback, so each listener method runs on
 * an OkHttp worker thread, not on the Android main thread. A single client, created on the first
 * get call, serves all downloads.
 */
package com.melmelin.fute.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    /**
     * Connect and read timeouts are one hour each, so a stalled transfer is only cut off after an
     * hour without data.
     */
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder().
                connectTimeout(1, TimeUnit.HOURS).
                readTimeout(1, TimeUnit.HOURS).
                build();
    }

    /**
     * @param url 下载连接
     * @param destFileDir 下载的文件储存目录
     * @param destFileName 下载文件名称
     * @param listener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once. A network failure before any response arrives goes to
        // onFailure.
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // The target directory is created if missing. The result of mkdirs is not checked,
                // so a failure here shows up when the file is opened and reaches onDownloadFailed.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // A file that already has this name is overwritten from its start.
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // An error status carries the server's error page, not the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then every progress
                    // value below is negative.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes written so far, recomputed after each chunk. For
                        // example, 2048 of 10240 bytes gives 20, and the same value can repeat
                        // across chunks.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // Success is reported before the streams are closed in finally.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception ends up here, including write errors and an error status. Bytes
                    // already written stay in the file.
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        // Close errors are ignored, so they cannot replace the result already
                        // reported.
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * Called on the OkHttp worker thread: onDownloading after each chunk, then onDownloadSuccess
     * with the written file or onDownloadFailed with the cause.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
         void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
