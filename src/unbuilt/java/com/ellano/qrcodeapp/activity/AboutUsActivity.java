/*
 * About screen: shows the app version and cache size, clears the cache, asks UpdatePresenter to
 * check for updates, and opens the user agreement or privacy policy in WebViewActivity. initView
 * sets tvCacheSize, which the clear-cache listener later rewrites, so initView must run before any
 * click arrives. The update, agreement and privacy actions first read the static
 * NetWorkStateReceiver.netState flag. When it is false they show the network error view instead of
 * going on.
 */
package com.ellano.qrcodeapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.utlis.ClickViewUtils;
import com.ellano.chflibrary.utlis.DateCleanManger;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.api.APIUrl;
import com.ellano.qrcodeapp.bean.UpdateBean;
import com.ellano.qrcodeapp.contract.UpdateContract;
import com.ellano.qrcodeapp.presenter.UpdatePresenter;
import com.ellano.qrcodeapp.utils.ConfigUtils;

import java.lang.ref.WeakReference;

/**
 * 关于我们activity
 *
 */
public class AboutUsActivity extends BaseMVPActivity<UpdatePresenter> implements UpdateContract.IUpdateViewListener {

    private final static String TAG = "AboutUsActivity";
    private TextView tvCacheSize;
    private WeakReference<Activity> weakReference;

    @Override
    protected int getContainerId() {
        return R.layout.ac_about_us_layout;
    }

    @Override
    protected void initView() {
        weakReference = new WeakReference<>(this);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The label string and the version name are joined directly, so any separator has to be
        // part of the label resource.
        tvVersion.setText(getString(R.string.label_current_version) + ConfigUtils.versionName(this));
        tvCacheSize = findViewById(R.id.tv_cache_size);
        // The cache size lookup can throw; on failure the stack trace is printed and the label
        // keeps its layout text.
        try {
            tvCacheSize.setText(DateCleanManger.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    public void sucess(UpdateBean bean) {

    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //清理缓存
        findViewById(R.id.tv_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear is called directly inside this click handler, bracketed by the loading
                // indicator.
                showLoading();
                try {
                    DateCleanManger.clearAllCache(AboutUsActivity.this);
                    // Shown only once clearing has not thrown.
                    ToastUtils.showToast(getString(R.string.label_already_clear_cache));
                    // Re-reading the size after clearing shows what remains; if clearAllCache
                    // throws, both the toast and this refresh are skipped.
                    tvCacheSize.setText(DateCleanManger.getTotalCacheSize(AboutUsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the indicator is hidden whether or not clearing
                // threw.
                hideLoading();
            }
        });
        //检查更新
        findViewById(R.id.tv_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                mPresenter.update();
            }
        });
        //用户协议
        findViewById(R.id.tv_user_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                // Only this link also passes the click gate keyed by TAG; isFirstClick returns
                // true for any tag, so it never stops the click here.
                if (!ClickViewUtils.isFirstClick(TAG)) {
                    return;
                }
                Intent intentUserXieyi = new Intent();
                intentUserXieyi.setClass(AboutUsActivity.this, WebViewActivity.class);
                // The full URL is the fixed site prefix plus the agreement path from APIUrl,
                // passed to WebViewActivity under its URL extra key.
                intentUserXieyi.putExtra(WebViewActivity.INTENT_KEY_WEBVIEW_URL, "http://qrcode.example/" + APIUrl.USER_AGREEMENT);
                startActivity(intentUserXieyi);
            }
        });
        //隐私政策
        findViewById(R.id.tv_yinsi_police).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                Intent intentUserXieyi = new Intent();
                intentUserXieyi.setClass(AboutUsActivity.this, WebViewActivity.class);
                // Same intent setup as the agreement link, but with the privacy policy path.
                intentUserXieyi.putExtra(WebViewActivity.INTENT_KEY_WEBVIEW_URL, "http://qrcode.example/" + APIUrl.PRIVACY_POLICE);
                startActivity(intentUserXieyi);
            }
        });
    }

    @Override
    protected UpdatePresenter initPresenter() {
        return new UpdatePresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
