/*
 * Base fragment that gets its root view from the subclass in onCreateView and creates a
 * LoadingDialog from that view's context. Setup is deferred to the first onResume, where setData,
 * setViewModel and setListener run once, guarded by the first flag. Later resumes of the same
 * fragment instance do not repeat them. Loading helpers guard against double show or dismiss, and
 * onStop hides the dialog.
 */
package com.rallabex.lib_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rallabex.lib_base.dialog.LoadingDialog
import com.rallabex.lib_base.utils.ToastUtils

abstract class BaseFragment : Fragment() {

    private var viewParent: View? = null
    private var loadingDialog: LoadingDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is built each time the fragment's view is made, so each binding is current.
        viewParent = getLayoutView(inflater, container, savedInstanceState)
        // A new dialog replaces the old one each time the view is rebuilt; the non-null assertion
        // holds because getLayoutView returns a non-null View.
        loadingDialog = LoadingDialog(viewParent!!.context)
        return viewParent
    }

    protected abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    protected abstract fun setData()

    protected open fun setListener() {}

    protected open fun setViewModel() {}



    /**
     * Protected and mutable, so a subclass can set it back to true to rerun setup on the next
     * resume.
     */
    protected var first = true
    override fun onResume() {
        super.onResume()
        if (first) {
            setData()
            setViewModel()
            setListener()
            first = false
        }

    }

    protected fun showToast(resId:Int){
        ToastUtils.showToast(resId)
    }
    protected fun showLongToast(content: String){
        ToastUtils.showToast(content)
    }
    protected fun showToast(content: String){
        ToastUtils.showToast(content)
    }


    /**
     * Unlike the activity version, this takes no tip text and shows the dialog as is.
     */
    protected fun showLoading(){
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }
    protected fun hideLoading(){
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hideLoading()
    }

}
