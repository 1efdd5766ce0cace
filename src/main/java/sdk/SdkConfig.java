/*
 * An immutable configuration, built through Builder and published to a static field by init, and
 * read back later with get. Its final public fields are copied from the builder when it is made,
 * so reusing the builder does not change a finished config. log goes through the installed logger.
 * It stays silent until init has run with debug on and a logger set.
 */
package sdk;

/**
 * Process-wide configuration of the app's SDK layer (debug switch, package, version, log sink),
 * built once at start with builder()...init(). Read it back with get().
 */
public class SdkConfig {

    public interface Logger {
        void log(String tag, String msg);
    }

    /**
     * volatile, so a config published by init on one thread is seen whole by readers on other
     * threads.
     */
    private static volatile SdkConfig current;

    public final boolean debug;
    public final String packageName;
    public final String versionName;
    public final Logger logger;

    private SdkConfig(Builder builder) {
        this.debug = builder.debug;
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.logger = builder.logger;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The configuration installed by the last init(), or null before it. */
    public static SdkConfig get() {
        return current;
    }

    /** Writes to the configured logger; only in debug mode. */
    public static void log(String tag, String msg) {
        // Read once into a local, so the checks and the call use the same config even if init runs
        // at the same moment.
        SdkConfig config = current;
        if (config != null && config.debug && config.logger != null) {
            config.logger.log(tag, msg);
        }
    }

    public static class Builder {
        /**
         * The builder defaults are debug false and the other fields null. So log writes nothing
         * unless both setDebug(true) and setLogger have been called.
         */
        private boolean debug;
        private String packageName;
        private String versionName;
        private Logger logger;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public SdkConfig init() {
            SdkConfig config = new SdkConfig(this);
            // Each init replaces the current config, so the last call wins.
            current = config;
            return config;
        }
    }
}
