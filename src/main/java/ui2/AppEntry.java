/*
 * Plain data with public fields; getInfo may return null, and so may getVersionName, since nothing
 * here sets them.
 */
package ui2;

/**
 * An app entry of a list; its Info carries the version the list shows.
 */
public class AppEntry {
    public Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        public String versionName;

        public String getVersionName() {
            return versionName;
        }
    }
}
