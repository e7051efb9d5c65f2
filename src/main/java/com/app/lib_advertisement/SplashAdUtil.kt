/*
 * Loads a Pangle (CSJ) splash ad into a given container and leaves the splash activity for the
 * home activity's class when the ad fails, closes or its card closes. loadSplashAd must run first:
 * it stores the activities and container that goToMainActivity, onResume and
 * initSplashClickEyeData read later. Control then passes to the SDK load callback. On render
 * success the ad is shown, SplashAdListener takes over close handling, SplashCardManager gets a
 * close callback, and click-eye data is registered through a SplashClickEyeListener. The nested
 * listeners share state only through the SplashClickEyeManager and SplashCardManager singletons,
 * whose flags decide whether a close navigates or returns.
 */
package com.app.lib_advertisement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.app.lib_advertisement.ad.SplashCardManager
import com.app.lib_advertisement.ad.SplashClickEyeManager
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.rallabex.lib_base.BaseActivity
import com.rallabex.lib_base.utils.DebugUtil
import com.rallabex.lib_base.utils.LogUtil
import com.rallabex.lib_base.utils.ToastUtils

import java.lang.ref.SoftReference

/**
 * 开屏广告
 */
class SplashAdUtil {
	private val TAG = "SplashAdUtil"

	/**
	 * 开屏广告加载超时时间（毫秒）
	 */
	private val AD_TIME_OUT = 3000
	/**
	 * Code ID sent in the AdSlot built by loadSplashAd.
	 */
	private val mCodeId = AdvertisementConst.AD_GUIDE_CODE
	/**
	 * These three fields are filled by loadSplashAd; until then goToMainActivity finds
	 * splashActivity null and does nothing.
	 */
	private var splashActivity: BaseActivity? = null
	private var homeActivity: BaseActivity? = null
	private var mSplashContainer: FrameLayout? = null
	/**
	 * Rendered ad, kept so initSplashClickEyeData can register it with the click-eye listener and
	 * manager.
	 */
	private var mSplashAd: CSJSplashAd? = null
	private var mTTAdNative: TTAdNative? = null

	/**
	 * 是否强制跳转到主页面
	 */
	private var mForceGoMain = false

	/**
	 * 是否支持开屏点睛，默认否
	 */
	private  var mIsSplashClickEye = false

	/**
	 * 开屏点睛监听器
	 */
	private var mSplashClickEyeListener: SplashClickEyeListener? = null

	/**
	 * 开屏点睛管理器
	 */
	private var mSplashClickEyeManager: SplashClickEyeManager? = null

