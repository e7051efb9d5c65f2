/*
 * Builds an editable, styled QR code for the text passed in the launch intent and lets the user
 * change colours, logo, static or animated background and finder-eye ("code eye") styles before
 * saving it. Every picker, list click and activity result only updates mutable selection fields
 * and then calls perfectQrcode, which reads all of them and rebuilds the preview. Animated
 * backgrounds are rendered by BackGroundQrcodeUtils off this path, and their RenderResult comes
 * back through EventBus into getBackground. Saved static images come back through getBitmap. Both
 * routes end in MakeFinishActivity. The latest composite is kept in the companion allBitmap, so
 * setData must register with EventBus before any render, and onDestroy must unregister.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.github.sumimakito.awesomeqr.RenderResult
import com.leo.libqrcode.QrcodeParams
import com.leo.libqrcode.chf.CodeEyeBean
import com.leo.libqrcode.encode.ZbarEncodeUtil
import com.leo.libqrcode.util.BackGroundQrcodeUtils
import com.leo.libqrcode.util.BitmapUtil
import com.luck.picture.lib.ImagePickUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.rallabex.lib_base.BaseActivity
import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.lib_base.utils.DataListUtils
import com.rallabex.lib_base.utils.DownLoadImgUtil
import com.rallabex.lib_base.utils.FileUtils
import com.rallabex.lib_base.utils.LogUtil
import com.rallabex.lib_network.file.FileDownloadViewModel
import com.rallabex.module_temple.bean.ModuleBean
import com.rallabex.qrcode.Const
import com.rallabex.qrcode.R
import com.rallabex.qrcode.adapter.BackgroundImgAdapter
import com.rallabex.qrcode.adapter.LogoAdapter
import com.rallabex.qrcode.bean.QrcodeBean
import com.rallabex.qrcode.bean.QrcodeBgBean
import com.rallabex.qrcode.bean.QrcodeLogoBean
import com.rallabex.qrcode.databinding.AcPerfectQrcodeBinding
import com.rallabex.qrcode.utils.ColorUtils

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates Hilt_PerfectQrCodeActivity as a subclass of BaseActivity, so the getContentView,
 * setData and setListener hooks overridden here come from that base class through the generated
 * parent.
 */
@AndroidEntryPoint(BaseActivity::class)
class PerfectQrCodeActivity : Hilt_PerfectQrCodeActivity() {

