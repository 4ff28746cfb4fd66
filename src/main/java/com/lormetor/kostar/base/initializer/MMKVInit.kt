/*
 * An androidx.startup initializer with no dependencies that initializes MMKV before fetching
 * defaultMMKV, and returns that default instance.
 */
package com.lormetor.kostar.base.initializer

import android.content.Context
import androidx.startup.Initializer
import com.tencent.mmkv.MMKV

class MMKVInit : Initializer<MMKV> {
    override fun create(context: Context): MMKV {
        MMKV.initialize(context)
        return MMKV.defaultMMKV()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
