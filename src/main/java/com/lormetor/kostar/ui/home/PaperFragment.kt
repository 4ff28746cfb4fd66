/*
 * Shows a short list of papers on the home screen. onBusiness registers for bus events, binds a
 * PaperAdapter to mag_rv and loads the first page from getPaperPage. Successful results replace
 * the adapter's input, and an event tagged home_pe reloads it.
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
import com.lormetor.kostar.ui.home.adapter.PaperAdapter

class PaperFragment : BaseFragment() {
    companion object {
        val  instance: PaperFragment by lazy { PaperFragment() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_magic
    }

    private var paperAdapter: PaperAdapter? = null
    /**
     * paperAdapter is set in init before paperList sends the request, so the observer has an
     * adapter to fill.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
        init()
        paperList()
    }

    private fun init() {
        paperAdapter = PaperAdapter()
        view!!.findViewById<RecyclerView>(R.id.mag_rv).adapter = paperAdapter
    }

    private fun paperList() {
        val params = ArrayMap<String, Any>()
        // Always page 1, with every filter left empty and sort 0, so each refresh returns the same
        // slice of papers.
        val page = Page(1, 3)
        params["page"] = page
        params["projectCode"] = ""
        params["userCode"] = ""
        params["userType"] = ""
        params["startTime"] = ""
        params["endTime"] = ""
        params["zone"] = ""
        params["sort"] = 0

        // Only a SUCCESS status updates the list; other statuses are ignored.
        ApiGo.instance.getPaperPage(params).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                paperAdapter?.setList(it?.data?.list)
            }
        })
    }

    /**
     * Triggered through BusUtils by the home_pe tag; reloads the paper list.
     */
    @BusUtils.Bus(tag = "home_pe")
    fun refresh() {
        paperList()
    }
}
