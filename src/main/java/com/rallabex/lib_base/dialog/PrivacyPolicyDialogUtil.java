/*
 * Builds the privacy-consent dialog from dialog_privacy_police, fills in its title and agreement
 * text, and wires its two buttons to the caller's callback. showDialog returns early while a
 * dialog is already on screen. Otherwise it stores the activity, creates a non-cancellable
 * centered AlertDialog and hands it to setDialogView, which sets up the views and shows it.
 * setContent builds the agreement text with SpanUtils and makes the two bracketed agreement names
 * open WebViewActivity with their pages. Accepting stores false under PREFERENCE_SHARED_SHOW
 * before calling sure; declining stores nothing and calls onclikcRemark.
 */
package com.rallabex.lib_base.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.rallabex.lib_base.AppInfoConst;
import com.rallabex.lib_base.R;
import com.rallabex.lib_base.ui.WebViewActivity;
import com.rallabex.lib_base.utils.MmkvHelper;

import java.lang.ref.WeakReference;

/**
 * Shows one modal privacy-consent dialog. The dialog and its activity are held statically, so only
 * one exists at a time; the dialog is let go once a button dismisses it.
 */
public class PrivacyPolicyDialogUtil {

    /**
     * The key under which accepting writes false in the default MMKV store.
     */
    public static final String PREFERENCE_SHARED_SHOW = AppInfoConst.PREFERENCE_SHARED_SHOW;
    private static WeakReference<Activity> activity;
    private static AlertDialog dialog;

    public interface IDialogOnSureItem2 {
        void sure();

        void onclikcRemark();
    }

    /**
     * Any exception during inflation or setup is printed and swallowed; neither callback runs in
     * that case.
     */
    public static void showDialog(WeakReference<Activity> activity, final IDialogOnSureItem2 iDialogOnSureItem2) {
        try {
            // A second call while the dialog is visible does nothing, keeping the first dialog and
            // its callback.
            if (dialog != null && dialog.isShowing()) return;

            PrivacyPolicyDialogUtil.activity = activity;
            View view = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_privacy_police, null);
            dialog = new AlertDialog.Builder(PrivacyPolicyDialogUtil.activity.get(), R.style.updateDialog_style)
                    .setView(view)
                    .create();
            // Both are off, so the user can leave only through one of the two buttons, not by
            // pressing back or touching outside.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            setDialogView(view, dialog, iDialogOnSureItem2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    private static void setDialogView(View view, AlertDialog dialog, final IDialogOnSureItem2 iDialogOnSureItem2) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_yes = view.findViewById(R.id.tv_positive);
        TextView tv_no = view.findViewById(R.id.tv_negative);
        TextView tv_agreement_hint = view.findViewById(R.id.tv_agreement_hint);
        setContent(view.getContext(), tv_agreement_hint);
        // 修改标题
        String title = "欢迎使用" + activity.get().getString(R.string.app_name);
        tv_title.setText(title);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is persisted before the dialog closes and sure runs.
                MmkvHelper.getInstance().getMmkv().putBoolean(PREFERENCE_SHARED_SHOW, false);
                dialog.dismiss();
                // Clearing the static reference lets the next showDialog build a fresh dialog
                // instead of finding the old one.
                PrivacyPolicyDialogUtil.dialog = null;
                iDialogOnSureItem2.sure();
            }
        });
        // 取消按钮
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PrivacyPolicyDialogUtil.dialog = null;
                iDialogOnSureItem2.onclikcRemark();
            }
        });
        try {
            // Shown last, so the dialog appears with its text and listeners already in place; a
            // failure here is only printed.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setContent(Context context, TextView tvInfo) {
        SpanUtils spanUtils = SpanUtils.with(tvInfo).append("我们非常重视您的隐私和个人信息保护。在您使用二维码生成器免费版app前，请认真阅读")
                .setForegroundColor(context.getResources().getColor(R.color.dark_gray));

        // Each clickable agreement name gets theme_color text and its own ClickableSpan, while the
        // surrounding text stays dark_gray.
        spanUtils.append("《隐私协议》").setForegroundColor(context.getResources().getColor(R.color.theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the privacy-policy URL from AppInfoConst, passing a page title for
                        // the web view.
                        WebViewActivity.Companion.startActivity(widget.getContext(), AppInfoConst.INSTANCE.getPRIVACY_POLICE(), "隐私政策");                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 不调用父类，不绘制默认的下划线和链接颜色
                    }
                });
        spanUtils.append("和").setForegroundColor(context.getResources().getColor(R.color.dark_gray));
        spanUtils.append("《用户协议》").setForegroundColor(context.getResources().getColor(R.color.theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebViewActivity.Companion.startActivity(widget.getContext(), AppInfoConst.INSTANCE.getUSER_AGREEMENT(), "用户协议");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 不调用父类，不绘制默认的下划线和链接颜色
                    }
                });
        spanUtils.append("，您同意并接受全部条款后方可使用二维码生成器免费版app。  另外为了更好的使用产品功能，需征求您的允许，获得以下权限：")
                .setForegroundColor(context.getResources().getColor(R.color.dark_gray));
        tvInfo.setText(spanUtils.create());
    }
}
