/*
 * Wraps an optional erp_virtual SKU, which stays null when absent.
 */
package com.peltara.literacy.entity

class ErpVirtualBean {
    var erp_virtual: SkuBean? = null
}
