/*
 * Maps each (extKey, itemKey) pair to one CommandHandler and fans a CommandData out to those
 * handlers. The constructor fills the map through registerDefaults, and register can add or
 * replace entries afterwards. addPostData visits every key the filter lets through and looks up
 * its handler. dispatchCommand then gives that handler only the ext and cloud sub-objects stored
 * under its extKey, creating them when absent. Handlers that share an extKey therefore read and
 * write the same nested objects, and data.complete() runs once after the loop.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.baidu.searchbox.common.security.ActWlistConfig;
import com.baidu.searchbox.common.security.BdboxSecurityConfig;
import com.baidu.searchbox.common.security.MainSecurityConfig;
import com.baidu.searchbox.common.security.SecurityJsConfig;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ng.browser.cloudsetting.ZeusCloudSettingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import apkcheck.ApkCheckTimeoutConfig;
import command.CommandData;
import command.ElasticConfig;
import command.HotrunTimeConfig;
import app.update2.ApinfoConfig;
import app.update2.BrUpdateHandler;
import app.update2.FirstartConfig;
import app.update2.UpdateCommonUrlConfig;
import crashmonitor.CrashMonitorConfig;
import app.crash.JavaCrashUploadListener;
import app.crash.NativeCrashUploadListener;
import custody.ChildCustodyConfig;
import deviceinfo.DeviceInfoSdkConfig;
import disk.DiskAntiDeteriorationConfig;
import disk.DiskDirConfig;
import disk.DiskDirTool;
import disk.DiskExceptionConfig;
import disk.DiskExpiredWatcher;
import disk.DiskMonitor;
import disk.DiskMonitorLegacy;
import disk.DiskQuotaConfig;
import disk.DiskRetrieveConfig;
import disk.ForceListConfig;
import download.AppInstallGuideConfig;
import download.DownloadAlertConfig;
import download.DownloadDialogConfig;
import download.InstallTipsConfig;
import fluency.FpsMonitorConfig;
import app.searchupdate.HostListUpdater;
import app.searchupdate.LayoutParamsUpdater;
import app.searchupdate.MultiSearchPreviewUpdater;
import interaction.HudongPrivacyHandler;
import invoke.BaiduInvokeConfig;
import invoke.DiaoqiControlConfig;
import keyevent.KeyEventConfig;
import lagupload.LagUploadSync;
import launch.SyncLaunchConfig;
import app.monitor.MemoryMonitorListener;
import app.memory.MemoryCommandHandler;
import mtj.MtjCrashUpload;
import mtj.MtjSdkOnline;
import oaid.OaidHwListener;
import oaid2.UbcStatisListener;
import oaid2.VipOaidListener;
import oaid.OaidXmListener;
import permission.PermissionMessageConfig;
import publicscheme.PublicSchemeConfig;
import safemode.SafemodeConfig;
import app.scheme.desc.DescPatchConfig;
import app.scheme.desc.JsnativeDomainWlist;
import app.scheme.desc.StatisticSwitchConfig;
import share.ScreenshotUbcUpload;
import share.ShareBanner;
import share.ShareCommandListener;
import share.SharePanel;
import share.SharePlatformSwitch;
import share.ShareWeixin;
import app.simcard.CdnReplaceHandler;
import app.simcard.SimcardBindAlertHandler;
import app.simcard.SimcardBindHandler;
import app.simcard.SimcardFreeProxyHandler;
import app.simcard.SimcardHandler;
import app.simcard.SimcardMobileHandler;
import app.simcard.TelcomSimcardConfig;
import threshold.DisasterThresholdControl;
import trace.DisasterActivityTrace;
import ugc.UgcImageQuality;
import ugc.UgcImgpress;
import yalog.YalogConfig;

/**
 * Registry of the built-in command handlers, keyed by (extKey, itemKey).
 */
public final class CommandListenerRegistry {

    /**
     * Keyed by android.util.Pair, whose equals and hashCode compare both strings, so a new key
     * from makeKey finds an entry registered with equal strings. Iteration order of this HashMap
     * is unrelated to registration order.
     */
    public Map<Pair<String, String>, CommandHandler> handlers;

    public CommandListenerRegistry() {
        handlers = new HashMap<>();
        // An Error thrown while registering, for example from a handler's constructor, is
        // swallowed. Construction still succeeds, and the map keeps only the entries registered
        // before the failing line.
        try {
            registerDefaults();
        } catch (Error e) {}
    }

