/*
 * String tag constants grouped by screen: subject hierarchy, subject detail and home, plus group
 * totals and notice read state. Every value is distinct, so no two tags collide.
 */
package com.lormetor.kostar.ui.common

object BusTag {

    //subject hierarchy screen
    const val SUBJECT_SCREEN = "subject_screen"

    const val SUB_TOTAL = "totalNum"

    const val RS_TOTAL = "rs_total"

    const val RES_TOTAL = "res_total"

    const val RES_SCROLL = "res_SCROLL_DOWN"

    //subject detail
    const val SUB_DETAIL = "sub_detail"

    const val SUB_ABOUT_KN = "sub_kn"

    const val SUB_ABOUT_PAPER = "sub_paper"

    //home
    const val HOME_PE = "home_pe"

    const val HOME_AW = "home_aw"

    const val HOME_KW = "home_kw"

    const val GROUP_TOTAL = "group_total"

    const val NOTICE = "isRead"
    const val NOTICE_READ = "read"

}
