/*
 * Holds one shared networking engine for the process and sets up its builder entirely through
 * reflective method calls, so a missing method aborts setup. Callers get the singleton from
 * getInstance, set cuid, libraryName or the static host and DNS fields, then call init once. init
 * reads the map from buildConfig, the OtaHolder fields and audioTestHost, builds the engine and
 * registers a NetworkQualityListener on it. Fields are read only inside init, so later changes do
 * not reach an engine that was already built. getEngine and init share the instance lock, so a
 * reader waits while setup is running.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.turbonet.net.TurbonetEngine;
import com.baidu.turbonet.net.i_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ota.OtaHolder;

public final class TurbonetManager {

    public static final String TAG = "b";

    /**
     * Sent to setAppCuid only while init runs, so it must be set before init to reach the engine.
     */
    public String cuid = "";             // 用户cuid
    public String libraryName = "";      // 指定turbonet的库名
    public i_2 dnsConfig = null;
    public NetworkQualityListener qualityListener = null;
    public Class engineClass = null;
    /**
     * Stays null until the builder's build call returns, and a non-null value makes every later
     * init call return at once.
     */
    public Object engine = null;  // 采用反射方式，用户无需关注
    /**
     * Set only after the engine is built and the quality listener is registered, so it can stay
     * false while engine is non-null.
     */
    public boolean initialized = false;
    /**
     * Used only when OtaHolder.host is empty: when true, init uses the audio-test preconnect
     * prefixes instead of the configured ones.
     */
    public static boolean audioTestHost = false;
    public static String preconnectPrefixes = "https://speech.example|2,https://quic-speech.example|1,";
    public Context appContext;
    public int retryCount = 3;

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-constructed instance.
     */
    public static volatile TurbonetManager instance = null;
    /**
     * Shared static map: buildConfig overwrites its own keys on every call but keeps any others,
     * such as the DNS account keys that init reads.
     */
    public static HashMap config = new HashMap();               // 定制化参数配置
    /**
     * Read when buildConfig and init build their backup-host strings, so a change must happen
     * before init.
     */
    public static String primaryDnsIp = "203.0.113.10";         // 主ip
    public static String secondaryDnsIp = "203.0.113.20";       // 备ip
    public static String qvsePrimaryDnsIp = "203.0.113.10";     // 主ip
    public static String qvseSecondaryDnsIp = "203.0.113.20";   // 备ip
    public static String[] protocols ={ "websocket"};

    public TurbonetManager() {
        super();
        try {
            // A failed class lookup is only printed, leaving engineClass null; the constructor
            // still completes.
            engineClass = Class.forName(TurbonetEngine.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses double-checked locking: the unlocked check skips the lock once the instance exists, and
     * the locked check stops two threads from each creating one.
     */
    public static TurbonetManager getInstance() {
        if (instance == null) {
            synchronized (TurbonetManager.class) {
                if (instance == null) {
                    instance = new TurbonetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared static map itself, not a copy. The backup-host value joins one
     * "host|primary;secondary," entry per host, e.g. "speech.example|" + primaryDnsIp + ";" +
     * secondaryDnsIp + ",".
     */
    public static HashMap buildConfig() {
        config.put("enableBaiduDns", true);
        config.put("enableQuic", true);
        config.put("enablePreconn", true);
        config.put("addPreconnPrefixes", preconnectPrefixes);
        config.put("setForcedQuicHints", "quic-speech.example:443");
        config.put("addBdnsBackupHosts",
                "speech.example|" + primaryDnsIp + ";" + secondaryDnsIp+ "," +
                        "quic-speech.example|" + qvsePrimaryDnsIp + ";" + qvseSecondaryDnsIp + "," +
                        "audio-test.example|" + primaryDnsIp + ";" + secondaryDnsIp + "," );
        return config;
    }

    /**
     * Returns null before a successful build, and blocks while init holds the same lock.
     */
    public Object getEngine() {
        synchronized(this) {
            return engine;
        }
    }

    public void init(Context context) {
        synchronized(this) {
            // These guards make init return quietly: it does nothing if already built, if given a
            // null context, or if already initialized.
            if (engine != null) {    // 已初始化了，返回
                return;
            }
            if (context == null) {
                return;
            }
            if (initialized) {
                return;
            }
            // Keeps the application context, not the caller's, so the singleton holds no
            // shorter-lived context.
            this.appContext = context.getApplicationContext();
            try {
                // The builder is created through its Context constructor; each later step looks up
                // a builder method by name and signature, and any lookup or call failure jumps to
                // the outer catch.
                Object builder = TurbonetEngine.a.class.getDeclaredConstructor(android.content.Context.class)
                        .newInstance(appContext);
                // 读取配置
                HashMap configmap = buildConfig();
                // Each value falls back to the same default that buildConfig writes. An unboxing
                // cast throws ClassCastException if another type is stored under the key, which
                // ends setup with engine still null.
                boolean enableBaiduDns = configmap.get("enableBaiduDns") == null ? true
                        : (boolean) configmap.get("enableBaiduDns");
                boolean enableQuic = configmap.get("enableQuic") == null ? true
                        : (boolean) configmap.get("enableQuic");
                boolean enablePreconn = configmap.get("enablePreconn") == null ? true
                        : (boolean) configmap.get("enablePreconn");
                String setForcedQuicHints = configmap.get("setForcedQuicHints") == null ? "quic-speech.example:443"
                        : (String) configmap.get("setForcedQuicHints");
                String addPreconnPrefixes = configmap.get("addPreconnPrefixes") == null ? preconnectPrefixes
                        : (String) configmap.get("addPreconnPrefixes");

                TurbonetEngine.a.class.getDeclaredMethod("setAppName", String.class).invoke(builder, "vse");
                TurbonetEngine.a.class.getDeclaredMethod("setAppVersion", String.class).invoke(builder,"1.0");
                TurbonetEngine.a.class.getDeclaredMethod("setAppCuid", String.class).invoke(builder, cuid);
                TurbonetEngine.a.class.getDeclaredMethod("enableBaiduDns", boolean.class)
                        .invoke(builder, enableBaiduDns);
                TurbonetEngine.a.class.getDeclaredMethod("enableQuic", boolean.class)
                        .invoke(builder, enableQuic);
                TurbonetEngine.a.class.getDeclaredMethod("setForcedQuicHints", String.class)
                        .invoke(builder, setForcedQuicHints);
                TurbonetEngine.a.class.getDeclaredMethod("enablePreconn", boolean.class)
                        .invoke(builder, enablePreconn);
                TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class)
                        .invoke(builder, addPreconnPrefixes);
                TurbonetEngine.a.class.getDeclaredMethod("enableNetworkQualityEstimator", boolean.class, String.class).invoke(builder, true, "");
                // The library name is passed only when it is non-empty; otherwise the builder
                // keeps whatever it already has.
                if (!TextUtils.isEmpty(libraryName)) {  // 配置了库名称
                    TurbonetEngine.a.class.getDeclaredMethod("setLibraryName", String.class)
                            .invoke(builder, libraryName);
                }
                if (!TextUtils.isEmpty(OtaHolder.host)) {
                    StringBuilder otaPrefixes = new StringBuilder();
                    otaPrefixes.append("https://").append(OtaHolder.host).append("|2,").append("https://quic-speech.example|1,");
                    Log.d(TAG,"addPreconnPrefixes:"+otaPrefixes.toString());
                    TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class)
                            .invoke(builder, otaPrefixes.toString());
                } else if (audioTestHost) {
                    TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class)
                            .invoke(builder, "https://audio-test.example|2,https://quic-speech.example|1,");
                } else {
                    TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class)
                            .invoke(builder, addPreconnPrefixes);
                }

                // buildConfig never writes these keys, so they are null, or 0 for the delay,
                // unless other code puts them into the shared map. The int cast needs an Integer
                // value.
                String accountId = (String) configmap.get("accountId");
                String dnsSecret = (String) configmap.get("dnsSecret");
                String dnsTag = (String) configmap.get("dnsTag");
                int dnsStartDelay = configmap.get("dnsStartDelay") == null ? 0 : (int) configmap.get("dnsStartDelay");

                TurbonetEngine.a.class.getDeclaredMethod("enableBceHttpDns", String.class, String.class, String.class)
                        .invoke(builder, accountId, dnsSecret, dnsTag);

                TurbonetEngine.a.class.getDeclaredMethod("setHttpDnsStartDelay", int.class).
                        invoke(builder, dnsStartDelay);
                // 设置proxy
                if (!TextUtils.isEmpty(OtaHolder.defaultLabel)) {
                    // OtaHolder.defaultLabel is parsed as a URL whose host and port become an HTTP
                    // proxy for the app.
                    try {
                        Log.d(TAG,"setHttpProxy begin");
                        URL url = new URL(OtaHolder.defaultLabel);
                        // Resolves the host name synchronously on the calling thread while the
                        // instance lock is held.
                        InetAddress address = InetAddress.getByName(url.getHost());
                        String proxyHost = address.getHostAddress();
                        int proxyPort = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                        Log.d(TAG,"proxy ip: " + proxyHost + " port: " + proxyPort);
                        Proxy.Type proxyType = Proxy.Type.HTTP;
                        TurbonetEngine.a.class.getDeclaredMethod("setProxyForApp", Proxy.Type.class, String.class, int.class)
                                .invoke(builder, proxyType, proxyHost, proxyPort);
                        Log.d(TAG,"setHttpProxy end");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "SetAgent fail: agent url not invalid!");
                    }
                }

                // 配置全局生效
                TurbonetEngine.a.class.getDeclaredMethod("applyBaiduConfiguration", String.class)
                        .invoke(builder,
                                "{" +
                                "  \"conn\": {" +
                                "    \"preconnect_first_start_delay\": 500," +
                                "    \"maintain_check_interval\": 7210," +
                                "  },"
                                + "  \"bdns\": {"
                                + "    \"label\": \"vse\","
                                + "    \"force_http_dns_to_v2\": true," +
                                "  },"+
                                "\"ssl\": {"+
                                "\"zero_rtt_enabled\": false,"+
                                "},"+
                                "  \"nq\": {" +
                                "     \"network_quality_enabled\": true," +
                                "     \"watch_all\": true," +
                                "     \"rejudge_interval_sec\": 10," +
                                "     \"weak_window_sec\": 30," +
                                "     \"weak_min_cnt\": 10," +
                                "     \"probe_enabled\": false," +
                                "     \"weak_policy_tcp_retrans_enable\": true," +
                                "     \"weak_policy_tcp_retrans_percentage\": 30," +
                                "     \"weak_policy_tcp_recv_len_enable\": false," +
                                "     \"weak_policy_http_ttfb_enable\": true," +
                                "     \"weak_policy_http_ttfb_threshold_ms\": 800," +
                                "     \"weak_policy_http_ttfb_percentage\": 30," +
                                "     \"weak_policy_tcp_rtt_enable\": true," +
                                "     \"weak_policy_tcp_rtt_threshold_ms\": 500," +
                                "     \"weak_policy_tcp_rtt_percentage\": 30," +
                                "     \"debug_log\": false," +
                                "  }," +
                                "}"
                        );
                // 添加域名backup hosts
                TurbonetEngine.a.class.getDeclaredMethod("addBdnsBackupHosts", String.class)
                        .invoke(builder,
                                "speech.example|" + primaryDnsIp + ";" + secondaryDnsIp + ","
                                        + "quic-speech.example|" + qvsePrimaryDnsIp + ";" + qvseSecondaryDnsIp + ","
                                        + "audio-test.example|" + primaryDnsIp + ";" + secondaryDnsIp + "," );
                // 初始化turbonet
                engine = TurbonetEngine.a.class.getDeclaredMethod("build")
                        .invoke(builder);
                // engine is set before the listener is registered, so if registration throws,
                // later init calls return early while initialized stays false.
                Log.d(TAG, "TurbonetEngineObj = " + engine);
                // 初始化quality listener
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                // The listener gets a single-thread executor; init creates it only once, because
                // after a build the first guard stops init from running again.
                try {
                    qualityListener = new NetworkQualityListener(executorService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 注册quality listener
                if (qualityListener != null) {
                    ((TurbonetEngine)engine).e();
                    ((TurbonetEngine)engine).a(qualityListener);
                }
                Log.d(TAG, "turbonet init successfully");
                initialized = true;
            } catch (Exception e) {
                // Every failure is only logged and init returns normally, so callers must check
                // getEngine() for null to detect it.
                e.printStackTrace();
                Log.e(TAG, "turbonet lib init failed ");
            }
        } //end lock;
    }

    /**
     * Only affects an engine built after this call; the cuid is also written to the log.
     */
    public void setCuid(String cuid) {
        Log.i(TAG, "cuid = " + cuid);
        this.cuid = cuid;
    }
}
