/*
 * Base for fragments built on Fragmentation's SupportFragment. A subclass names its layout and
 * fills the inflated view in onBusiness, and then the optional setImmersionBar hook runs. A
 * subclass that calls registerBus stays subscribed to BusUtils until its view is destroyed. At
 * that point onDestroyView unregisters it once and clears the flag, so the next registerBus starts
 * fresh.
 */
package com.lormetor.kostar.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.BusUtils
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFragment : SupportFragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onBusiness(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView() is set by now, so both hooks may read view!! / requireView().
        onBusiness(view, savedInstanceState)
        setImmersionBar()
    }

    protected open fun setImmersionBar() {
    }

    private var isBusRegister = false

    protected fun registerBus() {
        BusUtils.register(this)
        isBusRegister = true
    }

    override fun onDestroyView() {
        // Paired with onBusiness, which registers again when the view is rebuilt.
        if (isBusRegister) {
            BusUtils.unregister(this)
            isBusRegister = false
        }
        super.onDestroyView()
    }
}
