/*
 * Registers the app's bus subscribers with BusUtils through reflection. The BusUtils singleton and
 * its registerBus method are each looked up once, lazily. Each call to add then invokes that
 * method for one owner method, passing the tag, owner class name, method name, parameter type and
 * parameter name, false, the POSTING thread mode name and 0. registerAll has to run before any
 * post whose tag should reach a subscriber, because no entry exists until then.
 */
package com.lormetor.kostar.base

import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.ui.GroupFragment
import com.lormetor.kostar.ui.common.SubjectObject
import com.lormetor.kostar.ui.common.data.TotalGroup
import com.lormetor.kostar.ui.common.data.TotalResult
import com.lormetor.kostar.ui.common.data.TotalRs
import com.lormetor.kostar.ui.common.data.TotalSubject
import com.lormetor.kostar.ui.home.AwardFragment
import com.lormetor.kostar.ui.home.KnowledgeFragment
import com.lormetor.kostar.ui.home.PaperFragment
import com.lormetor.kostar.ui.me.MeNoticeActivity
import com.lormetor.kostar.ui.me.TeamNoticeFragment
import com.lormetor.kostar.ui.research.ResearchActivity
import com.lormetor.kostar.ui.result.ResultActivity
import com.lormetor.kostar.ui.subject.CompletedSubjectFragment
import com.lormetor.kostar.ui.subject.StudySubjectFragment
import com.lormetor.kostar.ui.subject.SubAboutKnowledgeFragment
import com.lormetor.kostar.ui.subject.SubAboutPaperFragment
import com.lormetor.kostar.ui.subject.SubDetailFragment
import com.lormetor.kostar.ui.subject.SubjectActivity
import com.lormetor.kostar.ui.subject.SubjectFragment
import com.lormetor.kostar.ui.subject.data.Screen

/**
 * Stands in for the registration that utilcodex's bus Gradle plugin generates into BusUtils.init():
 * one entry per @BusUtils.Bus method of the app, registered once when App loads.
 */
object BusIndex {
    /**
     * getInstance is static, so it is invoked with a null receiver; isAccessible lets the call go
     * through even if the method is not public.
     */
    private val bus by lazy {
        BusUtils::class.java.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
    }
    /**
     * The eight parameter types must match the declared method exactly, with javaPrimitiveType for
     * the boolean and int slots; any mismatch makes getDeclaredMethod throw NoSuchMethodException
     * at the first add.
     */
    private val registerBus by lazy {
        BusUtils::class.java.getDeclaredMethod("registerBus", String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
    }

    /**
     * An empty paramType registers a method with no argument and an empty parameter name; any
     * other value gets the name "arg". For example, add("isRead", MeNoticeActivity::class.java,
     * "isReadNotice", "int") passes type "int" and name "arg".
     */
    private fun add(tag: String, owner: Class<*>, method: String, paramType: String = "") {
        registerBus.invoke(bus, tag, owner.name, method, paramType, if (paramType.isEmpty()) "" else "arg",
            false, BusUtils.ThreadMode.POSTING.name, 0)
    }

    fun registerAll() {
        add("rs_total", ResearchActivity::class.java, "total", TotalRs::class.java.name)
        add("res_total", ResultActivity::class.java, "total", TotalResult::class.java.name)
        add("group_total", GroupFragment::class.java, "total", TotalGroup::class.java.name)
        add("totalNum", SubjectActivity::class.java, "totalNum", TotalSubject::class.java.name)
        // subject_screen is registered for four owners, so one post with that tag reaches the
        // registered instances of each of them.
        for (owner in listOf(SubjectActivity::class.java, SubjectFragment::class.java,
                StudySubjectFragment::class.java, CompletedSubjectFragment::class.java)) {
            add("subject_screen", owner, "onScreen", Screen::class.java.name)
        }
        add("sub_detail", SubDetailFragment::class.java, "receive", SubjectObject::class.java.name)
        add("sub_paper", SubAboutPaperFragment::class.java, "list")
        add("sub_kn", SubAboutKnowledgeFragment::class.java, "list")
        add("home_pe", PaperFragment::class.java, "refresh")
        add("home_kw", KnowledgeFragment::class.java, "refresh")
        add("home_aw", AwardFragment::class.java, "refresh")
        add("isRead", MeNoticeActivity::class.java, "isReadNotice", "int")
        add("read", TeamNoticeFragment::class.java, "noticeRead")
    }
}
