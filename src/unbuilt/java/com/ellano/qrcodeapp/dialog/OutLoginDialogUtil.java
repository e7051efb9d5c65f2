/*
 * Shows one confirmation dialog at a time from static state. Confirm forwards to the listener set
 * by setiDialogOnSureItem, which must be set before the tap, and cancel closes the dialog. Confirm
 * leaves the dialog open, so the caller closes it with dismissDialog.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.contract.IDialogOnSureItem;

import java.lang.ref.WeakReference;

public class OutLoginDialogUtil {
    private static IDialogOnSureItem dialogOnSureItem;
    private static AlertDialog dialog;
    private static WeakReference<Activity> activity;


    public static void showDialog(WeakReference<Activity> activity){
        // No dismiss listener clears the field, so after closing it still holds the old dialog;
        // isShowing() then returns false and a new dialog is built.
        if (dialog!=null&&dialog.isShowing()){
            return;
        }
        OutLoginDialogUtil.activity =activity;
        View view= LayoutInflater.from(OutLoginDialogUtil.activity.get()).inflate(R.layout.dialog_outlogin_layout,null);
        dialog=new AlertDialog.Builder(OutLoginDialogUtil.activity.get(),R.style.updateDialog_style).setView(view).create();
        setDialogView(view,dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    private static void setDialogView(View view, AlertDialog dialog){
        TextView okTV=view.findViewById(R.id.tv_outlogin_ok);
        TextView cancelTV=view.findViewById(R.id.tv_outlogin_cancel);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a later setiDialogOnSureItem call
                // redirects the taps of a dialog already shown.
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public static void dismissDialog(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }


    public static void setiDialogOnSureItem(IDialogOnSureItem iDialogOnSureItem) {
        OutLoginDialogUtil.dialogOnSureItem = iDialogOnSureItem;
    }
}
