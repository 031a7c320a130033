/*
 * Shows one bundled HTML page in a WebView. The page's asset URL is built from two intent extras:
 * a category folder and a file name. The help menu item derives a help-page URL from that same URL
 * and hands it to HelpContentActivity.
 */
package com.vellator.hairbeauty.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vellator.hairbeauty.R
import com.vellator.hairbeauty.helpers.Constants

class ContentActivity : AppCompatActivity() {
    private var nameSource: String? = null
    private var webView: WebView? = null
    private var filename: String? = null
    private var currentCategory: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        title = resources.getString(R.string.ricept)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.mipmap.back))
        // The category is read under CATEGORY_PATH and becomes the asset subfolder in the URL
        // below.
        currentCategory = intent.getStringExtra(Constants.CATEGORY_PATH)
        webView = findViewById(R.id.webview_content)
        val bundle = intent.extras
        nameSource = bundle!!.getString(Constants.NAME_SOURCE)
        filename = "file:///android_asset/webview/$currentCategory/$nameSource"
        // The page is loaded once here. filename keeps this full URL for the help lookup in
        // onOptionsItemSelected.
        webView!!.loadUrl(filename)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contain, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
            R.id.help -> {
                val intent = Intent(this, HelpContentActivity::class.java)
                val helpFilename: String
                if (currentCategory == "face") {
                    // Face pages share one help page named after the category
                    val startIndex = filename!!.lastIndexOf("/") + 1
                    val endIndex = filename!!.length
                    // For example, ".../webview/face/mask.htm" becomes
                    // ".../webview/face/face_help.htm".
                    helpFilename = filename!!.replace(filename!!.substring(startIndex, endIndex), currentCategory + "_help.htm")
                } else {
                    // Every ".htm" match is replaced, case-sensitively, so ".../hair/mask.htm"
                    // becomes ".../hair/mask_help.htm".
                    helpFilename = filename!!.replace(".htm", "_help.htm", false)
                }
                // Unlike this activity's own input, the help screen receives a full asset URL
                // under NAME_SOURCE, not just a file name.
                intent.putExtra(Constants.NAME_SOURCE, helpFilename)
                startActivity(intent)
            }
        }
        // Both handled items fall through to super, so the result is super's answer rather than
        // true.
        return super.onOptionsItemSelected(item)
    }


}
