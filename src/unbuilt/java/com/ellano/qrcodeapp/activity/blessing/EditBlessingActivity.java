/*
 * Screen for editing a blessing page: it reads a BlessModuleBean from the launching intent,
 * collects the title, both nicknames, a message, a date and optional music and image, and sends
 * them to BlessingPresenter. Images and local music files are uploaded first, and the type field
 * tells uploadFileSucess where the returned URL belongs. A music upload goes straight on to the
 * final request, while an image upload only stores its URL for the later create click. When the
 * presenter reports success with a link, sucess clears shared poster and module state and opens
 * PerfectQrCodeActivity with that link.
 */
package com.ellano.qrcodeapp.activity.blessing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.Const;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.qrcode.InputQrcodeContentActivity;
import com.ellano.qrcodeapp.activity.qrcode.PerfectQrCodeActivity;
import com.ellano.qrcodeapp.activity.qrcode.PostImageActivity;
import com.ellano.qrcodeapp.activity.qrcode.param.QrcodeParams;
import com.ellano.qrcodeapp.bean.BlessModuleBean;
import com.ellano.qrcodeapp.bean.BlessMusicBean;
import com.ellano.qrcodeapp.contract.BlessingContract;
import com.ellano.qrcodeapp.dialog.DateSelectDialogUtil;
import com.ellano.qrcodeapp.presenter.BlessingPresenter;
import com.ellano.qrcodeapp.utils.DateUtil;
import com.ellano.qrcodeapp.utils.PictureManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;


public class EditBlessingActivity extends BaseMVPActivity<BlessingPresenter> implements BlessingContract.IViewListener, View.OnClickListener {

    /**
     * onActivityResult matches this code and reads the chosen music as a BlessMusicBean parcelable
     * stored under INTENT_KEY_MUSIC.
     */
    public static final int REQUEST_CODE_CHOOSE_MUSIC = 1002;
    /**
     * initView reads a serializable BlessModuleBean under this key and uses it without a null
     * check, so every launch intent must carry it.
     */
    public static final String INTENT_KEY_MODULE = "MODULE";
    public static final String INTENT_KEY_MUSIC = "MUSIC";
    private BlessModuleBean moduleBean;

    private BlessMusicBean musicBean;
    private EditText etTitle;
    private EditText etYourNickname;
    private EditText etHerNickname;
    private EditText etWord;
    private TextView tvTogetherTime;
    private TextView tvMusicName;
    private TextView tvChooseImgState;
    /**
     * Chosen date in seconds since the epoch; if no date was picked it is still sent as 0.
     */
    private long time = 0;
    /**
     * Set just before each upload, to 1 for an image and 2 for a local music file, so
     * uploadFileSucess knows which URL it got; it is not reset afterwards.
     */
    private int type = 0;
    /**
     * Passed to PictureManager and DateSelectDialogUtil in place of a strong reference to this
     * activity.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Filled only by a finished image upload; judgeIsEmpty requires it when the module's custom
     * flag is 1.
     */
    private String imgUrl;
    private String musicUrl;

