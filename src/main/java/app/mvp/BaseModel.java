/*
 * Model contract whose single hook lets a presenter free model resources.
 */
package app.mvp;

public interface BaseModel {
    void release();
}
