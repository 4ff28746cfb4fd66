/*
 * Extends Robolectric's runner so each test's sandbox installs content providers while the app is
 * set up, then turns that off and clears androidx.startup's cached AppInitializer when the test
 * ends.
 */
package com.lormetor.kostar

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Starts the manifest's providers before Application.onCreate(), as a device does, so App's
 * initializers (MMKVInit, BugInit, FragmentationInit) run through androidx.startup's provider.
 */
class AppRunner(c: Class<*>) : RobolectricTestRunner(c) {
    private var env: Any? = null
    private var sandbox: Sandbox? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Set before super.beforeTest, which sets up the application, so providers are installed
        // for this test's app; env is kept so the flag can be switched back afterwards.
        env = (sandbox as AndroidSandbox).testEnvironment.also { set(it, true) }
        this.sandbox = sandbox
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        try {
            super.finallyAfterTest(method)
        } finally {
            env?.let { set(it, false) }
            // AppInitializer is loaded in the sandbox's class loader; nulling its sInstance makes
            // the next test's providers initialize afresh instead of reusing this app's instance.
            sandbox?.bootstrappedClass<Any>(Class.forName("androidx.startup.AppInitializer"))
                ?.getDeclaredField("sInstance")?.apply { isAccessible = true }?.set(null, null)
        }
    }

    /**
     * Looked up by name on env's runtime class, since env is held only as Any.
     */
    private fun set(env: Any, on: Boolean) =
        env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, on)
}
