/*
 * Lists the paper tasks linked to a subject code, one page at a time, in an
 * AboutPaperKnowledgeAdapter. onBusiness registers for bus events, resets the page counter and
 * attaches the adapter to rv. onLazyInitView then loads the first page, and every "sub_paper" bus
 * event asks for the page after it. The adapter must exist before a reply arrives, because its
 * null-safe call drops data otherwise.
 */
package com.lormetor.kostar.ui.subject

import com.blankj.utilcode.util.BusUtils
import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.Observer

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubAboutModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.subject.adapter.AboutPaperKnowledgeAdapter

import kotlinx.android.synthetic.main.fragment_sub_detail_list.*

/**
 * 关于我试卷分类
 */

class SubAboutPaperFragment : BaseFragment() {

    // The subject's code, kept in the arguments so that a fragment the system recreates has it.
    val codeString: String get() = requireArguments().getString("code", "")

    private var paperKnowledgeAdapter: AboutPaperKnowledgeAdapter? = null
    // This is the page number for the next getTaskPage call. A rebuilt view starts again from 1.
    private var pageNumber=1

    override fun getLayoutId(): Int = R.layout.fragment_sub_detail_list

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
        pageNumber=1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        getList()
    }

    private fun init() {
        paperKnowledgeAdapter = AboutPaperKnowledgeAdapter()
        rv.adapter=paperKnowledgeAdapter
    }

    private fun getList() {
        val map = ArrayMap<String, Any>()
        map["page"] = Page(pageNumber)
        // taskType 1 is the only filter value that differs from the knowledge list's request. The
        // other fields are sent as written.
        map["taskType"] = 1
        map["isRelease"] = 2
        map["listType"] = 3
        map["applyNo"] = ""
        map["keyword"] = ""
        map["teamCode"] = ""
        map["workId"] = codeString
        // Every call attaches a new observer, and that observer is bound to this fragment's
        // lifecycle.
        ApiGo.instance.getTaskPage(map)
            .observe(this, Observer<Resource<SubAboutModel>> { t ->
                when (t.status) {
                    // Only SUCCESS adds rows. For example, if page 3 fails, the counter drops to
                    // 2, so the next list() asks for 3 again.
                    Status.SUCCESS -> {
                        // Results are appended, so successive pages extend the list.
                        paperKnowledgeAdapter?.addData(t.data?.list.orEmpty())
                    }
                    else -> {
                        // A failed page is asked for again by the next list().
                        pageNumber -= 1
                    }
                }
            })
    }

    companion object {
        fun getInstances(code: String): SubAboutPaperFragment {
            return SubAboutPaperFragment().apply { arguments = Bundle().apply { putString("code", code) } }
        }
    }

    // Posting the "sub_paper" tag calls this method. It only reaches the fragment after
    // registerBus() in onBusiness has run.
    @BusUtils.Bus(tag = "sub_paper")
    fun list() {
        pageNumber+=1
        getList()
    }
}
