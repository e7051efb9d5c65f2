/*
 * Shows one dialog at a time for entering a remark, with its state held in static fields. Confirm
 * hands non-empty text to the listener set by setDialogOnSureItem without closing the dialog, and
 * the close icon dismisses it. Every dismiss resets the window alpha through
 * MakeResultPopWindowUtil.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellano.qrcodeapp.R;

import java.lang.ref.WeakReference;

public class EditRemarkDialogUtil {
    private static IDialogOnSureItemWithContent dialogOnSureItem;
    private static AlertDialog dialog;
    private static WeakReference<Activity> activity;


    public static void showDialog(WeakReference<Activity> activity) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        EditRemarkDialogUtil.activity = activity;
        View view = LayoutInflater.from(EditRemarkDialogUtil.activity.get()).inflate(R.layout.dialog_edit_remark_layout, null);
        dialog = new AlertDialog.Builder(EditRemarkDialogUtil.activity.get(), R.style.edit_remark_style).setView(view).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Resets the alpha that MakeResultPopWindowUtil.showPop lowered to 0.5. That
                // class's popup skips this reset when it closes after its add-info option is
                // tapped. Its stored window and attributes are set only by its showPop, so that
                // call must have run before this dialog is dismissed.
                MakeResultPopWindowUtil.backgroundAlpha(1f);
            }
        });
        setDialogView(view, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    private static void setDialogView(View view, final AlertDialog dialog) {
        TextView tvYesTV = view.findViewById(R.id.tv_ok);
        ImageView tvCloseTV = view.findViewById(R.id.tv_close);
        final EditText etRemark = view.findViewById(R.id.et_input_remark);
        tvYesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is ignored: the listener is not called and the dialog stays open.
                // Text made only of spaces passes this check.
                if (TextUtils.isEmpty(etRemark.getText().toString())) return;
                dialogOnSureItem.sure(etRemark.getText().toString());
            }
        });
        tvCloseTV.setOnClickListener(new View.OnClickListener() {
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


    public interface IDialogOnSureItemWithContent {
        void sure(String newContent);
    }


    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public static void setDialogOnSureItem(IDialogOnSureItemWithContent dialogOnSureItem) {
        EditRemarkDialogUtil.dialogOnSureItem = dialogOnSureItem;
    }
}
