/*
 * Validates form input locally before any request: phone, code, password, id card, nickname and
 * login fields. The composite checks run the single checks in a fixed order and return the first
 * message found, so only one problem is reported at a time. The String checks and the boolean
 * checks share the same message texts.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.widget.Toast;

import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.listener.LoginListener;

import java.util.regex.Pattern;

/**
 * Client-side checks of the account forms. The String checks answer "" when the input is valid,
 * else the message to show; the boolean checks show or report the message themselves.
 */
public class VerifyDesc {
    /**
     * Eleven digits starting with 1: "13800000000" passes, while "23800000000" or a ten-digit
     * number fails. The input is not trimmed, so surrounding spaces fail too.
     */
    private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");
    private static final Pattern CODE = Pattern.compile("^[0-9]{4,8}$");
    /**
     * Checks only the 18-character shape, 17 digits followed by a digit or X/x; no checksum is
     * computed.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[0-9]{17}[0-9Xx]$");
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 20;

    private static boolean isEmpty(String s) {
        // Whitespace-only counts as empty, so "  " is reported as missing rather than as a format
        // error.
        return s == null || s.trim().isEmpty();
    }

    public static String phoneValidation(String phone) {
        if (isEmpty(phone)) {
            return "手机号不能为空！";
        }
        if (!PHONE.matcher(phone).matches()) {
            return "手机号格式不正确！";
        }
        return "";
    }

    private static String codeValidation(String code) {
        if (isEmpty(code)) {
            return "验证码不能为空！";
        }
        if (!CODE.matcher(code).matches()) {
            return "验证码格式不正确！";
        }
        return "";
    }

    private static String passwordValidation(String password) {
        if (isEmpty(password)) {
            return "密码不能为空！";
        }
        // Counts characters, spaces included: "12345" (5) and any 21-character password both give
        // "密码长度为6-20位！".
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            return "密码长度为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位！";
        }
        return "";
    }

    public static String phoneAndCodeValidation(String phone, String code) {
        String msg = phoneValidation(phone);
        return msg.isEmpty() ? codeValidation(code) : msg;
    }

    /**
     * The parameters are phone, password, code, but the checks run in the order phone, code,
     * password.
     */
    public static String phoneAndCodePasswordValidation(String phone, String password, String code) {
        String msg = phoneAndCodeValidation(phone, code);
        return msg.isEmpty() ? passwordValidation(password) : msg;
    }

    public static String accountRegister(String userName, String password, String confirmPassword) {
        if (isEmpty(userName)) {
            return "账号不能为空！";
        }
        String msg = passwordValidation(password);
        if (!msg.isEmpty()) {
            return msg;
        }
        // A null confirmation skips the match test; only a non-null value that differs fails.
        if (confirmPassword != null && !confirmPassword.equals(password)) {
            return "两次输入的密码不一致！";
        }
        return "";
    }

    /**
     * The name is checked before the card, even though the card comes first in the parameters.
     */
    public static String verifyIdCard(String card, String realName) {
        if (isEmpty(realName)) {
            return "姓名不能为空！";
        }
        if (isEmpty(card)) {
            return "身份证号不能为空！";
        }
        if (!ID_CARD.matcher(card).matches()) {
            return "身份证号格式不正确！";
        }
        return "";
    }

    /** A new password and its confirmation; a problem is shown as a toast. */
    public static boolean passwordValidation(Context context, String password, String confirmPassword) {
        String msg = passwordValidation(password);
        // The confirmation is compared only once the password itself passes, so a short password
        // reports its length, not a mismatch.
        if (msg.isEmpty() && confirmPassword != null && !confirmPassword.equals(password)) {
            msg = "两次输入的密码不一致！";
        }
        if (!msg.isEmpty()) {
            toast(context, msg);
            return false;
        }
        return true;
    }

    public static boolean nickNameValidation(Context context, String nickName) {
        if (isEmpty(nickName)) {
            toast(context, "昵称不能为空！");
            return false;
        }
        return true;
    }

    /** The fields a login way needs; a problem goes to the listener as 1004. */
    public static boolean checkLogin(LoginInfo info, LoginListener listener) {
        String msg = "";
        // A null info or a blank loginmode fails with "参数错误！" before any field is read.
        if (info == null || isEmpty(info.loginmode)) {
            msg = "参数错误！";
        } else if (info.loginmode.equals("username") || info.loginmode.equals("quick")) {
            if (isEmpty(info.username)) {
                msg = "账号不能为空！";
            } else if (isEmpty(info.password)) {
                msg = "密码不能为空！";
            }
        } else if (info.loginmode.equals("phone")) {
            // Any other non-blank loginmode passes with no field checks at all.
            msg = phoneAndCodeValidation(info.phone, info.auth);
        }
        if (!msg.isEmpty()) {
            if (listener != null) {
                // Reported with code 1004 and a null third argument; with no listener, the failure
                // shows only as the false return.
                listener.callback(1004, msg, null);
            }
            return false;
        }
        return true;
    }

    private static void toast(Context context, String msg) {
        if (context != null) {
            // A null context suppresses the toast, but the caller still gets false; Toast.makeText
            // needs a thread with a Looper.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
