/*
 * Builds a 32-character random identifier from a random UUID with its four hyphens removed.
 */
package app.device.util;

import java.util.UUID;

/**
 * UUID 生成。
 */
public class Uuids {

    /** 生成一次 UUID 并去掉连字符，返回紧凑字符串 */
    public static String generate() {
        StringBuilder sb = new StringBuilder();
        for (String s : UUID.randomUUID().toString().split("-")) {
            sb.append(s);
        }
        return sb.toString();
    }
}
