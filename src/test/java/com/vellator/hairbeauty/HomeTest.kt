/*
 * Tests Home's own-recipe list, its add, edit and remove dialogs, its header and the round trip
 * through Settings, each on AppTest's fresh app. Recipes are written straight into
 * CustomReceptTable with save and read back with stored, while listed lays the RecyclerView out
 * and reads each row's title and subtitle, so what the screen shows can be compared with what the
 * table holds. Dialog tests drive the newest dialog that ShadowDialog reports. Header tests read
 * the first pixel of the toolbar layout's bitmap background and wait with idleUntil, since the
 * picture arrives through Glide's background work.
 */
package com.vellator.hairbeauty

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.vellator.hairbeauty.database.dbhelper.DBHelper
import com.vellator.hairbeauty.database.dbmodels.CustomReceptModel
import com.vellator.hairbeauty.database.dptables.CustomReceptTable
import com.vellator.hairbeauty.helpers.Preference
import com.vellator.hairbeauty.view.activities.MainActivity
import com.vellator.hairbeauty.view.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Native graphics, so decoded bitmaps carry the file's real pixels, which headerColor reads back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest : AppTest() {

    /**
     * Goes straight to the table, so a test that saves before startMain has Home find the rows on
     * its first load.
     */
    private fun save(title: String, content: String) =
        CustomReceptTable.install(context).saveOrUpdateCustomReceptById(CustomReceptModel(0, title, content))

    /**
     * Same "title / subtitle" form as listed, so the table and the screen compare as equal lists;
     * the content given to save is what comes back as the subtitle.
     */
    private fun stored() = CustomReceptTable.install(context).all.map { "${it.customReceptTitle} / ${it.customReceptSubtitle}" }

    /** Texts of the rows that Home's list shows. */
    private fun listed(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.info_list)
        layOut(list)
        // After that layout every row is attached, so child views in index order are the list's
        // rows from the top.
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            "${row.findViewById<TextView>(R.id.item_menu_list_title).text} / ${row.findViewById<TextView>(R.id.item_menu_list_subtitle).text}" }
    }

    /**
     * Laying the list out once here keeps rows 0 (Маска) and 1 (Скраб) attached for rowOf.
     */
    private fun startWithTwoRecipes(): MainActivity {
        save("Маска", "Кефир")
        save("Скраб", "Соль")
        return startMain().get().also { listed(it) }
    }

    /**
     * A child index equals the adapter position only because the list was laid out from its top.
     */
    private fun rowOf(activity: MainActivity, position: Int) = activity.findViewById<RecyclerView>(R.id.info_list).getChildAt(position)

    /**
     * Presses save and then drains the main queue, so the toast, the dismiss and the list refresh
     * have all run before the test asserts.
     */
    private fun fillDialog(title: String, content: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.title).setText(title)
        dialog.findViewById<EditText>(R.id.content).setText(content)
        dialog.findViewById<View>(R.id.save).performClick()
        idle()
    }

    /** A small picture file of one colour, as a picture chosen on the device is. */
    private fun pictureOf(colour: Int): Uri {
        // Same file on every call, so a later picture overwrites the earlier one.
        val picture = File(context.cacheDir, "picked.png")
        // Only pixel (0,0) gets the colour, which is the pixel headerColor reads; an RGB image has
        // no alpha, so 0x00C853 later reads back as 0xFF00C853.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, colour) }, "png", picture)
        return Uri.fromFile(picture)
    }

    /**
     * Null until the background is a BitmapDrawable, which is what the idleUntil calls wait for;
     * after that, the ARGB value of pixel (0,0).
     */
    private fun headerColor(activity: Activity) =
        (activity.findViewById<View>(R.id.toolbar_layout).background as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    @Test
    fun homeListsOwnRecipes() {
        save("Маска", "Кефир")
        save("Скраб", "Соль")

        assertEquals(listOf("Маска / Кефир", "Скраб / Соль"), listed(startMain().get()))
    }

    @Test
    fun addImageCreatesRecipeShownAtOnce() {
        val activity = startMain().get()
        // Looked up from the decor view, so the whole window is searched for the add image.
        tap(activity.window.decorView, R.id.add)
        assertEquals("Создать рецепт", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title_dialog).text)

        fillDialog("Маска", "Кефир")

        assertEquals("Рецепт успешно сохранен.", ShadowToast.getTextOfLatestToast())
        // A successful save closes the dialog; the refused save in the next test leaves it open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("Маска / Кефир"), listed(activity))
        // The saved row has a database id above 0.
        assertTrue(CustomReceptTable.install(context).all.single().customReceptId > 0)
    }

    @Test
    fun emptyFieldIsRefusedAndNothingSaved() {
        val activity = startMain().get()
        tap(activity.window.decorView, R.id.add)

        // One empty field is enough for the refusal, even with the title filled.
        fillDialog("Маска", "")

        assertEquals("Поле не может быть пустым.", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun editImageChangesTheRecipe() {
        val activity = startWithTwoRecipes()

        // Row 1 is Скраб; its edit dialog has to open with the stored content already filled in.
        tap(rowOf(activity, 1), R.id.edit)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Изменить рецепт", dialog.findViewById<TextView>(R.id.title_dialog).text)
        assertEquals("Соль", dialog.findViewById<EditText>(R.id.content).text.toString())
        // Same title with new content: row 1 is changed in place, with no third row on screen or
        // in the table.
        fillDialog("Скраб", "Сахар")

        assertEquals(listOf("Маска / Кефир", "Скраб / Сахар"), listed(activity))
        assertEquals(listOf("Маска / Кефир", "Скраб / Сахар"), stored())
    }

    @Test
    fun removeImageDeletesOnYesAndKeepsOnNo() {
        val activity = startWithTwoRecipes()

        tap(rowOf(activity, 0), R.id.remove)
        val question = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog)
        assertEquals("Удалить рецепт Маска?", question.message)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // No leaves both rows; the second round then answers Yes and removes only row 0.
        assertEquals(listOf("Маска / Кефир", "Скраб / Соль"), listed(activity))

        tap(rowOf(activity, 0), R.id.remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Скраб / Соль"), listed(activity))
        assertEquals(listOf("Скраб / Соль"), stored())
    }

    @Test
    fun headerShowsStoredNameOnBg3WhenNoPictureIsStored() {
        // Set before Home starts and with no picturePath stored, so the header falls back to its
        // default background.
        Preference.getInstance(context).userName = "Анна"
        val activity = startMain().get()

        assertEquals("Анна", activity.findViewById<TextView>(R.id.toolbar_title).text)
        idleUntil("the header's background") { headerColor(activity) != null }
        assertEquals(0xFF5D4037.toInt(), headerColor(activity))
    }

    @Test
    fun editMenuImageAndSettingsItemOpenSettings() {
        val activity = startMain().get()

        // Both entry points must start SettingsActivity; nextStartedActivity takes each intent off
        // the queue, so the second assertion sees only the menu item's start.
        tap(activity.window.decorView, R.id.edit_menu)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val actionBar = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        // Fired through the toolbar that serves as the action bar, not through a tap.
        actionBar.menu.performIdentifierAction(R.id.settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsStoreNameBirthdayAndPictureThatHomeShows() {
        Preference.getInstance(context).userName = "Анна"
        Preference.getInstance(context).userBirthday = "01.02.1990"
        val main = startMain()
        tap(main.get().window.decorView, R.id.edit_menu)
        // Settings is built from the very intent Home started, and Home is paused, so resuming it
        // later plays a return from Settings.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        main.pause()

        val name = settings.findViewById<EditText>(R.id.settings_name)
        val birthday = settings.findViewById<EditText>(R.id.settings_birthday)
        assertEquals("Анна", name.text.toString())
        assertEquals("01.02.1990", birthday.text.toString())
        name.setText("Мария")
        birthday.setText("03.04.1995")

        tap(settings.window.decorView, R.id.settings_picture)
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Delivers RESULT_OK with a file URI to a one-colour picture; SettingsActivity stores it
        // as picturePath.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pictureOf(0x00C853)))
        tap(settings.window.decorView, R.id.settings_save)
        assertTrue(settings.isFinishing)

        // Home reads the name and picture again on resume: the name is there after one idle, while
        // the picture needs idleUntil.
        main.resume()
        idle()
        assertEquals("Мария", main.get().findViewById<TextView>(R.id.toolbar_title).text)
        idleUntil("the chosen picture") { headerColor(main.get()) == 0xFF00C853.toInt() }
        // Home does not show the birthday, so it is checked in Preference.
        assertEquals("03.04.1995", Preference.getInstance(context).userBirthday)
    }

    @Test
    fun leavingHomeBeforeThePictureLoadsDoesNotStopTheApp() {
        val activity = startMain().get()
        val navigation = activity.findViewById<View>(R.id.bottom_menu_navigation)
        // Leaving Home first means the next Home starts with the picture path already stored.
        tap(navigation, R.id.action_face)
        Preference.getInstance(context).picturePath = pictureOf(0x00C853).toString()
        // Home, then Face again, with no turn of the main thread between: the picture is still loading.
        for (tab in listOf(R.id.action_home, R.id.action_face)) {
            navigation.findViewById<View>(tab).performClick()
            activity.supportFragmentManager.executePendingTransactions()
        }

        // Any exception from the replaced Homes would surface during this idle; the test also
        // needs the last Home to show the picture.
        tap(navigation, R.id.action_home)
        idleUntil("the picture on the new Home") { headerColor(activity) == 0xFF00C853.toInt() }
    }

    @Test
    fun savedRecipesSurviveRestartUnlessShippedDatabaseIsNewer() {
        save("Маска", "Кефир")
        // restartApp drops the singletons but not the database file, so a new helper finds the
        // app's copy at DB_VERSION and keeps the recipe.
        restartApp()
        assertEquals(listOf("Маска / Кефир"), stored())

        val installed = DBHelper(context).writableDatabase
        // Version 0 is below DB_VERSION, so after the next restart updateDataBase copies the
        // shipped file over the app's copy and the saved recipe is gone.
        installed.version = 0
        installed.close()
        restartApp()
        assertEquals(emptyList<String>(), stored())
    }
}
