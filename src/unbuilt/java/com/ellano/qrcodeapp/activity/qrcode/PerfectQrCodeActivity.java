/*
 * A screen for restyling a QR code's content: colors, caption, logo, background image or animated
 * GIF, shapes and colors of the three finder eyes, and template modules (skins). It previews each
 * change and then saves the result. Each pick is staged in a selected* field while the committed
 * value sits in the plain field, and perfectQrcode() prefers the staged value, so the preview
 * shows a pick before saveEdit() commits it or cancelEdit() drops it. Static codes are drawn at
 * once through ZbarEncodeUtil, with modules merged by BitmapUtil or eye styles painted over the
 * result. Background and GIF renders, downloaded images and downloaded files all come back through
 * the EventBus handler getBitmap(). The latest image is kept in the static allBitmap for saving,
 * and the EventBus registration made in initView() is undone in onDestroy(), which also recycles
 * the bitmaps held here.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.leo.libqrcode.chf.ArtQrcodeBean;
import com.leo.libqrcode.chf.CodeEyeBean;
import com.leo.libqrcode.chf.PersonalityQrcodeUtil;
import com.leo.libqrcode.encode.ZbarEncodeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.bean.EventBusBean;
import com.ellano.chflibrary.utlis.DataListUtils;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.chflibrary.utlis.SpaceItemDecoration;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.qrcode.param.QrcodeParams;
import com.ellano.qrcodeapp.adapter.BackgroundImgAdapter;
import com.ellano.qrcodeapp.adapter.IAdapterOnClickItem;
import com.ellano.qrcodeapp.adapter.LogoAdapter;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.ImageReturnBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.bean.QrcodeBean;
import com.ellano.qrcodeapp.bean.QrcodeBgBean;
import com.ellano.qrcodeapp.bean.QrcodeLogoBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.contract.QrcodeContract;
import com.ellano.qrcodeapp.dialog.PickPictureDialogUtils;
import com.ellano.qrcodeapp.presenter.QrcodePresenter;
import com.ellano.qrcodeapp.utils.BackGroundQrcodeUtils;
import com.ellano.qrcodeapp.utils.BitmapUtil;
import com.ellano.qrcodeapp.utils.ColorUtils;
import com.ellano.qrcodeapp.utils.DownLoadFileUtil;
import com.ellano.qrcodeapp.utils.DownLoadImgUtil;
import com.ellano.qrcodeapp.utils.FileUtil;
import com.ellano.qrcodeapp.utils.PictureManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.defaults.colorpicker.ColorPickerView;

/**
 * 完善二维码
 */
