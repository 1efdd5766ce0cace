package app.device.util;

/**
 * 通用状态码谓词。
 * <p>通用命名（不绑定具体字段语义）：仅表达"status 值是否为 N"。
 */
public class StatusCodes {

    /** status == 2 */
    public static boolean isStatus2(int status) { return status == 2; }

    /** status == 3 */
    public static boolean isStatus3(int status) { return status == 3; }

    /** status == 1 */
    public static boolean isStatus1(int status) { return status == 1; }

    /** status == 3，与 {@link #isStatus3} 判断相同 */
    public static boolean isStatus3Again(int status) { return status == 3; }
}
