/*
 * Opens the app's screens through ARouter: each open method builds a Postcard for a fixed path,
 * attaches its arguments as named extras and calls navigation(). ActivityRouter's static methods
 * all forward to one shared Navigator held in the navigator field, and three of them (openMeal,
 * openRenew, openSelectedDevices) reach the same plan page. The Navigator also maps a numeric link
 * type and value to a Destination. openByLinkType uses that Destination to open a review page, an
 * outside browser, an article or one of three fixed screens, and canResolve uses it to report
 * whether that call would open anything. Static helpers ending in Defaults replace omitted
 * arguments, chosen by a bit mask, before calling the real method.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorInt;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.R;
import com.ld.lib_common.bean.ExchangeTimeResultBean;
import com.ld.lib_common.bean.MealDeviceInfoBean;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.bean.ShareResultBean;
import com.ld.lib_common.bean.TransferResultBean;
import com.ld.lib_common.helper.EngineExtensionKt;

import appconfig.IntentKeys;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;
import util.ToastUtil;
import util.WebLauncher;

import device.DeviceUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityRouter {
    @NotNull
    public static final Navigator navigator = new Navigator(null);

    @JvmStatic
    public static final void openLogin() {
        // Goes through openLoginWithLogoutType(null), so the login page still receives the
        // logout-type key, with a null value.
        navigator.openLogin();
    }

    @JvmStatic
    public static final void openLoginWithLogoutType(@Nullable String logoutType) {
        navigator.openLoginWithLogoutType(logoutType);
    }

    @JvmStatic
    public static final void openInstallStatus(@NotNull String content) {
        // content becomes the install-content extra of the login module's install-status page.
        navigator.openInstallStatus(content);
    }

    @JvmStatic
    public static final void openSafetyVerify() {
        navigator.openSafetyVerify();
    }

    @JvmStatic
    public static final void openMeal(@NotNull PhoneRsp.RecordsBean record, @Nullable String deviceIdList, int size) {
        // size passes through unchanged; only openMealDefaults substitutes 1, and only when its
        // size bit is set.
        navigator.openMeal(record, deviceIdList, size);
    }

    /** The renew entries (phone list, manage popup): the plan page of the phone, /module_yun_phone/meal. */
    @JvmStatic
    public static final void openRenew(@NotNull PhoneRsp.RecordsBean record, @Nullable String deviceIdList, int size) {
        // Reaches the very same Navigator method as openMeal and openSelectedDevices, so all three
        // open one page with identical extras.
        navigator.openMeal(record, deviceIdList, size);
    }

    @JvmStatic
    public static final void openMessageCenter() {
        navigator.openMessageCenter();
    }

    @JvmStatic
    public static final void openModifyLoginPwd() {
        navigator.openModifyLoginPwd();
    }

    @JvmStatic
    public static final void openModifyPwdByCode() {
        navigator.openModifyPwdByCode();
    }

    @JvmStatic
    public static final void openModifyPwdByOld() {
        navigator.openModifyPwdByOld();
    }

    @JvmStatic
    public static final void openMyScanCode() {
        navigator.openMyScanCode();
    }

    @JvmStatic
    public static final void openRegister() {
        navigator.openRegister();
    }

    @JvmStatic
    public static final void openRegisterResult() {
        navigator.openRegisterResult();
    }

    @JvmStatic
    public static final void openRegisterFindPwdSetting(@NotNull String phoneNumber, boolean isRegister) {
        // Puts the same phone-number and is-register keys as openLoginFindPwd, but on the
        // password-setting path.
        navigator.openRegisterFindPwdSetting(phoneNumber, isRegister);
    }

    @JvmStatic
    public static final void openSecurityPwd(@Nullable String str) {
        // A null str still sets the string extra, with a null value.
        navigator.openSecurityPwd(str);
    }

    @JvmStatic
    public static final void openSelect(int i, @Nullable String str, boolean z) {
        // i, str and z travel under the select page's generic int, string and boolean keys.
        // openByLinkType calls this with 3, null and false.
        navigator.openSelect(i, str, z);
    }

    /** The phones picked in the renewal picker go on to the plan page (openMeal). */
    @JvmStatic
    public static final void openSelectedDevices(@NotNull PhoneRsp.RecordsBean record, @Nullable String deviceIdList, int size) {
        navigator.openMeal(record, deviceIdList, size);
    }

    @JvmStatic
    public static final void openSelectForResult(@NotNull Activity activity, int i, @Nullable String str, boolean z, int i2) {
        // i2 becomes the request code of a launch for result, so the answer comes back to activity
        // with that code.
        navigator.openSelectForResult(activity, i, str, z, i2);
    }

    @JvmStatic
    public static final void openSelfDiagnosis(@Nullable PhoneRsp.RecordsBean recordsBean) {
        // Passing null still puts the parcelable key, with a null value.
        navigator.openSelfDiagnosis(recordsBean);
    }

    /** Lending management of a phone (HomeFragment's phone menu): the lend page of that phone. */
    @JvmStatic
    public static final void openAuthorizeManage(@Nullable PhoneRsp.RecordsBean recordsBean) {
        // Opens the same path with the same extra key as openObdeZaShare.
        navigator.openObdeZaShare(recordsBean);
    }

    @JvmStatic
    public static final void openShareResult(@Nullable ShareResultBean shareResultBean) {
        navigator.openShareResult(shareResultBean);
    }

    @JvmStatic
    public static final void openTransferHistory() {
        navigator.openTransferHistory();
    }

    @JvmStatic
    public static final void openTransferResult(@Nullable TransferResultBean transferResultBean) {
        navigator.openTransferResult(transferResultBean);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReview(@NotNull String url) {
        // Only url is given. Every other review option takes the default that openReview in
        // Navigator selects.
        navigator.openReview(url);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReviewWithTitle(@NotNull String url, @Nullable String title) {
        navigator.openReviewWithTitle(url, title);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReviewFiltered(@NotNull String url, @Nullable String title, boolean filterAd) {
        navigator.openReviewFiltered(url, title, filterAd);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReviewFitWindow(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle) {
        navigator.openReviewFitWindow(url, title, filterAd, showTitle);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReviewWithOptions(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle, boolean fitSystemWindow) {
        navigator.openReviewWithOptions(url, title, filterAd, showTitle, fitSystemWindow);
    }

    @JvmStatic
    @JvmOverloads
    public static final void openReviewWithColor(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle, boolean fitSystemWindow, @ColorInt @Nullable Integer navigationBarColor) {
        // The fully explicit form. The colour is attached only when it is non-null.
        navigator.openReviewWithColor(url, title, filterAd, showTitle, fitSystemWindow, navigationBarColor);
    }

    @JvmStatic
    public static final boolean canResolve(int linkType, @Nullable String linkValue) {
        // True exactly when resolveLinkType returns a Destination. Nothing is opened and nothing
        // is logged here.
        return navigator.canResolve(linkType, linkValue);
    }

    @JvmStatic
    public static final void openObdeZaPay() {
        navigator.openObdeZaPay();
    }

    @JvmStatic
    public static final void openBuy(float money, @Nullable String orderId, int i, int oldCardType, int newCardType) {
        // A card type of -1 on either side shows a server-error toast instead of opening the buy
        // page.
        navigator.openBuy(money, orderId, i, oldCardType, newCardType);
    }

    @JvmStatic
    public static final void openObdeZaShare(@Nullable PhoneRsp.RecordsBean recordsBean) {
        navigator.openObdeZaShare(recordsBean);
    }

    @JvmStatic
    public static final void openBuyWithDetails(@Nullable String name, float money, int type, int i2, @Nullable String pageId, float f2, int fromTo) {
        // Unlike openBuy, no card types are checked, and the from-to value comes from the caller.
        navigator.openBuyWithDetails(name, money, type, i2, pageId, f2, fromTo);
    }

    @JvmStatic
    public static final void openByLinkType(@NotNull Context context, int linkType, @Nullable String linkValue) {
        // Logs the pair, then opens whatever resolveLinkType maps it to. A pair that maps to
        // nothing opens nothing.
        navigator.openByLinkType(context, linkType, linkValue);
    }

    @JvmStatic
    public static final void openBuyWithDevice(@Nullable String name, float money, int type, int i2, @Nullable String pageId, @Nullable String devicesId, float f2) {
        // Opens the same buy page as openBuyWithDetails, adds the devices id and fixes from-to at
        // 5.
        navigator.openBuyWithDevice(name, money, type, i2, pageId, devicesId, f2);
    }

    @JvmStatic
    public static final void openWeb(@Nullable String title, @Nullable String url) {
        navigator.openWeb(title, url);
    }

    /** The in-app web page of url, titled by the page itself. */
    @JvmStatic
    public static final void openWebPage(@Nullable String url) {
        navigator.openWeb(null, url);
    }

    @JvmStatic
    public static final void openWebWithId(@Nullable String title, @Nullable String url, int webId) {
        // The web type is the empty string; only title, url and id vary.
        navigator.openWebWithId(title, url, webId);
    }

    @JvmStatic
    public static final void openWebWithType(@Nullable String title, @Nullable String url, @Nullable String webType) {
        // The web id is 0; only title, url and type vary.
        navigator.openWebWithType(title, url, webType);
    }

    @JvmStatic
    public static final void openWebFull(@Nullable String title, @Nullable String url, @Nullable String webType, int webId) {
        // All four values are put as extras, even when they are null.
        navigator.openWebFull(title, url, webType, webId);
    }

    @JvmStatic
    public static final void openAboutUs() {
        navigator.openAboutUs();
    }

    @JvmStatic
    public static final void openAppSetting() {
        navigator.openAppSetting();
    }

    @JvmStatic
    public static final void openArticleDetails(int articleId, @Nullable String articleItemName) {
        // articleItemName may be null; articles reached through openByLinkType always arrive with
        // null here.
        navigator.openArticleDetails(articleId, articleItemName);
    }

    @JvmStatic
    public static final void openAuthorizeRecord(@Nullable String authorizeRecord) {
        navigator.openAuthorizeRecord(authorizeRecord);
    }

    @JvmStatic
    public static final void openBindPhone(boolean isFromLogin, boolean isLauncherHome) {
        // Both flags go straight into the extras. The defaults false and true apply only through
        // openBindPhoneDefaults.
        navigator.openBindPhone(isFromLogin, isLauncherHome);
    }

    @JvmStatic
    public static final void openBuyRecord() {
        navigator.openBuyRecord();
    }

    @JvmStatic
    public static final void openChangeBindOne() {
        navigator.openChangeBindOne();
    }

    @JvmStatic
    public static final void openChangeBindTwo() {
        navigator.openChangeBindTwo();
    }

    @JvmStatic
    public static final void openChangeDevice(int i, @Nullable PhoneRsp.RecordsBean recordsBean) {
        // The record is optional here: when it is null, no data extra is added at all.
        navigator.openChangeDevice(i, recordsBean);
    }

    @JvmStatic
    public static final void openChangeNickName() {
        navigator.openChangeNickName();
    }

    @JvmStatic
    public static final void openLoginChangePwd() {
        navigator.openLoginChangePwd();
    }

    @JvmStatic
    public static final void openTransferResultEmpty() {
        // Opens the transfer-result page with a null bean.
        navigator.openTransferResultEmpty();
    }

    @JvmStatic
    public static final void openDeviceTransfer() {
        navigator.openDeviceTransfer();
    }

    @JvmStatic
    public static final void openDevicesManage() {
        navigator.openDevicesManage();
    }

    @JvmStatic
    public static final void openExchangeTime() {
        navigator.openExchangeTime();
    }

    @JvmStatic
    public static final void openLoginFindPwd(@NotNull String phoneNumber, boolean isRegister) {
        // Uses the same two keys as openRegisterFindPwdSetting, but on the find-password path.
        navigator.openLoginFindPwd(phoneNumber, isRegister);
    }

    @JvmStatic
    public static final void openHome() {
        navigator.openHome();
    }

    @JvmStatic
    public static final void openHotQuestions() {
        navigator.openHotQuestions();
    }

    public static final class Navigator {

        /**
         * Stateless: every method reads only its own arguments.
         */
        public Navigator() {
        }

        /**
         * Used by ActivityRouter.navigator. The marker is ignored.
         */
        public Navigator(DefaultConstructorMarker marker) {
            this();
        }

        // Each bit of the mask marks a parameter that takes its default value.
        public static void openBindPhoneDefaults(Navigator navigator, boolean isFromLogin, boolean isLauncherHome, int mask, Object marker) {
            // Bit 1 is isFromLogin (default false) and bit 2 is isLauncherHome (default true). For
            // example, mask 3 opens the bind page with false and true whatever the caller passed.
            if ((mask & 1) != 0) {
                isFromLogin = false;
            }
            if ((mask & 2) != 0) {
                isLauncherHome = true;
            }
            navigator.openBindPhone(isFromLogin, isLauncherHome);
        }

        public static void openMealDefaults(Navigator navigator, PhoneRsp.RecordsBean record, String deviceIdList, int size, int mask, Object marker) {
            // Only bit 4, the third argument size, has a default: mask 4 turns any size into 1.
            // record and deviceIdList always pass through as given.
            if ((mask & 4) != 0) {
                size = 1;
            }
            navigator.openMeal(record, deviceIdList, size);
        }

        public static void openArticleDetailsDefaults(Navigator navigator, int articleId, String articleItemName, int mask, Object marker) {
            // Bit 2 is the second argument, whose default is null. articleId has no default.
            if ((mask & 2) != 0) {
                articleItemName = null;
            }
            navigator.openArticleDetails(articleId, articleItemName);
        }

        public static void openReviewWithColorDefaults(Navigator navigator, String url, String title, boolean filterAd, boolean showTitle, boolean fitSystemWindow, Integer navigationBarColor, int mask, Object marker) {
            // The bits follow the arguments after url: 2 title (null), 4 filterAd (false), 8
            // showTitle (true), 16 fitSystemWindow (true), 32 navigationBarColor (null). A set bit
            // overwrites whatever the caller passed, so openReview's mask 62 opens with showTitle
            // true although it passes false.
            if ((mask & 2) != 0) {
                title = null;
            }
            if ((mask & 4) != 0) {
                filterAd = false;
            }
            if ((mask & 8) != 0) {
                showTitle = true;
            }
            if ((mask & 16) != 0) {
                fitSystemWindow = true;
            }
            if ((mask & 32) != 0) {
                navigationBarColor = null;
            }
            navigator.openReviewWithColor(url, title, filterAd, showTitle, fitSystemWindow, navigationBarColor);
        }

        public static void openSecurityPwdDefaults(Navigator navigator, String str, int mask, Object marker) {
            // Bit 1 covers the only argument, with null as its default.
            if ((mask & 1) != 0) {
                str = null;
            }
            navigator.openSecurityPwd(str);
        }

        public static void openLoginWithLogoutTypeDefaults(Navigator navigator, String logoutType, int mask, Object marker) {
            // Bit 1 covers the only argument; openLogin reaches the same null by calling the real
            // method directly.
            if ((mask & 1) != 0) {
                logoutType = null;
            }
            navigator.openLoginWithLogoutType(logoutType);
        }

        @JvmStatic
        public final boolean canResolve(int linkType, @Nullable String linkValue) {
            // Shares resolveLinkType with openByLinkType, so both agree on which pairs can be
            // opened.
            return resolveLinkType(linkType, linkValue) != null;
        }

        @JvmStatic
        public final void openObdeZaPay() {
            // No extras: the pay page gets nothing from the caller.
            ARouter.getInstance().build("/module_yun_phone/yun_phone_pay").navigation();
        }

        @JvmStatic
        public final void openBuy(float money, @Nullable String orderId, int i, int oldCardType, int newCardType) {
            // -1 in either card type is treated as an error. The toast text is read from the
            // application resources through BaseApplication, so no page or activity context is
            // needed.
            if (oldCardType == -1 || newCardType == -1) {
                ToastUtil.showToast(BaseApplication.Companion.getInstance().getString(R.string.common_launcher_server_error));
            } else {
                // On this path from-to is fixed at 2. The old and new card types travel under
                // separate int keys.
                ARouter.getInstance().build("/module_pay/buy").withFloat("skip_key_money", money).withString("skip_key_order_id", orderId).withInt("skip_key_int", i).withInt("skip_key_old_card_type", oldCardType).withInt("skip_key_new_card_type", newCardType).withInt("skip_key_from_to", 2).navigation();
            }
        }

        @JvmStatic
        public final void openObdeZaShare(@Nullable PhoneRsp.RecordsBean recordsBean) {
            // recordsBean is put under its key even when it is null.
            ARouter.getInstance().build("/module_yun_phone/yun_phone_share").withParcelable("authorize_manage_record_select", recordsBean).navigation();
        }

        @JvmStatic
        public final void openBuyWithDetails(@Nullable String name, float money, int type, int i2, @Nullable String pageId, float f2, int fromTo) {
            // All seven values become extras unchecked; name and pageId may be null.
            ARouter.getInstance().build("/module_pay/buy").withString("skip_key_name", name).withFloat("skip_key_money", money).withInt("skip_key_type", type).withInt("skip_key_int", i2).withString("skip_key_page_id", pageId).withFloat("skip_key_float", f2).withInt("skip_key_from_to", fromTo).navigation();
        }

        @JvmStatic
        public final void openByLinkType(@NotNull Context context, int linkType, @Nullable String linkValue) {
            // The log line is written before resolving, so links that resolve to nothing are still
            // recorded.
            Logger2.info("ActivityArouterHelper", "startByLinkType: " + linkType + ", " + linkValue);
            // A null result matches none of the checks below, and the method returns without
            // opening anything.
            Destination destination = resolveLinkType(linkType, linkValue);
            if (destination instanceof Destination.InnerWeb) {
                // Mask 56 keeps url, the details title and filterAd false. It sets showTitle and
                // fitSystemWindow to true and the colour to null, discarding the false values
                // passed for those two.
                openReviewWithColorDefaults(this, ((Destination.InnerWeb) destination).getUrl(), EngineExtensionKt.getString(R.string.common_details), false, false, false, null, 56, null);
                return;
            }
            if (destination instanceof Destination.OuterWeb) {
                // Outside links bypass the review page and go to WebLauncher. This is the only
                // branch that uses context.
                WebLauncher.openUrl(context, ((Destination.OuterWeb) destination).getUrl());
                return;
            }
            if (destination instanceof Destination.Article) {
                // Articles opened by link get no item name.
                openArticleDetails(((Destination.Article) destination).getArticleId(), null);
                return;
            }
            // The three fixed destinations are singletons without their own equals, so these
            // checks match only the INSTANCE objects that resolveLinkType returns.
            if (Intrinsics.areEqual(destination, Destination.ObdeZaPay.INSTANCE)) {
                openObdeZaPay();
            } else if (Intrinsics.areEqual(destination, Destination.MessageCenter.INSTANCE)) {
                openMessageCenter();
            } else if (Intrinsics.areEqual(destination, Destination.Select.INSTANCE)) {
                // The fixed arguments 3, null and false come from here; nothing is taken from
                // linkValue.
                openSelect(3, null, false);
            }
        }

        @JvmStatic
        public final void openBuyWithDevice(@Nullable String name, float money, int type, int i2, @Nullable String pageId, @Nullable String devicesId, float f2) {
            // Opens the same buy page as openBuyWithDetails, with the devices id added and from-to
            // fixed at 5.
            ARouter.getInstance().build("/module_pay/buy").withString("skip_key_name", name).withFloat("skip_key_money", money).withInt("skip_key_type", type).withInt("skip_key_int", i2).withString("skip_key_page_id", pageId).withString("skip_key_devices_id", devicesId).withFloat("skip_key_float", f2).withInt("skip_key_from_to", 5).navigation();
        }

        @JvmStatic
        public final void openWeb(@Nullable String title, @Nullable String url) {
            // Uses an empty web type and web id 0.
            openWebFull(title, url, "", 0);
        }

        @JvmStatic
        public final void openWebWithId(@Nullable String title, @Nullable String url, int webId) {
            // Uses an empty web type; only the id varies.
            openWebFull(title, url, "", webId);
        }

        @JvmStatic
        public final void openWebWithType(@Nullable String title, @Nullable String url, @Nullable String webType) {
            // Uses web id 0; only the type varies.
            openWebFull(title, url, webType, 0);
        }

        /** A web page with a title; the flag filters ads (the review page's option). */
        public final void openWebPage(@Nullable String url, @Nullable String title, boolean filterAds) {
            // Unlike openWeb, url comes before title. It opens the review page through
            // openReviewFiltered, so showTitle and fitSystemWindow are true and no colour is set.
            openReviewFiltered(url, title, filterAds);
        }

        @JvmStatic
        public final void openWebFull(@Nullable String title, @Nullable String url, @Nullable String webType, int webId) {
            // Every value is put, null or empty included. The shorter forms supply "" and 0 here.
            ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", title).withString("skip_key_web_url", url).withString("skip_key_web_type", webType).withInt("skip_key_web_id", webId).navigation();
        }

        // Maps a link type and its value to a destination, or null when it cannot be opened.
        private final Destination resolveLinkType(int linkType, String linkValue) {
            // Type 1 is handled in the else at the bottom. Types 1 and 2 need a non-null,
            // non-empty value. Type 4 needs a value that DeviceUtils.isValid accepts and that also
            // parses as an int, so "42" gives Article(42) when accepted. Types 20, 21 and 22
            // ignore the value. Any other type, or a failed check, falls through to null.
            if (linkType != 1) {
                if (linkType == 2) {
                    // Null counts as empty, so (2, null) and (2, "") both give null.
                    if (!(linkValue != null ? TextUtils.isEmpty(linkValue) : true)) {
                        return new Destination.OuterWeb(linkValue);
                    }
                } else if (linkType == 4) {
                    if (linkValue != null && DeviceUtils.isValid(linkValue)) {
                        // toIntOrNull returns null instead of throwing for non-numbers and
                        // out-of-range values. For example, "4a" or "99999999999" gives null here.
                        Number numberParseOrNull = StringsKt.toIntOrNull(linkValue);
                        if (numberParseOrNull != null) {
                            return new Destination.Article(numberParseOrNull.intValue());
                        }
                    }
                } else {
                    if (linkType == 20) {
                        // Returns the shared INSTANCE, which openByLinkType's equality checks
                        // depend on.
                        return Destination.MessageCenter.INSTANCE;
                    }
                    if (linkType == 21) {
                        return Destination.ObdeZaPay.INSTANCE;
                    }
                    if (linkType == 22) {
                        return Destination.Select.INSTANCE;
                    }
                }
            } else {
                // Uses the same emptiness rule as type 2, but the url is opened in the in-app
                // review page rather than outside.
                if (!(linkValue != null ? TextUtils.isEmpty(linkValue) : true)) {
                    return new Destination.InnerWeb(linkValue);
                }
            }
            // Reached by unknown types and by every failed value check.
            return null;
        }

        @JvmStatic
        public final void openAboutUs() {
            ARouter.getInstance().build("/module_login/about_us").navigation();
        }

        public final void openAccountSafety() {
            // Not exposed through ActivityRouter's statics; callers reach it through the navigator
            // field.
            ARouter.getInstance().build("/module_login/login_account_safety").navigation();
        }

        @JvmStatic
        public final void openAppSetting() {
            ARouter.getInstance().build("/module_yun_phone/app_setting").navigation();
        }

        @JvmStatic
        public final void openArticleDetails(int articleId, @Nullable String articleItemName) {
            // A null item name is put as a null extra rather than left out.
            ARouter.getInstance().build("/module_help/article_details").withInt("key_article_id", articleId).withString("key_article_item_name", articleItemName).navigation();
        }

        @JvmStatic
        public final void openAuthorizeRecord(@Nullable String authorizeRecord) {
            // A null record string still sets the key.
            ARouter.getInstance().build("/module_yun_phone/authorize_record").withString("authorize_record", authorizeRecord).navigation();
        }

        @JvmStatic
        public final void openBindPhone(boolean isFromLogin, boolean isLauncherHome) {
            // Both flags are always put; neither key is ever left out.
            ARouter.getInstance().build("/module_login/login_bind_phone").withBoolean("key_is_from_login", isFromLogin).withBoolean("key_is_launcher_home", isLauncherHome).navigation();
        }

        @JvmStatic
        public final void openBuyRecord() {
            ARouter.getInstance().build("/module_yun_phone/buy_record").navigation();
        }

        @JvmStatic
        public final void openChangeBindOne() {
            ARouter.getInstance().build("/module_login/change_bind_one").navigation();
        }

        @JvmStatic
        public final void openChangeBindTwo() {
            ARouter.getInstance().build("/module_login/change_bind_two").navigation();
        }

        @JvmStatic
        public final void openChangeDevice(int i, @Nullable PhoneRsp.RecordsBean recordsBean) {
            // The int extra is always set, while the record is added only conditionally.
            Postcard postcard = ARouter.getInstance().build("/module_discovery/change_device").withInt("skip_key_int", i);
            if (recordsBean != null) {
                // When recordsBean is null, the data key is absent rather than holding null.
                postcard.withParcelable("skip_key_data", recordsBean);
            }
            postcard.navigation();
        }

        @JvmStatic
        public final void openChangeNickName() {
            ARouter.getInstance().build("/module_login/change_nick_name").navigation();
        }

        @JvmStatic
        public final void openLoginChangePwd() {
            ARouter.getInstance().build("/module_login/login_change_pwd").navigation();
        }

        @JvmStatic
        public final void openTransferResultEmpty() {
            // The result page opens with a null transfer bean.
            openTransferResult(null);
        }

        @JvmStatic
        public final void openDeviceTransfer() {
            ARouter.getInstance().build("/module_yun_phone/device_transfer").navigation();
        }

        @JvmStatic
        public final void openDevicesManage() {
            ARouter.getInstance().build("/module_yun_phone/devices_manage").navigation();
        }

        @JvmStatic
        public final void openExchangeTime() {
            ARouter.getInstance().build("/module_yun_phone/exchange_time").navigation();
        }

        public final void openExchangeTimeResult(@NotNull ExchangeTimeResultBean exchangeTimeResultBean) {
            // Not exposed through the statics. The bean is annotated non-null.
            ARouter.getInstance().build("/module_yun_phone/exchange_time_result").withParcelable("key_exchange_time_result", exchangeTimeResultBean).navigation();
        }

        @JvmStatic
        public final void openLogin() {
            // The login page gets a null logout type.
            openLoginWithLogoutType(null);
        }

        @JvmStatic
        public final void openLoginFindPwd(@NotNull String phoneNumber, boolean isRegister) {
            // Same keys as the password-setting page, different path.
            ARouter.getInstance().build("/module_login/login_find_pwd_pwd").withString("key_login_phone_number", phoneNumber).withBoolean("key_login_is_register", isRegister).navigation();
        }

        @JvmStatic
        public final void openLoginWithLogoutType(@Nullable String logoutType) {
            // A null logoutType still sets the key.
            ARouter.getInstance().build("/module_login/login").withString("key_logout_type", logoutType).navigation();
        }

        @JvmStatic
        public final void openHome() {
            ARouter.getInstance().build("/module_home/home").navigation();
        }

        @JvmStatic
        public final void openInstallStatus(@NotNull String installContent) {
            // The content is placed under the install-content key.
            ARouter.getInstance().build("/module_login/login_install_status").withString("key_install_content", installContent).navigation();
        }

        @JvmStatic
        public final void openHotQuestions() {
            ARouter.getInstance().build("/module_help/hot_qs").navigation();
        }

        @JvmStatic
        public final void openSafetyVerify() {
            ARouter.getInstance().build("/module_login/login_safety_verify").navigation();
        }

        /**
         * deviceIdList and size travel inside the bean, not as separate extras.
         */
        @JvmStatic
        public final void openMeal(@NotNull PhoneRsp.RecordsBean record, @Nullable String deviceIdList, int size) {
            // The record's fields are copied into a new bean, so record must not be null. The
            // page receives the bean, not the record itself.
            ARouter.getInstance().build("/module_yun_phone/meal").withParcelable(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY, new MealDeviceInfoBean(record.cardType, record.deviceId, record.alias, record.note, record.formatDeviceEndTime, deviceIdList, size)).navigation();
        }

        /** Same page as openMeal: the renew entries call it under this name. */
        public final void openRenew(@NotNull PhoneRsp.RecordsBean record, @Nullable String deviceIdList, int size) {
            // Not called by ActivityRouter.openRenew, which goes to openMeal directly.
            openMeal(record, deviceIdList, size);
        }

        /** Same as openSelectForResult: the renew page picks other phones to renew under this name. */
        public final void startSelectDevice(@NotNull Activity activity, int i, @Nullable String str, boolean z, int i2) {
            // i2 is the request code, as in openSelectForResult.
            openSelectForResult(activity, i, str, z, i2);
        }

        @JvmStatic
        public final void openMessageCenter() {
            ARouter.getInstance().build("/module_login/message_center").navigation();
        }

        @JvmStatic
        public final void openModifyLoginPwd() {
            ARouter.getInstance().build("/module_login/login_modify_login_pwd").navigation();
        }

        @JvmStatic
        public final void openModifyPwdByCode() {
            ARouter.getInstance().build("/module_login/login_modify_pwd_by_code").navigation();
        }

        @JvmStatic
        public final void openModifyPwdByOld() {
            ARouter.getInstance().build("/module_login/login_modify_pwd_by_old").navigation();
        }

        @JvmStatic
        public final void openMyScanCode() {
            ARouter.getInstance().build("/module_yun_phone/my_scan_code").navigation();
        }

        @JvmStatic
        public final void openRegister() {
            ARouter.getInstance().build("/module_login/register").navigation();
        }

        @JvmStatic
        public final void openRegisterResult() {
            ARouter.getInstance().build("/module_login/login_register_result").navigation();
        }

        @JvmStatic
        public final void openRegisterFindPwdSetting(@NotNull String phoneNumber, boolean isRegister) {
            // Same two keys as openLoginFindPwd, on the password-setting path.
            ARouter.getInstance().build("/module_login/login_register_find_pwd_setting_pwd").withString("key_login_phone_number", phoneNumber).withBoolean("key_login_is_register", isRegister).navigation();
        }

        @JvmStatic
        public final void openSecurityPwd(@Nullable String str) {
            // str goes under the generic string key, even when it is null.
            ARouter.getInstance().build("/module_yun_phone/security_pwd").withString("skip_key_string", str).navigation();
        }

        @JvmStatic
        public final void openSelect(int i, @Nullable String str, boolean z) {
            // A plain launch, so no result comes back. openSelectForResult builds the same
            // postcard but launches it for a result.
            ARouter.getInstance().build("/module_yun_phone/select").withInt("skip_key_int", i).withString("skip_key_string", str).withBoolean("skip_key_boolean", z).navigation();
        }

        @JvmStatic
        public final void openSelectForResult(@NotNull Activity activity, int i, @Nullable String str, boolean z, int i2) {
            // Identical extras to openSelect; only the launch differs, using activity and request
            // code i2.
            ARouter.getInstance().build("/module_yun_phone/select").withInt("skip_key_int", i).withString("skip_key_string", str).withBoolean("skip_key_boolean", z).navigation(activity, i2);
        }

        @JvmStatic
        public final void openSelfDiagnosis(@Nullable PhoneRsp.RecordsBean recordsBean) {
            // A null record still sets the key.
            ARouter.getInstance().build("/module_yun_phone/self_diagnosis").withParcelable("self_diagnosis_phone_record", recordsBean).navigation();
        }

        @JvmStatic
        public final void openShareResult(@Nullable ShareResultBean shareResultBean) {
            // A null bean still sets the key.
            ARouter.getInstance().build("/module_yun_phone/share_result").withParcelable("key_share_result", shareResultBean).navigation();
        }

        public final void openObdeZaTest() {
            // Not exposed through the statics; takes no extras.
            ARouter.getInstance().build("/module_yun_phone/yun_phone_test").navigation();
        }

        @JvmStatic
        public final void openTransferHistory() {
            ARouter.getInstance().build("/module_yun_phone/transfer_history").navigation();
        }

        @JvmStatic
        public final void openTransferResult(@Nullable TransferResultBean transferResultBean) {
            // A null bean is allowed and is put as null, which openTransferResultEmpty relies on.
            ARouter.getInstance().build("/module_yun_phone/transfer_result").withParcelable("key_transfer_result", transferResultBean).navigation();
        }

        @JvmStatic
        @JvmOverloads
        public final void openReview(@NotNull String url) {
            // Mask 62 sets bits 2 to 32, so everything except url is replaced: title null,
            // filterAd false, showTitle true, fitSystemWindow true, colour null.
            openReviewWithColorDefaults(this, url, null, false, false, false, null, 62, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void openReviewWithTitle(@NotNull String url, @Nullable String title) {
            // Mask 60 keeps title. filterAd becomes false, showTitle and fitSystemWindow become
            // true, and the colour becomes null.
            openReviewWithColorDefaults(this, url, title, false, false, false, null, 60, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void openReviewFiltered(@NotNull String url, @Nullable String title, boolean filterAd) {
            // Mask 56 keeps title and filterAd. showTitle and fitSystemWindow become true and the
            // colour null.
            openReviewWithColorDefaults(this, url, title, filterAd, false, false, null, 56, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void openReviewFitWindow(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle) {
            // Mask 48 keeps showTitle as well. Only fitSystemWindow (true) and the colour (null)
            // take defaults.
            openReviewWithColorDefaults(this, url, title, filterAd, showTitle, false, null, 48, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void openReviewWithOptions(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle, boolean fitSystemWindow) {
            // Mask 32: only the colour takes its default, null.
            openReviewWithColorDefaults(this, url, title, filterAd, showTitle, fitSystemWindow, null, 32, null);
        }

        @JvmStatic
        @JvmOverloads
        public final void openReviewWithColor(@NotNull String url, @Nullable String title, boolean filterAd, boolean showTitle, boolean fitSystemWindow, @ColorInt @Nullable Integer navigationBarColor) {
            // All three booleans are always put, and url and title are put even when title is
            // null.
            Postcard postcard = ARouter.getInstance().build("/module_common/Review").withString("key_url", url).withString("key_title", title).withBoolean("key_is_filter_ad", filterAd).withBoolean("key_show_title", showTitle).withBoolean("key_fit_sys_window", fitSystemWindow);
            if (navigationBarColor != null) {
                // With no colour the key is left absent rather than set to 0, so the page can tell
                // an unset colour from the value 0.
                postcard.withInt("key_navigation_bar_color", navigationBarColor.intValue());
            }
            postcard.navigation();
        }

        /**
         * A closed set of link targets: three value classes compared by their field, and three
         * singletons compared by identity.
         */
        public abstract static class Destination {

            public static final class Article extends Destination {
                /**
                 * The id that openByLinkType passes to openArticleDetails.
                 */
                public final int articleId;

                public Article(int i) {
                    super(null);
                    this.articleId = i;
                }

                /**
                 * Bit 1 of i2 keeps the current id. For Article(7), copy$default(a, 0, 1, null)
                 * returns a new Article(7).
                 */
                public static Article copy$default(Article article, int i, int i2, Object obj) {
                    if ((i2 & 1) != 0) {
                        i = article.articleId;
                    }
                    return article.copy(i);
                }

                /**
                 * Returns the id for destructuring.
                 */
                public final int component1() {
                    return this.articleId;
                }

                @NotNull
                public final Article copy(int articleId) {
                    return new Article(articleId);
                }

                @Override
                public boolean equals(@Nullable Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof Article)) {
                        return false;
                    }
                    Article article = (Article) other;
                    // Equal when the ids match. Instances are otherwise interchangeable.
                    return this.articleId == article.articleId;
                }

                public final int getArticleId() {
                    return this.articleId;
                }

                @Override
                public int hashCode() {
                    // The hash is the id itself, so Article(5) hashes to 5, which stays consistent
                    // with equals.
                    return this.articleId;
                }

                @Override
                @NotNull
                public String toString() {
                    int i = this.articleId;
                    StringBuilder sb = new StringBuilder();
                    // Produces text such as Article(articleId=42).
                    sb.append("Article(articleId=");
                    sb.append(i);
                    sb.append(")");
                    return sb.toString();
                }
            }

            public static final class InnerWeb extends Destination {

                @NotNull
                public final String url;

                public InnerWeb(@NotNull String str) {
                    super(null);
                    this.url = str;
                }

                public static InnerWeb copy$default(InnerWeb innerWeb, String str, int i, Object obj) {
                    // Bit 1 keeps the current url, as in Article's copy.
                    if ((i & 1) != 0) {
                        str = innerWeb.url;
                    }
                    return innerWeb.copy(str);
                }

                @NotNull
                public final String component1() {
                    return this.url;
                }

                @NotNull
                public final InnerWeb copy(@NotNull String url) {
                    return new InnerWeb(url);
                }

                @Override
                public boolean equals(@Nullable Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof InnerWeb)) {
                        return false;
                    }
                    InnerWeb innerWeb = (InnerWeb) other;
                    // areEqual compares by value and tolerates null on either side.
                    return Intrinsics.areEqual(this.url, innerWeb.url);
                }

                @NotNull
                public final String getUrl() {
                    return this.url;
                }

                @Override
                public int hashCode() {
                    // Equal urls give equal hashes, matching equals.
                    return this.url.hashCode();
                }

                @Override
                @NotNull
                public String toString() {
                    String str = this.url;
                    StringBuilder sb = new StringBuilder();
                    // Produces text such as InnerWeb(url=...), which shows the url in full.
                    sb.append("InnerWeb(url=");
                    sb.append(str);
                    sb.append(")");
                    return sb.toString();
                }
            }

            public static final class MessageCenter extends Destination {
                @NotNull
                public static final MessageCenter INSTANCE = new MessageCenter();

                /**
                 * A separately constructed instance would not match INSTANCE in openByLinkType,
                 * because no equals is defined.
                 */
                public MessageCenter() {
                    super(null);
                }
            }

            public static final class OuterWeb extends Destination {

                @NotNull
                public final String url;

                public OuterWeb(@NotNull String str) {
                    super(null);
                    this.url = str;
                }

                public static OuterWeb copy$default(OuterWeb outerWeb, String str, int i, Object obj) {
                    // Bit 1 keeps the current url.
                    if ((i & 1) != 0) {
                        str = outerWeb.url;
                    }
                    return outerWeb.copy(str);
                }

                @NotNull
                public final String component1() {
                    return this.url;
                }

                @NotNull
                public final OuterWeb copy(@NotNull String url) {
                    return new OuterWeb(url);
                }

                @Override
                public boolean equals(@Nullable Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof OuterWeb)) {
                        return false;
                    }
                    OuterWeb outerWeb = (OuterWeb) other;
                    // Compared by url value, as in InnerWeb.
                    return Intrinsics.areEqual(this.url, outerWeb.url);
                }

                @NotNull
                public final String getUrl() {
                    return this.url;
                }

                @Override
                public int hashCode() {
                    // Consistent with equals.
                    return this.url.hashCode();
                }

                @Override
                @NotNull
                public String toString() {
                    String str = this.url;
                    StringBuilder sb = new StringBuilder();
                    // Produces text such as OuterWeb(url=...).
                    sb.append("OuterWeb(url=");
                    sb.append(str);
                    sb.append(")");
                    return sb.toString();
                }
            }

            public static final class Select extends Destination {
                @NotNull
                public static final Select INSTANCE = new Select();

                public Select() {
                    super(null);
                }
            }

            public static final class ObdeZaPay extends Destination {
                @NotNull
                public static final ObdeZaPay INSTANCE = new ObdeZaPay();

                public ObdeZaPay() {
                    super(null);
                }
            }

            /**
             * Every subclass calls this with super(null). The marker is ignored.
             */
            public Destination(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Destination() {
            }
        }
    }
}
