package app.util2

@kotlin.SinceKotlin(version = "1.1")
inline fun <T, K> Grouping<T, out K>.eachCount(): Map<K, Int> {

    // Keeps first-seen key order: a, b, a gives {a=2, b=1}.
    val result = LinkedHashMap<K, Int>()
    for (element in sourceIterator()) {
        val key = keyOf(element)
        val acc = result.getOrElse(key) { 0 }
        result.put(key, acc + 1)
    }
    return result
}

// Replaces every value in place with the result of f and returns the same map.
@Suppress("UNCHECKED_CAST")
internal inline fun <K, V, R> Map<K, V>.transformValues(f: (Map.Entry<K, V>) -> R): Map<K, R> {
    // The map must be mutable at runtime, or the cast or setValue fails.
    for (entry in entries) {
        (entry as MutableMap.MutableEntry<K, R>).setValue(f(entry))
    }
    return this as MutableMap<K, R>
}
