/*
 * Shows a bottom sheet with a filename and four actions. Each button calls the matching method on
 * the static iSharedDialogItem and then dismisses the sheet. The callback must be set through
 * setiSharedDialogItem before any button is tapped, because the listeners read the field at click
 * time. Building the sheet here is not wrapped in try/catch, and it uses the platform AlertDialog.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

import java.lang.ref.WeakReference;

public class RecodeFinishDialogUtil {

    private static AlertDialog dialog;

    private static WeakReference<Activity> activity;

    /**
     * Public and static, so replacing it while a sheet is open changes which object receives the
     * next tap.
     */
    public static IRecoderFinishImp iSharedDialogItem;

    /**
     * Exactly one callback per button on the sheet.
     */
    public interface IRecoderFinishImp {
        void use();

        void play();

        void reset();

        void cancel();
    }

    public static void showDialog(WeakReference<Activity> activity, String filename) {
        // Returns while a sheet is visible, which also leaves the displayed filename unchanged.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        RecodeFinishDialogUtil.activity = activity;
        View view = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_recode_finish_layout, null);
        dialog = new AlertDialog.Builder(activity.get(), R.style.updateDialog_style).setView(view).create();
        // The sheet is already shown before the width and bottom gravity below are applied.
        setDialogView(view, dialog, filename);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        // Only outside touches are blocked. The dialog stays cancelable by default, so the back
        // key can close it without calling any callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private static void setDialogView(View view, AlertDialog dialog, String filename) {
        TextView tvFilenmae = view.findViewById(R.id.tv_filename);
        TextView tvUser = view.findViewById(R.id.tv_use);
        TextView tvPlay = view.findViewById(R.id.tv_play);
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvFilenmae.setText(filename);
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so it executes while the sheet is still on
                // screen.
                iSharedDialogItem.use();
                dialog.dismiss();
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSharedDialogItem.play();
                dialog.dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSharedDialogItem.reset();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSharedDialogItem.cancel();
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setiSharedDialogItem(IRecoderFinishImp iSharedDialogItem) {
        RecodeFinishDialogUtil.iSharedDialogItem = iSharedDialogItem;
    }

    public static void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
