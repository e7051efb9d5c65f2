/*
 * Robolectric tests drive the edit screen the way a user would. Each test opens it from Home's
 * classic entry, switches bottom-navigation tabs, types into fields and taps the make button. A
 * tap that succeeds must start the styling screen with three extras: the content, a service-data
 * summary and a type code. A refused tap must start nothing and show a toast instead. The main
 * looper is idled after clicks so fragment swaps and posted work have finished before views are
 * looked up or asserted.
 */
package com.rallabex.qrcode.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.leo.libqrcode.QrcodeParams
import com.rallabex.lib_base.utils.DoubleUtils
import com.rallabex.module_scan.ResultIsCardActivity
import com.rallabex.module_scan.ResultIsWifiActivity
import com.rallabex.qrcode.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditMainActivityTest {

    /**
     * Robolectric's main looper is paused, so queued work such as fragment commits and posted
     * clicks runs only when the test drains it here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // From Home's "classic" entry, as a user opens it.
    private fun openEdit(): EditMainActivity {
        DoubleUtils.isFastDoubleClick(null) // the click timer is static and the test clock restarts
        // setup() takes Home through create, start and resume, so its entry views exist and
        // respond to clicks.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_classic).performClick()
        // The edit screen is built from the exact intent Home started, so it receives whatever
        // extras Home puts on it.
        val activity = Robolectric.buildActivity(EditMainActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    /**
     * Idling after the click lets the new tab's fragment commit, so a later findViewById finds
     * that tab's fields rather than the old tab's.
     */
    private fun EditMainActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only the start caused
     * by its own tap and gets null when the tap started nothing.
     */
    private fun EditMainActivity.make(): Intent? {
        findViewById<View>(R.id.lin_right_text).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * setText replaces the whole field and fires the field's text watchers, just as typing would.
     */
    private fun EditMainActivity.input(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The !! fails the test at once if the row at that position has not been laid out and bound.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun EditMainActivity.cardRow(position: Int, text: String) =
        findViewById<RecyclerView>(R.id.rv_card).row(position).findViewById<EditText>(R.id.et_input_card_text).setText(text)

    /**
     * getIntExtra falls back to 0, so a missing type extra fails this check unless the expected
     * type is itself 0.
     */
    private fun assertMade(intent: Intent?, content: String, service: String, type: Int) {
        assertEquals(PerfectQrCodeActivity::class.java.name, intent!!.component!!.className)
        assertEquals(content, intent.getStringExtra("qrcode_content"))
        assertEquals(service, intent.getStringExtra("qrcode_service_data"))
        assertEquals(type, intent.getIntExtra("qrcode_type", 0))
    }

    /**
     * A refusal needs both conditions: no activity was started, and the newest toast carries the
     * given message.
     */
    private fun EditMainActivity.assertRefused(toast: Int) {
        assertNull(make())
        assertEquals(getString(toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textTabMakesTheTypedText() {
        val activity = openEdit()
        activity.input(R.id.et_input_text, " hello world ")
        // The typed text is expected to be trimmed, so " hello world " becomes "hello world". The
        // service data is that text after "text = ".
        assertMade(activity.make(), "hello world", "text = hello world", QrcodeParams.qrcode_type_text)
    }

    @Test
    fun textTabRefusesEmptyText() {
        val activity = openEdit()
        activity.input(R.id.et_input_text, "  ")
        // A field holding only spaces counts as empty once trimmed, so the text-content toast
        // appears.
        activity.assertRefused(R.string.label_please_input_text_content)
    }

    @Test
    fun linkTabInsertsSuggestionsAtCursorDropsSpacesAndPrefixesWww() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_link)
        val field = activity.findViewById<EditText>(R.id.et_input_text)
        // Typing goes through the field's filtering: the space and the newline are dropped, so
        // "exa mple\n" is stored as "example".
        field.append("exa mple\n")
        assertEquals("example", field.text.toString())
        val suggestions = activity.findViewById<RecyclerView>(R.id.rv_webside)
        suggestions.row(2).performClick() // "www." at the cursor, which the edit left at 0
        suggestions.row(3).performClick() // ".com" at the end, where the tap moved the cursor
        assertEquals("www.example.com", field.text.toString())
        assertMade(activity.make(), "https://www.example.com", "text = https://www.example.com",
            QrcodeParams.qrcode_type_webside)
    }

    @Test
    fun linkTabRefusesEmptyOrUnprefixedLinks() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_link)
        // With nothing typed, the content toast appears first.
        activity.assertRefused(R.string.label_please_input_webside_content)
        activity.input(R.id.et_input_text, "example.com")
        activity.assertRefused(R.string.label_please_input_webside_format)
    }

    @Test
    fun wifiTabMakesWpaAndOpenNetworks() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_wifi)
        activity.input(R.id.et_input_wifi_name, "Home")
        activity.input(R.id.et_input_wifi_pwd, "abc123")
        // WPA is the default security type. The content follows the WIFI: layout, with name after
        // S:, password after P:, the type after T: and an empty H: field.
        assertMade(activity.make(), "WIFI:S:Home;P:abc123;T:WPA;H:;",
            "w_type = WPA , w_account = Home , w_password = abc123", QrcodeParams.qrcode_type_wifi)
        // separators in name and password are escaped, and the scan result screen reads them back
        activity.input(R.id.et_input_wifi_name, "Home;5G")
        activity.input(R.id.et_input_wifi_pwd, "a:b,c\\d;e")
        val wifi = activity.make()!!.getStringExtra("qrcode_content")
        // Each ;, :, , and backslash in the name or password gets a backslash before it. So
        // "Home;5G" becomes Home\;5G and a:b,c\d;e becomes a\:b\,c\\d\;e; the source doubles every
        // backslash.
        assertEquals("WIFI:S:Home\\;5G;P:a\\:b\\,c\\\\d\\;e;T:WPA;H:;", wifi)
        // The scan result screen is given the made string as "scan_content", so the test checks
        // that escaping and unescaping match.
        val result = Robolectric.buildActivity(ResultIsWifiActivity::class.java,
            Intent(activity, ResultIsWifiActivity::class.java).putExtra("scan_content", wifi)).setup().get()
        assertEquals("Home;5G", result.findViewById<TextView>(R.id.tv_wifi_account).text.toString())
        assertEquals("a:b,c\\d;e", result.findViewById<TextView>(R.id.tv_wifi_pwd).text.toString())
        // The name is set back to plain text so the open-network check below compares against a
        // simple string.
        activity.input(R.id.et_input_wifi_name, "Home")

        // The radio button at index 2 picks an open network. Its content uses T:nopass with an
        // empty P: and no H: field, and the password field becomes disabled.
        activity.findViewById<RadioGroup>(R.id.rg_wifi).getChildAt(2).performClick()
        assertFalse(activity.findViewById<EditText>(R.id.et_input_wifi_pwd).isEnabled)
        assertEquals("WIFI:S:Home;P:;T:nopass;;", activity.make()!!.getStringExtra("qrcode_content"))
    }

    @Test
    fun wifiTabRefusesMissingNameOrPassword() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_wifi)
        // A missing network name is refused before the password is checked.
        activity.assertRefused(R.string.label_input_wifi_num)
        activity.input(R.id.et_input_wifi_name, "Home")
        // With a name but no password, WPA is refused with the password toast.
        activity.assertRefused(R.string.label_input_wifi_pwd)
    }

    @Test
    fun cardTabStoresEachRowAndMakesOneVCardPerTap() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_card)
        // Rows are filled out of order. The expected vCard shows that row 0 is the name, row 1 the
        // phone and row 2 the company.
        activity.cardRow(1, "13800138000")
        activity.cardRow(0, "Zhang San")
        activity.cardRow(2, "Acme")
        val vCard = "BEGIN:VCARD\nN:Zhang San\nTEL:13800138000\nORG:Acme\nEND:VCARD"
        // The service summary begins with a space and pairs each label with its value.
        val service = " name Zhang San phone 13800138000 company Acme"
        assertMade(activity.make(), vCard, service, QrcodeParams.qrcode_type_card)
        // A second tap gives the same intent, so making a code neither clears nor duplicates the
        // stored rows.
        assertMade(activity.make(), vCard, service, QrcodeParams.qrcode_type_card)
    }

    @Test
    fun cardRowsScrolledIntoRecycledFieldsShowTheirOwnTextAndRules() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_card)
        activity.cardRow(1, "13800138000")
        // a list two rows high: scrolling down puts rows 2 to 4 into the fields of rows 0 and 1
        val list = activity.findViewById<RecyclerView>(R.id.rv_card)
        // The height comes from the first laid-out row, which assumes all rows are the same
        // height.
        val rowHeight = list.getChildAt(0).height
        // With no view cache, rows that scroll out go straight to the recycled pool, so the rows
        // coming in must rebind reused fields.
        list.setItemViewCacheSize(0)
        // Laying the list out two rows high makes it short enough for a three-row scroll to push
        // rows 0 and 1 off screen.
        list.layout(list.left, list.top, list.right, list.top + 2 * rowHeight)
        list.scrollBy(0, 3 * rowHeight)
        val field = list.getChildAt(0).findViewById<EditText>(R.id.et_input_card_text)
        // The reused field must show its new row's empty text and plain-text input type, not row
        // 1's phone number or its input rules.
        assertEquals("", field.text.toString())
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, field.inputType)
        // Text typed here belongs to the row now bound to this field, which the expected vCard
        // shows as TITLE.
        field.setText("Senior Engineer, R&D")
        list.scrollBy(0, -3 * rowHeight)
        // Scrolling back rebinds row 1, and its field must show the number stored earlier.
        assertEquals("13800138000", list.row(1).findViewById<EditText>(R.id.et_input_card_text).text.toString())
        activity.cardRow(0, "Zhang San")
        // Rows left empty, such as the company, are left out of the vCard, and the lines keep the
        // row order.
        assertEquals("BEGIN:VCARD\nN:Zhang San\nTEL:13800138000\nTITLE:Senior Engineer, R&D\nEND:VCARD",
            activity.make()!!.getStringExtra("qrcode_content"))
    }

    @Test
    fun cardTabRefusesMissingNameOrPhone() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_card)
        // An empty card is refused first for its missing name.
        activity.assertRefused(R.string.label_please_input_name)
        activity.cardRow(0, "Zhang San")
        // With a name but no phone, the phone toast appears.
        activity.assertRefused(R.string.label_please_input_phone)
    }

    @Test
    fun cardIsReadBackByTheScanResultScreen() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_card)
        // The six rows are filled in order: name, phone, company, title, email and address.
        listOf("Zhang San", "13800138000", "Acme", "Engineer", "zs@acme.cn", "1 Main Road").forEachIndexed { i, text ->
            activity.cardRow(i, text)
        }
        val vCard = activity.make()!!.getStringExtra("qrcode_content")

        // The scan result screen parses the made vCard from "scan_content", so the test checks
        // that writing and reading agree.
        val result = Robolectric.buildActivity(ResultIsCardActivity::class.java,
            Intent(activity, ResultIsCardActivity::class.java).putExtra("scan_content", vCard)).setup().get()
        fun shown(id: Int) = result.findViewById<TextView>(id).text.toString()
        // Each shown value has a fixed label, then " : ", then the field's value.
        assertEquals("姓名 : Zhang San", shown(R.id.tv_card_name))
        assertEquals("电话 : 13800138000", shown(R.id.tv_card_phone))
        assertEquals("公司 : Acme", shown(R.id.tv_card_org))
        assertEquals("职位 : Engineer", shown(R.id.tv_card_work))
        assertEquals("邮箱 : zs@acme.cn", shown(R.id.tv_card_mailbox))
        assertEquals("地址 : 1 Main Road", shown(R.id.tv_card_address))
    }

    @Test
    fun textTabWorksAgainAfterSwitchingAwayAndBack() {
        val activity = openEdit()
        activity.tab(R.id.navigation_edit_link)
        // The test leaves the text tab and comes back before typing, so the text tab must still
        // work after a switch.
        activity.tab(R.id.navigation_edit_text)
        activity.input(R.id.et_input_text, "second")
        assertEquals("second", activity.make()!!.getStringExtra("qrcode_content"))

        // Back from another tab shows the same text fragment again, with its view made anew.
        activity.tab(R.id.navigation_edit_card)
        // Back from the card tab returns to the earlier tab instead of closing the screen.
        activity.onBackPressed()
        idle()
        // The bottom bar must mark the text tab as selected again after going back.
        assertEquals(R.id.navigation_edit_text, activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        activity.input(R.id.et_input_text, "third")
        assertMade(activity.make(), "third", "text = third", QrcodeParams.qrcode_type_text)
    }
}
