/*
 * Shows a short list of knowledge items on the home screen, reusing the magic layout. onBusiness
 * registers for bus events, attaches a KnowledgeAdapter to mag_rv and requests the first page from
 * getPropertyPage. Each successful response goes to the adapter, and an event tagged home_kw
 * reruns the request.
 */
package com.lormetor.kostar.ui.home

import com.blankj.utilcode.util.BusUtils
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.home.adapter.KnowledgeAdapter

class KnowledgeFragment : BaseFragment() {
    companion object {
        val instance: KnowledgeFragment by lazy { KnowledgeFragment() }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_magic
    }

    private var isScroll: Boolean = true
    private var adapter: KnowledgeAdapter? = null
    /**
     * The adapter must be created before list runs, or a fast response would be dropped by the
     * null-safe setList.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
        init()
        list()
    }

    private fun init() {
        adapter = KnowledgeAdapter()
        view!!.findViewById<RecyclerView>(R.id.mag_rv).adapter = adapter
    }

    private fun list() {
        val params = ArrayMap<String, Any>()
        // Only page 1 is requested, with empty filters and sort 0; a refresh repeats exactly this
        // query.
        val page = Page(1, 3)
        params["page"] = page
        params["workId"] = ""
        params["userType"] = ""
        params["startTime"] = ""
        params["endTime"] = ""
        params["sort"] = 0

        // Observed with the fragment as lifecycle owner; non-success results leave the adapter's
        // current data untouched.
        ApiGo.instance.getPropertyPage(params).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                adapter?.setList(it?.data?.list)
            }
        })
    }

    /**
     * Runs when a home_kw bus event is posted and repeats the property request.
     */
    @BusUtils.Bus(tag = "home_kw")
    fun refresh() {
        list()
    }
}
