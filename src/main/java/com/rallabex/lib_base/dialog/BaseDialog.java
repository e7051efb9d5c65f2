/*
 * A base for dialogs whose subclasses supply a layout and a setup step, while onCreate applies the
 * shared window settings. onCreate sets the content view and turns off cancel on outside touch. It
 * then sizes and positions the window from the overridable getWidth, getHeight and getGravity, and
 * runs setLayoutParamsType. It calls createThisDialog last, so subclass setup finds the inflated
 * views and can replace the defaults set before it.
 */
package com.rallabex.lib_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description 弹窗父类
 */
public abstract class BaseDialog extends Dialog {
    protected static final int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;
    protected static final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
    protected static final int CENTER = Gravity.CENTER;
    protected static final int BOTTOM = Gravity.BOTTOM;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero layout id wins; only an id of 0 falls through to bindLayoutView, which a
        // subclass must then override to return its own view.
        if (bindLayoutId() != 0)
            setContentView(bindLayoutId());
        else
            setContentView(bindLayoutView());
        setCanceledOnTouchOutside(false);
        // Set after setContentView so the window size follows getWidth and getHeight, both
        // WRAP_CONTENT unless a subclass overrides them.
        getWindow().setLayout(getWidth(), getHeight());
        getWindow().setGravity(getGravity());
        setLayoutParamsType();
        // Runs last, so anything a subclass sets here, such as cancel on outside touch, replaces
        // the values set above.
        createThisDialog();
    }

    /**
     * 功能描述：设置弹窗的布局
     */
    protected abstract int bindLayoutId();

    /**
     * @return 如果传的view，就返回这个布局，如果为null，则使用传的布局Id
     * 如果传的id参数为0就需要重写此方法
     */
    protected View bindLayoutView() {
        return null;
    }

    /**
     * 功能描述：创建该窗口
     */
    protected abstract void createThisDialog();

    /**
     * 功能描述：这会弹窗居中位置
     * 可重写修改
     */
    protected int getGravity() {
        return CENTER;
    }

    /**
     * 功能描述：这会弹窗高度
     * 可重写修改
     */
    protected int getHeight() {
        return WRAP_CONTENT;
    }

    /**
     * 功能描述：这会弹窗宽度
     * 可重写修改
     */
    protected int getWidth() {
        return WRAP_CONTENT;
    }

    /**
     * 功能描述：这会弹窗的样式
     * 可重写修改
     */
    protected void setLayoutParamsType() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(getWidth(), getHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // A transparent window background leaves only the layout's own drawing visible around the
        // dialog content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
