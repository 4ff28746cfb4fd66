/*
 * Shows a short list of prizes on the home screen. onBusiness registers the fragment for bus
 * events, attaches an AwardAdapter to the mag_rv RecyclerView, then requests the first page of
 * prizes. A successful response hands its list to the adapter, and an event tagged home_aw repeats
 * the same request.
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
import com.lormetor.kostar.ui.home.adapter.AwardAdapter

class AwardFragment : BaseFragment() {
    companion object {
        /**
         * One shared fragment, created the first time instance is read.
         */
        val instance: AwardFragment by lazy { AwardFragment() }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_magic
    }

    private var isScroll: Boolean = true
    private var adapter: AwardAdapter? = null
    /**
     * init must run before list so the adapter exists when the response arrives; otherwise the
     * null-safe setList call would quietly do nothing.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
        init()
        list()
    }

    private fun list() {
        val params = ArrayMap<String, Any>()
        // The request always asks for page 1, so a refresh fetches the same page again rather than
        // the next one.
        val page = Page(1, 3)
        params["page"] = page
        params["keyword"] = ""
        params["startTime"] = ""
        params["endTime"] = ""
        params["sort"] = 1

        // The fragment is the lifecycle owner of the observation; any status other than SUCCESS is
        // ignored and the current list stays shown.
        ApiGo.instance.getPrizePage(params).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                adapter?.setList(it?.data?.list)
            }
        })
    }

    private fun init() {
        adapter = AwardAdapter()
        view!!.findViewById<RecyclerView>(R.id.mag_rv).adapter = adapter
    }

    /**
     * BusUtils calls this when an event tagged home_aw is posted, which reruns the prize request.
     */
    @BusUtils.Bus(tag = "home_aw")
    fun refresh() {
        list()
    }
}
