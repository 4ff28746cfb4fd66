/*
 * Shows the knowledge-library list screen. onBusiness first builds the adapter and wires
 * pull-to-refresh, then loads data. Every load, whether first or from a refresh, calls getLibrary
 * and observes the returned LiveData with this activity as lifecycle owner. Each emission stops a
 * running refresh, and only a SUCCESS status replaces the adapter's list with data's childList.
 */
package com.lormetor.kostar.ui.knowledge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.knowledge.adapter.RepositoryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class KnowledgeActivity : BaseActivity() {




    private var repositoryAdapter: RepositoryAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_knowledge

    /**
     * Sets the title and makes back_iv finish the activity, then returns addView. The inner
     * lookups go through the activity, not through addView.
     */
    override fun statusView(): View? {
        with(findViewById<View>(R.id.addView)){
            with(this@KnowledgeActivity.findViewById<TextView>(R.id.status_title)){
                text = "知识库"
            }
            this@KnowledgeActivity.findViewById<ImageView>(R.id.back_iv).setOnClickListener {
                this@KnowledgeActivity.finish()
            }
        }
        return findViewById<View>(R.id.addView)
    }

    /**
     * 业务逻辑
     *
     * @param savedInstanceState Bundle?
     */
    override fun onBusiness(savedInstanceState: Bundle?) {
        // init must come first so repositoryAdapter is set when the first result arrives;
        // otherwise the safe call in list would drop the data.
        init()
        list()
    }

    private fun init(){
        repositoryAdapter = RepositoryAdapter()
        with(findViewById<RecyclerView>(R.id.kn_rv)){
            adapter = repositoryAdapter
        }
        with(findViewById<SmartRefreshLayout>(R.id.refresh)) {
            // Each pull issues a new request, and the observer in list ends the refresh animation.
            setOnRefreshListener {
                list()
            }
        }
    }

    private fun list(){
        ApiGo.instance.getLibrary().observe(this, Observer {

            // Checked because list also runs on the first load, when no refresh is in progress.
            if (findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            // Statuses other than SUCCESS leave the current list as it is.
            when(it.status){
                Status.SUCCESS ->
                    repositoryAdapter?.setList(it.data?.childList)
                else -> {}
            }
        })
    }


}
