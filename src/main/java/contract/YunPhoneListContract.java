/*
 * Adapts the generic list View to the picker's two callbacks: showItems becomes getYunGroup,
 * showPhoneInfo becomes getObdeZa, and every other View callback defaults to doing nothing. A
 * picker therefore implements only the callbacks it uses.
 */
package contract;

import com.ld.lib_common.bean.GroupRsps;
import com.ld.lib_common.bean.PhoneRsp;

import java.util.List;

/**
 * The phone list as a picker screen takes it: the groups and the phones. Loading, content and
 * empty states are the screen's own (BaseActivity's); the total, load errors, the loading dialog
 * and messages have nothing to show on a picker (its list has its own empty view and pull to
 * refresh), so they do nothing here.
 */
public interface YunPhoneListContract {

    interface View extends PhoneListContract.View {
        /** The groups; a picker without a group bar leaves them. */
        default void getYunGroup(List<GroupRsps.DataBean> groups, boolean resetGroup) {
        }

        /** The phones; a picker whose pages list them on their own leaves them. */
        default void getObdeZa(PhoneRsp records) {
        }

        @Override
        @SuppressWarnings("unchecked")
        default void showItems(List data, boolean refresh) {
            // The cast is unchecked: the list is taken to hold GroupRsps.DataBean, and a list of
            // anything else fails only when an element is read as one; refresh is passed on as
            // resetGroup.
            getYunGroup((List<GroupRsps.DataBean>) data, refresh);
        }

        @Override
        default void showPhoneInfo(PhoneRsp data) {
            getObdeZa(data);
        }

        /**
         * With these empty defaults, a picker that overrides none of them shows no total, error,
         * loading change or message from the presenter.
         */
        @Override
        default void setTotalCount(int total) {
        }

        @Override
        default void showLoadError(String code, String message, String uid) {
        }

        @Override
        default void hideLoading() {
        }

        @Override
        default void showError(String message) {
        }

        @Override
        default void showMessage(String message, boolean isShowDialog, boolean isCancelHide) {
        }
    }
}
