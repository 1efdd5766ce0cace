package tools

/** Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9. */
object PhoneUtil {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)
}
