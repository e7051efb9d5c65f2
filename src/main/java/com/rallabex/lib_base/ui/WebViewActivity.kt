/*
 * Opens a web page full-screen in an in-app WebView, with the page title in an action bar and a
 * back control that closes the screen. Callers go through startActivity, which passes the URL and
 * title as intent extras that setData reads after getContentView has inflated the binding.
 */
package com.rallabex.lib_base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.rallabex.lib_base.BaseActivity
import com.rallabex.lib_base.R
import com.rallabex.lib_base.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity() {
    companion object {
        /**
         * The title defaults to an empty string, so a start made through this method always
         * carries a non-null title extra.
         */
        fun startActivity(context: Context, link: String,title:String = "") {
            val intent = Intent()
            intent.setClass(context, WebViewActivity::class.java)
            intent.putExtra("link", link)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
    private lateinit var binding: ActivityWebviewBinding

    override fun getContentView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        return binding.root
    }



    override fun setData(savedInstanceState: Bundle?) {
        if (intent == null) {
            finish()
            return
        }
        binding.web.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every navigation itself instead of handing it
            // to another app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false
        }
        val link = intent.getStringExtra("link")
        // The link extra must be present: a missing one makes the non-null assertion throw.
        binding.web.loadUrl(link!!)
        binding.includeActionbar.tvActionbarTitle.text = intent.getStringExtra("title")!!
        binding.includeActionbar.linBack.setOnClickListener {
            finish()
        }
        // Returning true consumes the long press, which suppresses the WebView's default selection
        // and context handling.
        binding.web.setOnLongClickListener {
            //屏蔽长按
            true
        }
    }
}
