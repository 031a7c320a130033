/*
 * Central string keys shared across the app for intent extras and stored preferences, plus a
 * fixed-order array of drawable ids. Code elsewhere must read and write with the same constant, so
 * renaming a value here changes both ends at once.
 */
package com.vellator.hairbeauty.helpers

import com.vellator.hairbeauty.R

object Constants {
    val ID_CATEGORIES = "ID_CATEGORIES"
    val ID_SUBCATEGORIES = "ID_SUBCATEGORIES"
    val NAME_SOURCE = "NAME_SOURCE"
    /**
     * Unlike its neighbours, this key's value differs from its name.
     */
    val CATEGORY_PATH = "path"
    /**
     * The array holds drawable resource ids in a fixed order, and several ids repeat. As a var,
     * the whole array can be replaced at runtime.
     */
    var catImages = intArrayOf(R.drawable.blond, R.drawable.blond, R.drawable.icon3, R.drawable.blond, R.drawable.blond, R.drawable.blond, R.drawable.icon2, R.drawable.icon5, R.drawable.blond, R.drawable.blond, R.drawable.blond, R.drawable.blond, R.drawable.icon1, R.drawable.icon4, R.drawable.icon4, R.drawable.icon15, R.drawable.icon16, R.drawable.icon17, R.drawable.icon18, R.drawable.icon19)
    val titleActivity = "titleActivity"
    val themePref = "themePref"
    val userNamePref = "userNamePref"
    val userBirthdayPref = "userBirthdayPref"
    val picturePref = "picturePref"
    val notificationEnablePref = "notificationEnablePref"
}
