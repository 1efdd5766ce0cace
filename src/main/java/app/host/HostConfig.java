package app.host;

import java.io.IOException;

import app.ui3.AppEnvUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base URLs of the app's REST service.
 * <p>
 * The main REST base ({@code api/rest/...}) is read from the Java system property
 * {@value #PROPERTY_API_BASE} on every call, so the app can be pointed at another server (a local
 * stand-in) without a code change; without the property it is the environment's base of
 * {@link AppEnvUtils#getBaseUrl()}.
 * <p>
 * A few files of the same service are fetched from the resources host by absolute URL (for
 * example {@code https://resources.example/app/custom_global.json}). Their base is read from
 * {@value #PROPERTY_RESOURCES_BASE}; when that is not set but {@value #PROPERTY_API_BASE} is, the
 * API base serves them too. {@link #resourcesRedirect()} moves such requests onto that base.
 */
public final class HostConfig {

    public static final String PROPERTY_API_BASE = "xd.api.base";

    public static final String PROPERTY_RESOURCES_BASE = "xd.res.base";
    public static final String DEFAULT_RESOURCES_URL = "https://resources.example/";

    private HostConfig() {
    }

    /** The main REST base URL, always ending with '/'. */
    public static String getBaseUrl() {
        return withSlash(readProperty(PROPERTY_API_BASE, AppEnvUtils.getBaseUrl()));
    }

    /** The base URL of the resources host, always ending with '/'. */
    public static String getResourcesBaseUrl() {
        String configured = readProperty(PROPERTY_RESOURCES_BASE, null);
        if (configured == null) {
            configured = readProperty(PROPERTY_API_BASE, DEFAULT_RESOURCES_URL);
        }
        return withSlash(configured);
    }

    /**
     * An interceptor that sends requests addressed to {@value #DEFAULT_RESOURCES_URL} to
     * {@link #getResourcesBaseUrl()} instead, keeping their path and query. It changes nothing
     * while no base is configured.
     */
    public static Interceptor resourcesRedirect() {
        return new ResourcesRedirect();
    }

    private static String readProperty(String key, String fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return value.trim();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static final class ResourcesRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl from = HttpUrl.parse(DEFAULT_RESOURCES_URL);
            HttpUrl to = HttpUrl.parse(getResourcesBaseUrl());
            HttpUrl url = request.url();
            if (from == null || to == null || from.equals(to)
                    || !url.host().equals(from.host()) || !url.scheme().equals(from.scheme())) {
                return chain.proceed(request);
            }
            // The target base may have a path of its own (http://host:port/prefix/): the request's
            // path goes below it.
            String basePath = to.encodedPath();
            String path = url.encodedPath();
            String newPath = basePath.substring(0, basePath.length() - 1) + path;
            HttpUrl newUrl = url.newBuilder()
                    .scheme(to.scheme())
                    .host(to.host())
                    .port(to.port())
                    .encodedPath(newPath)
                    .build();
            return chain.proceed(request.newBuilder().url(newUrl).build());
        }
    }
}
