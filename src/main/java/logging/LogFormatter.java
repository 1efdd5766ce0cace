/*
 * Builds one text block per request or response, then frames it in box-drawing lines. The four log
 * methods differ only in how they treat a body: the JSON ones print it, the others print an
 * omission note. Every block passes through print, which splits it on newlines. Each line then
 * goes through write with the builder's tag and log level.
 */
package logging;

import com.ld.network.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Writes the request and response logs of LoggingInterceptor, line by line, to the builder's
 * PlatformLogger or, when none is set, to LogHelper. The level decides the parts: BASIC all,
 * HEADERS the lines and headers, BODY the lines and bodies.
 */
final class LogFormatter {
    /**
     * The number of spaces per nesting level when formatJson pretty-prints.
     */
    private static final int JSON_INDENT = 3;
    private static final String LINE = "────────────────────────────────────────────";

    private LogFormatter() {
    }

    static void logJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder();
        appendRequestHead(sb, builder, request);
        if (showBody(builder)) {
            // The request body is read through bodyToString. It is pretty-printed only when it is
            // a JSON object or array.
            sb.append("Body:\n").append(formatJson(bodyToString(request))).append('\n');
        }
        print(builder, true, sb);
    }

    static void logRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder sb = new StringBuilder();
        appendRequestHead(sb, builder, request);
        // The omission note appears only when the request has a body, unlike logResponse, which
        // always adds it at the body levels.
        if (showBody(builder) && request.body() != null) {
            sb.append("Omitted request body\n");
        }
        print(builder, true, sb);
    }

    static void logJsonResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful, int code,
                                String headers, String body, List<String> segments) {
        StringBuilder sb = new StringBuilder();
        appendResponseHead(sb, builder, chainMs, isSuccessful, code, headers, segments);
        if (showBody(builder)) {
            // The response body is printed exactly as passed in, without going through formatJson.
            sb.append("Body:\n").append(body).append('\n');
        }
        print(builder, false, sb);
    }

    static void logResponse(LoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful, int code,
                            String headers, List<String> segments) {
        StringBuilder sb = new StringBuilder();
        appendResponseHead(sb, builder, chainMs, isSuccessful, code, headers, segments);
        if (showBody(builder)) {
            sb.append("Omitted response body\n");
        }
        print(builder, false, sb);
    }

    /** JSON text indented for reading; text that is not a JSON object or array is returned as is. */
    static String formatJson(String msg) {
        // A null input gives an empty string, so callers can append the result without checking.
        if (msg == null) {
            return "";
        }
        // Trimming lets text with leading whitespace pass the prefix checks. For example, a body
        // with spaces before {"a":1} comes back as three lines indented by three spaces. Invalid
        // JSON and plain text are returned untrimmed.
        String trimmed = msg.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            return msg;
        }
        return msg;
    }

    private static boolean showHeaders(LoggingInterceptor.Builder builder) {
        // BASIC counts for both headers and bodies, which is why it prints every part.
        return builder.getLevel() == Level.BASIC || builder.getLevel() == Level.HEADERS;
    }

    private static boolean showBody(LoggingInterceptor.Builder builder) {
        return builder.getLevel() == Level.BASIC || builder.getLevel() == Level.BODY;
    }

    private static void appendRequestHead(StringBuilder sb, LoggingInterceptor.Builder builder, Request request) {
        sb.append("URL: ").append(request.url()).append('\n');
        sb.append("Method: @").append(request.method()).append('\n');
        if (showHeaders(builder) && request.headers().size() > 0) {
            sb.append("Headers:\n").append(request.headers());
        }
    }

    private static void appendResponseHead(StringBuilder sb, LoggingInterceptor.Builder builder, long chainMs,
                                           boolean isSuccessful, int code, String headers, List<String> segments) {
        // Path segments are joined behind a leading slash: ["api", "list"] gives /api/list, and
        // null segments give a lone /.
        sb.append("/").append(segments == null ? "" : String.join("/", segments))
                .append(" - is success : ").append(isSuccessful)
                .append(" - Received in: ").append(chainMs).append("ms\n");
        sb.append("Status Code: ").append(code).append('\n');
        if (showHeaders(builder) && headers != null && !headers.isEmpty()) {
            sb.append("Headers:\n").append(headers);
        }
    }

    private static String bodyToString(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            // Writes the body into an in-memory buffer so it can be read back as UTF-8 text.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A write failure becomes a small JSON-like text holding the error message, so the log
            // still shows a body line.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, CharSequence text) {
        String tag = builder.getTag(isRequest);
        int level = builder.getLogLevel();
        write(builder, level, tag, (isRequest ? "┌── Request " : "┌── Response ") + LINE);
        // String.split drops trailing empty strings, so a block that ends in a newline adds no
        // empty framed line.
        for (String line : text.toString().split("\n")) {
            write(builder, level, tag, "│ " + line);
        }
        write(builder, level, tag, "└" + LINE);
    }

    private static void write(LoggingInterceptor.Builder builder, int level, String tag, String line) {
        // A logger set on the builder takes precedence over LogHelper.
        PlatformLogger logger = builder.getLogger();
        if (logger != null) {
            logger.log(level, tag, line);
        } else {
            LogHelper.log(level, tag, line);
        }
    }
}
