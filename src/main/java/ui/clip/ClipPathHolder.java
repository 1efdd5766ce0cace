/*
 * Holds one reusable Path that is rebuilt on demand from a pluggable provider for a given size.
 */
package ui.clip;

import android.graphics.Path;

public class ClipPathHolder {
    public final Path path;
    public PathProvider provider;

    public Path getPath() {
        return path;
    }

    {
        path = new Path();
        provider = null;
    }

    public void setProvider(PathProvider provider) {
        this.provider = provider;
    }

    public ClipPathHolder() {
    }


    /**
     * The path is reset first, so with no provider or a null result it stays empty. Otherwise it
     * copies the provider's path, and callers keep reading the same Path object.
     */
    public void refresh(int w, int h) {
        path.reset();
        Path desirePath = provider != null ? provider.createPath(w, h) : null;
        if (desirePath == null) return;
        path.set(desirePath);
    }


    /**
     * 自定义路径提供者接口
     */
    public interface PathProvider {
        /**
         * 创建指定大小的路径
         * @param width 宽度
         * @param height 高度
         * @return 生成的路径
         */
        Path createPath(int width, int height);
    }
}
