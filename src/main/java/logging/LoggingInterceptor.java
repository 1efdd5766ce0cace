/*
 * OkHttp interceptor that adds configured headers to every request and, when enabled, logs the
 * request and response through LogFormatter. Steps run in a fixed order: header injection, the
 * logging gate, request logging, proceeding down the chain, timing, then response logging. Bodies
 * whose media subtype contains json, xml, plain or html are logged as text. For responses, that
 * means reading the body fully and returning a rebuilt response so later consumers still get the
 * content.
 */
package logging;

import android.text.TextUtils;

import com.ld.network.logging.Level;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    public Builder config;
    public boolean enabled;

    public LoggingInterceptor(Builder config) {
        this.config = config;
        this.enabled = Builder.isEnabled(config);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // With configured headers, the request's headers are first replaced by the configured set.
        // Each original header name is then added back with a single value, the last one get
        // returns. A name in both sets keeps both values, and an original header with repeated
        // values keeps only its last.
        if (config.buildHeaders().size() > 0) {

            Headers headers = request.headers();
            Iterator<String> iterator = headers.names().iterator();

            okhttp3.Request.Builder headerBuilder = request.newBuilder();
            headerBuilder.headers(config.buildHeaders());
            while (iterator.hasNext()) {
                String key = iterator.next();
                headerBuilder.addHeader(key, headers.get(key));
            }

            request = headerBuilder.build();
        }

        // Header injection above runs even when logging is off; with logging disabled or level
        // NONE the request goes straight on.
        if (!enabled || config.getLevel() == Level.NONE) {
            return chain.proceed(request);
        }

        // log the request, text bodies in readable form
        MediaType mediaType = request.body() != null ? request.body().contentType() : null;
        String subtype = mediaType != null ? mediaType.subtype() : null;
        // Matching is by substring of the subtype, so problem+json or plain both take the text
        // path; a missing body or content type takes the plain path.
        if (null != subtype && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
            LogFormatter.logJsonRequest(config, request);
        } else {
            LogFormatter.logRequest(config, request);
        }
        // Timing starts after the request is logged, so the logged time mostly covers
        // chain.proceed.
        long now = System.nanoTime();
        Response response = chain.proceed(request);

        // api path segments for the log
        List<String> segments = request.url().encodedPathSegments();

        // toMillis truncates, so 1.9 ms is logged as 1.
        long end = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - now);
        String headers = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();
        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();
        String bodyString = null;
        if (contentType != null) {
            bodyString = contentType.subtype();
        }
        if (bodyString != null && (bodyString.contains("json") || bodyString.contains("xml") || bodyString.contains("plain") || bodyString.contains("html"))) {
            // string() buffers the entire body in memory, so a large text response is held in full
            // while it is logged.
            String body = responseBody.string();
            String formattedBody = LogFormatter.formatJson(body);
            LogFormatter.logJsonResponse(config, end, isSuccessful, code, headers, formattedBody, segments);

            // the body was consumed, hand the original text on
            responseBody = ResponseBody.create(contentType, body);
            return response.newBuilder().body(responseBody).build();
        } else {
            // Non-text or untyped bodies are left unread, and only status, headers, timing and
            // path segments are logged.
            LogFormatter.logResponse(config, end, isSuccessful, code, headers, segments);
        }
        return response;
    }

    /**
     * Holds the interceptor's settings; build passes this same object, so later setter calls
     * change a built interceptor, except the enabled flag, which is copied at construction.
     */
    public static class Builder {

        /**
         * Static, so setDefaultTag changes the fallback tag for every Builder and interceptor,
         * including already built ones.
         */
        public static String defaultTag = "LoggingI";
        public boolean enabled;
        public String requestTag;
        public String responseTag;
        public PlatformLogger logger;
        /**
         * Defaults to 4, the one value LogHelper logs as INFO.
         */
        public int logLevel = 4;
        public Level level = Level.BASIC;
        /**
         * set in header replaces earlier values for the same name, so each configured header holds
         * one value.
         */
        public Headers.Builder headers = new Headers.Builder();

        public static boolean isEnabled(Builder config) {
            return config.enabled;
        }

        public Builder header(String header, String value) {
            headers.set(header, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        /**
         * Builds a new Headers snapshot on every call, reflecting the headers set up to that
         * moment.
         */
        public Headers buildHeaders() {
            return headers.build();
        }

        public Level getLevel() {
            return level;
        }

        public PlatformLogger getLogger() {
            return logger;
        }

        /**
         * A null or empty custom tag falls back to the static defaultTag, read at call time.
         */
        public String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        public int getLogLevel() {
            return logLevel;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLogger(PlatformLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setRequestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public Builder setResponseTag(String responseTag) {
            this.responseTag = responseTag;
            return this;
        }

        /**
         * Change the level of logging.
         *
         * @param level You can check level what it does in Level.
         * @return This builder.
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Set log tag.
         *
         * @param tag custom tag
         * @return This builder
         */
        public Builder setDefaultTag(String tag) {
            Builder.defaultTag = tag;
            return this;
        }
    }
}
