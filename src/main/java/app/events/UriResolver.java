package app.events;

import android.net.Uri;

import app.functions.Mapper;

import javax.annotation.Nullable;

/**
 * URI 解析工具类.
 * 借助 Mapper 从候选对象中取出 URI。
 */
public abstract class UriResolver {
    /**
     * 解析 URI
     * 依次尝试第一个参数、数组的首个元素、第二个参数，返回第一个转换出的非空 URI。
     */
    public static Uri resolveUri(@Nullable Object importRaw, @Nullable Object model, @Nullable Object[] pipeRaw, Mapper mapper) {
        // Sources are tried in a fixed order: importRaw, then pipeRaw[0], then model.
        if (importRaw != null) {
            // mapper must return a Uri or null, because any other result fails this cast.
            Uri importUri = (Uri) mapper.apply(importRaw); // 从 importRaw 转换成 Uri
            if (importUri != null) {
                return importUri;
            }
        }
        Uri uri = null;
        // A null or empty array is skipped, and only its first element is tried.
        if (pipeRaw != null && pipeRaw.length > 0) {
            Object firstPipeRaw = pipeRaw[0];
            if (firstPipeRaw != null) {
                uri = (Uri) mapper.apply(firstPipeRaw); // 从 firstPipeRaw 转换成 Uri
                if (uri != null) {
                    return uri;
                }
            }
        }
        if (model != null) {
            uri = (Uri) mapper.apply(model); // 从 model 转换成 Uri
            // The result for model is returned even when it is null, so null means no source
            // converted.
            return uri;
        }
        return uri;
    }
}
