/*
 * Recursive node: childList nests further RepositoryList instances, forming a tree of any depth.
 */
package com.lormetor.kostar.ui.common

/**
 *仓库列表
 */
open class RepositoryList {
    var id: String = ""
    var name: String = ""
    var nodeType: Int = 0
    var libType: Int = 0
    var parentNode: String? = ""
    var libId: String = ""
    var updateUser: String? = ""
    var updateTime: Long? = 0L
    var comment: String? = ""
    var imageId: Int = 0
    var imageUrl: String = ""
    var accreditUserList: List<UserSimpleVoList>? = ArrayList()
    /**
     * Starts empty but is nullable, so traversal must check null.
     */
    var childList: List<RepositoryList>? = ArrayList()
}
