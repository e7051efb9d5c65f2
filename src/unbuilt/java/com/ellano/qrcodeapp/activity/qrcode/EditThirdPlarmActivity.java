/*
 * Turns a QR code's text into a styled code built from a module the user picks. The presenter
 * supplies the module list, which appears as a horizontal strip where one entry can be selected.
 * The text comes from the camera scanner (request 1001) or from a gallery image decoded by
 * QRCodeUtil, and every path goes through settleScanResult. Most modules are saved to
 * SharedPreferences before PerfectQrCodeActivity opens at once. Category "3" modules first
 * download an eye image and art files, and getBitmap opens the next screen only after both
 * EventBus results have arrived.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.bean.EventBusBean;
import com.ellano.chflibrary.utlis.ClickViewUtils;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.chflibrary.utlis.SpaceItemDecoration;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.Const;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.adapter.IAdapterOnClickItem;
import com.ellano.qrcodeapp.adapter.ModuleAdapter;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.contract.ThirdPlarmContact;
import com.ellano.qrcodeapp.presenter.ThirdPlarmPresenter;
import com.ellano.qrcodeapp.utils.DownLoadFileUtil;
import com.ellano.qrcodeapp.utils.PictureManager;
import com.ellano.qrcodeapp.utils.QRCodeUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditThirdPlarmActivity extends BaseMVPActivity<ThirdPlarmPresenter> implements ThirdPlarmContact.IViewListener {
    /**
     * Serves both as the key for ClickViewUtils click debouncing and as the tag given to
     * DownLoadFileUtil.
     */
    public static final String TAG = "EditThirdPlarmActivity";
    private TextView tvChoosePictures,tvScan;
    private List<ModuleBean> moduleList = new ArrayList<>();
    private RecyclerView recyclerView;

    private ModuleAdapter adapter;

    /**
     * Index of the selected module in moduleList; -1 means nothing is selected yet.
     */
    private int curposition = -1;
    /**
     * Handed to PictureManager for gallery routing and bitmap handling.
     */
    private WeakReference<Activity> weakReference;
    /**
     * The last text given to settleScanResult, kept so getBitmap can pass it on once the downloads
     * finish.
     */
    private String result;
    /**
     * isOk1 is set when the eye file arrives and isOk2 when the art download event reports a count
     * of 1; both are cleared after the next screen is opened.
     */
    private boolean isOk1 = false, isOk2 = false;

    @Override
    protected void initView() {
        // Must be registered before any download event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        weakReference = new WeakReference<Activity>(this);
        tvChoosePictures = findViewById(R.id.tv_choose_pictures);
        tvScan = findViewById(R.id.tv_scan);
        recyclerView = findViewById(R.id.rv_scan_perfect);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 3, 20));
        // The adapter holds the same moduleList, so every change to the list below is followed by
        // a notify call.
        adapter = new ModuleAdapter(this, R.layout.item_home_module, moduleList, 1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void setData() {
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText(getString(R.string.label_scan_perfect));
        // The result comes back through sucess, which appends to moduleList.
        mPresenter.getHotModuleList(0);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestEach emits one result for each permission asked for; here only CAMERA is
                // requested.
                new RxPermissions(EditThirdPlarmActivity.this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {

                            if (permission.granted) {
                                // Repeated taps that ClickViewUtils rejects are dropped, so the
                                // scanner is not launched twice.
                                if (!ClickViewUtils.isFirstClick(TAG)) {
                                    return;
                                }
                                Intent intent = new Intent(EditThirdPlarmActivity.this, QrcodeScanActivity.class);
                                // Asks the scanner to return its text, which then reaches
                                // onActivityResult under request code 1001.
                                intent.putExtra(QrcodeScanActivity.INTENT_KEY_NEED_RETURN_DATA,true);
                                startActivityForResult(intent, 1001);
                            } else {
                                ToastUtils.showToast(getString(R.string.label_no_permission_msg4));
                                if (permission.shouldShowRequestPermissionRationale) {

                                } else {

                                }
                            }
                        });
            }
        });

        tvChoosePictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(EditThirdPlarmActivity.this)
                        .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {

                            // Only the WRITE_EXTERNAL_STORAGE result opens the gallery or shows
                            // the toast; the READ result is not checked.
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                if (permission.granted) {
                                    // The chosen image returns under PictureManager's
                                    // REQUEST_CODE_PICK_PICTURE or
                                    // REQUEST_CODE_PICK_PICTURE_KITKAT.
                                    PictureManager.getInstance(weakReference).routeToGallery(1);
                                } else {
                                    ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                                }
                            }
                            if (permission.shouldShowRequestPermissionRationale) {

                            } else {

                            }
                        });
            }
        });

        adapter.setiClickItem(new IAdapterOnClickItem() {
            @Override
            public void onclick(int position) {
                // The tapped item is marked first and the old one cleared only if it differs. For
                // example, with 2 selected, tapping 5 selects 5, clears 2 and sets curposition to
                // 5, while tapping 2 again leaves it selected.
                moduleList.get(position).setSelect(true);
                adapter.notifyItemRangeChanged(position, 1);
                if (curposition != -1 && curposition != position) {
                    moduleList.get(curposition).setSelect(false);
                    adapter.notifyItemRangeChanged(curposition, 1);
                }
                curposition = position;
            }
        });
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_edit_third_plarm_qrcode;
    }

    /**
     * 接收处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureManager.REQUEST_CODE_PICK_PICTURE:
                try {
                    // Looks up the file path through the MediaStore DATA column, and the cursor is
                    // closed before decoding. If the query returns a null cursor, nothing is
                    // shown.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = EditThirdPlarmActivity.this.getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        String picturePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                        settleScanResult(QRCodeUtil.readToString(bitmap, picturePath));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.label_choose_ok_qrcode_img));
                }
                break;
            case PictureManager.REQUEST_CODE_PICK_PICTURE_KITKAT:

                // On this path the bitmap is saved first so that readToString also gets a file
                // path.
                Bitmap bitmap = PictureManager.getInstance(weakReference).handleGalleryKitKatResultReturnUri(data);
                try {
                    Uri resultUri = PictureManager.getInstance(weakReference).saveBitmap(bitmap);
                    settleScanResult(QRCodeUtil.readToString(bitmap, resultUri.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.label_choose_ok_qrcode_img));
                }
                break;
            case 1001:
                // The text returned by the scanner, which asked for it through
                // INTENT_KEY_NEED_RETURN_DATA.
                String result = data.getStringExtra(QrcodeScanActivity.INTENT_KEY_SCAN_CONTENT);
                settleScanResult(result);
                break;
        }
    }

    /**
     * Runs on the main thread, and the two download events may arrive in either order. Whichever
     * arrives second finds the other flag set, stores the module, opens PerfectQrCodeActivity and
     * resets both flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBitmap(EventBusBean eventBusBean) {
        if (eventBusBean.getTag().endsWith(DownLoadFileUtil.EVENTBUS_POST_KEY_THIED_PLARM)) {
            File eyeFile = (File) eventBusBean.getT();
            if(eyeFile != null){
                // The downloaded eye file is attached to the first art entry of the selected
                // module.
                moduleList.get(curposition).getQr_art().get(0).setCodeEyeFile(eyeFile);
                isOk1 = true;
                if(isOk2){
                    SharedPreferManager.getInstance().
                            putObject(Const.PRE_SHARED_KEY_MODULE_PERSONNAL, moduleList.get(curposition));
                    SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE, null);
                    // Here the selected module goes under the personal key and the plain module
                    // key is cleared, the opposite of the non-category-3 path.
                    PerfectQrCodeActivity.startPerfectQrCodeActivity(this, result, "text = " + result, 1);
                    isOk2 = false;
                    isOk1 = false;
                }
            }else{
                showToast("图片加载失败，请重新选择图片");
            }
        }

        if(eventBusBean.getTag().endsWith(DownLoadFileUtil.EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM)){
            // The event payload is cast to int; only a value of 1 counts as success.
            int count = (int) eventBusBean.getT();
            if(count ==1){
                isOk2 = true;
                if(isOk1){
                    SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE_PERSONNAL, moduleList.get(curposition));
                    SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE, null);
                    PerfectQrCodeActivity.startPerfectQrCodeActivity(this, result, "text = " + result, 1);
                    isOk2 = false;
                    isOk1 = false;
                }
            }else{
                showToast("图片加载失败，请重新选择图片");
            }
        }
    }

    /**
     * 处理扫描结果
     */
    private void settleScanResult(String result) {
        // Stored before the empty check, so even an empty result replaces the previous one.
        this.result = result;
        if (StringUtil.isEmpty(result)) {
            ToastUtils.showToast(getString(R.string.label_choose_ok_qrcode_img));
            return;
        }
        // The category check runs only when a module is selected. Category "3" starts asynchronous
        // downloads, and their results arrive later in getBitmap.
        if (curposition != -1 && moduleList.get(curposition).getCategory().equals("3")) {

            DownLoadFileUtil.downLoad(this, moduleList.get(curposition).getQr_eye(), moduleList.get(curposition).getT_name() + "_qrcode_eye.png", TAG);
            // The shared counter is reset before the art downloads start, and each downLoadFiles
            // call receives the total number of art entries.
            DownLoadFileUtil.count = 0;
            for (int i = 0; i < moduleList.get(curposition).getQr_art().size(); i++) {
                DownLoadFileUtil.downLoadFiles(this, moduleList.get(curposition).getQr_art().get(i), moduleList.get(curposition).getQr_art().size(), TAG);
            }
        } else {
            // When no module is selected, the personal key is still cleared but
            // PRE_SHARED_KEY_MODULE keeps whatever it held before.
            SharedPreferManager.getInstance().putObject(Const.PRE_SHARED_KEY_MODULE_PERSONNAL, null);
            if (curposition != -1) {
                SharedPreferManager.getInstance().
                        putObject(Const.PRE_SHARED_KEY_MODULE, moduleList.get(curposition));
            }
            PerfectQrCodeActivity.startPerfectQrCodeActivity(this, result, "text = " + result, 1, true);
        }
    }

    @Override
    protected ThirdPlarmPresenter initPresenter() {
        return new ThirdPlarmPresenter();
    }

    @Override
    public void sucess(List<ModuleBean> list) {
        // New modules are appended to the existing list; a null list leaves the strip unchanged.
        if (list != null) {
            moduleList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