    /**
     * binding is lateinit, so any code that touches binding before this inflation has run throws;
     * the returned root is what the base class shows.
     */
    override fun getContentView(): View {
        binding = AcPerfectQrcodeBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        /**
         * Holds the most recently rendered static composite. Every read and write in this class
         * uses the qualified name PerfectQrCodeActivity.allBitmap, so the bitmap is shared
         * statically and outlives a single activity instance; toSave exports exactly this bitmap.
         */
        var allBitmap: Bitmap? = null

        /**
         * Content must not be null: perfectQrcode dereferences the content extra with !!, so a
         * null content throws as soon as setData renders the first preview.
         */
        fun startPerfectQrCodeActivity(
            context: Context,
            content: String?,
            serviceData: String?,
            type: Int
        ) {
            val intent = Intent(context, PerfectQrCodeActivity::class.java)
            intent.putExtra(Const.INTENT_KEY_QRCODE_CONTENT, content)
            intent.putExtra(Const.INTENT_KEY_QRCODE_SERVICE, serviceData)
            intent.putExtra(Const.INTENT_KEY_QRCODE_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * Same launch as the overload above, but it also stores isScan under the FROM_SCAN_PERFECT
         * key.
         */
        fun startPerfectQrCodeActivity(
            context: Context,
            content: String?,
            serviceData: String?,
            type: Int,
            isScan: Boolean
        ) {
            val intent = Intent(context, PerfectQrCodeActivity::class.java)
            intent.putExtra(Const.INTENT_KEY_QRCODE_CONTENT, content)
            intent.putExtra(Const.INTENT_KEY_QRCODE_FROM_SCAN_PERFECT, isScan)
            intent.putExtra(Const.INTENT_KEY_QRCODE_SERVICE, serviceData)
            intent.putExtra(Const.INTENT_KEY_QRCODE_TYPE, type)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: AcPerfectQrcodeBinding


    /**
     * Fallback background used when no selectedBackgroundBitmap is set; it is cleared together
     * with the selection when the first background item is tapped.
     */
    private var bgBitmap: Bitmap? = null
    private var weakReference: WeakReference<Activity>? = null
    /**
     * Cached output of the asynchronous background render; null means the next perfectQrcode call
     * in background mode must start a new render instead of redisplaying this one.
     */
    var renderResult: RenderResult? = null
    var allBitmap: Bitmap? = null
    /**
     * URI of the default animated background once it exists in the cache file at gifImgPath;
     * background item 3 can only apply it when this is non-null.
     */
    var defaultGifImage: Uri? = null
    /**
     * Animated background currently in use; a non-null value makes perfectQrcode go down the
     * asynchronous render path while editType is 5.
     */
    var selectedGifImage: Uri? = null
    var loadGifQrcodeCode = false
    var builder: ZbarEncodeUtil.Builder? = null
    private var logoUrl: String? = null
    var uploading = false
    private var moduleBean: ModuleBean? = null
    private var qrcodeBean: QrcodeBean? = null
    /**
     * QR type read from the intent; defaults to the text type when the extra is absent.
     */
    private var qrtype = QrcodeParams.qrcode_type_text
    /**
     * Request codes that tell onRequestPermissionsResult which action to resume after the storage
     * permission dialog.
     */
    private val requestCodeWithInsertPoster = 101
    private val requestCodeWithSave = 102
    private val requestCodeDownGifImg = 103
    private var imageViewQrCode: ImageView? = null
    private var qrcodeContent: String? = null
    /**
     * These defaults are vals equal to the QrcodeParams constants, so they act as the baseline
     * that the selected* colours override when non-zero.
     */
    private val fontColor = QrcodeParams.qrcode_fontColor
    private val bgColor = QrcodeParams.qrcode_backgroundColor
    private val qrcodeTitle = ""
    private val qrcodeTitleColor = Color.BLACK
    private val initQrcodeSize = QrcodeParams.qrcode_size
    /**
     * Ratios and placement taken from the module template; rate is the scale handed to mergeBitmap
     * when a module image is composited.
     */
    private var moduleRate = 1.0f
    private var rate = 1.0f
    /**
     * Sentinel passed as the initial colour of the pickers; every colour callback ignores a colour
     * equal to it, so the picker's initial state never triggers a render.
     */
    private val INITIAL_COLOR = -32768
    private val INIT_MODULE_COLOR = -100
    /**
     * Because initModuleColor is a val equal to INIT_MODULE_COLOR, perfectQrcode takes the branch
     * that uses the selected or default foreground and background colours.
     */
    private val initModuleColor = INIT_MODULE_COLOR
    /**
     * Zero means "nothing picked": perfectQrcode then falls back to fontColor and bgColor.
     */
    private var selectedFontColor = 0
    private var selectedBackgroundColor = 0
    /**
     * Per-corner eye shapes, where lt is top-left, rt is top-right and lb is bottom-left; outside
     * is the outer ring style and inside is the inner dot style, each 1 to 3 as set by
     * codeEyeOnclick.
     */
    private var outsideType_lt = 1
    private var insideType_lt = 1
    private var outsideType_rt = 1
    private var insideType_rt = 1
    private var outsideType_lb = 1
    private var insideType_lb = 1
    /**
     * Shape last clicked in the eye panel; codeEyeOnclick copies it into the corners chosen by
     * codeEyePosition.
     */
    private var insideType = 1
    private var outsideType = 1
    private var colorType = 0 //1前景，2背景
    /**
     * Gate flags checked by the logo and background list listeners; when false, a click only shows
     * a toast.
     */
    private var canChooseModule = true
    private var canChooseBackground = true
    private var canChooseLogo = true
    private var selectedModuleBean: ModuleBean? = null
    private var selectedQrcodeBgBean: QrcodeBgBean? = null
    private var selectedQrcodeLogoBean: QrcodeLogoBean? = null
    /**
     * Lists back the background and logo adapters; index 0 means "none", index 1 opens the
     * gallery, and later indices are presets.
     */
    private val qrcodeBgBeans = ArrayList<QrcodeBgBean>()
    private val logoBeanList = ArrayList<QrcodeLogoBean>()
    private val logoAdapter = LogoAdapter(ArrayList())
    private val backgroundAdapter = BackgroundImgAdapter(ArrayList())
    /**
     * Assigned in setData to a fixed file in the cache directory, so the default GIF is downloaded
     * once and reused on later launches.
     */
    private var gifImgPath = ""
    private val toPayModulePosition = -1
    /**
     * The selected* bitmaps override their base counterparts in perfectQrcode (selected ?: base).
     */
    private var logoBitmap: Bitmap? = null
    private var moduleBitmap: Bitmap? = null
    private var selectedModule: Bitmap? = null
    private var selectedLogoBitmap: Bitmap? = null
    private var selectedBackgroundBitmap: Bitmap? = null

    private var serviceContent: String? = null
    private var lid: String? = null


    /**
     * One flag per corner; isAddCodeEye returns true when any is set, which routes perfectQrcode
     * to the eye-styling path.
     */
    private var isAddCodeEyeLeft = false
    private var isAddCodeEyeBottom = false
    private var isAddCodeEyeRight = false
    /**
     * Passed to ZbarEncodeUtil.setCodeEyeStyle. Colours are stored as the decimal text of the ARGB
     * int with its minus sign removed; for example, Color.BLACK is -16777216 and is stored as
     * "16777216".
     */
    private val codeEyeBean = CodeEyeBean()
    private val codeEyeTopLeftColor = Color.BLACK
    private var codeEyeTopRightColor = Color.BLACK
    private var codeEyeBottomLeftColor = Color.BLACK
    private var selectedCodeEyeTopLeftColor = Color.BLACK
    private var selectedCodeEyeTopRightColor = Color.BLACK
    private var selectedCodeEyeBottomLeftColor = Color.BLACK


    /**
     *   2颜色
     *   4Logo
     *   5背景
     *   6码眼
     */
    private var editType = 0
    /**
     * Module placement in output-bitmap pixels; it is recomputed from the template on each module
     * render.
     */
    private var moveLeafX = 0f
    private var moveLeafY = 0f
    private var degree = 0f
    private var selectedTextColor = 0
    private var titleColor = Color.BLACK
    private var isOk1 = false
    private var isOk2 = false
    /**
     * codeEyePosition is the corner chosen in the radio group (0 = all three, 1 = top-left, 2 =
     * top-right, 3 = bottom-left); curCodeEyePosition is the one whose radio icon is currently
     * highlighted.
     */
    private var curCodeEyePosition = 0
    private var codeEyePosition = 0
    private var cbWhiteBg: CheckBox? = null
    /**
     * Obtained through the activity-scoped viewModels delegate; downloadFile collects its download
     * flow.
     */
    private val fileDownloadViewModel: FileDownloadViewModel by viewModels()

    private var backgroundUrl: String? = null

    //1选择背景 2选择logo 3插入海报
    private var pickImageType = 0
    /**
     * When true, this forces the eye-styling path in perfectQrcode in the same way as
     * isAddCodeEye.
     */
    private var isHasCodeEye = false


    /**
     * Reads the launch extras, draws the first preview, and then wires up the eye, logo, colour
     * and background panels. The initial render happens before the panels are set up, so it uses
     * only defaults.
     */
    override fun setData(savedInstanceState: Bundle?) {
        // Registration must precede any render, because an asynchronous background result is
        // delivered to getBackground through EventBus.
        EventBus.getDefault().register(this)
        gifImgPath = FileUtils.getCacheDirPath(this) + "my_gif.gif"
        qrcodeBean =
            intent.getSerializableExtra(Const.INTENT_KEY_QRCODE_BEAN) as QrcodeBean?
        qrtype = intent.getIntExtra(Const.INTENT_KEY_QRCODE_TYPE, QrcodeParams.qrcode_type_text)
        lid = intent.getStringExtra(Const.INTENT_KEY_QRCODE_LID)
        qrcodeContent = intent.getStringExtra(Const.INTENT_KEY_QRCODE_CONTENT)
        serviceContent = intent.getStringExtra(Const.INTENT_KEY_QRCODE_SERVICE)
        imageViewQrCode = findViewById(R.id.qrCode)
        cbWhiteBg = findViewById<CheckBox>(R.id.cb_show_white_bg)
        perfectQrcode()
        setCodeEyeParams()
        setLogoParams()
        setColorParams()
        setBackgroundParams()

        // The default GIF is prefetched only when storage permission is already granted; otherwise
        // the download waits until the user taps the animated background item, which asks for
        // permission.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (File(gifImgPath).exists()) {
                // Uri.parse on a bare absolute path yields a URI without a scheme, and that URI is
                // what BackGroundQrcodeUtils later receives as the GIF.
                defaultGifImage = Uri.parse(File(gifImgPath).absolutePath)
            } else {
                toDownloadGif(false)
            }
        }
    }

    private fun setModuleParams() {
    }

    /**
     * Central renderer, called after every change. It picks the effective logo, module and
     * background, then takes one of these paths: the asynchronous animated-background path (which
     * returns early), module compositing, or plain/eye-styled output with an optional white
     * border. It then writes the result to allBitmap and the preview.
     */
    fun perfectQrcode() {
        // A user-picked logo, module or module bean takes precedence over the base value.
        val curLogoBitmap = selectedLogoBitmap ?: logoBitmap
        var curModuleBitmap = selectedModule ?: moduleBitmap
        val curModuleBean = selectedModuleBean ?: moduleBean
        // A module bean of category "3" keeps its metadata but contributes no overlay image.
        if (curModuleBean != null && curModuleBean.category == "3") {
            curModuleBitmap = null
        }
        // Throws if the content extra was missing; all render paths need it.
        val content = qrcodeContent!!
        val qrcodeSize = QrcodeParams.qrcode_size
        // Outside background editing (editType 5), any cached animated render is discarded. A
        // static background is applied only when no logo, module, custom colour, title or eye
        // style is active, so those customisations replace the background.
        val qrcodeBG = if (editType != 5) {
            renderResult = null
            if (curLogoBitmap != null || curModuleBitmap != null || fontColor != QrcodeParams.qrcode_fontColor || bgColor != QrcodeParams.qrcode_backgroundColor || qrcodeTitle.isNotEmpty() || isHasCodeEye || isAddCodeEye()) {
                null
            } else {
                selectedBackgroundBitmap ?: bgBitmap
            }
        } else {
            //  动态二维码
            val bgBitmap = selectedBackgroundBitmap ?: bgBitmap
            if (selectedGifImage != null || bgBitmap != null) {
                // A null renderResult means that the inputs changed. createQrcode starts the
                // render with the loading dialog, and getBackground later receives the result and
                // hides the dialog.
                if (renderResult == null) {
                    if (selectedGifImage != null) {
                        showLoading(getString(R.string.label_load_gif_msg))
                    } else {
                        showLoading()

                    }
                    // Only selectedLogoBitmap is passed here, so a base logoBitmap is not drawn on
                    // animated or background renders.
                    BackGroundQrcodeUtils.createQrcode(
                        this,
                        content,
                        bgBitmap,
                        selectedLogoBitmap,
                        selectedGifImage,
                        loadingDialog
                    )
                } else {
                    // Redisplays the cached result without re-rendering: a GIF output goes through
                    // Glide's GIF loader, while a static output is stored in allBitmap and shown
                    // directly.
                    renderResult?.run {
                        if (type == RenderResult.OutputType.GIF) {
                            Glide.with(this@PerfectQrCodeActivity).asGif()
                                .load(gifOutputFile).into(imageViewQrCode!!)
                        } else {
                            if (bitmap != null) {
                                PerfectQrCodeActivity.allBitmap = bitmap
                                imageViewQrCode!!.setImageBitmap(bitmap)
                            } else {
                                showToast("动态二维码解析失败")
                            }

                        }
                    }
                }
                // Returns without reaching hideLoading; in the new-render case, the dialog stays
                // up until getBackground handles the result.
                return

            }
            // If neither a GIF nor a background bitmap exists, this yields null, so the static
            // encoder below renders without a background.
            bgBitmap
        }
        builder = ZbarEncodeUtil.Builder.getInstance(content, initQrcodeSize)
        var curQrcodeFontColor: Int
        var curQrcodeBgColor: Int
        if (initModuleColor != INIT_MODULE_COLOR) {
            curQrcodeFontColor = initModuleColor
            curQrcodeBgColor = Color.WHITE
        } else {
            // Zero means no colour was picked, so the panel default is used.
            curQrcodeFontColor =
                if (selectedFontColor == 0) fontColor else selectedFontColor//选中的样式颜色
            curQrcodeBgColor = if (selectedBackgroundColor == 0) bgColor else selectedBackgroundColor
        }
        // A zero foreground with no module overlay would produce invisible modules, so it falls
        // back to the library default.
        if (curModuleBitmap == null && curQrcodeFontColor == 0) {
            curQrcodeFontColor = QrcodeParams.qrcode_fontColor
        }
        // The title is dropped whenever a module or eye style is drawn, because those outputs are
        // composed without it.
        val qrTitle =
            if (curModuleBitmap != null || isAddCodeEye() || isHasCodeEye) "" else qrcodeTitle
        // Encodes with the white margin removed. The logo is embedded by the encoder only when
        // there is no module overlay; with a module, mergeBitmap receives the logo instead. An
        // encoder exception is logged and aborts the render before hideLoading.
        val qrcodeBitmap = try {
            builder!!.setIsDeleteWhiteGap(true)
                .setFrontColor(curQrcodeFontColor)
                .setBgColor(curQrcodeBgColor)
                .setBg(qrcodeBG)
                .setTitle(qrTitle, titleColor)
                .setLogo(if (curModuleBitmap != null) null else curLogoBitmap, 2)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (qrcodeBitmap == null) {
            return
        }
        // The module composite applies when editType is 1, or when the user is not editing eyes
        // and no forced eye style exists, and a module bean and bitmap are both present.
        if ((editType == 1 || (editType != 6 && !isHasCodeEye)) && curModuleBean != null && curModuleBitmap != null) {
            // Template coordinates are given in the template's own width and height, so they are
            // scaled to the encoded bitmap; for example, t_xaxis 100 with t_width 500 on an
            // 800-pixel-wide bitmap places the overlay at x = 100 * 800 / 500 = 160.
            moveLeafX =
                curModuleBean.t_xaxis.toFloat() * qrcodeBitmap.width / curModuleBean.t_width.toFloat()
            moveLeafY =
                curModuleBean.t_yaxis.toFloat() * qrcodeBitmap.height / curModuleBean.t_height.toFloat()
            moduleRate = curModuleBean.t_whratio.toFloat()
            rate = curModuleBean.t_sizeratio.toFloat()
            degree = curModuleBean.t_angle.toFloat()
            PerfectQrCodeActivity.allBitmap = BitmapUtil.mergeBitmap(
                qrcodeBitmap,
                curModuleBitmap,
                curLogoBitmap,
                moveLeafX,
                moveLeafY,
                degree,
                rate
            )
            imageViewQrCode!!.setImageBitmap(PerfectQrCodeActivity.allBitmap)
        } else {
            // Eye styles are drawn over the encoded bitmap in the current background colour, and a
            // non-empty title is appended afterwards.
            PerfectQrCodeActivity.allBitmap = if (isAddCodeEye() || isHasCodeEye) {
                var finalQrcodeBitmap =
                    ZbarEncodeUtil.setCodeEyeStyle(
                        qrcodeBitmap,
                        codeEyeBean,
                        curQrcodeBgColor
                    )
                if (!TextUtils.isEmpty(qrcodeTitle)) {
                    finalQrcodeBitmap = BitmapUtil.addTitle(
                        finalQrcodeBitmap,
                        qrcodeTitle, titleColor
                    )
                }
                finalQrcodeBitmap
            } else {
                qrcodeBitmap
            }
            // The white-background option insets the code inside a bordered frame. The inset is
            // qrcodeSize * 18 / 258 with integer division; for example, a size of 516 gives an
            // inset of 36 and a scaleRate of (516 - 72) / 516 ≈ 0.86, passed as both offsets and
            // the size ratio.
            if (binding.cbShowWhiteBg.isChecked) {
                val borderInset = qrcodeSize * 18 / 258
                val scaleRate =
                    1.0f * (QrcodeParams.qrcode_size - borderInset * 2) / QrcodeParams.qrcode_size
                PerfectQrCodeActivity.allBitmap = BitmapUtil.mergeBitmap(
                    PerfectQrCodeActivity.allBitmap!!,
                    ZbarEncodeUtil.setWhiteBorder(QrcodeParams.qrcode_size, bgColor),
                    null,
                    borderInset.toFloat(),
                    borderInset.toFloat(),
                    0f,
                    scaleRate
                )
            }
            // The let guards against a null composite so that the preview is not cleared.
            PerfectQrCodeActivity.allBitmap?.let { imageViewQrCode!!.setImageBitmap(it) }
        }
        hideLoading()
    }

    /**
     * Opens the result screen with the file path to show, then finishes this one. The poster flow
     * passes an empty path because its image is held in PostImageActivity.posterBitmap.
     */
    private fun toMakeFinishPage(qrcodePath: String) {
        val intent = Intent(this, MakeFinishActivity::class.java)
        intent.putExtra("qrcodePath", qrcodePath)
        startActivity(intent)
        finish()
    }

    /**
     * Cancelled or failed results are ignored. The picker result is dispatched by pickImageType,
     * which the click that opened the picker recorded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PostImageActivity.REQUEST_CODE_POSTER) {
            if (PostImageActivity.posterBitmap != null) {
                toMakeFinishPage("")
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item is used; its compressed file is preferred when the
            // picker produced one.
            val selectList = PictureSelector.obtainMultipleResult(data)
            val path =
                if (!TextUtils.isEmpty(selectList[0].compressPath)) selectList[0].compressPath else selectList[0].path
            when (pickImageType) {
                // A background pick ending in ".gif" becomes the animated background; any other
                // file is decoded as a static background.
                1 -> if (path.endsWith(".gif")) {
                    val uriFile = Uri.parse(path)
                    settleGifFile(path, uriFile)
                } else {
                    val selectedBitmap = BitmapFactory.decodeFile(path)
                    if (selectedBitmap == null) {
                        showToast("返回数据为空")
                        return
                    }
                    // Non-square images are copied onto a width-by-width ARGB canvas at the
                    // origin. For example, a 400×600 image keeps its top 400 rows, while a 600×400
                    // image gets 200 transparent rows at the bottom.
                    if (selectedBitmap.width != selectedBitmap.height) {
                        val squareBitmap = Bitmap.createBitmap(
                            selectedBitmap.width, selectedBitmap.width,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(squareBitmap)
                        canvas.drawBitmap(selectedBitmap, Matrix(), null)
                        selectedBackgroundBitmap = squareBitmap
                    } else {
                        selectedBackgroundBitmap = selectedBitmap
                    }
                    // Clearing the cached render makes perfectQrcode start a fresh asynchronous
                    // render, since editType is still 5 from the background click.
                    renderResult = null
                    perfectQrcode()
                }

                // The logo pick mirrors the background branch, with the same GIF hand-off and
                // squaring, but stores the result as selectedLogoBitmap.
                2 -> if (path.endsWith(".gif")) {
                    val uriFile = Uri.parse(path)
                    settleGifFile(path, uriFile)
                } else {
                    val selectedBitmap = BitmapFactory.decodeFile(path)
                    if (selectedBitmap == null) {
                        showToast("返回数据为空")
                        return
                    }
                    if (selectedBitmap.width != selectedBitmap.height) {
                        val squareBitmap = Bitmap.createBitmap(
                            selectedBitmap.width, selectedBitmap.width,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(squareBitmap)
                        canvas.drawBitmap(selectedBitmap, Matrix(), null)
                        selectedLogoBitmap = squareBitmap
                    } else {
                        selectedLogoBitmap = selectedBitmap
                    }
                    perfectQrcode()
                }

                // The poster pick hands the file to PostImageActivity; its OK result returns
                // through the REQUEST_CODE_POSTER branch above.
                3 -> {
                    val intent = Intent(this, PostImageActivity::class.java)
                    intent.putExtra("filePath", path)
                    startActivityForResult(
                        intent, PostImageActivity.REQUEST_CODE_POSTER
                    )
                }
            }

        }
    }

    /**
     * Rejects GIFs larger than 3 * 1024 * 1024 = 3,145,728 bytes. A path that does not exist
     * reports a length of 0 and therefore passes the check.
     */
    private fun settleGifFile(finalPath: String, uriFile: Uri) {
        if (File(finalPath).length() > 3 * 1024 * 1024) {
            showToast(getString(R.string.label_no_big_three_m))
            return
        }
        // Resets the cache so that perfectQrcode renders the new GIF instead of redisplaying the
        // previous output.
        renderResult = null
        selectedGifImage = uriFile
        perfectQrcode()

    }

    /**
     * Wires UI events to state changes; only the white-background toggle triggers a render
     * directly here.
     */
    override fun setListener() {
        cbWhiteBg!!.setOnCheckedChangeListener { compoundButton, b -> perfectQrcode() }
        // This checkbox decides whether the main colour picker recolours the eyes (checked) or the
        // foreground and background (unchecked).
        binding.includeColor.tvChooseCodeEyeColor.setOnClickListener {
            binding.includeColor.checkboxColorCodeEye.isChecked =
                !binding.includeColor.checkboxColorCodeEye.isChecked
        }
        binding.tvSave.setOnClickListener { save() }
        // Inserting a poster needs storage permission; without it, the flow resumes in
        // onRequestPermissionsResult under requestCodeWithInsertPoster.
        binding.tvInsertPhoto.setOnClickListener {
            if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                pickImageType = 3
                ImagePickUtils.selectSingleImage(this, false, true, true, false)
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), requestCodeWithInsertPoster
                )
            }
        }
        // Maps the four radio buttons to eye positions 0 to 3. getChildAt assumes that those
        // buttons are the group's first four children in the same order.
        binding.includeCodeeye.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.radio1) {
                codeEyePosition = 0
            } else if (i == R.id.radio2) {
                codeEyePosition = 1
            } else if (i == R.id.radio3) {
                codeEyePosition = 2
            } else if (i == R.id.radio4) {
                codeEyePosition = 3
            }
            var radioButton = radioGroup.getChildAt(codeEyePosition) as RadioButton
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                resources.getDrawable(R.mipmap.radio_sel2), null, null
            )
            // The previously highlighted button is reset only when the choice actually changed,
            // which avoids undoing the highlight just applied.
            if (curCodeEyePosition != codeEyePosition) {
                radioButton = radioGroup.getChildAt(curCodeEyePosition) as RadioButton
                radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.mipmap.radio_nor2), null, null
                )
            }
            curCodeEyePosition = codeEyePosition
        }
        binding.includeColor.tvBehindColor.setOnClickListener {
            colorType = 1
            binding.includeColor.tvBehindColor.isSelected = true
            binding.includeColor.tvBackgroundColor.isSelected = false
        }
        binding.includeColor.tvBackgroundColor.setOnClickListener {
            colorType = 2
            binding.includeColor.tvBehindColor.isSelected = false
            binding.includeColor.tvBackgroundColor.isSelected = true
        }
        binding.includeTitle.etEditTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Only updates the "n/10" length counter under the title field.
            override fun afterTextChanged(editable: Editable) {
                binding.includeTitle.tvTextNum.text = "${editable.length}/10"
            }
        })
        binding.includeActionbar.linBack.setOnClickListener {
            this.onBackPressed()
        }
    }

    /**
     * Takes a View so that it can serve as a click handler for the six eye-shape buttons. The
     * inner shapes (neiyan) and outer shapes (waiyan) each select style 1, 2 or 3 and swap the
     * highlighted image.
     */
    fun codeEyeOnclick(view: View) {
        if (view.id == R.id.neiyan1) {
            insideType = 1
            binding.includeCodeeye.neiyan1.setImageResource(R.mipmap.neiyan1_sel)
            binding.includeCodeeye.neiyan2.setImageResource(R.mipmap.neiyan2)
            binding.includeCodeeye.neiyan3.setImageResource(R.mipmap.neiyan3)
        } else if (view.id == R.id.neiyan2) {
            insideType = 2
            binding.includeCodeeye.neiyan1.setImageResource(R.mipmap.neiyan1)
            binding.includeCodeeye.neiyan2.setImageResource(R.mipmap.neiyan2_sel)
            binding.includeCodeeye.neiyan3.setImageResource(R.mipmap.neiyan3)
        } else if (view.id == R.id.neiyan3) {
            insideType = 3
            binding.includeCodeeye.neiyan1.setImageResource(R.mipmap.neiyan1)
            binding.includeCodeeye.neiyan2.setImageResource(R.mipmap.neiyan2)
            binding.includeCodeeye.neiyan3.setImageResource(R.mipmap.neiyan3_sel)
        } else if (view.id == R.id.waiyan1) {
            outsideType = 1
            binding.includeCodeeye.waiyan1.setImageResource(R.mipmap.neiyan1_sel)
            binding.includeCodeeye.waiyan2.setImageResource(R.mipmap.neiyan2)
            binding.includeCodeeye.waiyan3.setImageResource(R.mipmap.neiyan3)
        } else if (view.id == R.id.waiyan2) {
            outsideType = 2
            binding.includeCodeeye.waiyan1.setImageResource(R.mipmap.neiyan1)
            binding.includeCodeeye.waiyan2.setImageResource(R.mipmap.neiyan2_sel)
            binding.includeCodeeye.waiyan3.setImageResource(R.mipmap.neiyan3)
        } else if (view.id == R.id.waiyan3) {
            outsideType = 3
            binding.includeCodeeye.waiyan1.setImageResource(R.mipmap.neiyan1)
            binding.includeCodeeye.waiyan2.setImageResource(R.mipmap.neiyan2)
            binding.includeCodeeye.waiyan3.setImageResource(R.mipmap.neiyan3_sel)
        }
        // Position 0 applies the clicked shapes to all three corners; positions 1 to 3 update a
        // single corner and leave the others unchanged.
        when (codeEyePosition) {
            0 -> {
                outsideType_lt = outsideType
                outsideType_rt = outsideType
                outsideType_lb = outsideType
                insideType_lt = insideType
                insideType_rt = insideType
                insideType_lb = insideType
            }
            1 -> {
                outsideType_lt = outsideType
                insideType_lt = insideType
            }
            2 -> {
                outsideType_rt = outsideType
                insideType_rt = insideType
            }
            3 -> {
                outsideType_lb = outsideType
                insideType_lb = insideType
            }
        }
        // A picked eye colour of 0 means none was chosen, so the corner default is used. All three
        // corners are rewritten on every click, so the bean stays consistent with the stored
        // per-corner state.
        if (selectedCodeEyeTopLeftColor == 0) {
            codeEyeBean.lt_eye_c = codeEyeTopLeftColor.toString().replace("-", "")
        } else {
            codeEyeBean.lt_eye_c = selectedCodeEyeTopLeftColor.toString().replace("-", "")
        }
        codeEyeBean.lt_eye_n = insideType_lt.toString()
        codeEyeBean.lt_eye_w = outsideType_lt.toString()
        if (selectedCodeEyeTopRightColor == 0) {
            codeEyeBean.rt_eye_c = codeEyeTopRightColor.toString().replace("-", "")
        } else {
            codeEyeBean.rt_eye_c = selectedCodeEyeTopRightColor.toString().replace("-", "")
        }
        if (selectedCodeEyeBottomLeftColor == 0) {
            codeEyeBean.lb_eye_c =
                codeEyeBottomLeftColor.toString().replace("-", "")
        } else {
            codeEyeBean.lb_eye_c = selectedCodeEyeBottomLeftColor.toString().replace("-", "")
        }
        codeEyeBean.rt_eye_n = insideType_rt.toString()
        codeEyeBean.rt_eye_w = outsideType_rt.toString()
        codeEyeBean.lb_eye_n = insideType_lb.toString()
        codeEyeBean.lb_eye_w = outsideType_lb.toString()
        // Setting all three flags and editType 6 makes perfectQrcode skip the module branch and
        // draw the eyes.
        isAddCodeEyeBottom = true
        isAddCodeEyeLeft = true
        isAddCodeEyeRight = true
        editType = 6
        perfectQrcode()
    }

    /**
     * Resumes the action that was waiting on permission. Only the first grant result is checked,
     * and it belongs to READ_EXTERNAL_STORAGE, the first entry of every request array; an empty
     * result counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == requestCodeWithInsertPoster) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                pickImageType = 3
                ImagePickUtils.selectSingleImage(this, false, true, true, false)
            } else {
                showToast("读取内存卡权限已被拒绝")
            }
        } else if (requestCode == requestCodeWithSave) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                toSave()
            } else {
                showToast("读取内存卡权限已被拒绝")
            }
        } else if (requestCode == requestCodeDownGifImg) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                toDownloadGif(true)
            } else {
                showToast("读取内存卡权限已被拒绝")
            }
        }
    }

    /**
     * An animated result is already a file, so its path goes straight to the finish page. A static
     * result is written as PNG, and the finish page opens when getBitmap receives the saved file.
     * With no bitmap, nothing happens.
     */
    private fun toSave() {
        if (renderResult != null) {
            if (renderResult!!.type == RenderResult.OutputType.GIF) {
                val gifFile = renderResult!!.gifOutputFile
                toMakeFinishPage(gifFile!!.absolutePath)
                return
            }
        }
        if (PerfectQrCodeActivity.allBitmap != null) {
            DownLoadImgUtil.newInstance().saveBitmapToFile(this, PerfectQrCodeActivity.allBitmap, "png")
        }
    }

    /**
     * Exports directly when storage permission is held; otherwise it asks for permission, and
     * toSave runs from onRequestPermissionsResult if the request is granted.
     */
    private fun save() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            toSave()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), requestCodeWithSave
            )
        }
    }

    fun isAddCodeEye(): Boolean {
        return isAddCodeEyeLeft || isAddCodeEyeRight || isAddCodeEyeBottom
    }

    private fun setAddCodeEyeIsFalse() {
        isAddCodeEyeLeft = false
        isAddCodeEyeBottom = false
        isAddCodeEyeRight = false
    }

    /**
     * Falls back to a new View when nothing has focus, so hideSoftInputFromWindow gets a token
     * expression without a null check.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
    }


    /**
     * Sets up the colour panel with foreground mode preselected.
     */
    private fun setColorParams() {
        binding.includeColor.linearColor.visibility = View.VISIBLE
        colorType = 1
        binding.includeColor.tvBehindColor.isSelected = true
        binding.includeColor.colorPicker.setInitialColor(INITIAL_COLOR)
        // Programmatic colour changes are ignored, so only user drags re-render. Picks equal to
        // INITIAL_COLOR are also skipped.
        binding.includeColor.colorPicker.subscribe { color, fromUser, shouldPropagate ->
            if (!fromUser) {
                return@subscribe
            }
            editType = 2
            if (!binding.includeColor.checkboxColorCodeEye.isChecked) {
                binding.includeColor.pickedColor.setBackgroundColor(color)
                binding.includeColor.colorHex.text = ColorUtils.colorHex(color)
                if (colorType == 1) {
                    if (INITIAL_COLOR != color) {
                        selectedFontColor = color
                        perfectQrcode()
                    }
                } else if (colorType == 2) {
                    if (INITIAL_COLOR != color) {
                        selectedBackgroundColor = color
                        perfectQrcode()
                    }
                }
            } else {
                updateEyeCodeColor(color)
            }
        }
    }

    /**
     * Shows the title editor, focuses it and asks for the soft keyboard. The colour picker only
     * stores titleColor and tints the field; the new colour appears at the next perfectQrcode
     * call.
     */
    private fun setTextParams() {
        binding.includeTitle.linearText.visibility = View.VISIBLE
        binding.includeTitle.etEditTitle.isFocusable = true
        binding.includeTitle.etEditTitle.isFocusableInTouchMode = true
        binding.includeTitle.etEditTitle.requestFocus()
        binding.includeTitle.etEditTitle.findFocus()
        val inputManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.includeTitle.etEditTitle, InputMethodManager.SHOW_IMPLICIT)
        binding.includeTitle.colorPickerText.subscribe { color, fromUser, shouldPropagate ->
            binding.includeTitle.pickedColorText.setBackgroundColor(color)
            binding.includeTitle.colorHexText.text = ColorUtils.colorHex(color)
            selectedTextColor = color
            titleColor = color
            binding.includeTitle.etEditTitle.setTextColor(color)
        }
    }

    /**
     * For a module template, resets the picked colours to the library defaults when the template
     * declares an 8-character transparent colour, or when its 6-character RGB colour equals
     * fontColor.
     */
    private fun setCodeEyeParams() {
        if (moduleBitmap != null && moduleBean != null) {
            if (moduleBean!!.t_trans_color.length == 8) {
                selectedFontColor = QrcodeParams.qrcode_fontColor
                selectedBackgroundColor = QrcodeParams.qrcode_backgroundColor
            } else if (moduleBean!!.t_color_rgb.length == 6) {
                // The "#ff" prefix makes the template colour fully opaque; for example, "336699"
                // is parsed as "#ff336699".
                val color = Color.parseColor("#ff" + moduleBean!!.t_color_rgb)
                if (color == fontColor) {
                    selectedFontColor = QrcodeParams.qrcode_fontColor
                    selectedBackgroundColor = QrcodeParams.qrcode_backgroundColor
                }
            }
        }
        binding.includeCodeeye.linearCodeEye.visibility = View.VISIBLE
        binding.includeCodeeye.colorPickerCodeeye.setInitialColor(INITIAL_COLOR)
        // Unlike the main picker, this subscription has no fromUser filter; the sentinel check in
        // updateEyeCodeColor is what stops the initial colour from rendering.
        binding.includeCodeeye.colorPickerCodeeye
            .subscribe { color, fromUser, shouldPropagate -> updateEyeCodeColor(color) }
    }

    /**
     * Shows the picked colour and its hex text, then writes it to the corners chosen by
     * codeEyePosition. Position 0 recolours all three corners and marks them all as styled. Each
     * corner keeps its current shape types.
     */
    private fun updateEyeCodeColor(color: Int) {
        binding.includeCodeeye.colorPickerCodeeye.setBackgroundColor(color)
        binding.includeCodeeye.colorHexCodeeye.text = ColorUtils.colorHex(color)
        if (INITIAL_COLOR != color) {
            when (codeEyePosition) {
                0 -> {
                    isAddCodeEyeLeft = true
                    isAddCodeEyeRight = true
                    isAddCodeEyeBottom = true
                    selectedCodeEyeBottomLeftColor = color
                    selectedCodeEyeTopLeftColor = color
                    selectedCodeEyeTopRightColor = color
                    codeEyeBean.lt_eye_c = color.toString().replace("-", "")
                    codeEyeBean.lt_eye_n = insideType_lt.toString()
                    codeEyeBean.lt_eye_w = outsideType_lt.toString()
                    codeEyeBean.rt_eye_c = color.toString().replace("-", "")
                    codeEyeBean.rt_eye_n = insideType_rt.toString()
                    codeEyeBean.rt_eye_w = outsideType_rt.toString()
                    codeEyeBean.lb_eye_c = color.toString().replace("-", "")
                    codeEyeBean.lb_eye_n = insideType_lb.toString()
                    codeEyeBean.lb_eye_w = outsideType_lb.toString()
                }
                1 -> {
                    isAddCodeEyeLeft = true
                    selectedCodeEyeTopLeftColor = color
                    codeEyeBean.lt_eye_c = color.toString().replace("-", "")
                    codeEyeBean.lt_eye_n = insideType_lt.toString()
                    codeEyeBean.lt_eye_w = outsideType_lt.toString()
                }
                2 -> {
                    isAddCodeEyeRight = true
                    selectedCodeEyeTopRightColor = color
                    codeEyeBean.rt_eye_c = color.toString().replace("-", "")
                    codeEyeBean.rt_eye_n = insideType_rt.toString()
                    codeEyeBean.rt_eye_w = outsideType_rt.toString()
                }
                3 -> {
                    isAddCodeEyeBottom = true
                    selectedCodeEyeBottomLeftColor = color
                    codeEyeBean.lb_eye_c = color.toString().replace("-", "")
                    codeEyeBean.lb_eye_n = insideType_lb.toString()
                    codeEyeBean.lb_eye_w = outsideType_lb.toString()
                }
            }
            // editType is not changed here. With a module overlay active and editType not 6,
            // perfectQrcode still takes the module branch ahead of the eye styling.
            perfectQrcode()
        }
    }

    /**
     * Index 0 is "no logo", index 1 opens the gallery, and the two entries after them are bundled
     * logo resources.
     */
    private fun setLogoParams() {
        logoBeanList.add(0, QrcodeLogoBean())
        logoBeanList.add(1, QrcodeLogoBean())
        logoBeanList.add(QrcodeLogoBean().apply { resId = R.mipmap.weixin })
        logoBeanList.add(QrcodeLogoBean().apply { resId = R.mipmap.zhifubao })
        clickLogoItem()
        binding.includeLogo.rvPerfectLogo.adapter = logoAdapter
        logoAdapter.setNewInstance(logoBeanList)
        binding.includeLogo.linearLogo.visibility = View.VISIBLE
    }

    private fun clickLogoItem() {
        // Any accepted click sets editType 4. That takes perfectQrcode out of background mode, so
        // an active animated background is dropped from the preview.
        logoAdapter.setOnItemClickListener { adapter, view, i ->
            if (!canChooseLogo) {
                showToast(getString(R.string.label_picture_setting))
                return@setOnItemClickListener
            }
            editType = 4

            when (i) {
                // Clears all three logo sources so that perfectQrcode finds no logo at all.
                0 -> {
                    logoUrl = null
                    logoBitmap = null
                    selectedLogoBitmap = null
                    perfectQrcode()
                }
                1 -> {
                    pickImageType = 2
                    ImagePickUtils.selectSingleImage(this, true, true, true, false)
                }
                else -> {
                    // Returns early when DataListUtils.noCorrectIndex rejects the position. Only
                    // presets with a non-zero resource id are decoded and applied.
                    if (DataListUtils.noCorrectIndex(logoBeanList, i)) {
                        return@setOnItemClickListener
                    }
                    selectedQrcodeLogoBean = logoBeanList[i]
                    selectedQrcodeLogoBean?.run {
                        if (resId != 0) {
                            selectedLogoBitmap =
                                BitmapFactory.decodeResource(resources, resId)
                            perfectQrcode()
                        }
                    }
                }

            }
        }
    }

    /**
     * The isEmpty guard keeps repeated calls from adding the four default items twice. Item 3's
     * URL comes from a system property with a built-in fallback.
     */
    private fun setBackgroundParams() {
        if (qrcodeBgBeans.isEmpty()) {
            qrcodeBgBeans.add(QrcodeBgBean())
            qrcodeBgBeans.add(QrcodeBgBean())
            qrcodeBgBeans.add(QrcodeBgBean().apply { resId = R.mipmap.img_bg1 })
            qrcodeBgBeans.add(QrcodeBgBean().apply { bg_url = System.getProperty("qrcode.default_gif_url", "http://m.qpic.cn/psc?/2945815e-07c4-4125-be28-acea98330ffb/TmEUgtj9EK6.7V8ajmQrEN2lAfj*MUUaM8k4NyQtsWMMHpJxO2udf4yvFuedN5bB3pdl*VYx8PqUovijQJb2cpgWrfn2mOqMVDg79r7Fdyk!/b&bo=4AAyAQAAAAACF.A!&rf=viewer_4") })
        }
        binding.includeBg.rvPerfectBackground.adapter = backgroundAdapter
        backgroundAdapter.setNewInstance(qrcodeBgBeans)
        binding.includeBg.linearBackground.visibility = View.VISIBLE
        // Each accepted click sets editType 5, so perfectQrcode uses the background path.
        backgroundAdapter.setOnItemClickListener { adapter, view, i ->
            if (!canChooseBackground) {
                showToast(getString(R.string.label_picture_setting))
                return@setOnItemClickListener
            }
            editType = 5
            when (i) {
                // Clears every background source and the cached render, which takes the preview
                // back to the plain code.
                0 -> {
                    backgroundUrl = null
                    selectedGifImage = null
                    renderResult = null
                    selectedBackgroundBitmap = null
                    bgBitmap = null
                    perfectQrcode()
                }
                1 -> {
                    pickImageType = 1
                    ImagePickUtils.selectSingleImage(this, true, true, true, true)
                }
                // The bundled static background drops any GIF and cached render before decoding
                // its resource.
                2 -> {
                    if (DataListUtils.noCorrectIndex(qrcodeBgBeans, i)) {
                        return@setOnItemClickListener
                    }
                    selectedGifImage = null
                    renderResult = null
                    selectedQrcodeBgBean = qrcodeBgBeans[i]
                    selectedQrcodeBgBean?.run {
                        selectedBackgroundBitmap =
                            BitmapFactory.decodeResource(resources, resId)
                        perfectQrcode()
                    }
                }
                // Uses the cached default GIF when it is available. Otherwise, it starts the
                // permission and download flow, and nothing is rendered on this click.
                3 -> {
                    selectedQrcodeBgBean = qrcodeBgBeans[i]
                    if (selectedQrcodeBgBean != null && defaultGifImage != null) {
                        selectedGifImage = defaultGifImage
                        renderResult = null
                        perfectQrcode()
                    } else {
                        if (defaultGifImage == null) {
                            requestPermissionToLoadGif()
                        }
                    }
                }
            }
        }
    }


    /**
     * Forwards each download status to a new PerfectQrCodeActivityDownloadStatusHandler.
     * collectLatest cancels handling of an older status when a newer one arrives.
     */
    private suspend fun downloadFile(url: String, filePath: String) {
        LogUtil.i("下载开始  url1 = $url")
        LogUtil.i("下载开始  filePath = $filePath")
        fileDownloadViewModel.download(url, filePath).collectLatest {
            PerfectQrCodeActivityDownloadStatusHandler(filePath, this, url).handle(it)
        }
    }


    /**
     * EventBus matches subscribers by the raw EventBusBean class, so every EventBusBean post
     * reaches both subscribers here; the tag suffix decides whether this one is the background
     * render result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBackground(eventBusBean: EventBusBean<RenderResult?>) {
        val tag = eventBusBean.tag
        if (tag.endsWith(BackGroundQrcodeUtils.RESULT_RenderResult)) {
            // Stores the result so that the next perfectQrcode call in background mode can
            // redisplay it without rendering again.
            renderResult = eventBusBean.t
            hideLoading()
            if (renderResult != null) {
                if (renderResult!!.type === RenderResult.OutputType.GIF) {
                    Glide.with(this).asGif().load(
                        renderResult!!.gifOutputFile
                    ).into(imageViewQrCode!!)
                } else {
                    if (renderResult!!.bitmap != null) {
                        PerfectQrCodeActivity.allBitmap = renderResult!!.bitmap
                        imageViewQrCode!!.setImageBitmap(renderResult!!.bitmap)
                    } else {
                        showToast("动态二维码解析失败")
                    }
                }
            } else {
                showToast("动态二维码解析失败")
            }
        }
    }

    /**
     * The payload is cast to File even though the parameter is typed EventBusBean<String>. Erasure
     * allows this, but the posting side must put a File in t or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBitmap(eventBusBean: EventBusBean<String>) {
        val tag = eventBusBean.tag
        if (tag.endsWith(DownLoadImgUtil.EVENTBUS_POST_CHANGE_KEY)) {
            val toPath = eventBusBean.t as File
            toMakeFinishPage(toPath.absolutePath)
        }
    }

    /**
     * 动态二维码
     */
    private fun toDownloadGif(qrcodeCode: Boolean) {
        loadGifQrcodeCode = qrcodeCode
        if (!File(gifImgPath).exists()) {
            val url =
                System.getProperty("qrcode.default_gif_url", "http://m.qpic.cn/psc?/2945815e-07c4-4125-be28-acea98330ffb/TmEUgtj9EK6.7V8ajmQrEN2lAfj*MUUaM8k4NyQtsWMMHpJxO2udf4yvFuedN5bB3pdl*VYx8PqUovijQJb2cpgWrfn2mOqMVDg79r7Fdyk!/b&bo=4AAyAQAAAAACF.A!&rf=viewer_4")

            lifecycleScope.launch {
                downloadFile(url, gifImgPath)
            }

        }
    }

    /**
     * With permission held, this uses the cached GIF or starts the download. Otherwise, it asks
     * for permission, and the download resumes through requestCodeDownGifImg.
     */
    private fun requestPermissionToLoadGif() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (File(gifImgPath).exists()) {
                defaultGifImage = Uri.parse(File(gifImgPath).absolutePath)
            } else {
                toDownloadGif(true)
            }
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), requestCodeDownGifImg
            )
        }
    }

    /**
     * Unregisters before super, matching the registration in setData, so EventBus posts do not
     * reach a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
