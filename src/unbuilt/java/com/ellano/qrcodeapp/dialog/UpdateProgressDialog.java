/*
 * Shows a download-progress dialog that cannot be cancelled. The constructor inflates the layout
 * once and exposes its size label and progress bar, which the caller updates. show() builds a new
 * dialog each time and puts that same view into it. dismiss() closes only the most recently built
 * dialog.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

public class UpdateProgressDialog {
    AlertDialog dialog;

    public TextView getTvSize() {
        return tvSize;
    }

    public ProgressBar getProgress() {
        return progress;
    }



    TextView tvSize;
    ProgressBar progress;
    Context context;
    View v;

    public UpdateProgressDialog(Context context) {
        this.context = context;
        // Inflated once here, so getTvSize and getProgress return usable views even before show()
        // is called.
        v = LayoutInflater.from(context).inflate(R.layout.dialog_update_progress, null);
        tvSize = v.findViewById(R.id.tv_size);
        progress = v.findViewById(R.id.progress);

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Each call builds a fresh dialog but reuses the same view v, and only this newest dialog
        // stays reachable through dismiss().
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//进行跟布局背景透明
        // Content is set after show(), replacing the dialog's default layout with v inside a
        // transparent window.
        dialog.getWindow().setContentView(v);
    }

}