	/**
	 * Builds a full-screen slot and requests the ad with a 3000 ms timeout. A load failure and a
	 * render failure both fall back to goToMainActivity, and display happens only in
	 * onSplashRenderSuccess.
	 */
	fun loadSplashAd(splashActivity: BaseActivity, homeActivity: BaseActivity,
					 adContainer: FrameLayout) {
		val adManager = TTAdManagerHolder.get()
		mTTAdNative = adManager.createAdNative(splashActivity)
		mSplashContainer = adContainer
		this.splashActivity = splashActivity
		this.homeActivity = homeActivity

		// Resets the shared click-eye flag before each load. onSplashClickEyeReadyToShow later
		// sets it to true, and both close handlers read it.
		SplashClickEyeManager.getInstance().setSupportSplashClickEye(false)

		//获取屏幕的真实尺寸
		val serviceManager = splashActivity.windowManager
		val defaultDisplay = serviceManager.defaultDisplay
		val outMetrics = DisplayMetrics()
		defaultDisplay.getRealMetrics(outMetrics)
		/**
		 * 建议设置的宽高为手机宽高，同时在代码位申请时也将宽高配置为手机宽高
		 */
		val widthDp = UIUtils.getScreenWidthDp(splashActivity)
		val widthPx = UIUtils.getScreenWidthInPx(splashActivity)
		val heightPx = ScreenUtils.getScreenHeight()
		val heightDp = UIUtils.px2dip(splashActivity, heightPx)
		val adSlot = AdSlot.Builder()
				.setCodeId(mCodeId)
				.setExpressViewAcceptedSize(widthDp, heightDp.toFloat())
				.setImageAcceptedSize(widthPx, heightPx)
				.build()
		// Built before the request so the render callback can attach it. It captures
		// mIsSplashClickEye as it stands at this moment.
		val splashAdListener = SplashAdListener(splashActivity, homeActivity, adContainer,
			mIsSplashClickEye)
		if (mTTAdNative != null) {
			mTTAdNative!!.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
				override fun onSplashLoadSuccess() {
					LogUtil.i(TAG, "onSplashLoadSuccess")
				}

				override fun onSplashLoadFail(csjAdError: CSJAdError) {
					LogUtil.e(TAG, csjAdError.msg)
					goToMainActivity()
				}

				override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
					LogUtil.i(TAG, "onSplashRenderSuccess")
					mSplashAd = csjSplashAd
					//设置广告
					csjSplashAd.showSplashView(adContainer)
					adContainer.visibility = View.VISIBLE
					csjSplashAd.setSplashAdListener(splashAdListener)
					// The download listener is attached only for download-type ads, and it only
					// logs progress.
					if (csjSplashAd.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
						csjSplashAd.setDownloadListener(SplashDownloadListener())
					}
					// Closing the splash card also routes through the outer goToMainActivity.
					val splashCardManager = SplashCardManager.getInstance()
					splashCardManager
						.init(splashActivity, csjSplashAd, csjSplashAd.splashView,
							object : SplashCardManager.Callback {
								override fun onStart() {}

								override fun onClose() {
									goToMainActivity()
								}
							})
					// mSplashAd was assigned just above. The splash view may still be null, and
					// initSplashClickEyeData skips that case.
					initSplashClickEyeData(mSplashAd, csjSplashAd.splashView)
				}

				override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
					LogUtil.e(TAG, csjAdError.msg)
					goToMainActivity()
				}
			}, AD_TIME_OUT)
		}
	}

	/**
	 * Starts an activity of homeActivity's runtime class, empties the ad container and finishes
	 * the splash activity, in that order.
	 */
	fun goToMainActivity() {
		if (splashActivity != null) {
			splashActivity!!.startActivity(Intent(splashActivity, homeActivity!!::class.java))
			if (mSplashContainer != null) {
				mSplashContainer!!.removeAllViews()
			}
			splashActivity!!.finish()
		}
	}

	/**
	 * Handles the close event of the shown ad. It navigates with the activities and container
	 * passed at construction, not the outer fields.
	 */
	class SplashAdListener(val splashActivity: Activity,
						   val homeActivity: Activity, val adContainer: ViewGroup,
						   private val mIsSplashClickEye: Boolean) : CSJSplashAd.SplashAdListener {
		private val TAG = "SplashAdUtil-SplashAdListener"

		private fun ToastUtils.showToast(context: Context?, msg: String?) {
			if (context != null && !TextUtils.isEmpty(msg)) {
				ToastUtils.showToast(msg)
			}
		}

		override fun onSplashAdShow(ad: CSJSplashAd) {
			DebugUtil.debug(TAG, "onAdShow")
		}

		override fun onSplashAdClick(ad: CSJSplashAd) {
			DebugUtil.debug(TAG, "onAdClicked")
		}

		override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
			goToMainActivity(mIsSplashClickEye)
		}

		/**
		 * If no in-activity card can be shown and the ad came from a click-eye launch, a supported
		 * click-eye returns early and keeps the splash activity open. An unsupported one clears
		 * the manager's stored ad data and then navigates. For example, isSplashClickEye=true with
		 * support=true returns, while isSplashClickEye=false always navigates.
		 */
		private fun goToMainActivity(isSplashClickEye: Boolean) {
			val splashCardManager = SplashCardManager.getInstance()
			if (!splashCardManager.canShowInnerActivityCard()) {
				val splashClickEyeManager = SplashClickEyeManager.getInstance()
				val supportSplashClickEye = splashClickEyeManager.isSupportSplashClickEye
				if (isSplashClickEye) {
					if (supportSplashClickEye) {
						return
					} else {
						splashClickEyeManager.clearCSJSplashStaticData()
					}
				}
			}
			splashActivity.startActivity(Intent(splashActivity, homeActivity::class.java))
			adContainer.removeAllViews()
			splashActivity.finish()
		}

	}

	/**
	 * Logs SDK download progress. hasShow limits the in-progress message to the first
	 * onDownloadActive call on each instance.
	 */
	class SplashDownloadListener : TTAppDownloadListener {
		private val TAG = "SplashAdUtil-SplashDownloadListener"
		private var hasShow = false
		override fun onIdle() {
		}

		override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String,
									  appName: String) {
			if (!hasShow) {
				DebugUtil.debug(TAG, "下载中...")
				hasShow = true
			}
		}

		override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String,
									  appName: String) {
			DebugUtil.debug(TAG, "下载暂停...")
		}

		override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String,
									  appName: String) {
			DebugUtil.debug(TAG, "下载失败...")
		}

		override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
			DebugUtil.debug(TAG, "下载完成...")
		}

		override fun onInstalled(fileName: String, appName: String) {
			DebugUtil.debug(TAG, "安装完成...")
		}

	}

	/**
	 * Navigates from resume only when mForceGoMain is true.
	 */
	fun onResume() {
		if (mForceGoMain) {
			goToMainActivity()
		}
	}

	/**
	 * 初始化点睛的数据，并开启点睛服务
	 */
	private fun initSplashClickEyeData(ad: CSJSplashAd?, splashView: View?) {
		// Without an ad or its view there is nothing to hand to the click-eye listener or manager.
		if (ad == null || splashView == null) {
			return
		}
		// splashActivity is non-null here because loadSplashAd sets it before requesting the ad.
		mSplashClickEyeListener = SplashClickEyeListener(splashActivity!!, ad, mSplashContainer,
			splashView, mIsSplashClickEye)
		ad.setSplashClickEyeListener(mSplashClickEyeListener!!)
		mSplashClickEyeManager = SplashClickEyeManager.getInstance()
		// The manager keeps the ad, its view and the window's decor view for the later click-eye
		// animation.
		mSplashClickEyeManager?.setCSJSplashInfo(ad, splashView, splashActivity!!.window.decorView)
	}

	/**
	 * Receives click-eye events. It holds the activity through a SoftReference, so the listener
	 * alone does not keep the activity from being collected.
	 */
	class SplashClickEyeListener(activity: Activity,
								 splashAd: CSJSplashAd,
								 splashContainer: ViewGroup?,
								 splashView: View,
								 isFromSplashClickEye: Boolean) :
		CSJSplashAd.SplashClickEyeListener {
		private val mActivity: SoftReference<Activity?>
		private val mSplashAd: CSJSplashAd
		private val mSplashContainer: ViewGroup?
		private val mSplashView: View
		private var mIsFromSplashClickEye = false

		/**
		 * Finishes the activity only for a click-eye launch the manager has marked as supported.
		 * The stored ad data is cleared in every case.
		 */
		override fun onSplashClickEyeClose() {
			Log.d("CSJSplashActivity", "onSplashClickEyeClose")
			val splashClickEyeManager = SplashClickEyeManager.getInstance()
			val supportSplashClickEye = splashClickEyeManager.isSupportSplashClickEye
			if (mIsFromSplashClickEye && supportSplashClickEye) {
				finishActivity()
			}
			splashClickEyeManager.clearCSJSplashStaticData()
		}

		override fun onSplashClickEyeClick() {
			Log.d("CSJSplashActivity", "onSplashClickEyeClick 点睛点击")
		}

		/**
		 * Marks click-eye as supported in the shared manager before animating. That flag decides
		 * the outcome of both close handlers.
		 */
		override fun onSplashClickEyeReadyToShow(csjSplashAd: CSJSplashAd) {
			Log.d("CSJSplashActivity", "onSplashClickEyeCanShow ")
			val splashClickEyeManager = SplashClickEyeManager.getInstance()
			splashClickEyeManager.setSupportSplashClickEye(true)
			startSplashAnimation(csjSplashAd)
		}

		private fun finishActivity() {
			if (mActivity.get() == null) {
				return
			}
			mActivity.get()!!.finish()
		}

		/**
		 * Returns without animating if the activity was reclaimed, the ad or container is missing,
		 * or this was not a click-eye launch. Otherwise it animates the splash view, and when the
		 * animation ends it shows the click-eye view in the container and clears the stored data.
		 */
		private fun startSplashAnimation(bean: CSJSplashAd?) {
			if (mActivity.get() == null || bean == null) {
				return
			}
			if (mSplashContainer == null) {
				return
			}
			if (!mIsFromSplashClickEye) {
				//非点睛唤醒时不执行点睛动画
				return
			}
			val splashClickEyeManager = SplashClickEyeManager.getInstance()
			splashClickEyeManager.startSplashClickEyeAnimation(mSplashView, mSplashContainer,
				object : SplashClickEyeManager.AnimationCallBack {
					override fun animationStart(animationTime: Int) {}
					override fun animationEnd() {
						bean.showSplashClickEyeView(mSplashContainer)
						SplashClickEyeManager.getInstance().clearCSJSplashStaticData()
					}
				})
		}

		/**
		 * mIsFromSplashClickEye starts as false and takes the passed flag here.
		 */
		init {
			mActivity = SoftReference(activity)
			mSplashAd = splashAd
			mSplashContainer = splashContainer
			mSplashView = splashView
			mIsFromSplashClickEye = isFromSplashClickEye
		}
	}
}
