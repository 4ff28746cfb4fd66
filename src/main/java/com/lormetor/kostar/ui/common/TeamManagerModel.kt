/*
 * Holds one page of team members, plus member counts for each category and the paging totals.
 */
package com.lormetor.kostar.ui.common

/**
 * 团队管理model
 */
open class TeamManagerModel {

    /**
     * 内部成员数量
     */
    var inner: Int = 0

    /**
     * 外部成员数量
     */
    var outerUser: Int = 0

    /**
     * 外部单位数量
     */
    var outerGroup: Int = 0

    /**
     * 毕业人员数量
     */
    var graduate: Int = 0

    /**
     * 页码
     */
    var pageNumber: Int = 0

    /**
     * 每页数量
     */
    var pageSize: Int = 0

    /**
     * 总数
     */
    var total: Int = 0

    /**
     * 总页数
     */
    var totalPage: Int = 0

    /**
     * Rows of this page; it starts as an empty list, so a page that is never filled has zero
     * items.
     */
    var list: List<TeamManagerList>? = arrayListOf()

    var teamVoList: List<SubTeamList>? = arrayListOf()
}
