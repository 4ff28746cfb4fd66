/*
 * Mutable record for one knowledge-base entry: patent fields, people, timestamps, an optional
 * nested PropertyDetailDo and lists of files, linked resources and users. Strings default to
 * empty, lists to empty ArrayLists and the detail to null, but every one of these is nullable, so
 * readers must still null-check.
 */
package com.lormetor.kostar.ui.common

/**
 * 知识库列表
 */
open class KnowledgeList {
    /**唯一code*/
    var code: String? = ""
    /**Title*/
    var title: String? = ""
    /**	专利号(授权通知书第一页的号码)*/
    var patentNumber: String? = ""
    /***专利申请人 */
    var applicationNumber: String?= ""
    /**	申请人	*/
    var applyNumber: String?= ""
    /**申请人	*/
    var applicant: String?= ""
    /**	发明人*/
    var inventor: String?= ""
    /** 链接	*/
    var url: String?= ""
    /**申请日	日期格式*/
    var applyDate: String?= ""
    /**	摘要*/
    var summary: String?= ""
    /**组群code */
    var groupCode: String?= ""
    /**创建时间*/
    var createTime: Long ?= 0L
    /** 更新时间*/
    var updateTime: Long ?= 0L
    /**创建人 */
    var createUser: String?= ""
    /**创建人 */
    var createUserName: String?= ""
    /**更新人 */
    var updateUser: String?= ""
    /**加入人集合 */
    var userSimpleVOList: List<UserSimpleVoList>? = ArrayList()
    /**专利日	四位的年格式，例如：1999 */
    var patentDate: String?= ""
    /**	中英文类型 1-中文、2-英文 */
    var langType: Int?= 0
    /**	专利详情 */
    var propertyDetailDo: PropertyDetailDo ?= null
    /**解读文件*/
    var achvFileDoList: List<ProjectFileDoList>? = ArrayList()
    /**关联资源的集合*/
    var projectDoList: List<ProjectDoList>? = ArrayList()

    /**
     * Five non-null flags, all starting false, pair with title, inventor, summary, applicant and
     * apply date; the class itself never changes them.
     */
    var titleStatus: Boolean=  false
    var inventorStatus: Boolean=  false
    var summaryStatus: Boolean=  false
    var applicantStatus: Boolean=  false
    var applyDateStatus: Boolean=  false
}
