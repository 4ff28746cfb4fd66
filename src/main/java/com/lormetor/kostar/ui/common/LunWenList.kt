package com.lormetor.kostar.ui.common

/**
 * 论文列表
 */
open class LunWenList {
    /**唯一code*/
    var code: String? = ""
    /**Title*/
    var title: String? = ""
    /**作者 */
    var authors: String?= ""
    /** 链接	*/
    var url: String?= ""
    /**摘要 */
    var summary: String?= ""
    /**年份	例如：2013-02 */
    var year: String?= ""
    /**来源*/
    var source: String?= ""
    /**	引用次数 */
    var useCount: String?= ""
    /**组群code*/
    var groupCode: String?= ""
    /**创建时间*/
    var createTime: Long = 0L
    /**更新时间*/
    var updateTime: Long ?= 0L
    /**创建人 */
    var createUser: String?= ""
    /**
     * Display name that goes with createUser. It is nullable and starts empty.
     */
    var createUserName: String?= ""
    /**更新人 */
    var updateUser: String?= ""
    /**标签*/
    var zoneTemp: List<String>? = ArrayList()
    /**页数	1-15	开始页码-最后页码*/
    var pageInfo: String?= ""
    /**单 位	***/
    var unit: String?= ""
    /**期刊名 */
    var periodicalName: String?= ""
    /**	中英文类型 0-中文、1-英文 */
    var pmType: Int= 0
    /**外链集合 */
    var urlList: List<UrlList>? = ArrayList()
    /**加入人集合 */
    var userSimpleVOList: List<UserSimpleVoList>? = ArrayList()

    /**
     * One flag each for title, source, pageInfo, authors and summary. All are non-null and start
     * false.
     */
    var titleStatus: Boolean = false
    var sourceStatus: Boolean = false
    var pageInfoStatus: Boolean = false
    var authorsStatus: Boolean = false
    var summaryStatus: Boolean = false
    /**
     * Not tied to any one field like the flags above. It starts false and is kept apart from
     * userSimpleVOList, so the two can disagree.
     */
    var isJoin: Boolean = false
    /**解读文件*/
    var achvFileDoList: List<ProjectFileDoList>? = ArrayList()
    /**关联资源的集合*/
    var projectDoList: List<ProjectDoList>? = ArrayList()
}
