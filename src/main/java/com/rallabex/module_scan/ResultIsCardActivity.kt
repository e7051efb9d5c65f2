/*
 * Shows the fields of a scanned vCard. The raw text from the intent extra is split into lines, and
 * each KEY:value line fills the matching text view, prefixed with a title from array_card_title.
 * The company, email, job title and work address views are switched to visible only when their
 * line appears.
 */
package com.rallabex.module_scan

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.rallabex.module_scan.databinding.ActivityScanResultIsCardBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Describe：名片识别结果信息
 */
@AndroidEntryPoint(BaseActivity::class)
class ResultIsCardActivity : Hilt_ResultIsCardActivity() {
    private lateinit var binding: ActivityScanResultIsCardBinding
    override fun getContentView(): View {
            // getContentView inflates the layout and assigns binding, so binding is usable
            // only after this getter has run.
            binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_scan_result_is_card
            )
            return binding.root
        }

    override fun setData(savedInstanceState: Bundle?) {
        // Titles are taken by position: 0 name, 1 phone, 2 company, 3 job title, 4 email, 5
        // address. The array therefore needs at least six entries in this order.
        val partKeyArr = resources.getStringArray(R.array.array_card_title)
        val scanContent = intent.getStringExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT)
        // The extra must be present, because !! throws if the activity starts without it.
        val cardInfoArr = scanContent!!.split("\n").toTypedArray()
        // If a key repeats, the last matching line wins, since each match overwrites the view's
        // text.
        for (cardInfo in cardInfoArr) {
            // limit = 2 keeps later colons in the value. E.g. "EMAIL:a:b" gives key EMAIL and
            // value "a:b"; lines without any colon are skipped.
            val keyValue = cardInfo.split(":", limit = 2).toTypedArray()
            if (keyValue.size != 2) {
                continue
            }
            //根据不同的type取出不同的显示结果，分解后结果弹出
            when (keyValue[0]) {
                "N" -> {
                    //名字
                    binding.tvCardName.text = partKeyArr[0] + " : " + keyValue[1]
                }
                "ORG" -> {
                    //公司
                    binding.tvCardOrg.visibility = View.VISIBLE
                    binding.tvCardOrg.text = partKeyArr[2] + " : " + keyValue[1]
                }
                "TEL" -> {
                    //手机电话
                    binding.tvCardPhone.text = partKeyArr[1] + " : " + keyValue[1]
                }
                "EMAIL" -> {
                    //邮箱
                    binding.tvCardMailbox.visibility = View.VISIBLE
                    binding.tvCardMailbox.text = partKeyArr[4] + " : " + keyValue[1]
                }
                "TITLE" -> {
                    //职位
                    binding.tvCardWork.visibility = View.VISIBLE
                    binding.tvCardWork.text = partKeyArr[3] + " : " + keyValue[1]
                }
                "ADR;TYPE=WORK" -> {
                    //办公地址
                    binding.tvCardAddress.visibility = View.VISIBLE
                    // Keys must match exactly. A key with other parameters, such as
                    // "TEL;TYPE=CELL", matches no branch and is dropped.
                    binding.tvCardAddress.text = partKeyArr[5] + " : " + keyValue[1]
                }
            }
        }
        // The back view gives the same behaviour as the system back key.
        binding.linBack.setOnClickListener {
            onBackPressed()
        }
    }
}
