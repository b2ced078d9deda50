/*
 * Maps a UriSource kind to a MediaStore collection URI and runs content queries or deletes against
 * it. queryMediaContent resolves the URI with getContentUri and passes it to queryContent, which
 * calls the context's ContentResolver directly. deleteMedia instead goes through the resolver from
 * MediaResolverFactory, which also takes a MediaFilter.
 */
package com.android.support.appcompat.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import media.MediaFilter;
import mediaresolver.MediaResolverFactory;

public class MediaFileProcessor {

    public static Uri getContentUri(UriSource uriSource) {
        // A null uriSource throws NullPointerException at this switch.
        switch (uriSource){
            case VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case IMAGE:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case FILE:
                // The Downloads collection exists from API level 29, and older levels fall back to
                // the general external Files collection.
                if (Build.VERSION.SDK_INT >= 29) {
                    return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }else {
                    return MediaStore.Files.getContentUri("external");
                }
        }
        // Reached only for a UriSource constant not handled above, and queryMediaContent then
        // passes this null URI on to the query.
        return null;
    }

    public static Cursor queryContent(Context context, Uri uri, String[] projection,
                                      String selection, String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor queryMediaContent(Context context, UriSource uriSource, String[] projection,
                                           String selection, String[] selectionArgs, String sortOrder) {
        return queryContent(context, getContentUri(uriSource), projection, selection, selectionArgs, sortOrder);
    }

    public static int deleteMedia(Context context, Uri uri, String where, String[] selectionArgs,
                                  String sortOrder, MediaFilter mediaFilter) {
        return MediaResolverFactory.getResolver(context).delete(uri, where, selectionArgs, sortOrder, mediaFilter);
    }
}
