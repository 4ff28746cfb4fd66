package com.lormetor.kostar.ui.common

/**
 * 课题详情
 */
open class SubjectObject {
    var name: String? = ""
    /**级别 "1"国家级 "2"省厅级 "3"市厅级*/
    var level: String? = ""
    /**1在研*/
    var status: Int = 0
    /**1纵向 else 横向*/
    var type: Int = 0
    var startTime: Long = 0L
    var endTime: Long = 0L
    /**研究内容*/
    var description: String? = ""
    /**主持人*/
    var leaderList: List<UserSimpleVoList>? = arrayListOf()
    /**成员*/
    var userList: List<UserSimpleVoList>? = arrayListOf()
    /**归属小组*/
    var teamList: List<SubTeamList>? = arrayListOf()
    /**经费(万元)*/
    var money: String? = ""
    /**基金名称*/
    var fund: String? = ""
    var contractSource: String? = ""
    var contractNum: String? = ""
    var projectNum: String? = ""
    var projectSource: String? = ""
    /**
     * val so that callers can smart-cast after a null check; Gson still fills them.
     */
    val tagging: String? = ""
    val taggingEn: String? = ""
    /**预期成果*/
    val expectedResult: String? = ""
    var financialBudgetVoList: FinancialBudget? = null
    var projectPlanVoList: List<ProjectPlanVoList>? = arrayListOf()
    var projectFileDoList: List<ProjectFileDoList>? = arrayListOf()
}
