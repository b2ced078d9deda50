/*
 * Sets up Fresco once at startup: the main disk cache goes under the app's storage cache root,
 * downsampling is on, and the pipeline is initialized. Only after that is the memory clearer
 * registered, because it reads Fresco's pipeline. Native libraries are then loaded through the
 * proxy.
 */
package app.fresco;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import com.facebook.cache.disk.DiskCacheConfig;

import app.memorycache.MemoryCacheRegistry;

import app.loader2.NativeLoader;

import java.io.File;

import app.storage.StorageUtils;

public final class FrescoInitHelper {

    /**
     * Read once at class load; the loader proxy uses it to decide whether to log each library
     * load.
     */
    public static boolean debug = AppConfig.isDebug();

    public static void init(Context context) {
        final ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);

        final DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(context);
        String diskCacheRoot = StorageUtils.getCacheRootPath(context);
        File cacheDirectory = new File(diskCacheRoot); // 创建对应的文件路径
        diskCacheBuilder.setBaseDirectoryPath(cacheDirectory); // 设置该路径
        builder.setMainDiskCacheConfig(diskCacheBuilder.build());

        builder.setDownsampleEnabled(true);

        // 初始化 Fresco
        Fresco.initialize(context, builder.build());

        // 注册图片库的内存清理接口
        MemoryCacheRegistry.register(new FrescoMemoryCacheClearer());

        NativeLoader.setLoader(new FrescoSoLoaderProxy(context));
    }
}
