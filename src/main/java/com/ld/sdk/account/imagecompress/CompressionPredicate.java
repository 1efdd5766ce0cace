/*
 * Called by Luban before compressing; with no predicate set, every path qualifies.
 */
package com.ld.sdk.account.imagecompress;

/** Decides whether a path is compressed (true) or handed back as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
