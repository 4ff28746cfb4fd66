/*
 * Holds budget amounts by category, such as equipment, travel, consulting and management, each
 * kept as a string that defaults to empty.
 */
package com.lormetor.kostar.ui.common

open class FinancialBudget {

    var equipment: String = ""
    var fuel: String = ""
    var fee: String = ""
    var material: String = ""
    var travelExpenses: String = ""
    var consulting: String = ""
    var working: String = ""
    var publish: String = ""
    var other: String = ""
    var manage: String = ""
    var performance: String = ""
    var account: String = ""
}
