/*
 * Both calls build a request on the default service through the inherited createRequest. They
 * return the raw response body for the caller to parse.
 */
package model;

import java.util.Map;

import app.mvp.DefaultModel;
import app.net.ServiceManager;
import contract.PhoneListContract;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/** The phone-list model: the list and group endpoints of the default REST service. */
public class PhoneListModelImpl extends DefaultModel implements PhoneListContract.Model {

    @Override
    public Observable<ResponseBody> fetchList(String url, Map<String, String> params) {
        // The caller supplies the endpoint path and its parameters.
        return createRequest(ServiceManager.DEFAULT_SERVICE).postForBody(url, params);
    }

    @Override
    public Observable<ResponseBody> fetchGroups(String uid, String token, String type) {
        return createRequest(ServiceManager.DEFAULT_SERVICE).queryDeviceGroups(uid, token, type);
    }
}
