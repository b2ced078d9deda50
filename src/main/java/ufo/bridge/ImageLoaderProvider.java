package ufo.bridge;

import app.imageprovider.ImageLoader;

/**
 * Supplies the app's ImageLoader: the home screen is its main activity, the splash screen its
 * launcher (as the manifest declares).
 */
public final class ImageLoaderProvider implements ImageLoader {
    private static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    private ImageLoaderProvider() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public String getActivityNameFragment() {
        return "home.MainActivity";
    }

    @Override
    public String getLauncherActivityName() {
        return "com.baidu.wanhua.splash.SplashActivity";
    }
}
