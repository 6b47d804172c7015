/*
 * Downloads an mp4 from a URL onto external storage and then registers it with the phone's media
 * gallery. downMp4 shows a horizontal progress dialog and then works on a new thread. There it
 * calls getFileFromServer, which streams the bytes into a new file and advances that same dialog
 * as it goes. getVideoContentValues then describes the finished file for a MediaStore insert,
 * followed by scan requests. A failure at any of these steps ends in one catch, which closes the
 * dialog and posts a failure toast to the main thread.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载视频到指定目录
 * 1.下载到本地 2.下载到手机图库
 */
public class SaveVideoData {
    //下载mp4
    public static void downMp4(final  Context context,final String url){
        // The dialog is built and shown on the caller's thread before the worker starts, so that
        // thread has to be one that can show a dialog, such as the UI thread. The same dialog
        // object is later handed to getFileFromServer for its maximum and progress.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为水平进度条
        progressDialog.setMessage("保存中...");
        progressDialog.setCanceledOnTouchOutside(false); //设置点空白处进度条不消失
        progressDialog.show();
        new Thread() {              //下载视频在线程中完成，不会阻塞主界面
            public void run() {
                try {


                    //下载视频在SD卡
                    File file = getFileFromServer(url, progressDialog);

                    //下载到图库------------------------------------------------------------------
                    ContentResolver contentResolver = context.getContentResolver();

                    // getFileFromServer returns null when external storage is not mounted;
                    // file.getName() inside getVideoContentValues then throws, and the catch below
                    // turns that into the failure toast.
                    ContentValues contentValues = getVideoContentValues(context,file,System.currentTimeMillis());

                    // The gallery is told about the file in three ways: this MediaStore row, a
                    // direct scanner request, and the scan broadcast further down.
                    contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    MediaScannerConnection connection = new MediaScannerConnection(context, null);
                    connection.connect();
                    // scanFile runs only if the connection reports itself connected at this point;
                    // the broadcast below asks for a scan of the same file either way.
                    if (connection.isConnected()){
                        connection.scanFile(file.getPath(), "video/mp4");
                    }
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);

                    // The dialog stays up one more second after the gallery calls, then closes.
                    // The catch below closes it too and reports the failure.
                    sleep(1000);
                    progressDialog.dismiss();//结束掉进度条对话框
                } catch (Exception e) {
                    // Every exception from the download, the insert or the scan lands here,
                    // including the null-file case. The toast is posted through a main-looper
                    // Handler because Toast needs a thread with a Looper, and this worker thread
                    // has none.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Builds the MediaStore row for a downloaded file. Title and display name both take the file
     * name, and the three time columns all take the time argument; downMp4 passes the current
     * milliseconds. _data and _size are read from the file on disk, so the file must already be
     * fully written when this runs.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time)
    {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", Long.valueOf(time));
        values.put("date_modified", Long.valueOf(time));
        values.put("date_added", Long.valueOf(time));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }
    /**
     * Returns the written file, or null without touching the network when external storage is not
     * mounted. The streaming runs on the calling thread, so downMp4 calls it from its worker
     * thread.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getContentLength gives the byte count from the response header, or -1 when the
            // server sends none. That value becomes the dialog maximum that the running total
            // below is measured against.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // Files go into a fixed camera folder. mkdir creates only that last folder, so its
            // parent has to exist already.
            File file = new File("/mnt/sdcard/DCIM/camera");
            if (!file.exists()){
                file.mkdir();
            }
            // The file is named after the current millisecond count plus .mp4, so each call writes
            // a new file instead of overwriting an earlier one.
            File mp4File = new File(file, System.currentTimeMillis() + ".mp4");
            FileOutputStream fos = new FileOutputStream(mp4File);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len ;
            int total=0;
            // Copies in 1 KB chunks until read returns -1 at end of stream, and total counts the
            // bytes so far. A 3000-byte body is read as 1024, 1024 and 952 bytes and ends with
            // progress 3000.
            while((len =bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+= len;
                //获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return mp4File;
        }
        else{
            return null;
        }
    }
}
