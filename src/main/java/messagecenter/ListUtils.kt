package messagecenter

/**
 * A null-tolerant emptiness check: a null list counts as empty.
 */
object ListUtils {
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()
}
