package com.vellator.hairbeauty

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.vellator.hairbeauty.database.dbhelper.DBConnect
import com.vellator.hairbeauty.database.dptables.CategoryTable
import com.vellator.hairbeauty.database.dptables.CustomReceptTable
import com.vellator.hairbeauty.database.dptables.RecipesTable
import com.vellator.hairbeauty.database.dptables.SubcategoryTable
import com.vellator.hairbeauty.helpers.AdsHelper
import com.vellator.hairbeauty.helpers.Preference
import com.vellator.hairbeauty.view.activities.MainActivity
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Modifier

/**
 * Base of the app's tests: each one starts as a new start of the app does, with the process-wide
 * singletons (which keep the first Context they were given) made anew.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        restartApp()
        Glide.tearDown()
    }

    fun restartApp() {
        for (type in listOf(DBConnect::class.java, CategoryTable::class.java, RecipesTable::class.java,
                SubcategoryTable::class.java, CustomReceptTable::class.java, AdsHelper::class.java, Preference::class.java)) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) && field.type == type) {
                    field.isAccessible = true
                    field.set(null, null)
                }
            }
        }
    }

    fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread's queue until Glide's background work has delivered what is awaited. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /** Lays a list out on a tall screen, so that all of its rows are there to be read. */
    fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
    }

    /** The URL that the WebView was given; fails unless the page is in the app's assets. */
    fun loadedUrl(webView: WebView): String {
        val url = shadowOf(webView).lastLoadedUrl
        context.assets.open(url.removePrefix("file:///android_asset/")).close()
        return url
    }

    fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }
}
