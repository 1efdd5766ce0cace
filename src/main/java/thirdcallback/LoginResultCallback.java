/*
 * Two outcomes: success carries the filled info, and failure only a message.
 */
package thirdcallback;

import thirdinfo.ThirdLoginInfo;

/** Outcome of a QQ or WeChat login started through LoginSession. */
public interface LoginResultCallback {
    void loginSuccess(ThirdLoginInfo info);

    void loginFail(String msg);
}
