package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class OkHttpConnection  implements FileDownloadConnection {
    public Request request;
    public Response response;
    public final Request.Builder requestBuilder;
    public final OkHttpClient client;

    public OkHttpConnection(String url, OkHttpClient client) {
        this(new Request.Builder().url(url), client);
    }

    public OkHttpConnection(Request.Builder connectionBuilder, OkHttpClient client) {
        this.requestBuilder = connectionBuilder;
        this.client = client;
    }

    // Returns the response body stream; requires execute() to have run.
    @Override
    public InputStream getInputStream() throws IOException {
        if (this.response == null) {
            throw new IOException("Please invoke #execute first!");
        } else {
            ResponseBody responseBody = this.response.body();
            if (responseBody == null) {
                throw new IOException("No body found on response!");
            } else {
                return responseBody.byteStream();
            }
        }
    }

    // Returns a single response header, or null before execute().
    @Override
    public String getResponseHeaderField(String name) {
        Response response = this.response;
        return response == null ? null : response.header(name);
    }

    // Drops the built request and the received response.
    @Override
    public void ending() {
        this.request = null;
        this.response = null;
    }

    // Adds a header to the pending request.
    @Override
    public void addHeader(String key, String value) {
        this.requestBuilder.addHeader(key, value);
    }

    /**
     * Always returns false and ignores both arguments.
     */
    @Override
    public boolean dispatchAddResumeOffset(String stopBoundary, long stopBoundaryLength) {
        return false;
    }

    // Sets the request method without a body.
    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Passing a null body means a method that requires one, such as POST, fails inside OkHttp.
        this.requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        // The request is built once and reused, so headers added after the first build or after
        // getRequestHeaderFields() are ignored until ending() clears it.
        if (this.request == null) {
            this.request = this.requestBuilder.build();
        }

        // A new response replaces the old one without closing its body.
        this.response = this.client.newCall(this.request).execute();
    }

    // Returns the request headers, building the request if needed.
    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (this.request == null) {
            this.request = this.requestBuilder.build();
        }

        return this.request.headers().toMultimap();
    }

    // Returns all response headers, or null before execute().
    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        Response response = this.response;
        return response == null ? null : response.headers().toMultimap();
    }

    // Returns the HTTP status code; requires execute() to have run.
    @Override
    public int getResponseCode() throws IOException {
        // Throws IllegalStateException, not IOException, unlike getInputStream().
        if (this.response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        } else {
            return this.response.code();
        }
    }

    /**
     * Creates connections that all share one OkHttpClient per factory.
     */
    public static class OkHttpConnectionFactory implements FileDownloadHelper.ConnectionCreator {
        public OkHttpClient client;
        public OkHttpClient.Builder clientBuilder;

        /**
         * After create() has built the client, this returns a fresh builder whose settings no longer
         * reach the client.
         */
        public OkHttpClient.Builder getClientBuilder() {
            if (this.clientBuilder == null) {
                this.clientBuilder = new OkHttpClient.Builder();
            }

            return this.clientBuilder;
        }

        public OkHttpConnectionFactory(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
        }

        public OkHttpConnectionFactory() {
        }

        // Opens a connection, lazily building one shared client.
        @Override
        public FileDownloadConnection create(String url) throws IOException {
            if (this.client == null) {
                // The lock is on the class, so it is shared by all factories. The client field is
                // not volatile, so this check is not a fully safe publication.
                synchronized (OkHttpConnection.OkHttpConnectionFactory.class) {
                    if (this.client == null) {
                        this.client = this.clientBuilder != null ? this.clientBuilder.build() : new OkHttpClient();
                        // The builder is dropped once it has been used, so it is built only once.
                        this.clientBuilder = null;
                    }
                }
            }

            return new OkHttpConnection(url, this.client);
        }
    }
}
