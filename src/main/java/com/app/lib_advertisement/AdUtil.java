/*
 * Requests ads from the ByteDance open ad SDK and passes the rendered results to the rest of the
 * app through EventBus. Each public loader takes a weak reference to an Activity, returns early if
 * it has been cleared, and gets a TTAdNative from TTAdManagerHolder. It then builds an AdSlot and
 * starts an asynchronous request. When a native or express ad renders, its view is posted as an
 * EventBusBean under the key whose text the caller's tag contains; a dislike selection posts the
 * matching "_close" key instead. A full-screen video ad is not posted; it is kept in a shared
 * static field.
 */
package com.app.lib_advertisement;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallabex.lib_base.bean.EventBusBean;
import com.rallabex.lib_base.utils.DebugUtil;
import com.rallabex.lib_base.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdUtil {
    /**
     * Latest full-screen video ad delivered by loadInsertAd. It is null until the first successful
     * load and is overwritten by each later one. A failed load leaves the previous ad in place.
     */
    public static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * The event keys are matched with String.contains in if/else chains, so the first key found
     * inside the tag wins. A tag of "fill_in_content_load_item_close" also contains
     * "fill_in_content_load_item", so it selects the home item key.
     */
    public static final String EVENTBUS_AD_LOAD_ITEM_HOME = "fill_in_content_load_item";
    public static final String EVENTBUS_AD_LOAD_ITEM_HOME_close = "fill_in_content_load_item_close";
    public static final String EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE = "finish_page_load_item";
    public static final String EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE_close = "finish_page_load_item_close";
    public static final String EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG = "scan_web_load_item";
    public static final String EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG_close = "scan_web_load_item_close";
    public static final String EVENTBUS_AD_LOAD_BANNER_HOME = "fill_in_content_load_banner";
    public static final String EVENTBUS_AD_LOAD_BANNER_FINISH_PAGE = "finish_page_load_banner";
    public static final String EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM = "third_platform_load_item";
    public static final String EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM_close = "third_platform_load_item_close";


    /**
     * 加载插屏
     */
    public static void loadInsertAd(WeakReference<Activity> mContext, String msg, String csjCodeId) {
        // If the Activity has been collected, no request is made and no event is ever posted for
        // this call.
        if (mContext.get() == null) {
            return;
        }
        // The ad native is created from the Activity itself, not its application context as in
        // loadTTBannerAd.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext.get());
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged; mttFullVideoAd keeps whatever it held before.
                DebugUtil.debug(code + "--" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored as soon as it loads, without waiting for either cached callback.
                mttFullVideoAd = ad;
                // Every interaction callback attached here is empty, so showing, closing or
                // skipping the ad triggers nothing in this class.
                addTTFullScreenVideoAdListener(ad);
            }

            // Both cache callbacks are left empty; the ad was already stored in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    private static void addTTFullScreenVideoAdListener(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * 展示模板广告
     */
    public static void loadListAd(final WeakReference<Activity> activityWeakReference, String msg, String csjCodeId) {
        // As with the other loaders, a cleared reference ends the call with no event.
        if (activityWeakReference.get() == null) {
            return;
        }
        // Requests a single express ad with an accepted width of 640 and a height of 0. Only the
        // first ad of the result is used.
        TTAdManagerHolder.get().createAdNative(activityWeakReference.get()).loadNativeExpressAd(new AdSlot.Builder().setCodeId(csjCodeId)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(640, 0) //期望模板广告view的size,单位dp
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged with a prefix and code; no event is posted, so
                // subscribers just receive nothing.
                DebugUtil.debug("adUtils " + code + "---" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends quietly without rendering.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The interaction listener must be attached before render(), or the render
                // callbacks that post the view would have no receiver. The msg argument is what
                // selects the event key.
                bindAdListener(activityWeakReference, ads.get(0), msg);
                ads.get(0).render();
            }
        });
    }

    /**
     * 加载 banner
     */
    public static void loadTTBannerAdNative(final WeakReference<Activity> activityWeakReference, String csjCodeId, String tag) {
        // Returns before any SDK work when the Activity is gone.
        if (activityWeakReference.get() == null) {
            return;
        }
        //step4:创建信息流广告请求参数AdSlot
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activityWeakReference.get());
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setImageAcceptedSize(600, 257)
                .setExpressViewAcceptedSize(350, 300)
                .setAdCount(1) //请求广告数量
                .build(), new TTAdNative.NativeAdListener() {
            // Load errors here are ignored entirely, not even logged.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Also guards against a null first element, not only an empty list.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeAd mTTAd = ads.get(0);
                // Only the render success callback is handled; a failed render posts nothing.
                mTTAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        // Posts mTTAd.getAdView() rather than the view passed to the callback. A
                        // tag matching neither banner key renders the ad but posts no event.
                        if (tag.contains(EVENTBUS_AD_LOAD_BANNER_HOME)) {
                            EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_BANNER_HOME, mTTAd.getAdView()));
                        } else if (tag.contains(EVENTBUS_AD_LOAD_BANNER_FINISH_PAGE)) {
                            EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_BANNER_FINISH_PAGE, mTTAd.getAdView()));
                        }
                    }
                });
                // Rendering starts only after the render listener is in place, so the success
                // callback can find it.
                mTTAd.render();
            }
        });
    }

    /**
     * 加载 banner
     */
    public static void loadTTBannerAd(final WeakReference<Activity> activityWeakReference, String csjCodeId, String tag) {
        // The Activity is only checked for null here; the ad native below is built from its
        // application context.
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            return;
        }
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activityWeakReference.get().getApplicationContext());

        // Requests one banner express ad with an accepted size of 300 by 75, and sets no image
        // size.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(csjCodeId).setAdCount(1).setExpressViewAcceptedSize(300, 75).build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // 30 * 1000 gives 30000 ms, a 30-second interval between banner slides.
                list.get(0).setSlideIntervalTime(30 * 1000);
                if (list.size() > 0) {
                    TTNativeExpressAd ttNativeExpressAd = list.get(0);
                    ttNativeExpressAd.setSlideIntervalTime(30 * 1000);
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                        }

                        // A render failure is ignored, so no event is posted for that banner.
                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            //返回view的宽高 单位 dp
                            if (tag.contains(EVENTBUS_AD_LOAD_BANNER_HOME)) {
                                // Posts the express view of the first ad in the list, under the
                                // banner key picked from the tag.
                                EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_BANNER_HOME, list.get(0).getExpressAdView()));
                            } else if (tag.contains(EVENTBUS_AD_LOAD_BANNER_FINISH_PAGE)) {
                                EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_BANNER_FINISH_PAGE, list.get(0).getExpressAdView()));
                            }
                        }
                    });
                    ttNativeExpressAd.render();
                }
            }

            // Only the error message is logged; the code is not.
            @Override
            public void onError(int i, String s) {
                DebugUtil.debug("loadTTBannerAd err " + s);
            }
        });
    }

    /**
     * Wires one express list ad. The render listener posts the view under an item key chosen from
     * the tag, the dislike callback posts the matching close key, and download-type ads also get
     * progress toasts.
     */
    private static void bindAdListener(final WeakReference<Activity> activityWeakReference, final TTNativeExpressAd mTTAd, final String tag) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Only a timestamp is logged; the message and code are dropped, and no event is
                // posted.
                Log.e("ExpressView", "render fail:" + System.currentTimeMillis());
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The checks run in a fixed order: home, finish page, web dialog, third platform.
                // A tag that contains none of these keys posts nothing.
                if (tag.contains(EVENTBUS_AD_LOAD_ITEM_HOME)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_HOME, view));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE, view));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG, view));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM, view));
                }
            }
        });

        // The dislike callback is attached to every ad, whatever its interaction type, before the
        // download check below can return.
        bindDislike(activityWeakReference, mTTAd, false, tag);
        // 仅下载类广告（交互类型 4）需要下载监听
        if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only pause, failure and finish show toasts; the idle, active and installed callbacks do
        // nothing.
        mTTAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Tells the user the download is paused and that tapping resumes it.
                ToastUtils.showToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // Tells the user the download failed and that tapping starts it again.
                ToastUtils.showToast("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Tells the user the download has finished and that tapping installs it.
                ToastUtils.showToast("点击安装");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });

    }

    /**
     * 设置广告的不喜欢
     *
     * @param customStyle 是否自定义样式
     */
    private static void bindDislike(final WeakReference<Activity> activityWeakReference, TTNativeExpressAd ad, boolean customStyle, final String tag) {
        // The dislike callback is registered against the Activity currently held by the weak
        // reference.
        ad.setDislikeCallback(activityWeakReference.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picks the close key with the same ordered contains chain as the render callback,
                // so the item a tag opened is the one it closes. The payload is always the string
                // "1".
                if (tag.contains(EVENTBUS_AD_LOAD_ITEM_HOME)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_HOME_close, "1"));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_FINISH_PAGE_close, "1"));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_WEB_DIALOG_close, "1"));
                } else if (tag.contains(EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM)) {
                    EventBus.getDefault().post(new EventBusBean<>(EVENTBUS_AD_LOAD_ITEM_THIRD_PLATFORM_close, "1"));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }


}
