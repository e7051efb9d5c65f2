/*
 * Shows one image full screen, taken either from a local path in the "currentPath" extra or from a
 * remote address in the "url" extra. The local path wins when both are set. Layout buttons call
 * goBack and goNext; goNext returns the same extra to the caller with RESULT_OK.
 */
package com.ellano.qrcodeapp.activity.photoablumlib;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.chflibrary.utlis.DecorUtils;
import com.ellano.qrcodeapp.R;

public class PreviewPictureActivity extends BaseActivity {

    private String currentPath;
    private String currentUrl;
    private ImageView imageView;

    @Override
    protected int getContainerId() {
        return R.layout.activity_image_switcher;
    }

    @Override
    protected void initView() {
        DecorUtils.fullScreen(this,true);
        imageView = findViewById(R.id.iv_preview_picture);
    }

    @Override
    protected void setData() {
        currentPath = getIntent().getStringExtra("currentPath");
        currentUrl = getIntent().getStringExtra("url");
        // If both extras are empty, the image view stays blank.
        if (!TextUtils.isEmpty(currentPath)) {
            imageView.setImageURI(Uri.parse("file://" + currentPath));
        } else if (!TextUtils.isEmpty(currentUrl)) {
            Glide.with(this).load(currentUrl).into(imageView);
        }
    }

    public void goBack(View view) {
        // Finishes without setting a result, so the caller sees a cancelled result.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    public void goNext(View view) {
        if (view.getId() == R.id.btn_next) {
            Intent data = new Intent();
            // Returns the source that was shown, in the same priority order; with neither set,
            // nothing happens and the screen stays open.
            if (!TextUtils.isEmpty(currentPath)) {
                data.putExtra("currentPath", currentPath);
                setResult(RESULT_OK, data);
                finish();
            } else if (!TextUtils.isEmpty(currentUrl)) {
                data.putExtra("url", currentUrl);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