    /**
     * 上报需要统计数据
     *
     * @param context 上下文
     * @param data 参数列表
     * @param filter  过滤指定数据
     */
    public void addPostData(Context context, CommandData data, final CommandFilter filter) {
        // Handlers run in HashMap order, so none may rely on another having run first. Calling
        // register from a handler during this loop would make the iterator throw
        // ConcurrentModificationException outside the try block.
        for (Pair<String, String> key : handlers.keySet()) {
            // A null filter dispatches every key; otherwise a key is skipped when isFiltered
            // returns true for its extKey and itemKey.
            if (filter != null && filter.isFiltered(key.first, key.second)) {
                continue;
            }
            // Each failure, whether a JSONException or a runtime exception, is caught per key, so
            // the remaining handlers still run.
            try {
                dispatchCommand(context, getHandler(key.first, key.second), data, key.first, key.second);
            } catch (Exception e) {
                // Failures are printed and logged only in debug builds; in release builds a
                // failing handler is skipped silently.
                if (AppConfig.isDebug()) {
                    e.printStackTrace();
                    Log.e("CommandListenerRegistry", "addPostData error " + e.getMessage());
                }
            }
        }
        // Called once after every handler has been tried, whether or not some of them failed.
        data.complete();
    }

    /**
     * Returns null when no handler is registered for the pair; dispatchCommand treats a null
     * handler as a no-op.
     */
    public CommandHandler getHandler(String first, String second) {
        Pair<String, String> key = makeKey(first, second);
        return handlers.get(key);
    }

    /**
     * Scopes the shared CommandData to one extKey. For example, with ext {} and extKey "share",
     * ext becomes {"share":{}} and the handler receives that inner object, so a later "share"
     * handler sees whatever the first one wrote there.
     */
    public final void dispatchCommand(Context context, CommandHandler handler, CommandData data, String extKey, String itemKey) throws JSONException {
        // Any null argument makes the call return without touching data.
        if (context == null || handler == null || data == null) {
            return;
        }
        JSONObject ex = data.getExtJson();
        JSONObject cloud = data.getCloudJson();
        // optJSONObject yields null both for a missing key and for a value that is not an object,
        // so a non-object value under extKey is replaced by an empty object.
        JSONObject exJson = ex.optJSONObject(extKey);
        if (exJson == null) {
            exJson = new JSONObject();
            ex.put(extKey, exJson);
        }
        // The cloud side gets the same treatment, so neither scoped object passed on is null, and
        // each is a live child of the original rather than a copy.
        JSONObject cloudJson = cloud.optJSONObject(extKey);
        if (cloudJson == null) {
            cloudJson = new JSONObject();
            cloud.put(extKey, cloudJson);
        }
        // The new CommandData carries the original extra params unchanged; the declared
        // JSONException can come from execute or from put.
        handler.execute(context, extKey, itemKey, new CommandData(exJson, cloudJson, data.getExtraParams()));
    }

    /**
     * A new key is built on each call, and either string may be null.
     */
    public final Pair<String, String> makeKey(String first, String second) {
        return new Pair<String, String>(first, second);
    }

    /**
     * put replaces any handler already stored under the same pair, so the last registration for a
     * key wins.
     */
    public void register(String extParamKey, String itemKey, CommandHandler<?> commandHandler) {
        handlers.put(makeKey(extParamKey, itemKey), commandHandler);
    }

