/*
 * An androidx.startup initializer with no dependencies that installs the fragment library's global
 * settings, with no stack view, debug off and a handler that drops reported exceptions, and
 * returns the installed instance.
 */
package com.lormetor.kostar.base.initializer

import android.content.Context
import androidx.startup.Initializer
import me.yokeyword.fragmentation.Fragmentation

class FragmentationInit : Initializer<Fragmentation> {
    override fun create(context: Context): Fragmentation {
        return Fragmentation.builder()
            .stackViewMode(Fragmentation.NONE)
            .debug(false)
            .handleException {
                // Exceptions are ignored
            }
            .install()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
