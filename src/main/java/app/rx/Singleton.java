/*
 * Lazily creates one shared instance; the null check repeated inside the lock stops a thread that
 * waited there from creating a second one.
 */
package app.rx;

public class Singleton {
    public static Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }

}
