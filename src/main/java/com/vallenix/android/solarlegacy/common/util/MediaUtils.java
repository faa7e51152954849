/*
 * Saves bitmaps into the shared media store and resolves media URIs to file paths. saveBitmap
 * first writes through MediaStoreImageSaver. On success it records the file's path and size
 * against the returned URI and broadcasts a media scan. Otherwise it can fall back to a file
 * created by the caller and shared through this app's FileProvider authority.
 */
package com.vallenix.android.solarlegacy.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import appcontext.AppContextHolder;
import util.DirectoryUtils;
import toolkit.FileUtils;
import util.StringUtils;

import permission.PermissionChecker;

import java.io.File;

/**
 * 保存图片到用户相册
 */
public class MediaUtils extends FileUtils {

    /**
     * Reads the DATA column of the first row; any failure, including a null or empty cursor, gives
     * null, and the cursor is closed either way.
     */
    public static String getFilePath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver()
                    .query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Throwable e) {
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    public static Uri saveBitmap(Context context, String displayName, String description, Bitmap bm,
                                 BitmapFileCreator fileCreator) {
        // A null or recycled bitmap returns null without writing anything.
        if (bm != null && !bm.isRecycled()) {
            String saveUrl = MediaStoreImageSaver.INSTANCE.saveImage(context.getContentResolver(), bm, displayName, description);
            if (saveUrl != null) {
                Uri saveUri = Uri.parse(saveUrl);
                updateMediaRecord(context, saveUri);
                scanMediaFile(context, saveUri);
                return saveUri;
            }
            // This fallback runs only when a file creator is supplied and the write-storage
            // permission is not granted. Its authority is the package name plus
            // ".solarcommon.provider", which has to match a provider declared for FileProvider to
            // resolve the file.
            if (fileCreator != null && !PermissionChecker.PermissionChecks.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {

                File file = fileCreator.createFile(bm);
                if (file != null) {
                    return FileProvider.getUriForFile(context,
                            AppContextHolder.get().getPackageName() + ".solarcommon.provider", file);
                }
            }
        }
        return null;
    }

    /**
     * A null URI is ignored.
     */
    public static void scanMediaFile(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(uri);
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * Skips URIs with no resolvable path, or whose path is missing or a directory. Otherwise it
     * writes the path, and the size from DirectoryUtils, back into the media record.
     */
    public static void updateMediaRecord(Context context, Uri uri) {
        String filePath = MediaUtils.getFilePath(context, uri);
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        File phone = new File(filePath);
        if (!phone.exists() || phone.isDirectory()) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, filePath);
        contentValues.put(MediaStore.Images.Media.SIZE, DirectoryUtils.getSize(phone));
        context.getContentResolver().update(uri, contentValues, null, null);

    }

    public interface BitmapFileCreator {
        File createFile(Bitmap bitmap);
    }
}