    /**
     * Registers the built-in handlers, one per line, and every pair here is distinct, so none
     * replaces another. Several extKeys hold more than one handler, and those handlers share their
     * extKey's JSON sub-objects during dispatch. Calling this again later would replace every
     * default with a new instance.
     */
    public final void registerDefaults() {
        // Lines are sorted by extKey and then itemKey only for reading; the HashMap does not keep
        // this order.
        register("aap_share_20", "apm_fluency_fps", new FpsMonitorConfig());
        register("account", "child_custody", new ChildCustodyConfig());
        register("arch", "oaid_hw", new OaidHwListener());
        register("arch", "oaid_ubc_statis", new UbcStatisListener());
        register("arch", "oaid_vip", new VipOaidListener());
        register("arch", "oaid_xm", new OaidXmListener());
        register("baidu", "invoke", new BaiduInvokeConfig());
        register("clearCache", "disk_anti_deterioration_config", new DiskAntiDeteriorationConfig());
        register("clearCache", "disk_dir_config", new DiskDirConfig());
        register("clearCache", "disk_exception_config", new DiskExceptionConfig());
        register("clearCache", "disk_expired_watcher", new DiskExpiredWatcher());
        // disk_monitor and diskmonitor are separate keys under clearCache, so both handlers are
        // stored and both are dispatched.
        register("clearCache", "disk_monitor", new DiskMonitor());
        register("clearCache", "disk_quota", new DiskQuotaConfig());
        register("clearCache", "diskmonitor", new DiskMonitorLegacy());
        register("commonurl", "update_commonurl", new UpdateCommonUrlConfig());
        register("device", "disk_retrieve", new DiskRetrieveConfig());
        register("disaster_recovery", "activity_trace", new DisasterActivityTrace());
        register("disaster_recovery", "threshold_control", new DisasterThresholdControl());
        register("disk_dir", "disk_dir_tool", new DiskDirTool());
        register("download", "apk_check_timeout", new ApkCheckTimeoutConfig());
        register("download", "app_install_guide", new AppInstallGuideConfig());
        register("download", "download_alert", new DownloadAlertConfig());
        register("download", "install_tips", new InstallTipsConfig());
        register("download", "showDownloadDialog", new DownloadDialogConfig());
        register("free_simcard", "cdn_replace", new CdnReplaceHandler());
        register("free_simcard", "mobile_simcard", new SimcardMobileHandler());
        register("free_simcard", "simcard", new SimcardHandler());
        register("free_simcard", "simcard_bind", new SimcardBindHandler());
        register("free_simcard", "simcard_bind_alert", new SimcardBindAlertHandler());
        register("free_simcard", "simcard_free_proxy", new SimcardFreeProxyHandler());
        register("free_simcard", "telcom_simcard", new TelcomSimcardConfig());
        register("image_search", "image_search_general_card_layout_params", new LayoutParamsUpdater());
        register("image_search", "image_search_img_prelink_list", new HostListUpdater());
        register("image_search", "multi_search_preview_upload", new MultiSearchPreviewUpdater());
        register("interaction", "hudong_privacy", new HudongPrivacyHandler());
        register("performance", "crash_monitor_config", new CrashMonitorConfig());
        register("performance", "crash_upload_sync", new JavaCrashUploadListener());
        register("performance", "crashna_aperf_sync", new NativeCrashUploadListener());
        register("performance", "elastic_config", new ElasticConfig());
        register("performance", "keyevent_config", new KeyEventConfig());
        register("performance", "lag_upload_sync", new LagUploadSync());
        register("performance", "mem_monitor", new MemoryMonitorListener());
        register("performance", "memory", new MemoryCommandHandler());
        register("performance", "mtj_crash_upload", new MtjCrashUpload());
        register("performance", "mtj_sdk_online", new MtjSdkOnline());
        register("performance", "sync_launch", new SyncLaunchConfig());
        register("performance", "yalog", new YalogConfig());
        register("permission", "permission_message", new PermissionMessageConfig());
        register("pubdata", "apinfo", new ApinfoConfig());
        register("pubdata", "firstart", new FirstartConfig());
        register("safemode", "safemode_config", new SafemodeConfig());
        register("scheme", "act_wlist", new ActWlistConfig());
        register("scheme", "desc_patch", new DescPatchConfig());
        register("scheme", "diaoqi_control", new DiaoqiControlConfig());
        register("scheme", "jsnative_domain_wlist", new JsnativeDomainWlist());
        register("scheme", "public_scheme", new PublicSchemeConfig());
        register("scheme", "statistic_switch", new StatisticSwitchConfig());
        register("security", "bdbox_security", new BdboxSecurityConfig());
        register("security", "device_info_sdk", new DeviceInfoSdkConfig());
        register("security", "main_security", new MainSecurityConfig());
        register("security", "security_js", new SecurityJsConfig());
        register("share", "screenshot_uploadubc", new ScreenshotUbcUpload());
        register("share", "share_banner", new ShareBanner());
        register("share", "share_operation", new ShareCommandListener());
        register("share", "share_panel", new SharePanel());
        register("share", "share_platform_switch", new SharePlatformSwitch());
        register("share", "share_weixin", new ShareWeixin());
        register("ugc", "ugc_image_quality", new UgcImageQuality());
        register("ugc", "ugc_imgpress", new UgcImgpress());
        register("update", "br_enable", new BrUpdateHandler());
        register("update", "hotrun_time", new HotrunTimeConfig());
        register("usersetting", "force_list", new ForceListConfig());
        register("zeus", "cloudsetting", new ZeusCloudSettingListener());
    }

}
