/*
 * Performs one HTTP request with HttpURLConnection on a background thread and posts the outcome to
 * the main thread through NetworkRequestSender's handler. run adds headers, opens the connection,
 * copies each header from the store, applies the timeouts and method, and writes the body for
 * POST. It then branches on the response code: a 2xx body is parsed by the listener and posted as
 * DelegateSuccessTask, other codes as HttpErrorTask. Any throwable is reported and logged, then
 * posted as ExceptionTask. Streams are closed on both the normal and the exceptional path.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.header.ExtendedHeaderStore;
import app.header.HeaderInterceptor;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import app.stats5.StatsReporter;

import common.Logger2;
import app.theater4.TheaterListFragment;

import util.AuthorInfo;

import request.PanelState;

import callback.BaseCallback;

import errors.ErrorParams;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class HttpRequestTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetworkRequestSender dispatcher;
    public PanelState request;
    public BaseCallback listener;

    public HttpRequestTask(NetworkRequestSender networkRequestSender, PanelState panelState, BaseCallback baseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {networkRequestSender, panelState, baseCallback};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.dispatcher = networkRequestSender;
        this.request = panelState;
        this.listener = baseCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Records the current time under an empty key before any network work starts.
            StatsReporter.record("", System.currentTimeMillis());
            PanelState panelState = this.request;
            String body = panelState.body;
            ExtendedHeaderStore headerStore = panelState.headers;
            boolean responseFlag = panelState.responseFlag;
            // The path is computed before the try so that the catch block and HttpErrorTask can
            // both report it.
            String path = AuthorInfo.getPath(panelState.url);
            // Both streams are declared outside the try so that either close call can reach
            // whichever ones were opened; either may still be null when it runs.
            InputStream inputStream = null;
            DataOutputStream outputStream = null;
            try {
                // Headers are added to the store before it is copied onto the connection; false
                // here contrasts with the true passed by ChainedRequestSender.
                HeaderInterceptor.addHeaders(headerStore, false);
                HttpURLConnection connection = (HttpURLConnection) new URL(this.request.url).openConnection();
                // Each entry goes through setRequestProperty, so a key repeated later replaces the
                // earlier value. A key or value that isn't a String throws ClassCastException,
                // which the catch below handles.
                for (Map.Entry entry : (Set<Map.Entry>) headerStore.headerMap.entrySet()) {
                    connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
                connection.setConnectTimeout(this.request.connectTimeout);
                connection.setReadTimeout(this.request.readTimeout);
                connection.setRequestMethod(this.request.method);
                // Only POST requests send a body.
                if (TextUtils.equals(this.request.method, "POST")) {
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    // getBytes uses the default charset, and Content-Length is the byte count, not
                    // the character count: "é" is one character but two bytes in UTF-8. A null
                    // body throws here and ends as an ExceptionTask.
                    byte[] bytes = body.getBytes();
                    connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                    connection.setRequestProperty("Content-Type", this.request.contentType);
                    // connect comes after every request property is set, because HttpURLConnection
                    // rejects property changes once connected.
                    connection.connect();
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(bytes);
                    outputStream.flush();
                }
                // For methods other than POST, this call is what opens the connection and sends
                // the request.
                int responseCode = connection.getResponseCode();
                // The range is inclusive, so 200 and 299 succeed, while 300 and 404 take the error
                // branch.
                if (responseCode >= 200 && responseCode <= 299) {
                    inputStream = connection.getInputStream();
                    BaseCallback callback = this.listener;
                    if (callback != null) {
                        // Parsing runs here on the background thread, so only the parsed string
                        // crosses to the main thread.
                        String response = callback.parseResponse(this.request.url, responseFlag, TheaterListFragment.readString(inputStream));
                        this.dispatcher.handler.post(new DelegateSuccessTask(this, response, responseCode));
                    }
                } else {
                    // getErrorStream can return null when the server sent no body, and that null
                    // is what reaches readString.
                    inputStream = connection.getErrorStream();
                    if (this.listener != null) {
                        String response = TheaterListFragment.readString(inputStream);
                        this.dispatcher.handler.post(new HttpErrorTask(this, responseCode, response, path));
                    }
                }
            } catch (Throwable error) {
                try {
                    Analytics.report(new StatEvent("1").put("path", path).put("errMsg", new ErrorParams("", error).build()));
                    Logger2.logError(this.request.method + " FAILED", error);
                    if (this.listener != null) {
                        this.dispatcher.handler.post(new ExceptionTask(this, error));
                    }
                } finally {
                    // The finally closes the streams even if reporting, logging or posting throws.
                    TheaterListFragment.closeQuietly(inputStream, outputStream);
                }
                // Returning here skips the second close below, so the streams are closed once on
                // each path.
                return;
            }
            TheaterListFragment.closeQuietly(inputStream, outputStream);
        }
    }
}
