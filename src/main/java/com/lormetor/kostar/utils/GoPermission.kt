/*
 * Runs a runtime permission request through RxPermissions with a fluent chain. with() binds an
 * activity or fragment, and permission() or cameraRoll() sets the list. setListener() stores the
 * granted callback, and build() comes last to fire the request.
 */
package com.lormetor.kostar.utils

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class GoPermission {

    private var rxPermissions: RxPermissions? = null
    private var permissions: Array<out String>? = null
    private var listener: (() -> Unit)? = null

    private constructor(activity: FragmentActivity) {
        rxPermissions = RxPermissions(activity)
    }

    private constructor(fragment: Fragment) {
        rxPermissions = RxPermissions(fragment)
    }

    companion object {
        fun with(activity: FragmentActivity): GoPermission {
            return GoPermission(activity)
        }

        fun with(fragment: Fragment): GoPermission {
            return GoPermission(fragment)
        }
    }

    fun permission(vararg permissions: String): GoPermission {
        // Each call replaces the earlier list rather than adding to it.
        this.permissions = permissions
        return this
    }

    fun cameraRoll(): GoPermission {
        permission(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return this
    }

    fun build() {
        // Emits one combined result for all listed permissions. With none set, an empty array is
        // requested.
        rxPermissions!!.requestEachCombined(*(permissions ?: arrayOf()))
            .subscribe {
                if (it.granted) {
                    listener?.invoke()
                } else if (!it.shouldShowRequestPermissionRationale) {
                    ToastUtils.showShort("请打开相关权限！")
                }
            }
    }

    fun setListener(listener: (() -> Unit)?): GoPermission {
        this.listener = listener
        return this
    }

}
