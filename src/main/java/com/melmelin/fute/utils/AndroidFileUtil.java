/*
 * Builds a view intent for a local file path. The MIME type comes from the file extension, and the
 * file is exposed through the app's FileProvider. The caller has to start the returned intent.
 */
package com.melmelin.fute.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.melmelin.fute.base.FuteApplication;

import java.io.File;

/**
 * 用系统中能处理该类型的应用打开文件
 */
public class AndroidFileUtil {

    public static Intent openFile(String path) {
        File file = new File(path);
        // The extension is the text after the last dot, lowercased, so "Report.PDF" gives "pdf".
        // With no dot, lastIndexOf returns -1 and the whole name is used.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A content:// Uri of the app's FileProvider: file:// Uris may not leave the app (Android 7+).
        Context context = FuteApplication.getInstance();
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type);
        return intent;
    }
}
