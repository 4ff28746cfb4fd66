/*
 * Holds one patent entry: its data text and its required source.
 */
package com.lormetor.kostar.ui.research.data

data class Patent(
      var data: String? = "",
      var source: String
)
