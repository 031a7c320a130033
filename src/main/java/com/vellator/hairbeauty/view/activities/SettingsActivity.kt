package com.vellator.hairbeauty.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.vellator.hairbeauty.R
import com.vellator.hairbeauty.helpers.Preference

/**
 * Shows and stores the user's name and birthday, and a picture chosen on the device, through
 * Preference. HomeFragment reads them again when it resumes.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val preference = Preference.getInstance(applicationContext)
        val nameView = findViewById<EditText>(R.id.settings_name)
        val birthdayView = findViewById<EditText>(R.id.settings_birthday)
        nameView.setText(preference.userName)
        birthdayView.setText(preference.userBirthday)

        findViewById<View>(R.id.settings_picture).setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
            startActivityForResult(intent, PICK_PICTURE)
        }
        findViewById<View>(R.id.settings_save).setOnClickListener {
            preference.userName = nameView.text.toString()
            preference.userBirthday = birthdayView.text.toString()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && uri != null) {
            // Home loads the picture again on every resume, so the read grant has to outlive this
            // activity.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Preference.getInstance(applicationContext).picturePath = uri.toString()
        }
    }

    companion object {
        private const val PICK_PICTURE = 1
    }
}
