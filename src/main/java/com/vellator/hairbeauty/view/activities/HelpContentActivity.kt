package com.vellator.hairbeauty.view.activities

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.vellator.hairbeauty.helpers.Constants

/**
 * Shows the help page whose full asset URL ContentActivity hands over under NAME_SOURCE.
 */
class HelpContentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(Constants.NAME_SOURCE)!!)
    }
}
