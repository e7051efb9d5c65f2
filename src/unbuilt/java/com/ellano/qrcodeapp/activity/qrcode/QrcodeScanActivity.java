/*
 * Scans QR codes from the camera or from a gallery image, then routes the decoded text to a screen
 * chosen by its content. Camera results arrive through scanResult. Gallery picks arrive through
 * onActivityResult after a storage permission check. Both paths reach settleScanResult, which
 * plays feedback and uploads the record through the presenter when a user is logged in. It then
 * either hands the text back to the caller or opens a vCard, Wi-Fi, web or plain-text screen and
 * finishes. Presenter subscriptions are gathered in a CompositeDisposable, which onDestroy clears
 * after detaching the presenter.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.leo.libqrcode.CaptureActivity;
import com.leo.libqrcode.camera.CameraManager;
import com.leo.libqrcode.util.NotifyUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.ellano.chflibrary.utlis.ClickViewUtils;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.WebViewActivity;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.contract.ScanContract;
import com.ellano.qrcodeapp.presenter.ScanRecordPresenter;
import com.ellano.qrcodeapp.utils.PictureManager;
import com.ellano.qrcodeapp.utils.QRCodeUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 扫码界面
 */

public class QrcodeScanActivity extends CaptureActivity implements ScanContract.IViewListener {

    /**
     * Intent extra key that carries the scanned text, both to the detail screens and in the result
     * returned to a caller.
     */
    public static final String INTENT_KEY_SCAN_CONTENT = "INTENT_KEY_SCAN_CONTENT";
    /**
     * Read from the launching intent in initUI; when true, the text goes back through setResult
     * instead of opening a detail screen.
     */
    private boolean isReturnData = false;
    public static final String INTENT_KEY_NEED_RETURN_DATA="needReturnData";
    /**
     * Created in initUI and passed to PictureManager for the gallery and bitmap-saving calls.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Created lazily on the first addSubscribe call, so it stays null if nothing subscribes;
     * onDestroy checks for that.
     */
    private CompositeDisposable mCompositeDisposable;

    private ScanRecordPresenter scanRecordPresenter;

    @Override
    protected void setUI() {
        setContentView(R.layout.activity_qr_scan_main);
    }

    @Override
    protected void initUI() {
        super.initUI();
        weakReference=new WeakReference<Activity>(this);
        // Each tap asks for storage read permission again, and the gallery opens only when it is
        // granted; the picked image comes back through onActivityResult.
        findViewById(R.id.iv_choose_img).setOnClickListener(v -> {
            RxPermissions rxPermission = new RxPermissions(QrcodeScanActivity.this);
            rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            PictureManager.getInstance(weakReference).routeToGallery(2);
                        } else {
                            ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                            if (permission.shouldShowRequestPermissionRationale) {
                            }
                        }
                    });



        });
        // Attached here and detached in onDestroy; scan records are uploaded through it.
        scanRecordPresenter=new ScanRecordPresenter();
        scanRecordPresenter.attach(this);
        // Defaults to false, so an ordinary launch routes the result to a detail screen.
        isReturnData=getIntent().getBooleanExtra(INTENT_KEY_NEED_RETURN_DATA,false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void scanResult(String result) {
        settleScanResult(result);
    }

    /**
     * 处理扫码结果
     */
    private void settleScanResult(String text) {
        // Focusing is paused while sound and vibration play according to the stored switches, both
        // on by default, then auto-focus is requested again through handler.
        CameraManager.get().closeFocus();
        sound = SharedPreferManager.getInstance().getBoolean("PRE_SWITCH_SOUND", true);
        vibrate = SharedPreferManager.getInstance().getBoolean("PRE_SWITCH_VIRBATE", true);
        NotifyUtil.getInstance().playBeepSoundAndVibrate(sound, vibrate);
        CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);
        // Empty text, such as an image with no readable code, restarts scanning and shows a hint
        // instead of routing.
        if (StringUtil.isEmpty(text)){
            restartScan();
            ToastUtils.showToast(getString(R.string.label_choose_ok_qrcode_img));
            return;
        }
        // 上传至服务器
        if (!UserInfoBean.userNoLogin()){
            scanRecordPresenter.addScanRecord(text);
        }
        // The upload above has already run, so a caller asking for the data still gets the record
        // saved for a logged-in user.
        if (isReturnData){
            Intent intent=new Intent();
            intent.putExtra(INTENT_KEY_SCAN_CONTENT,text);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }
        // The checks run in order and are substring matches, so text holding both vCard markers
        // and a URL opens the card screen; for example 'WIFI:S:home;P:1234;;' goes to
        // WifiActivity. Every branch finishes this activity.
        if (text.contains("BEGIN:VCARD")&&text.contains("END:VCARD")){
            Intent intent=new Intent(this, CradActivity.class);
            intent.putExtra(INTENT_KEY_SCAN_CONTENT,text);
            startActivity(intent);
            finish();
        } else if (text.contains("WIFI:S:")){
            Intent intent=new Intent(this, WifiActivity.class);
            intent.putExtra(INTENT_KEY_SCAN_CONTENT,text);
            startActivity(intent);
            finish();
        } else if (text.contains("http://")||text.contains("https://")){
            Intent intent=new Intent();
            intent.setClass(this,WebViewActivity.class);
            intent.putExtra(WebViewActivity.INTENT_KEY_WEBVIEW_URL,text);
            startActivity(intent);
            finish();
        } else {
            Intent intent=new Intent(this, ScanDetailActivity.class);
            intent.putExtra(INTENT_KEY_SCAN_CONTENT,text);
            startActivity(intent);
            finish();
        }
    }

    public void goBack(View view){
        // Only the lin_back view closes the screen.
        if (view.getId()==R.id.lin_back){
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Resolves the content URI to a file path through the MediaStore DATA column, then
            // decodes that file and reads the code from it.
            case PictureManager.REQUEST_CODE_PICK_PICTURE:
                try {
                    Uri selectImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectImageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        // Failures in this block, such as a null data intent, are caught below and
                        // only printed, so the user gets no message.
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String selectImage = cursor.getString(columnIndex);

                        cursor.close();
                        Bitmap bitmap = BitmapFactory.decodeFile(selectImage);

                        String text=QRCodeUtil.readToString(bitmap, selectImage);
                        settleScanResult(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PictureManager.REQUEST_CODE_PICK_PICTURE_KITKAT:
                try {
                    // This route treats the returned URI path as a file path and saves the decoded
                    // bitmap, so that the reader also receives a file path.
                    Bitmap bitmap= BitmapFactory.decodeFile(data.getData().getPath());

                    File bitmapFile= PictureManager.getInstance(weakReference).saveBitmap(bitmap);

                    String text=QRCodeUtil.readToString(bitmap, bitmapFile.getPath());
                    settleScanResult(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter stops it from calling back into a destroyed view.
        if (scanRecordPresenter!=null){
            scanRecordPresenter.dettach();
            scanRecordPresenter=null;
            System.gc();
        }
        // Clearing disposes any upload still in flight.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Resets the shared static click tag to its default when this screen goes away.
        ClickViewUtils.curTag = ClickViewUtils.DEFAULT_TAG;
    }


    /**
     * No loading indicator is shown for the background upload.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
        ToastUtils.showToast(getString(R.string.label_request_failure));
    }
    /**
     * Upload success is not shown to the user; only a network failure produces a toast.
     */
    @Override
    public void sucess(Boolean result) {

    }

    @Override
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable==null){
            mCompositeDisposable=new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