    @Override
    protected void initView() {
        moduleBean = (BlessModuleBean) getIntent().getSerializableExtra(INTENT_KEY_MODULE);
        weakReference = new WeakReference<>(this);
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText(R.string.label_edit_content);
        tvMusicName = findViewById(R.id.tv_music_name);
        LinearLayout linChoseImg = findViewById(R.id.lin_choose_img);
        tvChooseImgState = findViewById(R.id.tv_choose_state);
        tvTogetherTime = findViewById(R.id.tv_together_time);
        etTitle = findViewById(R.id.et_title);
        etYourNickname = findViewById(R.id.et_your_nickname);
        etHerNickname = findViewById(R.id.et_her_nickname);
        etWord = findViewById(R.id.et_tell_to_she);
        TextView tv1 = findViewById(R.id.tv_1);
        // Appends a red asterisk to the existing label text through an HTML font tag.
        tv1.setText(Html.fromHtml(tv1.getText().toString() + "<font color='#FF0000'>*</font>"));
        // The same custom == 1 flag makes an image required in judgeIsEmpty.
        if (moduleBean.getCustom() == 1) {
            linChoseImg.setVisibility(View.VISIBLE);
        } else {
            linChoseImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(this);
        findViewById(R.id.lin_choose_time).setOnClickListener(this);
        findViewById(R.id.lin_choose_music).setOnClickListener(this);
        findViewById(R.id.lin_choose_img).setOnClickListener(this);
        findViewById(R.id.tv_create_qrcode).setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                onBackPressed();
                break;
            case R.id.lin_choose_img:
                // If the permission is granted the gallery opens, and the picked image comes back
                // in onActivityResult under one of PictureManager's pick codes.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .requestEach(
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                PictureManager.getInstance(weakReference).routeToGallery(1);
                            } else {
                                ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                            }
                        });
                break;
            case R.id.lin_choose_time:
                showDatePickDlg();
                break;
            case R.id.tv_create_qrcode:
                // Returns true when the required input is present.
                if (judgeIsEmpty()) {
                    if (musicBean != null) {
                        // A null mid means a local music file.
                        if (musicBean.getMid() == null) {
                            // local music file: upload it first, the request is sent after the upload succeeds
                            type = 2;
                            mPresenter.upload(new File(musicBean.getUrl()));
                        } else {
                            // mid must be a numeric string, or Integer.valueOf throws
                            // NumberFormatException.
                            int mid = Integer.valueOf(musicBean.getMid());
                            // Newlines become <br/> so the message's line breaks survive as HTML
                            // breaks.
                            String body = etWord.getText().toString().trim().replace("\n", "<br/>");
                            mPresenter.request(moduleBean.getEid(), mid, etTitle.getText().toString().trim(), etYourNickname.getText().toString().trim(), etHerNickname.getText().toString().trim(), body, time, musicUrl, imgUrl);
                        }
                    } else {
                        // With no music chosen, mid is sent as 0.
                        String body = etWord.getText().toString().trim().replace("\n", "<br/>");
                        mPresenter.request(moduleBean.getEid(), 0, etTitle.getText().toString().trim(), etYourNickname.getText().toString().trim(), etHerNickname.getText().toString().trim(), body, time, musicUrl, imgUrl);
                    }

                }
                break;
        }
    }

    private boolean judgeIsEmpty() {
        // The text is checked untrimmed, so a message of only spaces passes.
        if (TextUtils.isEmpty(etWord.getText().toString())) {
            showToast(getString(R.string.label_please_input_you_to_she_or_he_tell));
            return false;
        }
        if (moduleBean.getCustom() == 1 && TextUtils.isEmpty(imgUrl)) {
            showToast(getString(R.string.label_please_choose_image));
            return false;
        }
        return true;
    }

    protected void showDatePickDlg() {
        DateSelectDialogUtil dialog = new DateSelectDialogUtil();
        dialog.showPickTimeDialog(weakReference);
        // Allowed range is 1950-01-01 to today, and the picker opens on 2011-01-01.
        dialog.setMinDate(DateUtil.parseData("1950-01-01"));
        dialog.setMaxDate(new Date());
        dialog.setDefaultDate(DateUtil.parseData("2011-01-01"));
        dialog.setDateSelectListener(new DateSelectDialogUtil.DateSelectListener() {
            @Override
            public void onDateSelected(int y, int m, int d) {
                // Shows unpadded parts, e.g. 2011/1/1.
                tvTogetherTime.setText(y + "/" + m + "/" + d);
                // Date takes the year less 1900 and a 0-based month; the dialog gives a 1-based one.
                Date date = new Date(y - 1900, m - 1, d);
                // E.g. 2011, 1, 1 gives new Date(111, 0, 1) at local midnight, and dividing its
                // milliseconds by 1000 gives seconds, so the stored value depends on the device
                // time zone.
                time = date.getTime() / 1000;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier music, image and URLs unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_MUSIC:
                musicBean = data.getParcelableExtra(INTENT_KEY_MUSIC);
                tvMusicName.setText(musicBean.getM_name());
                break;
            case PictureManager.REQUEST_CODE_PICK_PICTURE:
                type = 1;
                // The URI's path is used directly as a file path for the upload.
                File takePhotoFile = new File(data.getData().getPath());
                mPresenter.upload(takePhotoFile);
                break;
            case PictureManager.REQUEST_CODE_PICK_PICTURE_KITKAT:
                type = 1;
                File fileCrop = new File(data.getData().getPath());
                mPresenter.upload(fileCrop);
                break;
        }

    }

    @Override
    protected BlessingPresenter initPresenter() {
        return new BlessingPresenter();
    }

    @Override
    public void sucess(String linkUrl) {
        // An empty link is ignored and nothing is opened.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Checks the static network flag before leaving this screen.
        if (!NetWorkStateReceiver.netState) {
            showNetErrorView();
            return;
        }
        MobclickAgent.onEvent(this, "h5_function");
        // Clears static poster and GIF images and both saved module entries before the QR screen
        // opens.
        PostImageActivity.posterBitmap = null;
        InputQrcodeContentActivity.gifImage = null;
        SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE, null);
        SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE_PERSONNAL, null);
        // The QR content is the link prefixed with "text = ", and the bless QR type is used.
        PerfectQrCodeActivity.startPerfectQrCodeActivity(this, linkUrl, "text = " + linkUrl, QrcodeParams.qrcode_type_bless);

    }

    @Override
    public void uploadFileSucess(String accessUrl) {
        // type 1 stores the image URL and marks the image as chosen; type 2 stores the music URL
        // and sends the request at once.
        if (type == 1) {
            imgUrl = accessUrl;
            tvChooseImgState.setText("已选择");
        } else if (type == 2) {
            musicUrl = accessUrl;
            String body = etWord.getText().toString().trim().replace("\n", "<br/>");
            // Sent with mid 0 and the newly uploaded music URL, together with any image URL
            // already uploaded.
            mPresenter.request(moduleBean.getEid(), 0, etTitle.getText().toString().trim(), etYourNickname.getText().toString().trim(), etHerNickname.getText().toString().trim(), body, time, musicUrl, imgUrl);
        }
    }

    @Override
    protected int getContainerId() {
        // Layout inflated by BaseMVPActivity for this screen.
        return R.layout.ac_edit_blessing_layout;
    }
}
