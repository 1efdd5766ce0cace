/*
 * Fixed paging values, offset 0 and limit 20, so every request asks for the first page.
 */
package paging

/** Paging of the content card lists: cards from the first, up to one page of 20. */
object PageConfig {
    private const val LIMIT = 20

    @JvmStatic
    fun offset(): Int = 0

    @JvmStatic
    fun limit(): Int = LIMIT
}
