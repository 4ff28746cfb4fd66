/*
 * Holds four counts (nodes, papers, projects, properties), each starting at zero.
 */
package com.lormetor.kostar.ui.common

open class CountTypeModel {

    var nodeCount: Int = 0
    var paperCount: Int = 0
    var projectCount: Int = 0
    var propertyCount: Int = 0
}
