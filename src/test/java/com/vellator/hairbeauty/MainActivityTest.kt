/*
 * Checks the app's entry point and bottom navigation on AppTest's fresh app. The launcher intent
 * must resolve to exactly MainActivity, which opens on the Home tab with three tabs in order. Each
 * tap must put that tab's fragment into container_fragment.
 */
package com.vellator.hairbeauty

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vellator.hairbeauty.view.activities.FaceFragment
import com.vellator.hairbeauty.view.activities.HairFragment
import com.vellator.hairbeauty.view.activities.HomeFragment
import com.vellator.hairbeauty.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun launcherStartsOnHomeTabWithBottomNavigation() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails when no launcher activity or more than one is declared.
        assertEquals(MainActivity::class.java.name,
            context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)

        val activity = startMain().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragment) is HomeFragment)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_menu_navigation)
        assertEquals(listOf(R.id.action_home, R.id.action_face, R.id.action_hair),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        // The selected tab has to agree with the fragment shown at start.
        assertEquals(R.id.action_home, navigation.selectedItemId)
    }

    @Test
    fun eachTabPutsItsFragmentInTheContainer() {
        val activity = startMain().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_menu_navigation)

        // Home comes last, so it is reached from another tab rather than tapped while already
        // selected.
        for ((tab, fragment) in listOf(R.id.action_face to FaceFragment::class.java,
                R.id.action_hair to HairFragment::class.java, R.id.action_home to HomeFragment::class.java)) {
            tap(navigation, tab)
            assertEquals(fragment, activity.supportFragmentManager.findFragmentById(R.id.container_fragment)!!.javaClass)
        }
    }
}
