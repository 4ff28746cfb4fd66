/*
 * One stage of a project plan: its time and its content text.
 */
package com.lormetor.kostar.ui.common

/**
 * 课题阶段计划
 */
open class ProjectPlanVoList {
    var time: String? = ""
    var content: String? = ""
}
