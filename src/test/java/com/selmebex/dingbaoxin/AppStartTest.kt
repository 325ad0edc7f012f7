/*
 * Starts the real Application that Robolectric builds from the manifest. It checks that the app
 * registers itself as appContext and Ktx.app, and that every Koin root-scope definition resolves.
 */
package com.selmebex.dingbaoxin

import com.selmebex.core.Ktx
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationStartsAndEveryKoinDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(DBXApplication::class.java, app.javaClass)
        assertSame(app, appContext)
        assertSame(app, Ktx.app)
        val koin = GlobalContext.get()
        // Scoped definitions need their own scope to resolve, so only root-scope ones are tried.
        // distinct() collapses a definition registered under several keys. Its toString() names
        // the failing definition.
        val rootScope = koin.scopeRegistry.rootScope.scopeQualifier
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == rootScope }
            .forEach { assertNotNull(it.toString(), koin.get<Any>(it.primaryType, it.qualifier)) }
    }
}
