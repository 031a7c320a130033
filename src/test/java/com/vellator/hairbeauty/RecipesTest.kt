/*
 * Tests the Face and Hair tabs' expandable recipe lists, the flat subcategory adapter, recipe and
 * help pages, and how often the ad shows. rows lays a list out and reads each row as either a
 * recipe name or a group's "title / subtitle". Taps go through performItemClick at the flat
 * position of a packed group or child position, which is how the list's own click handling
 * receives them. Page tests follow each started intent into ContentActivity or HelpContentActivity
 * and check the URL with loadedUrl, which also fails unless that page is in assets.
 */
package com.vellator.hairbeauty

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vellator.hairbeauty.adapters.MenuListAdapter
import com.vellator.hairbeauty.database.dptables.SubcategoryTable
import com.vellator.hairbeauty.helpers.Constants
import com.vellator.hairbeauty.view.activities.ContentActivity
import com.vellator.hairbeauty.view.activities.HelpContentActivity
import com.vellator.hairbeauty.view.activities.MainActivity
import com.vellator.hairbeauty.view.custom_view.AnimatedExpandableListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class RecipesTest : AppTest() {

    /**
     * The tab swaps fragments, so the list is looked up after the tap, in the new fragment's
     * views.
     */
    private fun openTab(activity: MainActivity, tab: Int, list: Int): AnimatedExpandableListView {
        tap(activity.findViewById<BottomNavigationView>(R.id.bottom_menu_navigation), tab)
        return activity.findViewById(list)
    }

    /** Texts of the rows the list shows now: group rows give title and subtitle, child rows the recipe. */
    private fun rows(list: AnimatedExpandableListView): List<String> {
        layOut(list)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Only child rows have item_subcategory_subscribe; group rows give null here and fall
            // through to the "title / subtitle" form.
            row.findViewById<TextView>(R.id.item_subcategory_subscribe)?.text?.toString()
                ?: "${row.findViewById<TextView>(R.id.item_menu_list_title).text} / ${row.findViewById<TextView>(R.id.item_menu_list_subtitle).text}"
        }
    }

    /** Taps the row at a packed position, as a finger on that row does. */
    private fun tapRow(list: AnimatedExpandableListView, packedPosition: Long) {
        // getChildAt counts attached views only, so the flat position is shifted by the first
        // visible one: flat 5 with first visible 2 is child view 3.
        val position = list.getFlatListPosition(packedPosition)
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, 0)
    }

    /**
     * idle = false leaves the delayed collapse pending, so a test can see the group still expanded
     * during its fade.
     */
    private fun tapGroup(list: AnimatedExpandableListView, group: Int, idle: Boolean = true) {
        tapRow(list, AnimatedExpandableListView.getPackedPositionForGroup(group))
        if (idle) idle()
    }

    private fun tapChild(list: AnimatedExpandableListView, group: Int, child: Int) =
        tapRow(list, AnimatedExpandableListView.getPackedPositionForChild(group, child))

    private fun startContent(activity: MainActivity): ActivityController<ContentActivity> {
        // The assertion guards that the last activity started was the recipe page before it is
        // built.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ContentActivity::class.java, intent).setup().also { idle() }
    }

    @Test
    fun faceTabGroupsSubcategoriesAndExpandsWithAnimation() {
        val list = openTab(startMain().get(), R.id.action_face, R.id.face_list)

        assertEquals(listOf("Маски для лица / Увлажнение и питание", "Скрабы / Очищение кожи"), rows(list))
        val image = list.getChildAt(0).findViewById<ImageView>(R.id.item_menu_list_image)
        // A group row's picture has to be the resource at catImages[6].
        assertEquals(Constants.catImages[6], shadowOf(image.drawable).createdFromResId)

        tapGroup(list, 0)
        assertTrue(list.isGroupExpanded(0))
        assertEquals(listOf("Маски для лица / Увлажнение и питание", "Медовая маска", "Огуречная маска",
            "Скрабы / Очищение кожи"), rows(list))

        // The collapse waits in a delayed task, so until the main queue runs the group stays
        // expanded.
        tapGroup(list, 0, idle = false)
        assertTrue("collapses only after its animation", list.isGroupExpanded(0))
        idle()
        assertFalse(list.isGroupExpanded(0))
        assertEquals(2, rows(list).size)
    }

    @Test
    fun hairTabGroupsSubcategoriesOfCategoryOne() {
        val list = openTab(startMain().get(), R.id.action_hair, R.id.hair_list)

        // Only group 1 opens, so its two recipes appear after the second group row while group 0
        // stays closed.
        tapGroup(list, 1)
        assertEquals(listOf("Маски для волос / Питание и восстановление", "Ополаскиватели / Блеск и свежесть",
            "Ополаскиватель с ромашкой", "Уксусный ополаскиватель"), rows(list))
    }

    @Test
    fun subcategoryFoundByIdShowsInTheFlatList() {
        // Subcategory 3 fetched by id goes alone into the flat adapter; its row must be visible
        // and carry that subcategory's name.
        val adapter = MenuListAdapter(context, arrayListOf(SubcategoryTable.install(context).getSubcategoryById(3)))
        val list = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        layOut(list)

        val row = list.getChildAt(0)
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals("Маски для лица", row.findViewById<TextView>(R.id.item_menu_list_title).text.toString())
    }

    @Test
    fun childTapShowsAdThenOpensRecipePageWhichUpCloses() {
        val activity = startMain().get()
        val list = openTab(activity, R.id.action_hair, R.id.hair_list)
        tapGroup(list, 0)

        tapChild(list, 0, 1)
        assertNull("the ad shows before the page", shadowOf(activity).peekNextStartedActivity())
        // Running the queue lets the ad step finish, after which the recipe page is started.
        idle()
        val content = startContent(activity).get()

        // The URL joins webview, the category folder and the recipe's page name under the asset
        // root.
        assertEquals("file:///android_asset/webview/hair/egg_mask.htm", loadedUrl(content.findViewById(R.id.webview_content)))
        shadowOf(content).clickMenuItem(android.R.id.home)
        assertTrue(content.isFinishing)
    }

    @Test
    fun helpItemOpensHelpPageOfTheRecipe() {
        // The face scrub leads to the shared face/face_help.htm, while the hair rinse has its own
        // _help page.
        for ((path, page, helpPage) in listOf(Triple("face", "coffee_scrub.htm", "face/face_help.htm"),
                Triple("hair", "vinegar_rinse.htm", "hair/vinegar_rinse_help.htm"))) {
            val intent = Intent(context, ContentActivity::class.java)
                .putExtra(Constants.NAME_SOURCE, page).putExtra(Constants.CATEGORY_PATH, path)
            val content = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
            idle()
            content.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.help, 0)

            val helpIntent = shadowOf(content).nextStartedActivity
            assertEquals(HelpContentActivity::class.java.name, helpIntent.component!!.className)
            val help = Robolectric.buildActivity(HelpContentActivity::class.java, helpIntent).setup().get()
            // HelpContentActivity sets a bare WebView as its content, so it is the content frame's
            // only child.
            val webView = help.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            assertEquals("file:///android_asset/webview/$helpPage", loadedUrl(webView))
        }
    }

    @Test
    fun adShowsOnFirstTapThenOnEveryFifth() {
        val controller = startMain()
        val activity = controller.get()
        val list = openTab(activity, R.id.action_hair, R.id.hair_list)
        tapGroup(list, 0)

        val shown = (1..6).map {
            tapChild(list, 0, 0)
            // No started activity right after the tap means the ad took this tap; the recipe then
            // starts only after idle.
            val adShown = shadowOf(activity).nextStartedActivity == null
            idle()
            if (adShown) assertNotNull("the recipe opens after the ad", shadowOf(activity).nextStartedActivity)
            // Pausing and resuming between taps plays a return from the recipe page.
            controller.pause().resume()
            idle()
            adShown
        }
        // Ads fall on taps 1 and 5 of the six: after the first ad, three taps pass without one.
        assertEquals(listOf(true, false, false, false, true, false), shown)
    }
}
