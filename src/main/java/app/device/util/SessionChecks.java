/*
 * Reads fields of a Session: mobile and realName count as set when neither null nor empty, and
 * isbindwxqq is a code where 1 means QQ, 2 means WeChat and 3 means both.
 */
package app.device.util;

import androidx.annotation.NonNull;

import com.ld.sdk.account.entry.info.Session;

/**
 * Session 字段判定。
 */
public class SessionChecks {

    /** 手机号是否非空 */
    public static boolean hasMobile(@NonNull Session session) {
        return session.mobile != null && !session.mobile.equals("");
    }

    /** 是否绑定微信（isbindwxqq == 2 或 3） */
    public static boolean bindsWx(@NonNull Session session) {
        // Value 3 satisfies this and bindsQq; 0 or any other value satisfies neither.
        return session.isbindwxqq == 2 || session.isbindwxqq == 3;
    }

    /** 是否绑定 QQ（isbindwxqq == 1 或 3） */
    public static boolean bindsQq(@NonNull Session session) {
        return session.isbindwxqq == 1 || session.isbindwxqq == 3;
    }

    /** 是否已实名 */
    public static boolean hasRealName(@NonNull Session session) {
        return session.realName != null && !session.realName.equals("");
    }
}
