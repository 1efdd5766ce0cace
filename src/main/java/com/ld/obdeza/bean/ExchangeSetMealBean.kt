package com.ld.obdeza.bean

/** One package of hours offered on the exchange screen, and whether it is the one picked. */
data class ExchangeSetMealBean(val hour: Int, var isSelected: Boolean)
