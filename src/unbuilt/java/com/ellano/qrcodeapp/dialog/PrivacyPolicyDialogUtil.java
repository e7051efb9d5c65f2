/*
 * Shows a consent dialog that cannot be cancelled; its text links to the privacy and user
 * agreements. showDialog keeps the Activity and the dialog in static fields. setDialogView fills
 * the text through setContent, opens a loading CustomDialog, then shows the consent dialog.
 * Confirm stores false under PREFERENCE_SHARED_SHOW, closes both dialogs and calls sure(). Cancel
 * closes both without storing anything and calls onclikcRemark(). isShowing lets callers check the
 * current consent dialog.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ellano.chflibrary.utlis.CustomDialog;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.WebViewActivity;
import com.ellano.qrcodeapp.api.APIUrl;
import com.ellano.qrcodeapp.contract.IDialogOnSureItem2;
import com.ellano.qrcodeapp.utils.SpanUtils;

import java.lang.ref.WeakReference;

/**
 * 隐私协议对话框
 */
public class PrivacyPolicyDialogUtil {

    /**
     * Set to false once the user confirms. No method here reads it back.
     */
    public static final String PREFERENCE_SHARED_SHOW = "show_privacy_police_dialog";
    private static AlertDialog dialog;
    private static WeakReference<Activity> activity;
    /**
     * Loading dialog that sits behind the consent dialog. It is created only when null and cleared
     * by either button.
     */
    private static CustomDialog customDialog;

    public static void showDialog(WeakReference<Activity> activity, IDialogOnSureItem2 iDialogOnSureItem2) {
        try {
            // If a consent dialog is already visible the call returns, and the new callback is
            // never registered.
            if (null != dialog && dialog.isShowing()) {
                return;
            }
            PrivacyPolicyDialogUtil.activity = activity;
            View view = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_privacy_police, null);
            dialog = new AlertDialog.Builder(activity.get(), R.style.updateDialog_style).setView(view).create();
            // With both flags off, neither the back key nor outside touches close the dialog, so
            // the two buttons are the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            setDialogView(view, dialog, iDialogOnSureItem2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false when no dialog has been built yet, as well as when the last one has been
     * closed.
     */
    public static boolean isShowing() {
        if (null == dialog) {
            return false;
        }
        return dialog.isShowing();
    }

    private static void setDialogView(View view, AlertDialog dialog, IDialogOnSureItem2 iDialogOnSureItem2) {
        TextView tvComfirm = view.findViewById(R.id.tv_positive);
        TextView tvCancel = view.findViewById(R.id.tv_negative);
        TextView tvContent = view.findViewById(R.id.tv_agreement_hint);

        setContent(view.getContext(), tvContent);

        // customDialog is static and assigned here when none is left. Either button closes it
        // with the consent dialog and lets go of it.
        if (customDialog == null) {
            customDialog = new CustomDialog(activity.get(), activity.get().getResources().getString(R.string.label_loading));
            // Shown before the consent dialog's show() call, so the consent dialog is opened later
            // and stacks over the loader.
            customDialog.show();
        }

        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is written before sure() runs, so the callback already sees the
                // stored value.
                SharedPreferManager.getInstance().putBoolean(PREFERENCE_SHARED_SHOW, false);
                dialog.dismiss();
                customDialog.dismiss();
                // Clearing the field lets the next setDialogView create and show a fresh loader.
                customDialog = null;
                iDialogOnSureItem2.sure();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                customDialog.dismiss();
                customDialog = null;
                // Declining leaves the stored preference as it was, so whatever governs showing
                // the dialog again is unchanged.
                iDialogOnSureItem2.onclikcRemark();
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one styled text in append order: intro in dark_text, a privacy-agreement link, a
     * joining word, a user-agreement link, then the closing text. create() produces the result,
     * which replaces the view's text.
     */
    private static void setContent(Context context, TextView view) {
        SpanUtils spanUtils = SpanUtils.with(view);
        spanUtils.append("我们非常重视您的隐私和个人信息保护。在您使用二维码生成器免费版app前，请认真阅读")
                .setForegroundColor(context.getResources().getColor(R.color.dark_text));
        spanUtils.append("《隐私协议》").setForegroundColor(context.getResources().getColor(R.color.theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Opens WebViewActivity with the privacy URL in its extra, using the
                        // tapped view's context.
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.INTENT_KEY_WEBVIEW_URL, APIUrl.PRIVACY_POLICE);
                        view.getContext().startActivity(intent);
                    }

                    // An empty override drops ClickableSpan's default link colour and underline,
                    // so the link keeps only the theme_color foreground set above.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                    }
                });
        spanUtils.append("和").setForegroundColor(context.getResources().getColor(R.color.dark_text));

        spanUtils.append("《用户协议》").setForegroundColor(context.getResources().getColor(R.color.theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Same as the first link, but passes the user-agreement URL.
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.INTENT_KEY_WEBVIEW_URL, APIUrl.USER_AGREEMENT);
                        view.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                    }
                });
        spanUtils.append("，您同意并接受全部条款后方可使用二维码生成器免费版app。  另外为了更好的使用产品功能，需征求您的允许，获得以下权限：")
                .setForegroundColor(context.getResources().getColor(R.color.dark_text));
        view.setText(spanUtils.create());
    }
}
