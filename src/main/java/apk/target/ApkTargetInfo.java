/*
 * Declares queries on a parsed plugin package: its identity, activities, services, providers,
 * themes, meta-data and exported names. It also declares reparsing with extra flags, setting the
 * data directory and reporting whether parsing succeeded.
 */
package apk.target;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import java.util.List;

public interface ApkTargetInfo {
    int getTheme();
    String getActivityName();
    String getClassName();
    ServiceInfo getService(String action);
    PackageInfo loadPackageInfo(int flag);
    List getExportedAbilities();
    Bundle getMetaData();
    String getPackageName();
    List getProviders();
    int getThemeResource(String activityName);
    boolean initSuccess();
    void setDataDir(String dataDir);
    ActivityInfo getActivity(String activityName);

}