public class PerfectQrCodeActivity extends BaseMVPActivity<QrcodePresenter> implements QrcodeContract.IViewListener, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Passed as the tag of the default GIF download; events are later matched by the ending of
     * their tag, not by equality.
     */
    public static final String TAG = "PerfectQrCodeActivity";
    public static final String INTENT_KEY_QRCODE_BEAN = "qrcode_bean";
    public static final String INTENT_KEY_QRCODE_CONTENT = "qrcode_content";
    public static final String INTENT_KEY_QRCODE_FROM_SCAN_PERFECT = "from_scan_perfect";
    public static final String INTENT_KEY_QRCODE_SERVICE = "qrcode_service_data";
    //type = 7 表示是活码
    public static final String INTENT_KEY_QRCODE_LID = "qrcode_live_code_id";
    public static final String INTENT_KEY_QRCODE_TYPE = "qrcode_type";
    /**
     * Starting color of every picker. A pick equal to it is ignored by setColorParams() and
     * updateEyeCodeColor(), so merely opening a picker changes nothing.
     */
    private static final int INITIAL_COLOR = -0x8000;
    /**
     * Sentinel for initModuleColor meaning no module color is pending. While another value is
     * pending, perfectQrcode() draws with it as the front color on a white background.
     */
    private static final int INIT_MODULE_COLOR = -100;

    public static boolean uploading = false;
    /**
     * Static weak handle to the current instance, handed to PictureManager and
     * PickPictureDialogUtils so they can reach the screen without holding it alive. It is replaced
     * each time initView() runs.
     */
    private static WeakReference<Activity> weakReference;
    private QrcodeBean qrcodeBean;
    /**
     * Extra request fields (words, w_color, tid, f_color, b_color) gathered during editing and
     * copied into the map built by saveQrcodeToService().
     */
    private ArrayMap<String, String> perfectInfos = new ArrayMap<>();
    private int qrtype = QrcodeParams.qrcode_type_text;
    private String qrcodeContent;
    /**
     * Committed front and background colors. A staged selectedFontColor or
     * selectedBackgroundColor, when non-zero, overrides them in perfectQrcode().
     */
    private int fontColor = QrcodeParams.qrcode_fontColor;
    private int bgColor = QrcodeParams.qrcode_backgroundColor;
    private ImageView imageViewQrCode;
    private Bitmap bgBitmap = null;
    private String backgroundUrl;
    private Bitmap logoBitmap = null;
    private String logoUrl;
    private Bitmap moduleBitmap = null;

    private String qrcodeTitle = "";
    private int titleColor = Color.BLACK;
    /**
     * Edge length passed to ZbarEncodeUtil.Builder for every static render.
     */
    private final int initQrcodeSize = QrcodeParams.qrcode_size;
    /**
     * Placement values read from the current module in perfectQrcode() and passed to
     * BitmapUtil.mergeBitmap; they hold whatever the last module render computed.
     */
    private float moduleRate = 1f;
    private float moveLeafX = 0f;
    private float moveLeafY = 0f;
    private float degree = 0f;
    private float rate = 1f;
    private ConstraintLayout colorLayout;

    private TextView tvBehindColor;
    private TextView tvBackgroundColor;
    private TextView colorHex;
    private View pickedColor;
    private ColorPickerView colorPickerView;
    private TextView tvTextNum;
    private EditText etContent;
    private ConstraintLayout textLayout;
    private TextView textColorHex;
    private View textPickedColor;
    private ColorPickerView textColorPickerView;
    private ConstraintLayout logoLayout;
    private RecyclerView logoRecyclerView;
    private LogoAdapter logoAdapter;
    private ConstraintLayout backgroundLayout;
    private RecyclerView backgroundRecyclerView;

    private BackgroundImgAdapter backgroundImgAdapter;
    private ConstraintLayout codeEyeLayout;
    private TextView codeEyeColorHex;
    private View codeEyePickedColor;
    private ColorPickerView codeEyeColorPickerView;
    private ModuleBean moduleBean = null;
    //选择的皮肤
    private ModuleBean selectedModuleBean = null;
    /**
     * Rebuilt from the current content on every perfectQrcode() call, so no builder settings carry
     * over between renders.
     */
    ZbarEncodeUtil.Builder builder = null;
    private static final int TYPE_LOGO = 1;
    private static final int TYPE_BACKGROUND = 2;
    private static final int TYPE_GIF = 3;
    private static final int TYPE_POST = 4;
    private int editType = 0;//编辑类型（1表示皮肤、2表示颜色、3添文字、4添Logo、5添背景、6定位眼）
    private RadioGroup codeEyeRadioGroup;
    private int lastid = 0;//上次点选中的控件
    private static final int INIT_LAST_ID = 0;//初始上次点选中的控件
    private int initModuleColor = INIT_MODULE_COLOR;
    //定位码眼位置
    private int codeEyePosition = 0;//（0表示全部、1表示左上、2表示右上、3表示左下）
    //定位码眼内外形
    private int outsideType_lt = 1;
    private int insideType_lt = 1;
    private int outsideType_rt = 1;
    private int insideType_rt = 1;
    private int outsideType_lb = 1;
    private int insideType_lb = 1;

    private int insideType = 1;
    private int outsideType = 1;
    private ImageView ivWaiyan1;
    private ImageView ivWaiyan2;
    private ImageView ivWaiyan3;
    private ImageView ivNaiyan1;
    private ImageView ivNaiyan2;
    private ImageView ivNaiyan3;

    private boolean editPoster = false;
    private int colorType = 0;//颜色编辑选择项
    private int curcodeEyePosition = 0;
    private boolean isHasCodeEye = false;
    private CheckBox cbCodeEyeColor;

    private int toPayModulePosition = -1;
    private static final int REQUEST_CODE_TO_PAY = 1010;
    //底色
    private int selectedFontColor = 0;
    //二维码色
    private int selectedBackgroundColor = 0;
    //文字色
    private int selectedTextColor = 0;
    //定位码眼信息
    private CodeEyeBean codeEyeBean = new CodeEyeBean();
    //定位码眼是否新增
    private boolean isAddCodeEyeLeft = false;
    private boolean isAddCodeEyeRight = false;
    private boolean isAddCodeEyeBottom = false;
    //定位眼库有颜色
    private int codeEyeTopLeftColor = Color.BLACK;
    private int codeEyeTopRightColor = Color.BLACK;
    private int codeEyeBottomLeftColor = Color.BLACK;
    //定位眼选中颜色
    private int selectedCodeEyeTopLeftColor = Color.BLACK;
    private int selectedCodeEyeTopRightColor = Color.BLACK;
    private int selectedCodeEyeBottomLeftColor = Color.BLACK;
    /**
     * Kept so a bitmap downloaded later for the tapped entry can be stored back on that entry in
     * getBitmap().
     */
    private QrcodeLogoBean selectedQrcodeLogoBean = null;
    private QrcodeBgBean selectedQrcodeBgBean = null;
    //选中的背景
    private Bitmap selectedBackgroundBitmap;
    //选中的Logo
    private Bitmap selectedLogoBitmap;
    //选中的皮肤图片
    private Bitmap selectedModule;
    /**
     * 动态二维码
     */
    private Uri selectedgifImage;
    /**
     * Local GIF offered by background tile 3. It stays null until the file exists, either found in
     * initView() or delivered by the download event.
     */
    private Uri defaultGifImage;
    private String gifUrl;
    /**
     * 海报模板
     */
    private String postUrl;
    /**
     * Cached result of the asynchronous background/GIF render. While it is non-null,
     * perfectQrcode() redisplays it instead of starting a new render. Every new background or GIF
     * pick clears it first.
     */
    public RenderResult renderResult;

    /**
     * Records what the user is currently picking (logo, background, GIF or poster). uploadSucess()
     * uses it to decide which URL field an upload result fills, and the crop handler uses it to
     * decide whether a cropped picture becomes a logo or a background.
     */
    private int typePickPicture;
    /**
     * Last full image shown in the preview. It is public and static so the finish screen can take
     * it after this activity ends. Only resetBitmap() clears it.
     */
    public static Bitmap allBitmap;
    /**
     * Output file handed to the finish screen: the GIF render file, or a file received through the
     * EventBus change event. A poster result sets it to null.
     */
    public static File qrcodeFile;
    /**
     * Request fields in the form "key = value , key = value"; saveQrcodeToService() splits it back
     * into a map.
     */
    private String serviceContent;
    /**
     * Live-code id. When it is present, saveQrcodeToService() sends it as "lid".
     */
    private String lid;

    /**
     * 启动完善二维码页面
     */
    public static void startPerfectQrCodeActivity(Context context, String qrcodeContent, String serviceContent, int qrcodeType) {
        // Starts the editor without a saved code, so setData() renders from the defaults.
        Intent intent = new Intent(context, PerfectQrCodeActivity.class);
        intent.putExtra(INTENT_KEY_QRCODE_CONTENT, qrcodeContent);
        intent.putExtra(INTENT_KEY_QRCODE_SERVICE, serviceContent);
        intent.putExtra(INTENT_KEY_QRCODE_TYPE, qrcodeType);
        context.startActivity(intent);
    }

    /**
     * 携带扫码完善标记启动
     */
    public static void startPerfectQrCodeActivity(Context context, String qrcodeContent, String serviceContent, int qrcodeType, boolean fromScanPerfect) {
        // The scan flag is stored under its own key and is not read back anywhere in this class.
        Intent intent = new Intent(context, PerfectQrCodeActivity.class);
        intent.putExtra(INTENT_KEY_QRCODE_CONTENT, qrcodeContent);
        intent.putExtra(INTENT_KEY_QRCODE_FROM_SCAN_PERFECT, fromScanPerfect);
        intent.putExtra(INTENT_KEY_QRCODE_SERVICE, serviceContent);
        intent.putExtra(INTENT_KEY_QRCODE_TYPE, qrcodeType);
        context.startActivity(intent);
    }

    /**
     * 携带活码id启动
     */
    public static void startPerfectQrCodeActivity(Context context, String qrcodeContent, String serviceContent, int qrcodeType, String liveCodeId) {
        // The id travels as INTENT_KEY_QRCODE_LID and later goes into the save request as "lid".
        Intent intent = new Intent(context, PerfectQrCodeActivity.class);
        intent.putExtra(INTENT_KEY_QRCODE_CONTENT, qrcodeContent);
        intent.putExtra(INTENT_KEY_QRCODE_SERVICE, serviceContent);
        intent.putExtra(INTENT_KEY_QRCODE_TYPE, qrcodeType);
        intent.putExtra(INTENT_KEY_QRCODE_LID, liveCodeId);
        context.startActivity(intent);
    }

    /**
     * 携带二维码信息启动，并等待结果
     */
    public static void startPerfectQrCodeActivity(Context context, String qrcodeContent, String serviceContent, int status, QrcodeBean qrcodeBean) {
        // The context must be an Activity because the launch uses startActivityForResult with
        // request code 100. success() reports RESULT_OK only when free_save is true and this bean
        // was supplied.
        Intent intent = new Intent(context, PerfectQrCodeActivity.class);
        intent.putExtra(INTENT_KEY_QRCODE_CONTENT, qrcodeContent);
        intent.putExtra(INTENT_KEY_QRCODE_SERVICE, serviceContent);
        intent.putExtra(INTENT_KEY_QRCODE_TYPE, status);
        intent.putExtra(INTENT_KEY_QRCODE_BEAN, qrcodeBean);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    protected void initView() {
        // Views are looked up here once; the setup in setData() and setListener() dereferences
        // these fields.
        cbCodeEyeColor = findViewById(R.id.checkbox_color_code_eye);
        weakReference = new WeakReference<>(this);
        // Registration lets getBitmap() receive download, render and file events. It must stay
        // paired with the unregister in onDestroy().
        EventBus.getDefault().register(this);
        initPerfectItem();
        // Makes sure the default GIF for background tile 3 is present locally. When the file is
        // missing it is downloaded, and defaultGifImage is filled later by the EVENTBUS_POST_KEY_2
        // event; until then tile 3 does nothing.
        String path = FileUtil.defaultPath();
        File file = new File(path + "/my_gif.gif");
        if (!file.exists()) {
            DownLoadFileUtil.downLoad(PerfectQrCodeActivity.this, "http://media.example/psc/default_bg.gif", "my_gif.gif", PerfectQrCodeActivity.TAG);
        } else {
            defaultGifImage = Uri.parse(file.getAbsolutePath());
        }
    }

    /**
     * 初始化完善选项
     */
    private void initPerfectItem() {
        colorLayout = findViewById(R.id.linear_color);
        tvBehindColor = findViewById(R.id.tv_behind_color);
        tvBackgroundColor = findViewById(R.id.tv_background_color);
        colorHex = findViewById(R.id.colorHex);
        pickedColor = findViewById(R.id.pickedColor);
        colorPickerView = findViewById(R.id.colorPicker);
        // Alpha is turned off, so colors picked here carry no transparency choice.
        colorPickerView.setEnabledAlpha(false);


        tvTextNum = findViewById(R.id.tv_text_num);
        etContent = findViewById(R.id.et_edit_title);
        textLayout = findViewById(R.id.linear_text);
        textColorHex = findViewById(R.id.colorHex_text);
        textPickedColor = findViewById(R.id.pickedColor_text);
        textColorPickerView = findViewById(R.id.colorPicker_text);
        textColorPickerView.setEnabledAlpha(false);


        logoLayout = findViewById(R.id.linear_logo);
        logoRecyclerView = findViewById(R.id.rv_perfect_logo);
        // Both picker grids use five columns with the same spacing decoration.
        logoRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 5, 20));
        logoRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));


        backgroundLayout = findViewById(R.id.linear_background);
        backgroundRecyclerView = findViewById(R.id.rv_perfect_background);

        backgroundRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 5, 20));
        backgroundRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));


        codeEyeLayout = findViewById(R.id.linear_code_eye);
        codeEyeColorHex = findViewById(R.id.colorHex_codeeye);
        codeEyePickedColor = findViewById(R.id.pickedColor_codeeye);
        codeEyeColorPickerView = findViewById(R.id.colorPicker_codeeye);
        codeEyeColorPickerView.setEnabledBrightness(true);


        //定位码眼位置
        codeEyeRadioGroup = findViewById(R.id.radio_group);
        ivWaiyan1 = findViewById(R.id.waiyan1);
        ivWaiyan2 = findViewById(R.id.waiyan2);
        ivWaiyan3 = findViewById(R.id.waiyan3);

        ivNaiyan1 = findViewById(R.id.neiyan1);
        ivNaiyan2 = findViewById(R.id.neiyan2);
        ivNaiyan3 = findViewById(R.id.neiyan3);

    }

    @Override
    protected void setData() {
        // Intent extras are read before the first render because perfectQrcode() depends on
        // qrcodeContent. The type defaults to 1 when absent. After the render, all four edit
        // panels are set up and made visible, each with its own picker or list.
        qrcodeBean = (QrcodeBean) getIntent().getSerializableExtra(INTENT_KEY_QRCODE_BEAN);
        qrtype = getIntent().getIntExtra(INTENT_KEY_QRCODE_TYPE, 1);
        lid = getIntent().getStringExtra(INTENT_KEY_QRCODE_LID);
        qrcodeContent = getIntent().getStringExtra(INTENT_KEY_QRCODE_CONTENT);
        serviceContent = getIntent().getStringExtra(INTENT_KEY_QRCODE_SERVICE);
        imageViewQrCode = findViewById(R.id.qrCode);
        // First render, before the edit tabs are set up, uses the saved parameters of an opened
        // code, or the defaults.
        if (qrcodeBean != null) {
            setQrcodeParams();
        } else {
            perfectQrcode();
        }
        //定位码眼
        setCodeEyeParams();
        //Logo
        setLogoParams();
        //颜色
        setColorParams();
        //背景
        setBackgroundParams();
    }

    /**
     * 从传入的二维码信息恢复参数
     */
    private void setQrcodeParams() {
        //原先的定位码眼信息
        if (qrcodeBean.getCodeeye() != null) {
            // A saved eye setup marks the code as having eyes, which keeps templates from loading
            // and routes rendering through setCodeEyeStyle.
            codeEyeBean = qrcodeBean.getCodeeye();
            isHasCodeEye = true;
        }
        if (StringUtil.isNotEmpty(qrcodeBean.getF_color())) {
            // Saved colors arrive as the int's decimal text with the minus sign replaced by "0x".
            // For example, "0x16777216" loses the prefix, parses to 16777216, and the factor of -1
            // restores -16777216 (opaque black). This is the reverse of the encoding in
            // saveQrcodeToService().
            fontColor = Integer.parseInt(qrcodeBean.getF_color().replace("0x", "")) * -1;
        }
        if (StringUtil.isNotEmpty(qrcodeBean.getB_color())) {
            bgColor = Integer.parseInt(qrcodeBean.getB_color().replace("0x", "")) * -1;
        }
        if (StringUtil.isNotEmpty(qrcodeBean.getW_color())) {
            titleColor = Integer.parseInt(qrcodeBean.getW_color().replace("0x", "")) * -1;
        }
        qrcodeTitle = qrcodeBean.getWords();
        if (!TextUtils.isEmpty(qrcodeBean.getBg_url())) {
            // Only one saved image is fetched, and the background wins over the logo. No render
            // happens here; the bitmap arrives in getBitmap() as type 11 or 10, which stores it as
            // a staged pick and renders. The loading view shown here is hidden at the end of
            // perfectQrcode().
            showLoading();
            typePickPicture = TYPE_BACKGROUND;
            DownLoadImgUtil.newInstance().urlToBitMap(PerfectQrCodeActivity.this, qrcodeBean.getBg_url(), 11);
        } else if (!TextUtils.isEmpty(qrcodeBean.getLogo_url())) {
            showLoading();
            typePickPicture = TYPE_LOGO;
            DownLoadImgUtil.newInstance().urlToBitMap(PerfectQrCodeActivity.this, qrcodeBean.getLogo_url(), 10);
        } else {
            perfectQrcode();
        }
    }

    /**
     * 产生个性二维码
     */
    private void createPersonnalQrcode(ModuleBean moduleBean) {
        // Only the first art entry is checked. Without its eye file nothing is drawn and the
        // current preview stays.
        if (((ArtQrcodeBean) moduleBean.getQr_art().get(0)).getCodeEyeFile() == null) {
            return;
        }
        String contentString = qrcodeContent;
        PersonalityQrcodeUtil personalityQrcodeUtil = new PersonalityQrcodeUtil();
        try {
            // Draws the art code at the shared size with error-correction level M and publishes it
            // as both allBitmap and the staged module image. On a WriterException the loading view
            // is left as it is.
            Bitmap bitmap = personalityQrcodeUtil.createAreBitmap(this, contentString, QrcodeParams.qrcode_size, true, ErrorCorrectionLevel.M, moduleBean.getQr_art());
            allBitmap = bitmap;
            selectedModule = bitmap;
            imageViewQrCode.setImageBitmap(bitmap);
            hideLoading();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void codeEyeOnclick(View view) {
        // Called with the tapped outer-shape (waiyan) or inner-shape (neiyan) view. It records
        // shape 1 to 3 and shows the matching selected icon while resetting the other two in the
        // same row.
        switch (view.getId()) {
            case R.id.waiyan1:
                outsideType = 1;
                ivWaiyan1.setImageResource(R.mipmap.neiyan1_sel);
                ivWaiyan2.setImageResource(R.mipmap.neiyan2);
                ivWaiyan3.setImageResource(R.mipmap.neiyan3);
                break;

            case R.id.waiyan2:
                outsideType = 2;
                ivWaiyan1.setImageResource(R.mipmap.neiyan1);
                ivWaiyan2.setImageResource(R.mipmap.neiyan2_sel);
                ivWaiyan3.setImageResource(R.mipmap.neiyan3);
                break;

            case R.id.waiyan3:
                outsideType = 3;
                ivWaiyan1.setImageResource(R.mipmap.neiyan1);
                ivWaiyan2.setImageResource(R.mipmap.neiyan2);
                ivWaiyan3.setImageResource(R.mipmap.neiyan3_sel);
                break;

            case R.id.neiyan1:
                insideType = 1;
                ivNaiyan1.setImageResource(R.mipmap.neiyan1_sel);
                ivNaiyan2.setImageResource(R.mipmap.neiyan2);
                ivNaiyan3.setImageResource(R.mipmap.neiyan3);
                break;

            case R.id.neiyan2:
                insideType = 2;
                ivNaiyan1.setImageResource(R.mipmap.neiyan1);
                ivNaiyan2.setImageResource(R.mipmap.neiyan2_sel);
                ivNaiyan3.setImageResource(R.mipmap.neiyan3);
                break;

            case R.id.neiyan3:
                insideType = 3;
                ivNaiyan1.setImageResource(R.mipmap.neiyan1);
                ivNaiyan2.setImageResource(R.mipmap.neiyan2);
                ivNaiyan3.setImageResource(R.mipmap.neiyan3_sel);
                break;
        }

        // Copies the chosen shapes to the eyes selected by codeEyePosition: position 0 writes all
        // three, while positions 1, 2 and 3 write only top-left, top-right or bottom-left.
        switch (codeEyePosition) {
            case 0:
                outsideType_lt = outsideType_rt = outsideType_lb = outsideType;
                insideType_lt = insideType_rt = insideType_lb = insideType;
                break;
            case 1:
                outsideType_lt = outsideType;
                insideType_lt = insideType;
                break;
            case 2:
                outsideType_rt = outsideType;
                insideType_rt = insideType;
                break;
            case 3:
                outsideType_lb = outsideType;
                insideType_lb = insideType;
                break;
        }

        // Rewrites all three eyes in codeEyeBean. Each color is the staged one when non-zero,
        // otherwise the committed one, stored as digits without the minus sign (for example, black
        // -16777216 becomes "16777216").
        codeEyeBean.setLt_eye_c(String.valueOf(selectedCodeEyeTopLeftColor == 0 ? codeEyeTopLeftColor : selectedCodeEyeTopLeftColor).replace("-", ""));
        codeEyeBean.setLt_eye_n(insideType_lt + "");
        codeEyeBean.setLt_eye_w(outsideType_lt + "");
        codeEyeBean.setRt_eye_c(String.valueOf(selectedCodeEyeTopRightColor == 0 ? codeEyeTopRightColor : selectedCodeEyeTopRightColor).replace("-", ""));
        codeEyeBean.setRt_eye_n(insideType_rt + "");
        codeEyeBean.setRt_eye_w(outsideType_rt + "");
        codeEyeBean.setLb_eye_c(String.valueOf(selectedCodeEyeBottomLeftColor == 0 ? codeEyeBottomLeftColor : selectedCodeEyeBottomLeftColor).replace("-", ""));
        codeEyeBean.setLb_eye_n(insideType_lb + "");
        codeEyeBean.setLb_eye_w(outsideType_lb + "");
        // Marks every eye as added and switches to edit type 6, so the render that follows skips
        // templates and applies the eye style.
        isAddCodeEyeBottom = true;
        isAddCodeEyeLeft = true;
        isAddCodeEyeRight = true;
        editType = 6;
        perfectQrcode();

    }

    @Override
    protected void setListener() {
        //点击文字整改选中Checkbox
        findViewById(R.id.tv_choose_code_eye_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the checkbox. setColorParams() reads that checkbox to
                // decide whether a color pick also recolors the code.
                cbCodeEyeColor.setChecked(!cbCodeEyeColor.isChecked());

            }

        });
        // requestEach reports each permission separately. Only the write-storage result acts: when
        // granted, it flags the next gallery result as a poster picture and opens the gallery;
        // when denied, it shows a toast.
        findViewById(R.id.tv_insert_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(PerfectQrCodeActivity.this);
                rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (permission.granted) {
                                    editPoster = true;
                                    PictureManager.getInstance(weakReference).routeToGallery(1);
                                    return;
                                } else {
                                    ToastUtils.showToast(getString(R.string.label_no_permission_msg3));
                                }
                            }
                            if (permission.shouldShowRequestPermissionRationale) {
                            }
                        });
            }
        });

        // Eye-position, color-target and caption listeners are attached only if no GIF pick and no
        // poster exist at the moment this runs.
        if (selectedgifImage == null && PostImageActivity.posterBitmap == null) {
            codeEyeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radio1:
                            codeEyePosition = 0;
                            break;
                        case R.id.radio2:
                            codeEyePosition = 1;
                            break;
                        case R.id.radio3:
                            codeEyePosition = 2;
                            break;
                        case R.id.radio4:
                            codeEyePosition = 3;
                            break;
                        default:
                            break;
                    }
                    // The tick icon moves by child index, which assumes the group's children are
                    // radio1 to radio4 at indices 0 to 3. The previously ticked button is reset
                    // only when the position actually changed.
                    Drawable du = getResources().getDrawable(R.mipmap.radio_sel2);
                    ((RadioButton) (group.getChildAt(codeEyePosition))).setCompoundDrawablesRelativeWithIntrinsicBounds(null, du, null, null);
                    if (curcodeEyePosition != codeEyePosition) {
                        Drawable dup = getResources().getDrawable(R.mipmap.radio_nor2);
                        ((RadioButton) (group.getChildAt(curcodeEyePosition))).setCompoundDrawablesRelativeWithIntrinsicBounds(null, dup, null, null);
                        curcodeEyePosition = codeEyePosition;
                    }

                }
            });


            // colorType chooses the target of the color picker: 1 for the code color (front) and 2
            // for the background color. The two labels toggle which one is highlighted.
            tvBehindColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorType = 1;
                    tvBehindColor.setSelected(true);
                    tvBackgroundColor.setSelected(false);
                }
            });

            tvBackgroundColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorType = 2;
                    tvBehindColor.setSelected(false);
                    tvBackgroundColor.setSelected(true);
                }
            });

            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the caption length against a limit of 10 characters; the count alone
                    // does not cut the text.
                    tvTextNum.setText(s.length() + "/10");
                }
            });
        }

        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(PerfectQrCodeActivity.this);
                rxPermissions
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (permission.granted) {
                                    // A GIF render is handed over as its output file, and the
                                    // finish screen opens at once. Otherwise the static preview is
                                    // saved as a PNG through DownLoadImgUtil. When neither exists,
                                    // nothing is saved.
                                    if (renderResult != null && renderResult.getType() == RenderResult.OutputType.GIF) {
                                        qrcodeFile = renderResult.getGifOutputFile();
                                        toMakeFinishPage();
                                    } else if (allBitmap != null) {
                                        DownLoadImgUtil.newInstance().saveBitmapToFile(PerfectQrCodeActivity.this, allBitmap, "png");
                                    }
                                    return;
                                } else {
                                    ToastUtils.showToast(getString(R.string.label_no_permission_msg));
                                }
                            }
                            if (permission.shouldShowRequestPermissionRationale) {
                            }
                        });
                // Runs as soon as the button is tapped, without waiting for the permission result.
                umAnalysis();
            }
        });
    }

    /**
     * Closes this editor after starting the finish screen, so going back from there does not
     * return here.
     */
    private void toMakeFinishPage() {
        Intent intent = new Intent(PerfectQrCodeActivity.this, MakeFinishActivity.class);
        startActivity(intent);
        finish();
    }

    private void umAnalysis() {
    }

    private void saveEdit() {
        // Commits the staged pick for the current editType into the committed fields, then resets
        // editType to 0. The early returns in cases 1 and 5, taken while a download is still
        // pending, skip that reset.
        switch (editType) {
            case 1://皮肤
                if (!canChooseModule) {
                    showToast(PerfectQrCodeActivity.this.getString(R.string.label_picture_setting));
                    return;
                }
                // A module is committed only when both its bean and its downloaded image are
                // staged. Committing it drops eyes, background, poster and GIF, so the module
                // becomes the only decoration.
                if (selectedModuleBean != null) {
                    isAddCodeEyeLeft = false;
                    isAddCodeEyeRight = false;
                    isAddCodeEyeBottom = false;
                    if (selectedModule != null) {
                        moduleBitmap = selectedModule;
                        selectedModule = null;
                        // A pending module color becomes the font color, and the background is set
                        // to opaque white.
                        if (initModuleColor != INIT_MODULE_COLOR) {
                            selectedFontColor = fontColor = initModuleColor;
                            selectedBackgroundColor = bgColor = Color.WHITE;
                            initModuleColor = INIT_MODULE_COLOR;
                        }
                        moduleBean = selectedModuleBean;
                        selectedModuleBean = null;
                        selectedBackgroundBitmap = bgBitmap = null;
                        backgroundUrl = null;
                        isHasCodeEye = false;
                        PostImageActivity.posterBitmap = null;
                        InputQrcodeContentActivity.gifImage = null;
                    }
                }
                break;
            // Only non-zero staged colors replace the committed ones. Any real color change also
            // removes the background image, poster and GIF, because those renders ignore the plain
            // color settings. This case does not re-render.
            case 2://颜色
                colorLayout.setVisibility(View.GONE);
                tvBehindColor.setSelected(false);
                tvBackgroundColor.setSelected(false);
                if (selectedFontColor != 0) {
                    fontColor = selectedFontColor;
                }
                if (selectedBackgroundColor != 0) {
                    bgColor = selectedBackgroundColor;
                }
                if (selectedFontColor != 0 || selectedBackgroundColor != 0) {
                    selectedBackgroundBitmap = bgBitmap = null;
                    backgroundUrl = null;
                    PostImageActivity.posterBitmap = null;
                    InputQrcodeContentActivity.gifImage = null;
                }
                break;
            case 3://文字
                hideKeyboard();
                // The caption is trimmed before it is stored. A non-empty caption drops the
                // background and commits the staged text color. "words" is written even when
                // empty, so clearing the caption is also sent on save.
                qrcodeTitle = etContent.getText().toString().trim();
                textLayout.setVisibility(View.GONE);
                //有文字时去除背景图
                if (StringUtil.isNotEmpty(qrcodeTitle)) {
                    selectedBackgroundBitmap = bgBitmap = null;
                    backgroundUrl = null;
                    if (selectedTextColor != 0) {
                        titleColor = selectedTextColor;
                    }
                    perfectInfos.put("w_color", String.valueOf(titleColor).replace("-", "0x"));
                    PostImageActivity.posterBitmap = null;
                    InputQrcodeContentActivity.gifImage = null;
                }
                perfectInfos.put("words", qrcodeTitle);
                perfectQrcode();
                break;
            case 4://LOGO
                logoLayout.setVisibility(View.GONE);
                // A committed logo is saved as a PNG only for logged-in users, and it replaces any
                // background, poster or GIF.
                if (selectedLogoBitmap != null) {
                    logoBitmap = selectedLogoBitmap;
                    selectedLogoBitmap = null;
                    if (!UserInfoBean.userNoLogin()) {
                        DownLoadImgUtil.newInstance().saveBitmapToFile(PerfectQrCodeActivity.this, logoBitmap, "png");
                    }
                    selectedBackgroundBitmap = bgBitmap = null;
                    backgroundUrl = null;
                    PostImageActivity.posterBitmap = null;
                    InputQrcodeContentActivity.gifImage = null;
                }
                break;
            case 5://背景
                if (!canChooseBackground) {
                    showToast(PerfectQrCodeActivity.this.getString(R.string.label_picture_setting));
                    return;
                }
                backgroundLayout.setVisibility(View.GONE);
                // A static background has priority over a GIF when both are staged. Either way
                // resetOtherData() then returns colors, eyes, caption, logo and module to
                // defaults, because the background render uses none of them.
                if (selectedBackgroundBitmap != null) {
                    bgBitmap = selectedBackgroundBitmap;
                    selectedBackgroundBitmap = null;
                    if (!UserInfoBean.userNoLogin()) {
                        DownLoadImgUtil.newInstance().saveBitmapToFile(PerfectQrCodeActivity.this, bgBitmap, "png");
                    }
                    InputQrcodeContentActivity.gifImage = null;
                    resetOtherData();
                } else if (selectedgifImage != null) {
                    InputQrcodeContentActivity.gifImage = selectedgifImage;
                    selectedgifImage = null;
                    if (!UserInfoBean.userNoLogin()) {
                        // Type 2 uploads the GIF; uploadSucess files the URL as gifUrl.
                        mPresenter.uploadFile(new File(InputQrcodeContentActivity.gifImage.getPath()), 2);
                    }
                    resetOtherData();
                }
                break;
            // Committing eyes always removes the current module. Staged eye colors become the
            // committed eye colors, and any non-zero one also removes background, poster and GIF
            // and marks the code as having eyes.
            case 6://定位码眼
                codeEyeLayout.setVisibility(View.GONE);
                selectedModule = null;
                moduleBitmap = null;
                moduleBean = selectedModuleBean = null;
                if (selectedFontColor != 0) {
                    fontColor = selectedFontColor;
                }
                if (selectedBackgroundColor != 0) {
                    bgColor = selectedBackgroundColor;
                }
                if (selectedCodeEyeTopLeftColor != 0 || selectedCodeEyeTopRightColor != 0 || selectedCodeEyeBottomLeftColor != 0) {
                    if (selectedCodeEyeTopLeftColor != 0) {
                        codeEyeTopLeftColor = selectedCodeEyeTopLeftColor;
                    }
                    if (selectedCodeEyeTopRightColor != 0) {
                        codeEyeTopRightColor = selectedCodeEyeTopRightColor;
                    }
                    if (selectedCodeEyeBottomLeftColor != 0) {
                        codeEyeBottomLeftColor = selectedCodeEyeBottomLeftColor;
                    }
                    isHasCodeEye = true;
                    moduleBitmap = null;
                    selectedBackgroundBitmap = bgBitmap = null;
                    backgroundUrl = null;
                    PostImageActivity.posterBitmap = null;
                    InputQrcodeContentActivity.gifImage = null;
                }
                setAddCodeEyeIsFalse();
                break;
        }
        editType = 0;
    }

    /**
     * Returns everything except the background and GIF to defaults and sends "tid" as "0". The
     * caption box is emptied along with the stored caption, so the next render shows the code with
     * the background alone.
     */
    private void resetOtherData() {
        selectedgifImage = null;
        initModuleColor = INIT_MODULE_COLOR;
        selectedModule = moduleBitmap = null;
        PostImageActivity.posterBitmap = null;
        moduleBean = selectedModuleBean = null;
        perfectInfos.put("tid", "0");
        selectedFontColor = 0;
        selectedBackgroundColor = 0;
        fontColor = QrcodeParams.qrcode_fontColor;
        bgColor = QrcodeParams.qrcode_backgroundColor;
        setAddCodeEyeIsFalse();
        isHasCodeEye = false;
        etContent.setText("");
        qrcodeTitle = "";
        logoBitmap = null;
        selectedLogoBitmap = null;
    }


    private void cancelEdit() {
        // Drops the staged pick for the current editType and re-renders from the committed values.
        // The early returns while a download is pending leave editType unchanged and skip the
        // re-render.
        switch (editType) {
            case 1://皮肤
                if (!canChooseModule) {
                    showToast(PerfectQrCodeActivity.this.getString(R.string.label_picture_setting));
                    return;
                }
                initModuleColor = INIT_MODULE_COLOR;
                selectedModuleBean = null;
                selectedModule = null;
                break;
            case 2://颜色
                colorLayout.setVisibility(View.GONE);
                selectedFontColor = 0;
                selectedBackgroundColor = 0;
                tvBehindColor.setSelected(false);
                tvBackgroundColor.setSelected(false);
                break;
            case 3://文字
                hideKeyboard();
                textLayout.setVisibility(View.GONE);
                etContent.setText("");
                break;
            case 4://LOGO
                logoLayout.setVisibility(View.GONE);
                selectedLogoBitmap = null;
                break;
            case 5://背景
                if (!canChooseBackground) {
                    showToast(PerfectQrCodeActivity.this.getString(R.string.label_picture_setting));
                    return;
                }
                backgroundLayout.setVisibility(View.GONE);
                selectedBackgroundBitmap = null;
                break;
            case 6://定位码眼
                codeEyeLayout.setVisibility(View.GONE);
                setAddCodeEyeIsFalse();
                selectedCodeEyeTopLeftColor = 0;
                selectedCodeEyeTopRightColor = 0;
                selectedCodeEyeBottomLeftColor = 0;
                // Puts the committed eye colors back into codeEyeBean, because picker moves had
                // already written the staged ones into it.
                codeEyeBean.setLt_eye_c(String.valueOf(codeEyeTopLeftColor).replace("-", ""));
                codeEyeBean.setRt_eye_c(String.valueOf(codeEyeTopRightColor).replace("-", ""));
                codeEyeBean.setLb_eye_c(String.valueOf(codeEyeBottomLeftColor).replace("-", ""));
                // With a module applied, cancelling eyes turns off eye styling, so the module is
                // drawn again.
                if (moduleBitmap != null) {
                    isHasCodeEye = false;
                }
                selectedFontColor = 0;
                break;
        }
        // A committed GIF is staged again so the next editType-5 render can pick it up.
        if (InputQrcodeContentActivity.gifImage != null) {
            selectedgifImage = InputQrcodeContentActivity.gifImage;
        }
        editType = 0;
        // A category "3" module is drawn by PersonalityQrcodeUtil instead of the normal builder.
        ModuleBean temp = selectedModuleBean == null ? moduleBean : selectedModuleBean;
        if (temp != null && temp.getCategory().equals("3")) {
            createPersonnalQrcode(moduleBean);
        } else {
            perfectQrcode();
        }
    }

    /**
     * 是否已添加定位码眼
     */
    public boolean isAddCodeEye() {
        // True while any eye has been changed in the current edit and not yet committed or
        // cancelled.
        return isAddCodeEyeBottom || isAddCodeEyeRight || isAddCodeEyeLeft;
    }

    /**
     * 重置定位码眼新增标记
     */
    private void setAddCodeEyeIsFalse() {
        isAddCodeEyeBottom = false;
        isAddCodeEyeRight = false;
        isAddCodeEyeLeft = false;
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // Without a focused view, a new detached view supplies the window token, which avoids a
        // null dereference.
        if (v == null) {
            v = new View(this);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 颜色
     */
    private void setColorParams() {
        colorLayout.setVisibility(View.VISIBLE);
        colorType = 1;
        tvBehindColor.setSelected(true);

        colorPickerView.setInitialColor(INITIAL_COLOR);
        // Only user moves count. Each one marks edit type 2, recolors the code only when the eye
        // checkbox is unticked (target chosen by colorType), and always passes the color to
        // updateEyeCodeColor(). A move back to INITIAL_COLOR recolors nothing.
        colorPickerView.subscribe((color, fromUser, shouldPropagate) -> {
            if (!fromUser) {
                return;
            }
            editType = 2;
            if (!cbCodeEyeColor.isChecked()) {
                pickedColor.setBackgroundColor(color);
                colorHex.setText(ColorUtils.colorHex(color));
                if (colorType == 1) {
                    if (!(INITIAL_COLOR == color)) {
                        perfectQrcode();
                        selectedFontColor = color;
                    }
                } else if (colorType == 2) {
                    if (!(INITIAL_COLOR == color)) {
                        perfectQrcode();
                        selectedBackgroundColor = color;
                    }

                }
            }
            updateEyeCodeColor(color);
        });

    }

    /**
     * 文字
     */
    private void setTextParams() {
        // Opens the caption panel, moves focus to the caption box and asks for the soft keyboard
        // when the input service is available.
        textLayout.setVisibility(View.VISIBLE);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        etContent.findFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        }

        // Every change, user-made or not, previews the color in the caption box and stages it.
        // saveEdit() commits it only together with a non-empty caption.
        textColorPickerView.subscribe((color, fromUser, shouldPropagate) -> {
            textPickedColor.setBackgroundColor(color);
            textColorHex.setText(ColorUtils.colorHex(color));
            selectedTextColor = color;
            etContent.setTextColor(color);
        });
    }


    private void setModuleParams() {
    }

    /** 接收图片下载与二维码生成结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBitmap(EventBusBean bean) {
        // Tags are matched by their ending, so the order of the checks decides which branch
        // handles an event. The first branch takes a downloaded module image as the committed
        // module.
        if (bean.getTag().endsWith("EVENTBUS_POST_KEY")) {
            moduleBitmap = (Bitmap) bean.getT();
            perfectQrcode();
        } else if (bean.getTag().endsWith("EVENTBUS_POST_CHANGE_KEY")) {
            qrcodeFile = (File) bean.getT();
            toMakeFinishPage();
        } else if (bean.getTag().endsWith("EVENTBUS_POST_KEY_MORE")) {
            ImageReturnBean imageReturn = (ImageReturnBean) bean.getT();
            // Image types match the download requests: 10 is a logo, 11 is a background, and 12 is
            // a module image. Each is stored as a staged pick, copied onto the tapped list entry
            // when there is one, and rendered at once. Its can-choose flag is then set again, so
            // save and cancel stop refusing.
            if (imageReturn.getType() == 11) {
                selectedBackgroundBitmap = imageReturn.getBitmap();
                if (selectedQrcodeBgBean != null) {
                    selectedQrcodeBgBean.setBgBitamp(selectedBackgroundBitmap);
                }
                perfectQrcode();
                canChooseBackground = true;
            } else if (imageReturn.getType() == 10) {
                selectedLogoBitmap = imageReturn.getBitmap();
                if (selectedQrcodeLogoBean != null) {
                    selectedQrcodeLogoBean.setBitmapLogo(selectedLogoBitmap);
                }
                perfectQrcode();
                canChooseLogo = true;
            } else if (imageReturn.getType() == 12) {
                selectedModule = imageReturn.getBitmap();
                if (selectedModuleBean != null) {
                    selectedModuleBean.setModuleBitamp(selectedModule);
                }
                perfectQrcode();
                canChooseModule = true;
            }
        } else if (bean.getTag().endsWith(DownLoadFileUtil.EVENTBUS_POST_KEY_2)) {
            File mFile = (File) bean.getT();
            if (mFile != null && mFile.exists()) {
                defaultGifImage = Uri.parse(mFile.getAbsolutePath());
            }
        } else if (bean.getTag().endsWith(DownLoadFileUtil.EVENTBUS_POST_KEY_NO_RETURN2)) {
            // A personality code is drawn only after both isOk1 and isOk2 are true. Both are then
            // cleared so the next pair of events starts over.
            int type = (Integer) bean.getT();
            if (type == 1) {
                isOk2 = true;
                if (isOk1) {
                    createPersonnalQrcode(selectedModuleBean);
                    isOk1 = isOk2 = false;
                }
            }
        } else if (bean.getTag().endsWith(BackGroundQrcodeUtils.RESULT_RenderResult)) {
            // Result of the asynchronous background/GIF render. It is cached in renderResult so
            // later perfectQrcode() calls reuse it. A GIF is played by Glide; a static result also
            // becomes allBitmap.
            renderResult = (RenderResult) bean.getT();
            hideLoading();
            if (renderResult == null) {
                showToast("动态二维码解析失败");
                return;
            }
            if (renderResult.getType() == RenderResult.OutputType.GIF) {
                Glide.with(PerfectQrCodeActivity.this).asGif().load(renderResult.getGifOutputFile()).into(imageViewQrCode);
            } else if (renderResult.getBitmap() != null) {
                allBitmap = renderResult.getBitmap();
                imageViewQrCode.setImageBitmap(renderResult.getBitmap());
            } else {
                showToast("动态二维码解析失败");
            }
        }
    }

    /**
     * isOk1 and isOk2 are the two halves of the personality-code handshake in getBitmap(). The
     * three can-choose flags gate module, background and logo actions, and getBitmap() sets each
     * back to true when its image arrives.
     */
    private boolean isOk1 = false;
    private boolean isOk2 = false;
    private boolean canChooseModule = true;
    private boolean canChooseBackground = true;
    private boolean canChooseLogo = true;

    /**
     * 定位码眼
     */
    private void setCodeEyeParams() {
        // When a module is applied and its t_trans_color has 8 characters, default colors are
        // staged. They are also staged when its 6-character t_color_rgb, made opaque by the "#ff"
        // prefix (for example "1a2b3c" gives #ff1a2b3c), equals the committed front color.
        if (moduleBitmap != null && moduleBean != null) {
            if (moduleBean.getT_trans_color().length() == 8) {
                selectedFontColor = (QrcodeParams.qrcode_fontColor);
                selectedBackgroundColor = (QrcodeParams.qrcode_backgroundColor);
            } else if (moduleBean.getT_color_rgb().length() == 6) {
                int color = Color.parseColor("#ff" + moduleBean.getT_color_rgb());
                if (color == fontColor) {
                    selectedFontColor = (QrcodeParams.qrcode_fontColor);
                    selectedBackgroundColor = (QrcodeParams.qrcode_backgroundColor);
                }
            }
        }
        codeEyeLayout.setVisibility(View.VISIBLE);
        codeEyeColorPickerView.setInitialColor(INITIAL_COLOR);
        // Every picker change, user-made or not, goes to updateEyeCodeColor().
        codeEyeColorPickerView.subscribe((color, fromUser, shouldPropagate) -> {
            updateEyeCodeColor(color);
        });
    }

    private void updateEyeCodeColor(int color) {
        // The swatch and hex label always follow the picker. Only a color different from
        // INITIAL_COLOR is staged, written into codeEyeBean without its sign for the eyes chosen
        // by codeEyePosition, and rendered.
        codeEyePickedColor.setBackgroundColor(color);
        codeEyeColorHex.setText(ColorUtils.colorHex(color));
        if (!(INITIAL_COLOR == color)) {
            switch (codeEyePosition) {
                case 0:
                    isAddCodeEyeLeft = isAddCodeEyeRight = isAddCodeEyeBottom = true;
                    selectedCodeEyeTopLeftColor = selectedCodeEyeTopRightColor = selectedCodeEyeBottomLeftColor = color;
                    codeEyeBean.setLt_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setLt_eye_n(insideType_lt + "");
                    codeEyeBean.setLt_eye_w(outsideType_lt + "");
                    codeEyeBean.setRt_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setRt_eye_n(insideType_rt + "");
                    codeEyeBean.setRt_eye_w(outsideType_rt + "");
                    codeEyeBean.setLb_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setLb_eye_n(insideType_lb + "");
                    codeEyeBean.setLb_eye_w(outsideType_lb + "");
                    break;
                case 1:
                    isAddCodeEyeLeft = true;
                    selectedCodeEyeTopLeftColor = color;
                    codeEyeBean.setLt_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setLt_eye_n(insideType_lt + "");
                    codeEyeBean.setLt_eye_w(outsideType_lt + "");
                    break;
                case 2:
                    isAddCodeEyeRight = true;
                    selectedCodeEyeTopRightColor = color;
                    codeEyeBean.setRt_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setRt_eye_n(insideType_rt + "");
                    codeEyeBean.setRt_eye_w(outsideType_rt + "");
                    break;
                case 3:
                    isAddCodeEyeBottom = true;
                    selectedCodeEyeBottomLeftColor = color;
                    codeEyeBean.setLb_eye_c(String.valueOf(color).replace("-", ""));
                    codeEyeBean.setLb_eye_n(insideType_lb + "");
                    codeEyeBean.setLb_eye_w(outsideType_lb + "");
                    break;
            }
            perfectQrcode();
        }
    }

    /**
     * Logo
     */
    private void setLogoParams() {
        // Entries 0 and 1 are blank placeholders that the click handler treats as "no logo" and
        // "pick from album"; two bundled logos follow. Items are appended on each call.
        lastid = INIT_LAST_ID;
        logoBeanList.add(0, new QrcodeLogoBean());
        logoBeanList.add(1, new QrcodeLogoBean());
        QrcodeLogoBean qrcodeLogoBean1 = new QrcodeLogoBean();
        qrcodeLogoBean1.setResId(R.mipmap.weixin);
        logoBeanList.add(qrcodeLogoBean1);
        QrcodeLogoBean qrcodeLogoBean2 = new QrcodeLogoBean();
        qrcodeLogoBean2.setResId(R.mipmap.zhifubao);
        logoBeanList.add(qrcodeLogoBean2);
        logoAdapter = new LogoAdapter(this, R.layout.item_logo_layout, logoBeanList);
        clickLogoItem();
        logoRecyclerView.setAdapter(logoAdapter);
        logoLayout.setVisibility(View.VISIBLE);

    }

    //选择的logo集合
    private List<QrcodeLogoBean> logoBeanList = new ArrayList<>();

    private void clickLogoItem() {
        logoAdapter.setiClickItem(new IAdapterOnClickItem() {
            @Override
            public void onclick(int position) {
                // Offline taps show the network error view, and taps while a logo download is
                // pending show a toast. Otherwise the tap sets edit type 4.
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                if (!canChooseLogo) {
                    showToast(PerfectQrCodeActivity.this.getString(R.string.label_picture_setting));
                    return;
                }
                editType = 4;
                switch (position) {
                    case 0:
                        logoUrl = null;
                        selectedLogoBitmap = logoBitmap = null;
                        perfectQrcode();
                        break;
                    case 1://添加相册
                        typePickPicture = TYPE_LOGO;
                        if (!isFinishing()) {
                            PickPictureDialogUtils.showPickPictureDialog(weakReference, false);
                        }
                        break;
                    default:
                        // The index is checked against the list before use. Only entries with a
                        // resource id are decoded and previewed.
                        if (DataListUtils.noCorrectIndex(logoBeanList, position)) {
                            return;
                        }
                        selectedQrcodeLogoBean = logoBeanList.get(position);
                        if (selectedQrcodeLogoBean != null) {
                            if (selectedQrcodeLogoBean.getResId() != 0) {
                                selectedLogoBitmap = BitmapFactory.decodeResource(getResources(), selectedQrcodeLogoBean.getResId());
                                perfectQrcode();
                            }
                        }
                        break;
                }
            }
        });
    }

    //背景集合
    private List<QrcodeBgBean> qrcodeBgBeans = new ArrayList<>();

    /**
     * 背景图片
     */
    private void setBackgroundParams() {
        // The list is filled only once, so repeated setup does not add duplicates. Entries 0 and 1
        // are the "none" and "album" placeholders, 2 is a bundled image and 3 is the GIF tile,
        // whose URL is the same address the default GIF is downloaded from.
        if (qrcodeBgBeans.isEmpty()) {
            lastid = INIT_LAST_ID;
            qrcodeBgBeans.add(new QrcodeBgBean());
            qrcodeBgBeans.add(new QrcodeBgBean());
            QrcodeBgBean qrcodeBgBean1 = new QrcodeBgBean();
            qrcodeBgBean1.setResId(R.mipmap.img_bg1);
            qrcodeBgBeans.add(qrcodeBgBean1);
            QrcodeBgBean qrcodeBgBean2 = new QrcodeBgBean();
            qrcodeBgBean2.setBg_url("http://media.example/psc/default_bg.gif");
            qrcodeBgBeans.add(qrcodeBgBean2);
        }
        backgroundImgAdapter = new BackgroundImgAdapter(this, R.layout.item_logo_layout, qrcodeBgBeans);
        backgroundRecyclerView.setAdapter(backgroundImgAdapter);

        backgroundLayout.setVisibility(View.VISIBLE);
        backgroundImgAdapter.setiClickItem(new IAdapterOnClickItem() {
            @Override
            public void onclick(int position) {
                // Every tap sets edit type 5, which makes perfectQrcode() take the background/GIF
                // path.
                editType = 5;
                switch (position) {
                    case 0://无
                        backgroundUrl = null;
                        selectedBackgroundBitmap = bgBitmap = null;
                        perfectQrcode();
                        break;
                    case 1://添加相册
                        typePickPicture = TYPE_BACKGROUND;
                        if (!isFinishing()) {
                            PickPictureDialogUtils.showPickPictureDialog(weakReference, true);
                        }
                        break;
                    // Choosing the bundled image clears any GIF pick and the cached render, so
                    // perfectQrcode() starts a fresh background render.
                    case 2:
                        if (DataListUtils.noCorrectIndex(qrcodeBgBeans, position)) {
                            return;
                        }
                        selectedgifImage = null;
                        renderResult = null;
                        selectedQrcodeBgBean = qrcodeBgBeans.get(position);
                        if (selectedQrcodeBgBean != null) {
                            selectedBackgroundBitmap = BitmapFactory.decodeResource(getResources(), selectedQrcodeBgBean.getResId());
                            perfectQrcode();
                        }
                        break;
                    case 3:
                        selectedQrcodeBgBean = qrcodeBgBeans.get(position);
                        // Nothing happens until the default GIF has been found or downloaded. When
                        // it is available, the cached render is cleared so the GIF is rendered
                        // again.
                        if (selectedQrcodeBgBean != null && defaultGifImage != null) {
                            selectedgifImage = defaultGifImage;
                            typePickPicture = TYPE_GIF;
                            renderResult = null;
                            perfectQrcode();
                        }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 根据当前参数生成并显示二维码
     */
    private void perfectQrcode() {
        // Staged values override committed ones. A category "3" module contributes no module
        // image, because that kind is drawn by createPersonnalQrcode().
        Bitmap moduleB = selectedModule == null ? moduleBitmap : selectedModule;
        Bitmap logo = selectedLogoBitmap == null ? logoBitmap : selectedLogoBitmap;
        ModuleBean currentModuleBean = selectedModuleBean == null ? moduleBean : selectedModuleBean;
        moduleB = currentModuleBean != null && currentModuleBean.getCategory().equals("3") ? null : moduleB;
        String content = qrcodeContent;
        Bitmap bg = null;
        // In edit type 5 with a background image or GIF, the render is asynchronous and the method
        // returns early. Without either, it falls through and draws a plain code with no
        // background.
        if (editType == 5) {
            bg = selectedBackgroundBitmap == null ? bgBitmap : selectedBackgroundBitmap;
            if (selectedgifImage != null || bg != null) {
                if (renderResult == null) {
                    if (selectedgifImage != null) {
                        showGifLoadingView();
                    } else {
                        showLoading();
                    }
                    // Starts the background or GIF render. The result is handled in getBitmap()
                    // when the RESULT_RenderResult event arrives.
                    BackGroundQrcodeUtils.createQrcode(content, bg, selectedgifImage, customDialog);
                } else {
                    if (renderResult.getType() == RenderResult.OutputType.GIF) {
                        Glide.with(PerfectQrCodeActivity.this).asGif().load(renderResult.getGifOutputFile()).into(imageViewQrCode);
                    } else if (renderResult.getBitmap() != null) {
                        allBitmap = renderResult.getBitmap();
                        imageViewQrCode.setImageBitmap(renderResult.getBitmap());
                    } else {
                        showToast("动态二维码解析失败");
                    }
                }
                return;
            }
        } else {
            // Outside edit type 5, the cached render is discarded. A committed background is drawn
            // only when the code has no logo, module, custom colors, caption or eyes. For example,
            // one recolor keeps bg null, so the background disappears from the preview.
            renderResult = null;
            if (logo == null && moduleB == null && fontColor == QrcodeParams.qrcode_fontColor && bgColor == QrcodeParams.qrcode_backgroundColor && StringUtil.isEmpty(qrcodeTitle) && !isHasCodeEye && !isAddCodeEye()) {
                bg = selectedBackgroundBitmap == null ? bgBitmap : selectedBackgroundBitmap;
            }
        }
        builder = ZbarEncodeUtil.Builder.getInstance(content, initQrcodeSize);
        Bitmap qrcodeBitmap;
        // A pending module color wins and forces a white background. Otherwise the staged color is
        // used if non-zero, then the committed one. A front color of 0 without a module falls back
        // to the default.
        int frontColor = initModuleColor != INIT_MODULE_COLOR ? initModuleColor : (selectedFontColor != 0 ? selectedFontColor : fontColor);
        int bgColor_ = initModuleColor != INIT_MODULE_COLOR ? Color.WHITE : (selectedBackgroundColor != 0 ? selectedBackgroundColor : bgColor);
        if (moduleB == null && frontColor == 0) {
            frontColor = QrcodeParams.qrcode_fontColor;
        }
        // The builder draws the caption only on a plain code. With eyes, the caption is added
        // after eye styling further down; with a module, it is not drawn.
        String qrcodeTitle_ = moduleB == null && !isAddCodeEye() && !isHasCodeEye ? qrcodeTitle : "";
        try {
            // The logo is drawn by the builder only without a module; with a module it is passed
            // to mergeBitmap instead. A build exception or a null result leaves the previous
            // preview in place.
            qrcodeBitmap = builder.setIsDeleteWhiteGap(true)
                    .setFrontColor(frontColor)
                    .setBgColor(bgColor_)
                    .setBg(bg)
                    .setTitle(qrcodeTitle_, titleColor)
                    .setLogo(moduleB == null ? logo : null, 2)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (qrcodeBitmap == null) {
            return;
        }
        // Modules load in edit type 1, never in edit type 6, and otherwise only when no eye setup
        // exists.
        boolean canloadModule = editType != 1 ? (editType == 6 ? false : !isHasCodeEye) : true;
        if (canloadModule && qrcodeBitmap != null && currentModuleBean != null && moduleB != null) {
            // Template coordinates are scaled to the rendered size. For example, t_xaxis 100 on a
            // t_width of 500 with a 600-pixel code gives moveLeafX = 100 × 600 / 500 = 120. These
            // strings are parsed without a guard, so a non-numeric value throws.
            moveLeafX = Float.parseFloat(currentModuleBean.getT_xaxis()) * qrcodeBitmap.getWidth() / Float.valueOf(currentModuleBean.getT_width());
            moveLeafY = Float.parseFloat(currentModuleBean.getT_yaxis()) * qrcodeBitmap.getHeight() / Float.valueOf(currentModuleBean.getT_height());
            moduleRate = Float.parseFloat(currentModuleBean.getT_whratio());
            rate = Float.parseFloat(currentModuleBean.getT_sizeratio());
            degree = Float.parseFloat(currentModuleBean.getT_angle());
            Bitmap mergeBitmap = BitmapUtil.mergeBitmap(qrcodeBitmap, moduleB, logo, moveLeafX, moveLeafY, degree, rate);
            if (mergeBitmap != null) {
                allBitmap = mergeBitmap;
            } else {
                allBitmap = qrcodeBitmap;
            }

            imageViewQrCode.setImageBitmap(allBitmap);
        } else {
            // Without a module, eye styles are painted over the code. Because the builder skipped
            // the caption in that case, the caption is appended here.
            if (isAddCodeEye() || isHasCodeEye) {
                qrcodeBitmap = qrcodeBitmap != null ? ZbarEncodeUtil.setCodeEyeStyle(qrcodeBitmap, codeEyeBean, bgColor_) : null;
                if (!TextUtils.isEmpty(qrcodeTitle)) {
                    qrcodeBitmap = BitmapUtil.addTitle(qrcodeBitmap, qrcodeTitle, titleColor);
                }
            }
            allBitmap = qrcodeBitmap;
            if (qrcodeBitmap != null) {
                imageViewQrCode.setImageBitmap(qrcodeBitmap);
            }
        }
        hideLoading();
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_perfect_qrcode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result also drops the poster flag, so a later gallery pick is not taken as
        // a poster.
        if (resultCode != Activity.RESULT_OK) {
            editPoster = false;
            return;
        }
        // A gallery result flagged as a poster goes to PostImageActivity with request code 10
        // instead of the normal picture flow.
        if (editPoster) {
            InputQrcodeContentActivity.postImage = data.getData();
            if (InputQrcodeContentActivity.postImage == null) {
                showToast(getString(R.string.label_image_err_to_choose));
                return;
            }
            startActivityForResult(new Intent(this, PostImageActivity.class), 10);
            editPoster = false;
            return;
        }
        switch (requestCode) {
            case PictureManager.REQUEST_CODE_PICK_PICTURE:
                // Picks whose path ends in ".gif" skip PictureManager and become GIF backgrounds;
                // other images go to its handlers.
                if (data.getData() != null && data.getData().getPath().endsWith(".gif")) {
                    settleGifFile(data);
                } else {
                    PictureManager.getInstance(weakReference).handleGalleryResult(data);
                }
                break;
            case PictureManager.REQUEST_CODE_PICK_PICTURE_KITKAT:
                if (data.getData() != null && data.getData().getPath().endsWith(".gif")) {
                    settleGifFile(data);
                } else {
                    PictureManager.getInstance(weakReference).handleGalleryKitKatResult(data);
                }
                break;
            case PictureManager.REQUEST_CODE_CATCH_PICTURE:
                PictureManager.getInstance(weakReference).handlePaizhaoResult(data);
                break;
            case PictureManager.REQUEST_CODE_CLIP_PICTURE:
                // The cropped picture is read back from PictureManager's output URI. If it cannot
                // be opened or decoded, a toast is shown and nothing changes.
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(PictureManager.getInstance(weakReference).getmUri()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    showToast("返回数据为空");
                    return;
                }
                if (typePickPicture == TYPE_LOGO) {
                    // Non-square crops are made square with their width as the side, drawn at the
                    // top-left. A 400×300 crop becomes 400×400 with 100 transparent rows at the
                    // bottom, and a 300×400 crop becomes 300×300 with its bottom 100 rows cut off.
                    if (bitmap.getWidth() != bitmap.getHeight()) {
                        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(dstBitmap);
                        Matrix matrix = new Matrix();
                        canvas.drawBitmap(bitmap, matrix, null);
                        selectedLogoBitmap = dstBitmap;
                    } else {
                        selectedLogoBitmap = bitmap;
                    }
                } else {
                    if (bitmap.getWidth() != bitmap.getHeight()) {
                        Bitmap dstBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(dstBitmap);
                        Matrix matrix = new Matrix();
                        canvas.drawBitmap(bitmap, matrix, null);
                        selectedBackgroundBitmap = dstBitmap;
                    } else {
                        selectedBackgroundBitmap = bitmap;
                    }
                    renderResult = null;
                }
                perfectQrcode();
                break;
            // The poster screen leaves its result in a static field. When one exists, it becomes
            // the preview and allBitmap, and the finish screen opens.
            case 10:
                if (PostImageActivity.posterBitmap != null) {
                    MobclickAgent.onEvent(this, "poster_function");
                    imageViewQrCode.setImageBitmap(PostImageActivity.posterBitmap);
                    allBitmap = PostImageActivity.posterBitmap;
                    qrcodeFile = null;
                    typePickPicture = TYPE_POST;
                    toMakeFinishPage();
                }
                break;
        }
    }

    private void settleGifFile(Intent data) {
        File gifFile = new File(data.getData().getPath());
        // GIFs larger than 3 × 1024 × 1024 = 3,145,728 bytes are refused with a toast.
        if (gifFile.length() > 3 * 1024 * 1024) {
            showToast(getString(R.string.label_no_big_three_m));
            return;
        }
        renderResult = null;
        selectedgifImage = data.getData();
        typePickPicture = TYPE_GIF;
        perfectQrcode();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event can reach the screen after its bitmaps are recycled.
        EventBus.getDefault().unregister(this);
        PickPictureDialogUtils.dismissDialog();
        resetBitmap();
        super.onDestroy();
    }

    /**
     * 回收图片
     */
    private void resetBitmap() {
        // Recycles every bitmap held here, including the static allBitmap, then requests a garbage
        // collection. A poster in allBitmap is left to MakeFinishActivity, which still shows it.
        if (allBitmap != null) {
            if (allBitmap != PostImageActivity.posterBitmap) {
                allBitmap.recycle();
            }
            allBitmap = null;
        }
        if (moduleBitmap != null) {
            moduleBitmap.recycle();
            moduleBitmap = null;
        }
        if (selectedModule != null) {
            selectedModule.recycle();
            selectedModule = null;
        }
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
        if (selectedLogoBitmap != null) {
            selectedLogoBitmap.recycle();
            selectedLogoBitmap = null;
        }
        if (selectedBackgroundBitmap != null) {
            selectedBackgroundBitmap.recycle();
            selectedBackgroundBitmap = null;
        }
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        System.gc();
    }

    @Override
    protected QrcodePresenter initPresenter() {
        return new QrcodePresenter();
    }

    @Override
    public void moduleSuccess(List<ModuleBean> moduleArrayList) {
    }

    @Override
    public void success(Boolean free_save) {
        // Reports RESULT_OK to the caller only when editing a code passed in and the save was
        // free.
        showToast(getString(R.string.label_save_download_img_success));
        if (free_save && qrcodeBean != null) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void getFreeCountSucess(String count) {
    }

    @Override
    public void uploadSucess(FlagBean flagBean) {
        // The URL is filed under whatever typePickPicture is when the upload finishes, so a later
        // pick of another kind changes where it lands.
        if (typePickPicture == TYPE_LOGO) {
            logoUrl = flagBean.getUrl();
        }
        if (typePickPicture == TYPE_BACKGROUND) {
            backgroundUrl = flagBean.getUrl();
        }
        if (typePickPicture == TYPE_GIF) {
            gifUrl = flagBean.getUrl();
        }
        if (typePickPicture == TYPE_POST) {
            postUrl = flagBean.getUrl();

        }
    }

    /**
     * 把二维码数据提交保存
     */
    private void saveQrcodeToService() {
        // Builds the save request from serviceContent plus the styling, then calls edit when the
        // code has an id and create otherwise, passing qrtype.
        final Map map = new ArrayMap();
        // Pairs are separated by " , " and keys from values by " = ". For example, "text = abc ,
        // type = 1" gives text and type. A piece that splits into more or fewer than two parts is
        // skipped.
        String[] serviceparams = serviceContent.split(" , ");
        for (int i = 0; i < serviceparams.length; i++) {
            String item = serviceparams[i];
            String[] itemparam = item.split(" = ");
            if (itemparam.length == 2) {
                // A stale "text" value is replaced by the current content, which addSucess() may
                // have changed.
                if (itemparam[0].equals("text") && !itemparam[1].equals(qrcodeContent)) {
                    map.put(itemparam[0], qrcodeContent);
                } else {
                    map.put(itemparam[0], itemparam[1]);
                }
            }
        }
        // Colors, module id, images and eyes are sent only when the code is neither a GIF nor a
        // poster.
        if (InputQrcodeContentActivity.gifImage == null && PostImageActivity.posterBitmap == null) {
            if (moduleBean != null) {
                perfectInfos.put("tid", moduleBean.getTid());
            }
            // Colors are encoded as decimal text with "-" replaced by "0x". For example, -16777216
            // becomes "0x16777216", which setQrcodeParams() decodes back.
            perfectInfos.put("f_color", String.valueOf(fontColor).replace("-", "0x"));
            perfectInfos.put("b_color", String.valueOf(bgColor).replace("-", "0x"));
            if (!StringUtil.isEmpty(perfectInfos.toString())) {
                for (int i = 0; i < perfectInfos.size(); i++) {
                    String key = perfectInfos.keyAt(i);
                    String value = perfectInfos.valueAt(i);
                    map.put(key, value);
                }
            }
            if (StringUtil.isNotEmpty(logoUrl)) {
                map.put("logo_url", logoUrl);
            }
            if (StringUtil.isNotEmpty(backgroundUrl)) {
                map.put("bg_url", backgroundUrl);
            }
            if (isHasCodeEye && !TextUtils.isEmpty(codeEyeBean.getLt_eye_c())) {
                // The unsigned digits in codeEyeBean are parsed and negated, then the helper drops
                // the sign again, so the request gets the same digits as stored (for example
                // "16777216").
                addCodeEyeInfo_lt(map, Integer.parseInt(codeEyeBean.getLt_eye_c().replace("-", "")) * -1, outsideType_lt, insideType_lt);
            }
            if (isHasCodeEye && !TextUtils.isEmpty(codeEyeBean.getRt_eye_c())) {
                addCodeEyeInfo_rt(map, Integer.parseInt(codeEyeBean.getRt_eye_c().replace("-", "")) * -1, outsideType_rt, insideType_rt);
            }
            if (isHasCodeEye && !TextUtils.isEmpty(codeEyeBean.getLb_eye_c())) {
                addCodeEyeInfo_lb(map, Integer.parseInt(codeEyeBean.getLb_eye_c().replace("-", "")) * -1, outsideType_lb, insideType_lb);
            }
        }
        if (StringUtil.isNotEmpty(gifUrl)) {
            map.put("gif_url", gifUrl);
        }
        if (StringUtil.isNotEmpty(postUrl)) {
            map.put("poster_url", postUrl);
        }
        if (!TextUtils.isEmpty(lid)) {
            map.put("lid", lid);
        }
        // A loaded code with an id is updated; otherwise a new one is created.
        if (qrcodeBean != null && !TextUtils.isEmpty(qrcodeBean.getId())) {
            map.put("id", qrcodeBean.getId());
            mPresenter.editQrcode(map, qrtype);
        } else {
            mPresenter.createQrcode(map, qrtype);
        }
    }

    /**
     * The second and third arguments are the outer then inner shape and go to the _w then _n keys.
     * The color is written without its minus sign. The rt and lb helpers below follow the same
     * rule.
     */
    private void addCodeEyeInfo_lt(Map<String, String> map, int lt_eye_c, int lt_eye_w, int lt_eye_n) {
        //定位码眼内形
        map.put("lt_eye_n", lt_eye_n + "");
        //定位码眼外形
        map.put("lt_eye_w", lt_eye_w + "");
        //定位码眼颜色
        map.put("lt_eye_c", String.valueOf(lt_eye_c).replace("-", ""));
    }

    private void addCodeEyeInfo_rt(Map<String, String> map, int rt_eye_c, int rt_eye_w, int rt_eye_n) {
        //定位码眼内形
        map.put("rt_eye_n", rt_eye_n + "");
        //定位码眼外形
        map.put("rt_eye_w", rt_eye_w + "");
        //定位码眼颜色
        map.put("rt_eye_c", String.valueOf(rt_eye_c).replace("-", ""));
    }

    private void addCodeEyeInfo_lb(Map<String, String> map, int lb_eye_c, int lb_eye_w, int lb_eye_n) {
        //定位码眼内形
        map.put("lb_eye_n", lb_eye_n + "");
        //定位码眼外形
        map.put("lb_eye_w", lb_eye_w + "");
        //定位码眼颜色
        map.put("lb_eye_c", String.valueOf(lb_eye_c).replace("-", ""));
    }

    @Override
    public void addSucess(String qrcodeContent, String lid) {
        // The code has become a live code: its content and id are replaced, the type becomes 7,
        // and any committed GIF is staged again before re-rendering.
        showToast("已转成活码");
        this.qrcodeContent = qrcodeContent;
        qrtype = 7;
        this.lid = lid;
        selectedgifImage = InputQrcodeContentActivity.gifImage;
        perfectQrcode();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void logoImgSuccess(List<QrcodeLogoBean> list) {

    }

    @Override
    public void bgImgSuccess(List<QrcodeBgBean> list) {

    }

    @Override
    public void usageCountSucess(boolean free_use) {

    }
}
