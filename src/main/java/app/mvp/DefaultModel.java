/*
 * Model that obtains an ApiService for a given host from the ServiceManager singleton and holds
 * nothing to release.
 */
package app.mvp;

import app.net.ApiService;
import app.net.ServiceManager;

public class DefaultModel implements BaseModel{
    public ApiService createRequest(String host) {
        return ServiceManager.getInstance().createService(host);
    }

    @Override
    public void release() {

    }
}
