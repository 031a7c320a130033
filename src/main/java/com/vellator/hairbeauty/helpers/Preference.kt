/*
 * A lazily created singleton over the default SharedPreferences that stores the user's name,
 * birthday, picture path, theme and notification switch. Each setter puts its value through one
 * shared editor and then calls commit, so the write is saved to disk before the setter returns.
 */
package com.vellator.hairbeauty.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class Preference private constructor(context: Context) {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One editor is created here and reused by every setter. Each put is committed immediately, so
     * no edit waits for a later setter.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    var userName: String
        get() = prefs.getString(Constants.userNamePref, "")
        set(userName) {
            editor.putString(Constants.userNamePref, userName)
            editor.commit()
        }

    var userBirthday: String
        get() = prefs.getString(Constants.userBirthdayPref, "")
        set(birthday) {
            editor.putString(Constants.userBirthdayPref, birthday)
            editor.commit()
        }

    var picturePath: String
        get() = prefs.getString(Constants.picturePref, "")
        set(path) {
            editor.putString(Constants.picturePref, path)
            editor.commit()
        }

    /**
     * getInt never yields null, so this is 0 when no theme was ever saved, even though the type is
     * nullable.
     */
    val theme: Int?
        get() = prefs.getInt(Constants.themePref, 0)

    fun setTheme(theme: Int) {
        editor.putInt(Constants.themePref, theme)
        editor.commit()
    }

    /**
     * Notifications read as enabled until false has been stored.
     */
    var notificationEnable: Boolean
        get() = prefs.getBoolean(Constants.notificationEnablePref, true)
        set(enable) {
            editor.putBoolean(Constants.notificationEnablePref, enable)
            editor.commit()
        }

    companion object {
        var INSTANCE: Preference? = null
        /**
         * Only the context from the first call builds the instance. Later calls return that same
         * object and ignore their argument.
         */
        fun getInstance(context: Context): Preference {
            if (INSTANCE == null) {
                INSTANCE = Preference(context)
            }
            return INSTANCE!!
        }
    }

}
