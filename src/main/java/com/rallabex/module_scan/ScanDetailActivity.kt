/*
 * Shows scanned text, lets the user copy it, and opens its first http or https link in a viewer
 * app. setData hides both buttons and leaves the content unset when the extra is missing or empty;
 * otherwise the open button appears only if the text contains a scheme. The click handlers read
 * the text back from tvScanContent rather than from the intent.
 */
package com.rallabex.module_scan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.rallabex.module_scan.databinding.AcScanDetailBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.rallabex.lib_base.utils.CopyLinkTextHelper

/**
 * 扫描结果页面
 */
@AndroidEntryPoint(BaseActivity::class)
class ScanDetailActivity : Hilt_ScanDetailActivity() {

    private lateinit var binding: AcScanDetailBinding

    override fun getContentView(): View {
        binding = DataBindingUtil.setContentView(
            this, R.layout.ac_scan_detail
        )
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        val scanContent = intent.getStringExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT)
        if (scanContent.isNullOrEmpty()) {
            binding.tvCopy.visibility = View.GONE
            binding.tvOpenWeb.visibility = View.GONE
            return
        }
        binding.tvScanContent.text = scanContent
        // Substring match, so text with a link anywhere shows the button, and the first link in
        // the text is opened on click.
        if (scanContent.contains("http://") || scanContent.contains("https://")) {
            binding.tvOpenWeb.visibility = View.VISIBLE
        } else {
            binding.tvOpenWeb.visibility = View.GONE
        }
        binding.tvCopy.visibility = View.VISIBLE
    }

    override fun setListener() {
        binding.linBack.setOnClickListener {
            finish()
        }
        binding.tvCopy.setOnClickListener {
            CopyLinkTextHelper.getInstance(this).CopyText(
                binding.tvScanContent.text.toString()
            )
            showToast(getString(R.string.label_coppy_success))
        }
        binding.tvOpenWeb.setOnClickListener {
            val text = binding.tvScanContent.text.toString()
            val uri = Uri.parse(Regex("""https?://\S+""").find(text)?.value ?: text)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // No matching activity means no app can view the URI, so a toast is shown instead of
            // starting one.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showToast("网址有误！")
            }
        }
    }
}
