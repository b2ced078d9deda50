/*
 * Native library loader handed over during Fresco setup; it logs each request in debug builds,
 * then loads the library through SoLoader with the stored context.
 */
package app.fresco;

import android.content.Context;
import android.util.Log;

import com.baidu.android.util.soloader.SoLoader;

import app.loader2.LibraryLoader;

public class FrescoSoLoaderProxy implements LibraryLoader {
    public Context context;
    public FrescoSoLoaderProxy(Context context){
        this.context = context;
    }

    @Override
    public void loadLibrary(String library) {
        if (FrescoInitHelper.debug){
            Log.e("FrescoInitHelper","SoLoaderProxy.loadLibrary:"+library);
        }
        SoLoader.load(context,library);
    }
}
