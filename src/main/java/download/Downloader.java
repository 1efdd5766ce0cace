/*
 * Holds one Downloader for the process and installs FileDownloader with its connection factory.
 * setConnectionFactory must run on the same instance before init, because init reads the factory
 * once and a later change does not reach FileDownloader.
 */
package download;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * Set-up of FileDownloader for the app: the connection factory (OkHttp) is chosen first, then
 * init installs it. Downloads themselves go through FileDownloader.getImpl().
 */
public class Downloader {
    /**
     * Volatile with double-checked locking in getInstance, so concurrent first calls still create
     * one instance; the application passed on later calls is ignored.
     */
    private static volatile Downloader instance;

    private final Application application;
    private FileDownloadHelper.ConnectionCreator connectionFactory;

    private Downloader(Application application) {
        this.application = application;
    }

    public static Downloader getInstance(Application application) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader(application);
                }
            }
        }
        return instance;
    }

    /**
     * Returns this, so the factory can be set in a chain straight after getInstance.
     */
    public Downloader setConnectionFactory(FileDownloadHelper.ConnectionCreator connectionFactory) {
        this.connectionFactory = connectionFactory;
        return this;
    }

    /**
     * Installs FileDownloader with the chosen connection factory (its default one when none was
     * set).
     */
    public static void init(Application application) {
        // Goes through getInstance, so the factory set earlier on that instance is the one
        // installed.
        Downloader downloader = getInstance(application);
        FileDownloader.setupOnApplicationOnCreate(application)
                .connectionCreator(downloader.connectionFactory)
                .commit();
    }
}
