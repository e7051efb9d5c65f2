/*
 * Collects QR code content on one of four paged editor fragments and opens the next screen for the
 * mode given by the intent extra. initView reads that mode into qrcode_type and shows only the
 * buttons that belong to it. setData builds the pager, and setListener wires the clicks and tracks
 * curIndex as pages change. On a create click, judgeContentNoEmpty asks the fragment on the
 * current page to validate and copies its content, service content and type into fields that are
 * then passed to PerfectQrCodeActivity. gifImage and postImage are public statics filled from
 * gallery results; PostImageActivity and MakeFinishActivity also read or set postImage.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.utlis.ClickViewUtils;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.qrcode.param.QrcodeParams;
import com.ellano.qrcodeapp.activity.sonfragment.CardEditFragment;
import com.ellano.qrcodeapp.activity.sonfragment.TextEditFragment;
import com.ellano.qrcodeapp.activity.sonfragment.WebsideEditFragment;
import com.ellano.qrcodeapp.activity.sonfragment.WifiEditFragment;
import com.ellano.qrcodeapp.contract.InputQrcodeContract;
import com.ellano.qrcodeapp.presenter.InputQrcodePresenter;
import com.ellano.qrcodeapp.utils.PictureManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InputQrcodeContentActivity extends BaseMVPActivity<InputQrcodePresenter> implements
        InputQrcodeContract.IViewListener, View.OnClickListener {

    /**
     * Intent extra key for the mode. Its value is one of the QRCODE_TYPE_* constants below and is
     * read once in initView.
     */
    public static final String INTENT_KEY_QRCODE_TYPE = "QRCODE_TYPE";

    /**
     * Mode values passed through INTENT_KEY_QRCODE_TYPE. initView has branches for 1, 2 and 3, and
     * any other value, including 4, leaves every view at its layout default.
     */
    public static final int QRCODE_TYPE_NORMAL = 1;//普通
    public static final int QRCODE_TYPE_DYNAMIC = 2;//动态
    public static final int QRCODE_TYPE_POST = 3;//海报
    public static final int QRCODE_TYPE_LOVE = 4;//爱情专属

    private static final String TAG = "InputQrcodeContentActivity";

    /**
     * Editor pages in pager order: text, website, card, wifi. judgeContentNoEmpty casts by index,
     * so this order must match its switch cases 0 to 3.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles from a string array. getCount returns its length, so the array decides how many
     * pages the pager shows.
     */
    private String[] titles;

    private TextView btnCommit;//个性化二维码
    private TextView btnDynamicQrcodeCommit;//动态二维码
    private TextView tvChooseGifImg = null;//选择gif图片
    private TextView tvChoosePostImg = null;//选择海报图片
    /**
     * Static, so the last validated service content outlives this instance; sucess forwards it
     * together with the content it is given.
     */
    private static String serviceContent = "";

    /**
     * Static text filled by judgeContentNoEmpty when validation succeeds. It is forwarded to
     * PerfectQrCodeActivity, or added as an extra when PostImageActivity is opened.
     */
    private static String mQrcontentContent = "";//二维码内容
    /**
     * content_type starts as the text type and is overwritten by every validation; qrcode_type
     * holds the mode read from the intent.
     */
    private int content_type = QrcodeParams.qrcode_type_text, qrcode_type;

    /**
     * Set only by a gallery result in dynamic mode. The dynamic create click goes ahead only while
     * it is non-null.
     */
    public static Uri gifImage;//gif动态图的值
    /**
     * Set from gallery results here and in MakeFinishActivity; PostImageActivity shows and decodes
     * it as the background.
     */
    public static Uri postImage;//海报原始图片

    /**
     * Handed to PictureManager so it can start the gallery from this activity.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Index of the selected page, updated by the page-change listener. It starts at 0, matching
     * the first tab shown.
     */
    private int curIndex;//当前的页面角标

    private TextView tvHasChooseGif = null;


    @Override
    protected int getContainerId() {
        // Pan mode moves the window to keep the focused editor above the keyboard instead of
        // resizing the pager layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.ac_classic_qrcode_layout;
    }

    @Override
    protected void initView() {
        titles = getResources().getStringArray(R.array.array_home_tab_title);
        tabLayout = findViewById(R.id.tablayout_home);
        viewPager = findViewById(R.id.vp_home);
        weakReference = new WeakReference<Activity>(this);
        // A missing extra falls back to normal mode.
        qrcode_type = getIntent().getIntExtra(INTENT_KEY_QRCODE_TYPE, QRCODE_TYPE_NORMAL);
        btnCommit = findViewById(R.id.tv_create_qrcode);
        btnDynamicQrcodeCommit = findViewById(R.id.tv_create_dynamic_qrcode);
        tvHasChooseGif = findViewById(R.id.tv_has_gif_img);
        tvChooseGifImg = findViewById(R.id.tv_choose_dynamic_image);
        tvChoosePostImg = findViewById(R.id.tv_choose_haibao_image);
        // Each mode shows its own create action: normal shows btnCommit, dynamic shows the dynamic
        // button and the gif chooser, and poster shows only the poster chooser. The optional views
        // are null-checked, so a layout without them still works.
        if (qrcode_type == QRCODE_TYPE_NORMAL) {
            ((TextView) findViewById(R.id.tv_actionbar_title)).setText(getString(R.string.label_make_perfect));
            btnCommit.setVisibility(View.VISIBLE);
            if (btnDynamicQrcodeCommit != null) {
                btnDynamicQrcodeCommit.setVisibility(View.GONE);
            }

            if (tvChooseGifImg != null) {
                tvChooseGifImg.setVisibility(View.GONE);
            }

            if (tvChoosePostImg != null) {
                tvChoosePostImg.setVisibility(View.GONE);
            }
        } else if (qrcode_type == QRCODE_TYPE_DYNAMIC) {//动态二维码
            ((TextView) findViewById(R.id.tv_actionbar_title)).setText(getString(R.string.label_dynamic_qrcode));
            btnCommit.setVisibility(View.GONE);
            if (tvChoosePostImg != null) {
                tvChoosePostImg.setVisibility(View.GONE);
            }
            if (btnDynamicQrcodeCommit != null) {
                btnDynamicQrcodeCommit.setVisibility(View.VISIBLE);
            }
            if (tvChooseGifImg != null) {
                tvChooseGifImg.setVisibility(View.VISIBLE);
            }
        } else if (qrcode_type == QRCODE_TYPE_POST) {//海报二维码
            btnCommit.setVisibility(View.GONE);
            if (btnDynamicQrcodeCommit != null) {
                btnDynamicQrcodeCommit.setVisibility(View.GONE);
            }
            if (tvChooseGifImg != null) {
                tvChooseGifImg.setVisibility(View.GONE);
            }
            if (tvChoosePostImg != null) {
                tvChoosePostImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Entry point for other screens; qrcode_type should be one of the QRCODE_TYPE_* constants.
     */
    public static void startInputContentActivity(Context context, int qrcode_type) {
        Intent intent = new Intent(context, InputQrcodeContentActivity.class);
        intent.putExtra(INTENT_KEY_QRCODE_TYPE, qrcode_type);
        context.startActivity(intent);
    }

    @Override
    protected void setData() {
        // Pages are added in the order judgeContentNoEmpty expects. An exception while building
        // them is only printed, and the list keeps whatever was added before it.
        try {
            fragments.add(TextEditFragment.newInstance(true));
            fragments.add(new WebsideEditFragment());
            fragments.add(new CardEditFragment());
            fragments.add(new WifiEditFragment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getItem hands out the prebuilt fragment objects, so edits live in the same instances
        // that judgeContentNoEmpty later reads back.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Links the tabs to the pager, so labels come from getPageTitle and tapping a tab changes
        // the page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        if (btnDynamicQrcodeCommit != null) {
            btnDynamicQrcodeCommit.setOnClickListener(this);
        }
        if (tvChooseGifImg != null) {
            tvChooseGifImg.setOnClickListener(this);
        }
        if (tvChoosePostImg != null) {
            tvChoosePostImg.setOnClickListener(this);
        }
        // Only onPageSelected does anything here: it records which page the create buttons will
        // validate.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                curIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static picks so a later visit does not reuse an old gif or poster image.
        gifImage = null;
        postImage = null;
    }

    @Override
    protected InputQrcodePresenter initPresenter() {
        return new InputQrcodePresenter();
    }

    //判断当前内容是否为空内容
    private boolean judgeContentNoEmpty() {
        boolean result = false;
        switch (curIndex) {
            case 0:
                result = ((TextEditFragment) fragments.get(curIndex)).contentIsOk();
                content_type = QrcodeParams.qrcode_type_text;
                if (result) {
                    mQrcontentContent = ((TextEditFragment) fragments.get(curIndex)).getContent();
                    serviceContent = ((TextEditFragment) fragments.get(curIndex)).getServiceContent();
                }
                break;
            case 1://网址
                result = ((WebsideEditFragment) fragments.get(curIndex)).contentIsOk();
                content_type = QrcodeParams.qrcode_type_webside;
                if (result) {
                    mQrcontentContent = ((WebsideEditFragment) fragments.get(curIndex)).getContent();
                    serviceContent = ((WebsideEditFragment) fragments.get(curIndex)).getServiceContent();
                }
                break;
            case 2://名片
                result = ((CardEditFragment) fragments.get(curIndex)).contentIsOk();
                content_type = QrcodeParams.qrcode_type_card;
                if (result) {
                    mQrcontentContent = ((CardEditFragment) fragments.get(curIndex)).getContent();
                    serviceContent = ((CardEditFragment) fragments.get(curIndex)).getServiceContent();
                }
                break;
            case 3://wifi二维码
                result = ((WifiEditFragment) fragments.get(curIndex)).contentIsOk();
                content_type = QrcodeParams.qrcode_type_wifi;
                if (result) {
                    mQrcontentContent = ((WifiEditFragment) fragments.get(curIndex)).getContent();
                    serviceContent = ((WifiEditFragment) fragments.get(curIndex)).getServiceContent();
                }
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and earlier choices stay in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (qrcode_type == QRCODE_TYPE_DYNAMIC) {//判断是否是动态二维码
            // The Uri path is opened as a file only to measure its size.
            String path = data.getData().getPath();
            File gifFile = new File(path);
            // The limit is 3 MiB: 1024 * 1024 * 3 = 3,145,728 bytes. A larger gif is rejected with
            // a toast and gifImage keeps its old value.
            if (gifFile.length() > 1024 * 1024 * 3) {
                showToast(getString(R.string.label_no_big_three_m));
                return;
            }
            // Shows the chosen-gif marker, then stores the Uri that the dynamic create click
            // checks.
            tvHasChooseGif.setVisibility(View.VISIBLE);
            gifImage = data.getData();
        } else if (qrcode_type == QRCODE_TYPE_POST) {//是否是海报二维码
            // In poster mode the pick goes straight to PostImageActivity, which reads postImage; a
            // null Uri stops here with a toast.
            postImage = data.getData();
            if (postImage == null) {
                showToast(getString(R.string.label_image_err_to_choose));
                return;
            }
            Intent intent = new Intent(InputQrcodeContentActivity.this, PostImageActivity.class);
            intent.putExtra("qrcode_content", mQrcontentContent);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                onBackPressed();
                break;
            case R.id.tv_choose_dynamic_image:
                // Read-storage permission is requested before the gallery opens; if it is denied,
                // only a toast is shown.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // The chosen file comes back through onActivityResult, which
                                // stores it as gifImage in dynamic mode.
                                PictureManager.getInstance(weakReference).routeToGalleryChooseGif();
                            } else {
                                ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                                if (permission.shouldShowRequestPermissionRationale) {
                                }
                            }
                        });
                break;
            case R.id.tv_choose_haibao_image://选择海报图片
                new RxPermissions(this)
                        .requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // The picked image returns through onActivityResult, which opens
                                // PostImageActivity in poster mode.
                                PictureManager.getInstance(weakReference).routeToGallery(1);
                            } else {
                                ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                            }
                        });
                break;
            case R.id.tv_create_dynamic_qrcode://动态二维码
                // When offline, the click stops here before any state is reset or validated.
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                // Clears any earlier merged poster so it is not carried into the next screens.
                PostImageActivity.posterBitmap = null;//重置海报内容
                if (gifImage != null) {
                    // Needs both a chosen gif and valid page content. The analytics event is sent
                    // first, then ClickViewUtils.isFirstClick, keyed by TAG, decides whether the
                    // launch happens.
                    if (judgeContentNoEmpty()) {
                        MobclickAgent.onEvent(this, "motion_function");
                        if (!ClickViewUtils.isFirstClick(TAG)) {
                            return;
                        }

                        PerfectQrCodeActivity.startPerfectQrCodeActivity(InputQrcodeContentActivity.this,mQrcontentContent, serviceContent, content_type);
                    }
                } else {
                    showToast("请选择gif动态图片");
                }
                break;
            case R.id.tv_create_qrcode:
                // Clears gifImage and the poster so no earlier gif or poster is carried into the
                // next screen.
                gifImage = null;
                PostImageActivity.posterBitmap = null;//重置海报内容
                if (judgeContentNoEmpty()) {
                    PerfectQrCodeActivity.startPerfectQrCodeActivity(InputQrcodeContentActivity.this,mQrcontentContent, serviceContent, content_type);
                }
                break;
        }
    }

    private void umAnalysis() {
        switch (content_type) {
            case QRCODE_TYPE_NORMAL:
                MobclickAgent.onEvent(this, "Text_function");
                break;
            case QRCODE_TYPE_DYNAMIC:
                MobclickAgent.onEvent(this, "url_function");
                break;
            case QRCODE_TYPE_POST:
                MobclickAgent.onEvent(this, "gongzhonghao_card");
                break;
            case QRCODE_TYPE_LOVE:
                MobclickAgent.onEvent(this, "card_function");
                break;
            case 5:
                MobclickAgent.onEvent(this, "Wifi_function");
                break;
        }
    }

    @Override
    public void sucess(String content) {
        PerfectQrCodeActivity.startPerfectQrCodeActivity(InputQrcodeContentActivity.this,content, serviceContent, content_type);
    }
}
