/*
 * Hosts the bottom navigation and swaps the home, face and hair screens into one container. Each
 * tab selection builds a new fragment and hands it to changeFragment. Ads are loaded again through
 * AdsHelper.getInstance() on every resume.
 */
package com.vellator.hairbeauty.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.vellator.hairbeauty.R
import com.vellator.hairbeauty.helpers.AdsHelper
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {
    private var currentCategory: Fragment? = null
    private var adsHelper: AdsHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        val navigation: BottomNavigationView =
            findViewById(R.id.bottom_menu_navigation)
        navigation.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_home -> {
                        return changeFragment(HomeFragment())
                    }
                    R.id.action_face -> {
                        return changeFragment(FaceFragment())
                    }
                    R.id.action_hair -> {
                        return changeFragment(HairFragment())
                    }
                }
                // Ids outside the three tabs still return true, so the navigation view marks them
                // as selected.
                return true
            }
        })
        adsHelper = AdsHelper.getInstance()
        changeFragment(HomeFragment())
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.getInstance().loadAds(this)
    }

    private fun changeFragment(fragment: Fragment): Boolean {
        // Every caller passes a freshly built fragment, so this identity check always passes, and
        // the replace runs even when the current tab is tapped again.
        if (currentCategory !== fragment) {
            currentCategory = fragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit()
        }
        // The result true tells the navigation view to show the item as selected.
        return true
    }
}
