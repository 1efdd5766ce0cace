package com.ld.pay

/**
 * The order page of an order that was made but is not paid yet ("pending_page" and its bill
 * number in the intent): the same page, where the user pays the order or cancels it.
 */
class PendingPayOrderActivity : PayOrderActivity()
