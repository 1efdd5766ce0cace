/*
 * Builds a fresh OkHttp logging interceptor on each call, set to log request and response lines,
 * headers and bodies.
 */
package app.network4;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLoggingFactory {
    public static HttpLoggingInterceptor createLoggingInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
