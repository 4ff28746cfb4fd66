/*
 * Mutable holder of two user lists, both starting empty.
 */
package com.lormetor.kostar.ui.common

/**
 * 加入人员
 */
open class JoinMember {

    var userSimpleVOList: List<UserSimpleVoList>? = ArrayList()
    var outerGroupVOList: List<UserSimpleVoList>? = ArrayList()
}
