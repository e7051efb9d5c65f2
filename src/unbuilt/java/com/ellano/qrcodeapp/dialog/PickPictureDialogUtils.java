/*
 * Shows one bottom-anchored sheet over the given Activity with camera, gallery and cancel buttons.
 * showPickPictureDialog stores the Activity reference and the new dialog in static fields. It then
 * calls setDialogView, which wires the buttons and shows the sheet. The click listeners read those
 * static fields only when tapped, so a later call changes what they act on. Camera and gallery
 * first request runtime permissions through RxPermissions and reach PictureManager only once the
 * needed permission is granted. dismissDialog closes whichever dialog is currently held.
 */
package com.ellano.qrcodeapp.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.utils.PictureManager;

import java.lang.ref.WeakReference;

public class PickPictureDialogUtils {

    /**
     * Shared by every call. While it is non-null and showing, showPickPictureDialog returns early,
     * so only one sheet is on screen at a time.
     */
    private static AlertDialog dialog;

    /**
     * Read at click time rather than when the listeners are built. Once the Activity has been
     * collected, get() returns null.
     */
    private static WeakReference<Activity> activity;

    public static void showPickPictureDialog(WeakReference<Activity> activity, boolean isGif) {
        try {
            // A second call while the sheet is visible does nothing, including ignoring a
            // different isGif value.
            if (null != dialog && dialog.isShowing()) {
                return;
            }
            PickPictureDialogUtils.activity = activity;
            View v = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_choose_picture_layout, null);
            dialog = new AlertDialog.Builder(activity.get(), R.style.choose_picture_style).setView(v).create();
            // setDialogView already calls show(), so the full width and bottom gravity below are
            // applied to a window that is already visible.
            setDialogView(v, dialog, isGif);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Full width together with bottom gravity makes the dialog sit as a sheet along the
            // bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);

            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            // Any exception raised while building or showing the sheet is only logged; the caller
            // gets no signal that nothing appeared.
            e.printStackTrace();
        }
    }

    private static void setDialogView(View view, AlertDialog dialog, boolean isGif) {
        TextView tvPaizhao = view.findViewById(R.id.tv_paizhao);
        TextView tvXiangce = view.findViewById(R.id.tv_xiangce);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvPaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestEach emits one result per permission name, so this lambda runs three
                // times. Only the CAMERA emission can open the camera; the two storage results can
                // only reach the rationale branch.
                new RxPermissions(activity.get()).requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.CAMERA) && permission.granted) {
                        // PictureManager receives the WeakReference itself, not the Activity, and
                        // the sheet closes only after goCamera returns.
                        PictureManager.getInstance(activity).goCamera();
                        dialog.dismiss();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //仅仅点击了拒绝
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    }
                });
            }
        });

        tvXiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two emissions arrive here. The gallery opens only on the READ_EXTERNAL_STORAGE
                // result, and the WRITE result is ignored unless a rationale applies.
                new RxPermissions(activity.get()).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && permission.granted) {
                        // isGif selects which of two request values is passed to routeToGallery: 4
                        // when true, 1 otherwise.
                        if (isGif) {
                            PictureManager.getInstance(activity).routeToGallery(4);
                        } else {
                            PictureManager.getInstance(activity).routeToGallery(1);
                        }
                        dialog.dismiss();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //仅仅点击了拒绝
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        try {
            // The dialog becomes visible here, before the caller sets width and gravity. A failure
            // to show is only logged.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog() {
        // Does nothing if no sheet was ever built or the current one is already closed.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
