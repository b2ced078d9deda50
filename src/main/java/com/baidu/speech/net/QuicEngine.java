/*
 * Keeps one process-wide wrapper around a networking engine that it builds by reflection from a
 * builder, with DNS, QUIC, preconnection, proxy and network-quality settings, and then shares
 * through getTurbonetEngine. Callers should set the client id, library path, extra parameters and
 * preconnect host before init, because init reads them once while it builds. Later changes take
 * effect only after shutdownEngine and another init. Static fields hold the shared parameter map
 * and the backup address strings that both getTurbonetParams and init use. Every method, and the
 * constructor, first offers the call to the interceptor in $ic and runs its own body only when no
 * result comes back.
 */
package com.baidu.speech.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.speech.asr.ASREngine;
import com.baidu.speech.ota.framework.OtaEngine;
import com.baidu.speech.utils.CommonParam;
import com.baidu.speech.utils.LogUtil;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.turbonet.net.TurbonetEngine;
import com.baidu.turbonet.net.i_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class QuicEngine {
    public static String[] protocol;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Passed to the builder's setAppCuid during init, so it must be set before init; the
     * constructor sets it to an empty string.
     */
    public String mCuid;
    /**
     * Loaded by name in the constructor. If the class is missing it stays null, and the reflective
     * calls in getDnsResult and shutdownEngine then throw inside their try blocks.
     */
    public Class<?> TurbonetEngineCls;
    /**
     * Non-null once init has built an engine or setTurbonetEngine has supplied one. init,
     * getTurbonetEngine and shutdownEngine read or write it under this object's lock;
     * setTurbonetEngine and onNetworkQualityStats do not.
     */
    public Object TurbonetEngineObj;
    public i_2 mWebSocket;
    /**
     * Set only at the end of a successful init and cleared only when the engine's shutdown returns
     * normally.
     */
    public boolean hasInit;
    /**
     * Given to the builder's setLibraryName only when non-empty; the empty default skips that
     * call.
     */
    public String libraryPath;
    public Context mContext;
    public SampleNetworkQualityListener sampleNetworkQualityListener;
    public int reconnect;
    public static final String TAG = QuicEngine.class.getSimpleName();
    /**
     * Slot for the recognizer whose id is 1; the right slot below holds id 2, and setAsrEngine
     * picks the slot by that id.
     */
    public ASREngine asrEngineLeft;
    public ASREngine asrEngineRight;
    public static final int TYPE_ENGINE_LEFT = 1;
    public static final int TYPE_ENGINE_RIGHT = 2;
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built instance.
     */
    public static volatile QuicEngine mInstance;

    public static boolean USE_EXTERNAL_ENGINE;
    public static boolean useTestUrl = false;
    public static String preConnectHost;
    /**
     * A comma-terminated list of "url|n" entries. setPreConnectHost rebuilds it, and
     * getTurbonetParams copies it into the map under addPreconnPrefixes.
     */
    public static String preConnectUrl = "https://vse.example|2,https://qvse.example|1,";
    public static String quicHost = "qvse.example";
    /**
     * Shared by every caller: created in the static block, merged into by setTurbonetParams,
     * refreshed by getTurbonetParams and read by init.
     */
    public static HashMap turbonetParams;
    /**
     * These four strings are joined into the addBdnsBackupHosts value as "host|first;second"
     * pairs, in both getTurbonetParams and init.
     */
    public static String TcpVipTB;
    public static String TcpVipTN;
    public static String QuicVipTB;
    public static String QuicVipTN;

    public static final int WEBSOCKETOPEN = 10;
    public static final int WEBSOCKETFAILURE = 12;
    public static final int WEBSOCKETCLOSE = 13;
    public static final int WEBSOCKETCLOSERROR = 14;
    public static final int WEBSOCKETMESSAGE = 21;
    public String url_sn;

    static {
        // The Titan runtime may take over class initialization; the defaults below are then skipped.
        boolean intercepted = false;
        ClassClinitInterceptable clinitInterceptable = ClassClinitInterceptorStorage.$ic;
        if (clinitInterceptable != null) {
            InterceptResult invokeClinit = clinitInterceptable.invokeClinit(-1306627606, "Lcom/baidu/speech/net/QuicEngine;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    clinitInterceptable.invokePostClinit(-1306627606, "Lcom/baidu/speech/net/QuicEngine;");
                    intercepted = true;
                }
            }
        }
        if (!intercepted) {
            turbonetParams = new HashMap();
            TcpVipTB = "203.0.113.10";
            TcpVipTN = "203.0.113.20";
            QuicVipTB = "203.0.113.10";
            QuicVipTN = "203.0.113.20";
            protocol = new String[]{"websocket"};
        }
    }

    /**
     * When the interceptor reports flag bit 1, its body runs and the constructor returns early,
     * skipping every default below.
     */
    private QuicEngine() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
                return;
            }
        }
        this.TurbonetEngineCls = null;
        this.TurbonetEngineObj = null;
        this.hasInit = false;
        this.mCuid = "";
        this.libraryPath = "";
        this.mWebSocket = null;
        this.sampleNetworkQualityListener = null;
        this.reconnect = 3;
        try {
            // Kept only for the reflective resolveHost and shutdown calls; failure is printed and
            // not rethrown, so construction still succeeds.
            this.TurbonetEngineCls = Class.forName("com.baidu.turbonet.net.TurbonetEngine");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static QuicEngine getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (QuicEngine) invokeV.objValue;
        }
        // Double-checked locking: the inner check stops two threads that both saw null from
        // building two instances.
        if (mInstance == null) {
            synchronized (QuicEngine.class) {
                if (mInstance == null) {
                    mInstance = new QuicEngine();
                }
            }
        }
        return mInstance;
    }

    public static String getPreConnectHost() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (String) invokeV.objValue;
        }
        return preConnectHost;
    }

    public static HashMap getTurbonetParams() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (HashMap) invokeV.objValue;
        }
        // Each call puts these six keys again. Values given earlier for these names through
        // setTurbonetParams are replaced, while other keys such as accountId stay.
        turbonetParams.put("enableBaiduDns", Boolean.TRUE);
        turbonetParams.put("enableQuic", Boolean.TRUE);
        turbonetParams.put("enablePreconn", Boolean.TRUE);
        turbonetParams.put("addPreconnPrefixes", preConnectUrl);
        turbonetParams.put("setForcedQuicHints", "qvse.example:443");
        // The same backup list that init passes to addBdnsBackupHosts, built from the current four
        // address fields.
        turbonetParams.put("addBdnsBackupHosts", "vse.example|" + TcpVipTB + ";" + TcpVipTN + ",qvse.example|" + QuicVipTB + ";" + QuicVipTN + ",audiotest.example|" + TcpVipTB + ";" + TcpVipTN + ",");
        return turbonetParams;
    }

    public static void setPreConnectHost(String host) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65541, null, host) == null) {
            Log.i(TAG, "setPreConnectHost : " + host);
            preConnectHost = host;
            preConnectUrl = "https://" + preConnectHost + "|2,https://qvse.example|1,";
        }
    }

    public ASREngine getAsrEngine(int mCurrentId) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048576, this, mCurrentId)) != null) {
            return (ASREngine) invokeI.objValue;
        }
        LogUtil.e(TAG, "getAsrEngine " + mCurrentId);
        // Any id other than 2, including 1 and unknown values, returns the left slot, which may
        // still be null.
        if (mCurrentId == 2) {
            return this.asrEngineRight;
        }
        return this.asrEngineLeft;
    }

    public String getDnsResult(String host) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, host)) != null) {
            return (String) invokeL.objValue;
        }
        // With no built engine the result is an empty string. The same empty string is returned
        // when the reflective call throws, so callers cannot tell a failure from an empty answer.
        Object engine = getInstance().getTurbonetEngine();
        String result = "";
        if (engine == null) {
            return result;
        }
        try {
            LogUtil.d(TAG, "getDnsResult start:" + System.currentTimeMillis());
            // resolveHost is looked up by name with the signature (String, boolean, int) on each
            // call. A missing class or method ends in the catch below.
            result = (String) this.TurbonetEngineCls.getDeclaredMethod("resolveHost", String.class, Boolean.TYPE, Integer.TYPE).invoke(this.TurbonetEngineObj, host, false, 500);
            LogUtil.d(TAG, "getDnsResult end:" + System.currentTimeMillis());
            LogUtil.d(TAG, "getDnsResult ipAddress:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public Object getTurbonetEngine() {
        InterceptResult invokeV;
        Object engine;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return invokeV.objValue;
        }
        // Reading under the same lock as init and shutdownEngine means a caller sees the engine
        // either before a build or shutdown or after it, never partway through.
        synchronized (this) {
            engine = this.TurbonetEngineObj;
        }
        return engine;
    }

    public URL getTurbonetUrl(String url, boolean isQuic) throws MalformedURLException {
        InterceptResult invokeLZ;
        URL turbonetUrl;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(1048579, this, url, isQuic)) != null) {
            return (URL) invokeLZ.objValue;
        }
        if (isQuic) {
            // String.replace swaps every occurrence of the host text, including any inside the
            // path or query, and "_qc" goes on the very end. For example, host H with path /asr
            // becomes quicHost followed by /asr_qc. A query string would also end in _qc.
            url = url.replace(new URL(url).getHost(), quicHost) + "_qc";
            turbonetUrl = new URL(url);
        } else {
            turbonetUrl = new URL(url);
        }
        LogUtil.i(TAG, "getTurbonetUrl url=" + url + " ,isQuic=" + isQuic);
        return turbonetUrl;
    }

    public void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, context) == null) {
            synchronized (this) {
                // A null context is ignored, and an existing engine means init is a no-op. The
                // hasInit check also returns early when the engine was cleared without hasInit
                // being reset.
                if (this.TurbonetEngineObj == null && context != null) {
                    if (this.hasInit) {
                        return;
                    }
                    // The application context is kept instead of the caller's, so the stored
                    // reference does not tie the engine to a shorter-lived component.
                    this.mContext = context.getApplicationContext();
                    try {
                        // Every builder call below is made by name through reflection. A missing
                        // method throws NoSuchMethodException, which the outer catch turns into a
                        // failed init.
                        Object builder = TurbonetEngine.a.class.getDeclaredConstructor(Context.class).newInstance(this.mContext);
                        HashMap params = getTurbonetParams();
                        // Each flag defaults to true and the hint and prefix strings fall back to
                        // built-in values when the key is absent. A value of the wrong type throws
                        // ClassCastException and aborts init.
                        boolean enableBaiduDns = params.get("enableBaiduDns") == null ? true : ((Boolean) params.get("enableBaiduDns")).booleanValue();
                        boolean enableQuic = params.get("enableQuic") == null ? true : ((Boolean) params.get("enableQuic")).booleanValue();
                        boolean enablePreconn = params.get("enablePreconn") == null ? true : ((Boolean) params.get("enablePreconn")).booleanValue();
                        String quicHintsHosts = params.get("setForcedQuicHints") == null ? "qvse.example:443" : (String) params.get("setForcedQuicHints");
                        String PreconnectUrl = params.get("addPreconnPrefixes") == null ? preConnectUrl : (String) params.get("addPreconnPrefixes");
                        TurbonetEngine.a.class.getDeclaredMethod("setAppName", String.class).invoke(builder, "vse");
                        TurbonetEngine.a.class.getDeclaredMethod("setAppVersion", String.class).invoke(builder, "1.0");
                        TurbonetEngine.a.class.getDeclaredMethod("setAppCuid", String.class).invoke(builder, this.mCuid);
                        TurbonetEngine.a.class.getDeclaredMethod("enableBaiduDns", Boolean.TYPE).invoke(builder, Boolean.valueOf(enableBaiduDns));
                        TurbonetEngine.a.class.getDeclaredMethod("enableQuic", Boolean.TYPE).invoke(builder, Boolean.valueOf(enableQuic));
                        TurbonetEngine.a.class.getDeclaredMethod("setForcedQuicHints", String.class).invoke(builder, quicHintsHosts);
                        TurbonetEngine.a.class.getDeclaredMethod("enablePreconn", Boolean.TYPE).invoke(builder, Boolean.valueOf(enablePreconn));
                        // addPreconnPrefixes is called a second time in the branch below with one
                        // of three lists.
                        TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class).invoke(builder, PreconnectUrl);
                        TurbonetEngine.a.class.getDeclaredMethod("enableNetworkQualityEstimator", Boolean.TYPE, String.class).invoke(builder, true, "");
                        if (!TextUtils.isEmpty(this.libraryPath)) {
                            TurbonetEngine.a.class.getDeclaredMethod("setLibraryName", String.class).invoke(builder, this.libraryPath);
                        }
                        if (!TextUtils.isEmpty(CommonParam.REQUEST_URL)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("https://");
                            sb.append(CommonParam.REQUEST_URL);
                            sb.append("|2");
                            sb.append(",");
                            sb.append("https://qvse.example|1");
                            sb.append(",");
                            LogUtil.d(TAG, "addPreconnPrefixes:" + sb.toString());
                            TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class).invoke(builder, sb.toString());
                        } else if (useTestUrl) {
                            TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class).invoke(builder, "https://audiotest.example|2,https://qvse.example|1,");
                        } else {
                            TurbonetEngine.a.class.getDeclaredMethod("addPreconnPrefixes", String.class).invoke(builder, PreconnectUrl);
                        }
                        // These three keys have no defaults. Missing entries are passed as null to
                        // enableBceHttpDns.
                        String accountId = (String) params.get("accountId");
                        String accountKey = (String) params.get("dnsSecret");
                        String dnsTag = (String) params.get("dnsTag");
                        // The delay must be stored as an Integer. A missing key means 0.
                        int dnsStartDelay = params.get("dnsStartDelay") == null ? 0 : ((Integer) params.get("dnsStartDelay")).intValue();
                        TurbonetEngine.a.class.getDeclaredMethod("enableBceHttpDns", String.class, String.class, String.class).invoke(builder, accountId, accountKey, dnsTag);
                        TurbonetEngine.a.class.getDeclaredMethod("setHttpDnsStartDelay", Integer.TYPE).invoke(builder, Integer.valueOf(dnsStartDelay));
                        // Failures here are caught locally as IOException, which includes a
                        // malformed URL and an unknown host, so the engine is still built, just
                        // without a proxy.
                        if (!TextUtils.isEmpty(CommonParam.AGENT_URL)) {
                            try {
                                Log.d(TAG, "setHttpProxy begin");
                                URL url = new URL(CommonParam.AGENT_URL);
                                // The host is resolved here with a blocking lookup on the calling
                                // thread, which holds this object's lock.
                                String ip = InetAddress.getByName(url.getHost()).getHostAddress();
                                // A URL with no explicit port gets its scheme's default, e.g. 443
                                // for https or 80 for http.
                                int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                                Log.d(TAG, "proxy ip: " + ip + " port: " + port);
                                TurbonetEngine.a.class.getDeclaredMethod("setProxyForApp", Proxy.Type.class, String.class, Integer.TYPE).invoke(builder, Proxy.Type.HTTP, ip, Integer.valueOf(port));
                                Log.d(TAG, "setHttpProxy end");
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "SetAgent fail: agent url not invalid!");
                            }
                        }
                        // Fixed configuration text passed to the builder unchanged.
                        TurbonetEngine.a.class.getDeclaredMethod("applyBaiduConfiguration", String.class).invoke(builder, "{  \"conn\": {    \"preconnect_first_start_delay\": 500,    \"maintain_check_interval\": 7210,  },  \"bdns\": {    \"label\": \"vse\",    \"force_http_dns_to_v2\": true,  },\"ssl\": {\"zero_rtt_enabled\": false,},  \"nq\": {     \"network_quality_enabled\": true,     \"watch_all\": true,     \"rejudge_interval_sec\": 10,     \"weak_window_sec\": 30,     \"weak_min_cnt\": 10,     \"probe_enabled\": false,     \"weak_policy_tcp_retrans_enable\": true,     \"weak_policy_tcp_retrans_percentage\": 30,     \"weak_policy_tcp_recv_len_enable\": false,     \"weak_policy_http_ttfb_enable\": true,     \"weak_policy_http_ttfb_threshold_ms\": 800,     \"weak_policy_http_ttfb_percentage\": 30,     \"weak_policy_tcp_rtt_enable\": true,     \"weak_policy_tcp_rtt_threshold_ms\": 500,     \"weak_policy_tcp_rtt_percentage\": 30,     \"debug_log\": false,  },}");
                        TurbonetEngine.a.class.getDeclaredMethod("addBdnsBackupHosts", String.class).invoke(builder, "vse.example|" + TcpVipTB + ";" + TcpVipTN + ",qvse.example|" + QuicVipTB + ";" + QuicVipTN + ",audiotest.example|" + TcpVipTB + ";" + TcpVipTN + ",");
                        // The engine is stored before the listener setup. If a later step throws,
                        // the field stays set and hasInit stays false, and later init calls return
                        // without rebuilding.
                        this.TurbonetEngineObj = TurbonetEngine.a.class.getDeclaredMethod("build", new Class[0]).invoke(builder, new Object[0]);
                        // A single-thread executor is handed to the listener.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        try {
                            this.sampleNetworkQualityListener = new SampleNetworkQualityListener(executor);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Skipped when the listener's constructor threw. The engine still counts
                        // as initialized.
                        if (this.sampleNetworkQualityListener != null) {
                            ((TurbonetEngine) this.TurbonetEngineObj).e();
                            ((TurbonetEngine) this.TurbonetEngineObj).a(this.sampleNetworkQualityListener);
                        }
                        LogUtil.d(TAG, "turbonet init successfully");
                        this.hasInit = true;
                    } catch (Exception e3) {
                        // Failure is only logged, and callers cannot detect it except through
                        // getTurbonetEngine returning null.
                        e3.printStackTrace();
                        LogUtil.e(TAG, "turbonet lib init failed ");
                    }
                }
            }
        }
    }

    public void onNetworkQualityStats() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048581, this) == null) {
            // Does nothing unless both the engine and the listener exist. It reads both without
            // taking the lock.
            if (!(this.TurbonetEngineObj == null || this.sampleNetworkQualityListener == null)) {
                ((TurbonetEngine) this.TurbonetEngineObj).c(this.sampleNetworkQualityListener);
            }
        }
    }

    public void setAsrEngine(ASREngine asrEngine) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, asrEngine) == null) {
            // A null engine throws NullPointerException here. An id other than 1 or 2 is logged
            // and not stored.
            LogUtil.e(TAG, "setAsrEngine id :" + asrEngine.getCurrentId());
            if (asrEngine.getCurrentId() == 1) {
                this.asrEngineLeft = asrEngine;
            } else if (asrEngine.getCurrentId() == 2) {
                this.asrEngineRight = asrEngine;
            }
        }
    }

    public void setCuid(String cuid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, cuid) == null) {
            LogUtil.i(TAG, "cuid = " + cuid);
            // Read only by init, so a new id reaches the engine only after shutdownEngine and
            // another init.
            this.mCuid = cuid;
        }
    }

    public void setLibraryPath(String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, path) == null) {
            this.libraryPath = path;
        }
    }

    public void setTurbonetEngine(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048585, this, object) == null) {
            // Replaces the engine without the lock and without touching hasInit, and passes the
            // same object on to OtaEngine. A later init then returns early because the field is
            // non-null.
            this.TurbonetEngineObj = object;
            OtaEngine.getInstance().setTurbonetEngine(object);
        }
    }

    public void setTurbonetParams(HashMap params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048586, this, params) == null) {
            // Entries are copied into the shared static map, and a duplicate key overwrites the
            // earlier value. getTurbonetParams then resets its six default keys, so only the other
            // keys survive until init.
            for (String key : (Set<String>) params.keySet()) {
                turbonetParams.put(key, params.get(key));
            }
        }
    }

    public void shutdownEngine() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048587, this) == null) {
            synchronized (this) {
                if (this.TurbonetEngineObj != null) {
                    try {
                        // hasInit is cleared only when shutdown returns normally. The reference
                        // below is dropped either way, so a failed shutdown leaves hasInit true
                        // and the next init returns without building.
                        this.TurbonetEngineCls.getDeclaredMethod("shutdown", new Class[0]).invoke(this.TurbonetEngineObj, new Object[0]);
                        this.hasInit = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.TurbonetEngineObj = null;
                }
            }
            return;
        }
    }
}
