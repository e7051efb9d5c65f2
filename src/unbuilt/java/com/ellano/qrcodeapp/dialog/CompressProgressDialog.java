/*
 * Wraps a progress layout with a size label and a progress bar in a dialog that back and outside
 * taps cannot close; callers update the two views through the getters while it shows and close it
 * with dismiss.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

public class CompressProgressDialog  {
    Context context;
    View view;
    AlertDialog dialog;
    TextView tvSize;
    ProgressBar progress;



    /**
     * The content view is inflated once and reused by every show(), which takes it out of the
     * previous dialog first. Dismiss the previous dialog before showing again.
     */
    public CompressProgressDialog(Context con) {
        context = con;
        view= LayoutInflater.from(con).inflate(R.layout.dialog_compress_progress, null);
        tvSize = view.findViewById(R.id.tv_size);
        progress = view.findViewById(R.id.progress);

    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void show() {
        // A new dialog is built on each call and replaces the field, so dismiss reaches only the
        // latest one.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A view can be in one parent at a time, so it is detached from the previous dialog's
        // window before it is set as this window's content.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        window.setContentView(view);

    }

    public TextView getTvSize(){
        return tvSize;
    }

    public ProgressBar getProgress(){
        return progress;
    }

}
