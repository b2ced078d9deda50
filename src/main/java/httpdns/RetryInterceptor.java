/*
 * Retries an unsuccessful HTTP exchange inside an OkHttp interceptor chain. The request is sent
 * once, and while the response is not successful it is closed and sent again, up to maxRetries
 * more times.
 */
package httpdns;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int retryCount = 0;
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The retry counter is kept per request, not on the interceptor
        int retryCount = 0;
        // With maxRetries 1, as HttpDnsClient sets it, a request goes out at most twice; the last
        // response is returned even if it failed.
        while (!response.isSuccessful() && retryCount < this.maxRetries) {
            retryCount++;
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
