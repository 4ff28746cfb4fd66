package com.lormetor.kostar.ui.common

/**
 * 文件
 */
open class ProjectFileDoList {
    /**扩展名, lower case, e.g. "pdf"*/
    var type: String? = ""
    var name: String? = ""
    /**字节*/
    var size: Long = 0L
    /**模块类型 22..26*/
    var moduleType: Int = 0
    var createUserName: String? = ""
    var createTime: Long = 0L
}
