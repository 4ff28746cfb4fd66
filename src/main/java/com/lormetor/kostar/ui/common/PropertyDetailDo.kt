package com.lormetor.kostar.ui.common

/**
 * 专利详情
 */
open class PropertyDetailDo {
    /**专利code */
    var code: String? = ""
    /**专利PID */
    var pid: String? = ""
    /**专利名称 */
    var patentTitle: String? = ""
    /**专利名称-英文*/
    var patentTitleEn: String? = ""
    /**申请号 */
    var applicationNum: String? = ""
    /**申请日 */
    var applicationDate: String? = ""
    /**公开号 */
    var publicationNum: String? = ""
    /**公开日 */
    var publicationDate: String? = ""
    /**申请地址 */
    var applicantAddress: String? = ""
    /**申请人 */
    var patentPerson: String? = ""
    /**当前申请人 */
    var currentPatentPerson: String? = ""
    /**主分类号 */
    var mainClassificationNum: String? = ""
    /**国际专利分类号 */
    var ipcClassificationNum: String? = ""
    /**洛迦诺分类号 */
    var locClassificationNum: String? = ""
    /**摘要 */
    var summary: String? = ""
    /**内容-英文 */
    var summaryEn: String? = ""
    /** 代理人*/
    var agent: String? = ""
    /**	代理机构 */
    var agency:  String? = ""
    /**	展开内容 */
    var expandContent: String? = ""
    /** 优先权	专利传的是数字字符串列表，英文接口传的是有值的话个数为true*/
    var priority: String? = ""
    /**	进入期日*/
    var entryDate: String? = ""
    /** 授权	*/
    var empower: String? = ""
    /**  授权日*/
    var empowerDate: String? = ""
    /**	 更新人*/
    var updateUser: String? = ""
    /**	更新时间*/
    var updateTime: Long ?= 0L
    /**国际申请	国际申请 */
    var internationalApplication: String? = ""
    /**	国际公开 */
    var internationalPublication: String? = ""
}
