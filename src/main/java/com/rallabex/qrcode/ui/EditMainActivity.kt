/*
 * Hosts the content-entry screen. A bottom navigation view switches a Navigation host between
 * child fragments for text, link, Wi-Fi and card input. Tapping the action bar's right text asks
 * the fragment of the selected tab whether its input is complete. If it is, its content and
 * service content are copied into fields and passed, with the content type, to the perfect-code
 * screen. An EventBus subscription, registered in setData and dropped in onDestroy, places or
 * clears a list ad view in the ad container.
 */
package com.rallabex.qrcode.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.app.lib_advertisement.AdUtil
import com.leo.libqrcode.QrcodeParams
import com.rallabex.lib_base.BaseActivity
import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.lib_base.utils.DebugUtil
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.ActivityEditContentBinding
import com.rallabex.qrcode.ui.fragment.EditCardFragment
import com.rallabex.qrcode.ui.fragment.EditLinkFragment
import com.rallabex.qrcode.ui.fragment.EditTextFragment
import com.rallabex.qrcode.ui.fragment.EditWifiFragment
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditMainActivity : BaseActivity() {

    private lateinit var binding: ActivityEditContentBinding

    /**
     * judgeContentNoEmpty writes these three fields just before the start call reads them.
     */
    private var contentType = QrcodeParams.qrcode_type_text
    private var qrcodeContent: String? = null
    private var serviceContent: String? = null

    private lateinit var navController: NavController

    override fun getContentView(): View {
        binding = ActivityEditContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_home)

        // setupWithNavController ties menu item ids to destinations, so navView.selectedItemId
        // names the tab that is showing.
        NavigationUI.setupWithNavController(binding.navView, navController)

        // The second argument is the text that getAdSuccess matches by suffix.
        AdUtil.loadListAd(
            WeakReference(this),
            "fill_in_content_load_item",
            "YOUR_AD_SLOT_ID",
        )

    }

    override fun setListener() {

        binding.includeActionbar.linBack.setOnClickListener { finish() }

        binding.includeActionbar.linRightText.visibility = View.VISIBLE

        binding.includeActionbar.tvActionbarTitle.text = "二维码制作"
        binding.includeActionbar.tvEditTitle.text = "立即生成"
        binding.includeActionbar.linRightText.setOnClickListener {
            // Navigation starts only when the method returns true. A missing fragment also counts
            // as true, and then the old field values are sent (null on first use).
            if (judgeContentNoEmpty()) {
                PerfectQrCodeActivity.startPerfectQrCodeActivity(this, qrcodeContent, serviceContent,contentType)
            }
        }

    }

    //在导航宿主的子Fragment中查找指定类型的Fragment
    private fun getFragment(clazz: Class<*>): Fragment? {
        val fragments = supportFragmentManager.fragments
        if (fragments.size > 0) {
            // Expects the first fragment in the activity's manager to be the NavHostFragment; any
            // other type makes this cast throw.
            val childFragments = (fragments[0] as NavHostFragment).childFragmentManager.fragments
            if (childFragments.isNotEmpty()) {
                for (fragment in childFragments) {
                    // Matches when the fragment's class is clazz or a supertype of it. The first
                    // match wins, and null is returned when none matches.
                    if (fragment.javaClass.isAssignableFrom(clazz)) {
                        DebugUtil.i("fragment  : $fragment")
                        return fragment
                    }

                }

            }
        }
        return null
    }

    //判断当前选中的Fragment 内容是否输入完整
    private fun judgeContentNoEmpty(): Boolean {
        when (binding.navView.selectedItemId) {
            R.id.navigation_edit_text -> {

                // An absent fragment returns true at once, leaving contentType and both contents
                // unchanged.
                val fragment = (getFragment(EditTextFragment::class.java) ?: return true) as EditTextFragment

                val contentIsOk = fragment.contentIsOk()
                // contentType is set even on failure, but the contents are replaced only on
                // success, so a failed check keeps the previous text.
                contentType = QrcodeParams.qrcode_type_text
                if (contentIsOk) {
                    qrcodeContent = fragment.getContent()
                    serviceContent = fragment.getServiceContent()
                }
                return contentIsOk
            }
            R.id.navigation_edit_link -> {
                val fragment = (getFragment(EditLinkFragment::class.java) ?: return true) as EditLinkFragment
                val contentIsOk = fragment.contentIsOk()
                contentType = QrcodeParams.qrcode_type_webside
                if (contentIsOk) {
                    qrcodeContent = fragment.content
                    serviceContent = fragment.serviceContent
                }
                return contentIsOk
            }
            R.id.navigation_edit_wifi -> {
                val fragment = (getFragment(EditWifiFragment::class.java) ?: return true) as EditWifiFragment
                val contentIsOk = fragment.contentIsOk()
                contentType = QrcodeParams.qrcode_type_wifi
                if (contentIsOk) {
                    qrcodeContent = fragment.content
                    serviceContent = fragment.serviceContent
                }
                return contentIsOk
            }
            R.id.navigation_edit_card -> {
                val fragment = (getFragment(EditCardFragment::class.java) ?: return true) as EditCardFragment
                val contentIsOk = fragment.contentIsOk()
                contentType = QrcodeParams.qrcode_type_card
                if (contentIsOk) {
                    qrcodeContent = fragment.content
                    serviceContent = fragment.serviceContent
                }
                return contentIsOk
            }

        }
        // Any other selected id blocks navigation.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAdSuccess(eventBusBean: EventBusBean<String>) {

        // A close tag ends with "fill_in_content_load_item_close", not with
        // "fill_in_content_load_item", so it falls through to the second branch.
        if (eventBusBean.tag.endsWith("fill_in_content_load_item")) {

            val adView = eventBusBean.t as View

            // Old views are cleared first so the container holds only the newest ad.
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView)

            binding.adContainer.visibility = View.VISIBLE

        } else if (eventBusBean.tag.endsWith("fill_in_content_load_item_close")) {

            // Closing only empties the container; its visibility is left as it was.
            binding.adContainer.removeAllViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the register call in setData, so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this)

    }
}
