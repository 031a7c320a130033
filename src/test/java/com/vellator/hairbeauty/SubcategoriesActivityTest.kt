/*
 * Opens the subcategory screen directly with id 3 and the face folder and checks that it lists
 * that subcategory's two recipes in order. The test then taps the second recipe and follows the
 * started intent into ContentActivity. The page URL must be built from the face folder and that
 * recipe's page, and loadedUrl also checks that the page is in assets.
 */
package com.vellator.hairbeauty

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellator.hairbeauty.helpers.Constants
import com.vellator.hairbeauty.view.activities.ContentActivity
import com.vellator.hairbeauty.view.activities.SubcategoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SubcategoriesActivityTest : AppTest() {

    @Test
    fun listsRecipesOfTheSubcategoryAndOpensTheTappedOne() {
        // Id 3 is the subcategory that the face tab lists under its first group with these same
        // two recipes.
        val intent = Intent(context, SubcategoriesActivity::class.java)
            .putExtra(Constants.ID_CATEGORIES, 3).putExtra(Constants.CATEGORY_PATH, "face")
        val activity = Robolectric.buildActivity(SubcategoriesActivity::class.java, intent).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.activity_subcategories_list)

        assertEquals(listOf("Медовая маска", "Огуречная маска"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.item_subcategory_subscribe).text.toString() })

        // The tap goes to the row view itself; that click is what starts ContentActivity for
        // Огуречная маска.
        list.getChildAt(1).performClick()
        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("file:///android_asset/webview/face/cucumber_mask.htm", loadedUrl(content.findViewById(R.id.webview_content)))
    }
}
