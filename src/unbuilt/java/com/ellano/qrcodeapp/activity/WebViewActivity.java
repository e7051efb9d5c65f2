/*
 * Shows a web page whose URL arrives in the launching Intent, with a progress bar during loading
 * and the page title in the top bar. initView registers the activity on EventBus and finds the
 * views, and it must run before setData and setListener, which both use webView. setData reads the
 * Intent extras, configures the WebView and loads the page, while setListener wires back
 * navigation, long-press suppression and downloads. A download goes through DownLoadFileUtil, and
 * its result comes back as an EventBusBean to getBitmap, which hides the loading view and reports
 * the saved path.
 */
package com.ellano.qrcodeapp.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.chflibrary.bean.EventBusBean;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.utils.DownLoadFileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WebViewActivity.
 */
public class WebViewActivity extends BaseActivity {
  /**
   * 网址的Intent键
   */
  public static final String INTENT_KEY_WEBVIEW_URL = "INTENT_KEY_WEBVIEW_URL";
  /**
   * 页面以module形式加载的标识
   */
  public static final String INTENT_KEY_WEBVIEW_TYPE = "INTENT_KEY_WEBVIEW_TYPE";
  /**
   * 作为模块的webview
   */
  public static final int MODULE_SHOW = 100;
  /**
   * Also passed as the last argument of DownLoadFileUtil.downLoad.
   */
  public static final String TAG = "WebViewActivity";
  private WebView webView;

  private String url;
  /**
   * 标题
   */
  private TextView tvTitle;
  /**
   * webview 类型
   */
  private int type;
  /**
   * 进度条
   */
  public ProgressBar pbProgress;
  /**
   * 文件名
   */
  private String fileName;
  /**
   * 文件路径
   */
  private String path;

  @Override
  protected int getContainerId() {
    return R.layout.ac_webview_layout;
  }

  @Override
  protected void initView() {
    // Paired with the unregister in onDestroy; getBitmap receives posts only while registered.
    EventBus.getDefault().register(this);
    webView = findViewById(R.id.webview);
    tvTitle = findViewById(R.id.tv_actionbar_title);
    pbProgress = findViewById(R.id.pb_progress);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    // Clearing the cache must come before destroy, since the WebView can't be used once destroyed.
    webView.clearCache(true);
    webView.destroy();
    super.onDestroy();
  }

  @Override
  protected void setData() {
    url = getIntent().getStringExtra(INTENT_KEY_WEBVIEW_URL);
    // Defaults to 0, so the page shows in module mode only when the caller passes MODULE_SHOW
    // (100).
    type = getIntent().getIntExtra(INTENT_KEY_WEBVIEW_TYPE, 0);
    if (url.length() < 8) {
      showToast("无效网址:" + url);
    }
    if (MODULE_SHOW == type) {
      findViewById(R.id.lin_back).setVisibility(View.GONE);
      findViewById(R.id.ly_top_bar).setVisibility(View.VISIBLE);
    }
    WebSettings websettings = webView.getSettings();
    websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    websettings.setJavaScriptEnabled(true); // 设置JS是否可用。
    websettings.setBuiltInZoomControls(false); // 可否显示缩放控制
    websettings.setSupportZoom(false); // 设置页面是否可以缩放
    websettings.setMediaPlaybackRequiresUserGesture(false); // 视频是否自动播放
    websettings.setDomStorageEnabled(true);
    websettings.setAllowFileAccess(false);
    websettings.setAllowFileAccessFromFileURLs(false);
    websettings.setAllowUniversalAccessFromFileURLs(false);
    webView.setWebViewClient(new MyWebViewClient()); // 设置Web视图
    webView.setWebChromeClient(new MyWebChomeClient());
    // Consumes the back key only on key-down and only when there is page history; otherwise
    // returns false so the activity handles it.
    webView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 表示按返回键 时的操作
            webView.goBack(); // 后退
            return true; // 已处理
          }
        }
        return false;
      }
    });
    webView.loadUrl(url);

  }

  @Override
  protected void setListener() {
    // Steps back through page history first and finishes only when none is left.
    findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (webView.canGoBack()) {
          webView.goBack(); // 后退
        } else {
          finish();
        }
      }
    });

    webView.setDownloadListener(new DownloadListener() {

      @Override
      public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
          long contentLength) {
        // Downloads only start while the shared network flag reports a connection.
        if (!NetWorkStateReceiver.netState) {
          showNetErrorView();
          return;
        }
        fileName = url.substring(url.lastIndexOf("/"), url.length());
        // Stays visible until getBitmap or onPause hides it.
        showDefLoadingView("正在下载...");
        DownLoadFileUtil.downLoad(WebViewActivity.this, url, fileName, TAG);

      }
    });
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs.
        return true;
      }
    });

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getBitmap(EventBusBean bean) {
    // Other EventBusBean posts also arrive here, so only tags ending with the WebView download key
    // are handled.
    if (bean.getTag().endsWith(DownLoadFileUtil.EVENTBUS_POST_KEY_WEBVIEW)) {
      hideLoadingView();
      // Assumes the payload for this tag is a File; a null file leaves the loading view hidden
      // with no toast.
      File file = (File) bean.getT();
      if (file != null) {
        showToast("已下载文件到" + file.getPath());
      }
    }
  }

  private class MyWebViewClient extends WebViewClient {
    /**
     * Returning false keeps link navigation inside this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // 返回false,由WebView自己加载
      return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }
  }

  public class MyWebChomeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar hides; any lower value shows it again, so a new navigation brings it back.
      if (newProgress == 100) {
        // 加载完毕进度条消失
        if (pbProgress != null) {
          pbProgress.setVisibility(View.GONE);
        }
      } else {// 更新进度
        if (pbProgress != null) {
          pbProgress.setProgress(newProgress);
          pbProgress.setVisibility(View.VISIBLE);
        }
      }
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      tvTitle.setText(title);
    }
  }

  /**
   * 返回按钮.
   *
   * @param view 控件
   */
  public void goBack(View view) {
    if (view.getId() == R.id.tv_back) {
      finish();
    }
  }

  /**
   * 下一步按钮.
   *
   * @param view 控件
   */
  public void goNext(View view) {
    if (view.getId() == R.id.btn_next) {
      // Tells the calling activity that the next step was chosen.
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override
  public void onResume() {
    if (null != webView) {
      // Timer pause and resume apply to every WebView in the process, not only this one.
      webView.resumeTimers();
      webView.onResume();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    if (null != webView) {
      webView.pauseTimers();
      webView.onPause();
    }
    super.onPause();
    // Any download loading view is cleared on leaving, though the result toast can still arrive
    // later.
    hideLoadingView();
  }

}
