/*
 * Splits the phone list into a Model that returns raw HTTP bodies as Observables and a View that
 * receives parsed results, so parsing happens between the two. The same View takes both phones
 * (showPhoneInfo) and groups (showItems).
 */
package contract;

import com.ld.lib_common.bean.PhoneRsp;

import java.util.List;
import java.util.Map;

import app.mvp.BaseModel;
import app.mvp.BaseView;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/** The phone-list MVP of the device pickers (phone.list.GroupListPresenter). */
public interface PhoneListContract {

    /**
     * Both fetch methods hand back the unparsed body; reading and closing it is left to the
     * subscriber.
     */
    interface Model extends BaseModel {
        /** The raw answer of a phone-list endpoint (url: AppConfig.MY_DEVICE_URL, BORROW_DEVICE_URL ...). */
        Observable<ResponseBody> fetchList(String url, Map<String, String> params);

        /** The raw answer of the account's group list. */
        Observable<ResponseBody> fetchGroups(String uid, String token, String type);
    }

    interface View extends BaseView {
        void setTotalCount(int total);

        void showPhoneInfo(PhoneRsp data);

        void showLoadError(String code, String message, String uid);

        /** The group list (null when empty); refresh as the load was asked with. */
        void showItems(List data, boolean refresh);
    }
}
