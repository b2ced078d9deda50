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
            Uri mock3 = (Uri) mapper.apply(importRaw); // 从 importRaw 转换成 Uri
            if (mock3 != null) {
                return mock3;
            }
        }
        Uri mock4 = null;
        // A null or empty array is skipped, and only its first element is tried.
        if (pipeRaw != null && pipeRaw.length > 0) {
            Object rawObit45b = pipeRaw[0];
            if (rawObit45b != null) {
                mock4 = (Uri) mapper.apply(rawObit45b); // 从 rawObit45b 转换成 Uri
                if (mock4 != null) {
                    return mock4;
                }
            }
        }
        if (model != null) {
            mock4 = (Uri) mapper.apply(model); // 从 model 转换成 Uri
            // The result for model is returned even when it is null, so null means no source
            // converted.
            return mock4;
        }
        return mock4;
    }
}
