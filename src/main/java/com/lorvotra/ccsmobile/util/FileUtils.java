/*
 * Maps a Uri to a local file path. A file Uri gives its path directly. Document Uris from the
 * external storage or media providers are resolved through their document id. Other content Uris
 * are asked for their DATA column through the ContentResolver. getDataColumn performs the query
 * for the last two cases and turns any failure into null.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * 由Uri取得文件的本地路径(file、content与存储、媒体文档Uri)，取不到时为null
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is split on colons: for example, "image:42" gives ["image", "42"].
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // For an id such as "primary:Download/a.pdf", this gives the external storage
                    // directory plus "/Download/a.pdf". An id with no colon gives null.
                    return split.length > 1 ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.media.documents":
                    // The piece before the first colon picks the media table: video, audio, or
                    // images for any other value. The last piece is the row id bound to _id=?.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[split.length - 1]});
                default:
                    return null;
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every exit. A null cursor or an empty result
        // falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtil.showLog("getDataColumn " + e);
        }
        return null;
    }
}
