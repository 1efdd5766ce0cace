/*
 * Shared default values for views; interface fields are implicitly public, static and final.
 */
package view;

public interface ViewDefaults {
    int defaultWidth = 800;
    float defaultScale = 1.0f;
    int defaultPadding = 16;
    String defaultText = "";
    int defaultColor = 0xFF000000;
    int defaultIndex = 0;
    int defaultTimeout = 60;
    float defaultOffset = 0.0f;
    int maxTimeout = 60;
}
