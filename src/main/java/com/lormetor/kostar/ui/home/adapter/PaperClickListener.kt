/*
 * Opens the paper detail screen for a clicked row, subject to ClickAspect. onClick creates a join
 * point from the static onClick description, sends it to lifecycleMethod, then wraps the real work
 * in a PaperClickClosure for filterClick. If the closure runs, onClickAroundBody0 starts
 * ResultPaperDetailActivity from the adapter's context, with the paper's code under resCode.
 */
package com.lormetor.kostar.ui.home.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.LunWenList
import com.lormetor.kostar.ui.result.ResultPaperDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PaperClickListener(val adapter: PaperAdapter, val item: LunWenList) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click aspect decides whether the actual click body runs
        val point = Factory.makeJP(ajcTjp0, this, this, view)
        // lifecycleMethod sees each click before filterClick receives the closure.
        ClickAspect.aspectOf().lifecycleMethod(point)
        ClickAspect.aspectOf().filterClick(
            PaperClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Static join point describing onClick for the click aspect
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Initialised once for the class; all listener instances reuse this static part.
         */
        init {
            val factory = Factory("PaperAdapter.kt", PaperClickListener::class.java)
            ajcTjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.home.adapter.PaperAdapter\$convert\$2",
                    "android.view.View", "it", "", "void"
                ), 105
            )
        }

        /**
         * Reads only the adapter's context and the item's code; the view and join point are not
         * used here.
         */
        @JvmStatic
        fun onClickAroundBody0(self: PaperClickListener, view: View?, point: JoinPoint?) {
            val intent = Intent(self.adapter.context, ResultPaperDetailActivity::class.java)
            intent.putExtra("resCode", self.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
