/*
 * Shows one confirmation dialog at a time from static state, with confirm, cancel and a tappable
 * remark line. showDialog inflates the layout and creates the dialog, then setDialogView wires the
 * clicks and shows it. Confirm and remark taps go to the listener stored by setiDialogOnSureItem2,
 * which must be set before either is tapped. Confirm does not close the dialog, so the caller
 * closes it with dismissDialog.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.contract.IDialogOnSureItem2;

import java.lang.ref.WeakReference;

public class CancellationDialogUtil {
    /**
     * Read when a tap happens, not when the dialog is built, so setting a new listener redirects
     * the taps of a dialog already on screen.
     */
    private static IDialogOnSureItem2 dialogOnSureItem;
    private static AlertDialog dialog;
    private static WeakReference<Activity> activity;


    public static void showDialog(WeakReference<Activity> activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        CancellationDialogUtil.activity = activity;
        View view = LayoutInflater.from(CancellationDialogUtil.activity.get()).inflate(R.layout.dialog_cancellation_layout, null);
        dialog = new AlertDialog.Builder(CancellationDialogUtil.activity.get(), R.style.updateDialog_style).setView(view).create();
        // A closed dialog is let go, so the static field does not keep its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only the dialog still held in the field clears it; a dismiss from any other
                // instance leaves the field alone.
                if (dialog == dialogInterface) {
                    dialog = null;
                }
            }
        });
        setDialogView(view, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    private static void setDialogView(View view, AlertDialog dialog) {
        TextView okTV = view.findViewById(R.id.tv_cancellation_ok);
        TextView cancelTV = view.findViewById(R.id.tv_cancellation_cancel);
        TextView tvRemark = view.findViewById(R.id.tv_cancellation_remark);
        // The layout's remark text is kept and the resource string is appended inside a font tag,
        // then all of it is parsed as HTML, so markup in the layout text is interpreted too;
        // layout text "A" and resource "B" show as A followed by B in the tag's color.
        String stringTarget=activity.get().getString(R.string.label_cancellation_remark_h5);
        String remark= tvRemark.getText().toString()+"<font color='#FF7381'>"+stringTarget+"</font>";
        tvRemark.setText(Html.fromHtml(remark));
        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnSureItem.onclikcRemark();
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnSureItem.sure();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public static void setiDialogOnSureItem2(IDialogOnSureItem2 iDialogOnSureItem2) {
        CancellationDialogUtil.dialogOnSureItem = iDialogOnSureItem2;
    }

}
