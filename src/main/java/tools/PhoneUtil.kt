/*
 * Regex checks of a mobile number and of a dotted IPv4 address; null input gives false for both.
 */
package tools

/** Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9. */
object PhoneUtil {
    private val PHONE = Regex("^1[3-9]\\d{9}$")
    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    /** A dotted IPv4 address such as 10.0.0.1 (not a host name). */
    @JvmStatic
    fun isIp(value: String?): Boolean = value != null && IPV4.matches(value)
}
