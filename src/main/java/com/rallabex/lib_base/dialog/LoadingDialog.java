/*
 * A cancellable loading dialog that plays a frame animation while shown and stops it on dismiss.
 * Views and the animation are looked up in createThisDialog, which runs from BaseDialog.onCreate
 * when the dialog is first shown. show therefore starts the animation only after super.show has
 * created them.
 */
package com.rallabex.lib_base.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallabex.lib_base.R;

/**
 * @Description 1.帧动画加载
 */
public class LoadingDialog extends BaseDialog {

    private TextView tvTip;
    private ImageView ivLoading;

    private AnimationDrawable animationDrawable;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog_style);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void createThisDialog() {
        ivLoading = findViewById(R.id.iv_loading);
        tvTip = findViewById(R.id.tv_tip);
        // Runs after BaseDialog.onCreate has turned off outside-touch cancel, so this dialog can
        // be closed by touching outside it or pressing back.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        //用AnimationDrawable 实现帧动画
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
    }

    /**
     * 设置对话框提示信息
     *
     * @param text 提示信息
     */
    public void setShowText(String text) {
        // tvTip stays null until the dialog is first created, so text set before the first show is
        // dropped.
        if (tvTip != null) {
            // An empty string shows the default loading text instead.
            if (text.isEmpty()) {
                tvTip.setText("加载中...");
            } else {
                tvTip.setText(text);
            }
        }
    }

    @Override
    public void show() {
        try {
            // A second show while the dialog is visible is skipped, so the animation is not
            // restarted.
            if (!isShowing()) {
                super.show();
                animationDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, then the animation is stopped; an exception from stopping
        // is only printed.
        super.dismiss();
        try {
            animationDrawable.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getGravity() {
        return CENTER;
    }

    @Override
    protected int getHeight() {
        return WRAP_CONTENT;
    }

    @Override
    protected int getWidth() {
        return WRAP_CONTENT;
    }
}
