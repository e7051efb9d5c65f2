/*
 * Base activity that sets a light status bar, hiding it on tablets, and then runs a fixed startup
 * sequence. After the subclass's content view is set and the loading dialog exists, setData,
 * setViewModel and setListener run in that order. One LoadingDialog per activity is shown and
 * hidden through guarded helpers and is dismissed on every onStop.
 */
package com.rallabex.lib_base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.rallabex.lib_base.dialog.LoadingDialog
import com.rallabex.lib_base.utils.FileUtils
import com.rallabex.lib_base.utils.ToastUtils

abstract class BaseActivity : AppCompatActivity() {

    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        if (FileUtils.isTablet(this)){
            //隐藏状态栏
            BarUtils.setStatusBarVisibility(this, false)
        }

        setContentView(getContentView())
        // Created before setData, so subclasses can call showLoading during their own setup.
        loadingDialog = LoadingDialog(this)
        setData(savedInstanceState)
        setViewModel()
        setListener()

    }

    protected abstract fun getContentView(): View?

    protected abstract fun setData(savedInstanceState: Bundle?)

    protected open fun setListener() {}

    protected open fun setViewModel() {}


    protected fun showToast(resId:Int){
        ToastUtils.showToast(resId)
    }
    protected fun showToast(content: String){
        ToastUtils.showToast(content)
    }
    protected fun showLongToast(content: String){
        ToastUtils.showToast(content)
    }


    /**
     * Does nothing while the dialog is already visible, so a second call does not replace the
     * current text.
     */
    protected fun showLoading(tip:String = ""){
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
                loadingDialog!!.setShowText(tip)
            }
        }
    }
    fun hideLoading(){
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Keeps the loading dialog from staying open after the activity stops.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
    }
}
