/*
 * A mutable record for one related task entry, carrying its identifiers, status, timestamps,
 * authors and linked project list. Every property has a default, so a new instance can be used
 * before any field is set. Nullable strings begin empty, and projectList begins as an empty list
 * rather than null.
 */
package com.lormetor.kostar.ui.common

/**
 * 关联列表
 */
open class SubAboutList {
    /**
     * id
     */
    var id: Int = 0

    /**
    任务id
     */
    var taskId: Int = 0

    /**
    任务中文名称
     */
    var taskName: String? = ""

    /**
     * 任务描述
     */
    var taskMessage: String? = ""

    /**
     * 0未上传 3已提交 4已通过
     */
    var status: Int = 0

    /**
    阶段类型
     */
    var taskType: Int = 0

    /**
    系级程状态名称
     */
    var activeNodeName: String? = ""

    /**
     * 所属单位
     */
    var unitCode: String? = ""

    /**
     * 课题列表
     */
    var projectList: List<SubjectObject>? = arrayListOf()

    /**
     * 创建时间
     */
    var createTime: Long = 0L

    /**
     * 创建用户
     */
    var createUser: String? = ""

    /**
     * 更新时间
     */
    var updateTime: Long = 0L

    /**
     * 更新用户
     */
    var updateUser: String? = ""

    /**
     * 参与作者
     */
    var joinAuthors: JoinMember? = null

    /**
     * Declared val with an empty string, so it cannot be set after construction.
     */
    val meeting: String = ""

    /**
     *
     * 用户报名编号
     */
    var applyNo: String? = ""

    var pmType: Int = 0

    /**
     * CNID所属期刊名称
     */
    var periodicalName: String? = ""

    /**
     * 专利类型
     */
    var patentType: String? = ""

    /**
     * 专利类型缩写
     */
    var patentTypeAbbr: String? = ""

    /**
     * 是否发布到系统菜单
     * (0表示否，1表示是)
     */
    var isRelease: Int = 0
}
