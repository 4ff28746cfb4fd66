/*
 * Holds a page number and a page size, twenty by default.
 */
package com.lormetor.kostar.ui.common.data

data class Page(
        var pageNumber: Int,
        var pageSize: Int = 20
)
