package logging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Writes the lines of {@link LoggingInterceptor}: one block per request and per response, sent to
 * the builder's {@link PlatformLogger} (OkHttp's platform log when none is set) under the
 * request/response tag. The level decides what goes in: BASIC the first line, HEADERS adds the
 * headers, BODY adds text bodies.
 */
final class LogFormatter {

    private static final String LINE = "────────────────────────────────────────";
    private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private LogFormatter() {
    }

    /** A request whose body is text (JSON, XML, plain, HTML): the body is logged at level BODY. */
    static void logJsonRequest(LoggingInterceptor.Builder config, Request request) {
        StringBuilder sb = requestHead(config, request);
        if (config.getLevel() == com.ld.network.logging.Level.BODY && request.body() != null) {
            sb.append('\n').append(bodyToString(request.body()));
        }
        write(config, true, sb.toString());
    }

    /** A request without a text body. */
    static void logRequest(LoggingInterceptor.Builder config, Request request) {
        StringBuilder sb = requestHead(config, request);
        if (config.getLevel() == com.ld.network.logging.Level.BODY && request.body() != null) {
            sb.append("\n(binary body omitted)");
        }
        write(config, true, sb.toString());
    }

    static void logJsonResponse(LoggingInterceptor.Builder config, long tookMs, boolean isSuccessful, int code,
                                String headers, String body, List<String> segments) {
        StringBuilder sb = responseHead(config, tookMs, isSuccessful, code, headers, segments);
        if (config.getLevel() == com.ld.network.logging.Level.BODY) {
            sb.append('\n').append(body);
        }
        write(config, false, sb.toString());
    }

    static void logResponse(LoggingInterceptor.Builder config, long tookMs, boolean isSuccessful, int code,
                            String headers, List<String> segments) {
        write(config, false, responseHead(config, tookMs, isSuccessful, code, headers, segments).toString());
    }

    /** Pretty-prints JSON text; anything that is not JSON is returned unchanged. */
    static String formatJson(String body) {
        if (body == null) {
            return "";
        }
        String trimmed = body.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return body;
        }
        try {
            JsonElement element = JsonParser.parseString(trimmed);
            return PRETTY.toJson(element);
        } catch (RuntimeException e) {
            return body;
        }
    }

    private static StringBuilder requestHead(LoggingInterceptor.Builder config, Request request) {
        StringBuilder sb = new StringBuilder(LINE).append('\n');
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (config.getLevel() == com.ld.network.logging.Level.HEADERS
                || config.getLevel() == com.ld.network.logging.Level.BODY) {
            String headers = request.headers().toString();
            if (!headers.isEmpty()) {
                sb.append('\n').append(headers.trim());
            }
        }
        return sb;
    }

    private static StringBuilder responseHead(LoggingInterceptor.Builder config, long tookMs, boolean isSuccessful,
                                              int code, String headers, List<String> segments) {
        StringBuilder sb = new StringBuilder(LINE).append('\n');
        sb.append("<-- ").append(code).append(isSuccessful ? " OK" : " FAILED")
                .append(" /").append(String.join("/", segments))
                .append(" (").append(tookMs).append(" ms)");
        if ((config.getLevel() == com.ld.network.logging.Level.HEADERS
                || config.getLevel() == com.ld.network.logging.Level.BODY) && headers != null && !headers.isEmpty()) {
            sb.append('\n').append(headers.trim());
        }
        return sb;
    }

    private static String bodyToString(RequestBody body) {
        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            return formatJson(buffer.readUtf8());
        } catch (IOException e) {
            return "(body not readable: " + e.getMessage() + ")";
        }
    }

    private static void write(LoggingInterceptor.Builder config, boolean isRequest, String text) {
        PlatformLogger logger = config.getLogger() != null ? config.getLogger() : PlatformLogger.DEFAULT;
        logger.log2(config.getLogLevel(), config.getTag(isRequest), text);
    }
}
