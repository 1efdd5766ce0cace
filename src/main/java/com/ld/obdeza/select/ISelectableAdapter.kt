/*
 * The adapter calls selectionCheck per item to decide how that row is drawn.
 */
package com.ld.obdeza.select

/**
 * An adapter whose rows show whether they are selected: [SelectContainerDelegate] hands it the
 * check it asks for each row.
 */
interface ISelectableAdapter<T> {
    var selectionCheck: (T) -> Boolean
}
