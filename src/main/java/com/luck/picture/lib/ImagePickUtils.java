package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Wrappers that open PictureSelector. Every entry point uses request code CHOOSE_REQUEST, so onActivityResult
 * cannot tell from the code alone which method started the pick. Callers must distinguish the
 * result another way.
 */
public class ImagePickUtils {

    /**
     * 拍照
     */
    public static void shotPhoto(Activity activity) {
        //单独拍照
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 录视频
     */
    public static void shotVideo(Activity activity) {
        // Video capture also returns under CHOOSE_REQUEST, the same as photo capture and the gallery pickers.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择图片
     *
     * @params enableCrop 是否开启裁剪
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     * @params isGif 是否显示gif图片
     */
    public static void selectSingleImage(Activity activity, boolean enableCrop, boolean enableCamera, boolean enableCompress,boolean isGif) {
        // Always one image. This is the only picker that lets the caller show GIFs. When
        // enableCrop is true the crop is held at 1:1, but the frame can be dragged freely and
        // images scaled, not rotated.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(enableCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)
                .previewImage(true)
                .previewVideo(true)
                .compress(enableCompress)//是否压缩// 是否压缩
                .withAspectRatio(1, 1)// 头像比例
                .hideBottomControls(false)
                .isGif(isGif)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    /**
     * 头像选择配置
     *
     * @params enableCrop 是否开启裁剪
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     * @params maxNum 最大图片选择数量
     */
    public static void selectAvatar(Activity activity, boolean enableCrop, boolean enableCamera, boolean enableCompress,int maxNum) {
        // Same options as selectChatImage. Selection mode is SINGLE even though maxNum is
        // forwarded as the limit.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(enableCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)
                .compress(enableCompress)//是否压缩// 是否压缩
                .withAspectRatio(1, 1)// 头像比例
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 聊天图片选择配置
     *
     * @params enableCrop 是否开启裁剪
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     * @params maxNum 最大图片选择数量
     */
    public static void selectChatImage(Activity activity, boolean enableCrop, boolean enableCamera, boolean enableCompress,int maxNum) {
        // Keep in step with selectAvatar if one set of options changes, since the two are
        // configured identically.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(enableCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)
                .previewImage(true)
                .previewVideo(true)
                .compress(enableCompress)//是否压缩// 是否压缩
                .withAspectRatio(1, 1)// 头像比例
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 选择图片
     *
     * @params enableCrop 是否开启裁剪
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     * @params maxNum 最大图片选择数量
     */
    public static void selectPhoto(Activity activity, boolean enableCrop, boolean enableCamera, boolean enableCompress,int maxNum) {
        // The only image picker in MULTIPLE mode, so up to maxNum images can come back in one
        // result.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(enableCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)
                .compress(enableCompress)//是否压缩// 是否压缩
                .withAspectRatio(1, 1)// 头像比例
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 选择全部
     *
     * @params enableCrop 是否开启裁剪
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     * @params maxNum 最大选择数量
     */
    public static void selectAll(Activity activity, boolean enableCrop, boolean enableCamera, boolean enableCompress,int maxNum) {
        // Opens all media types in MULTIPLE mode. When enableCrop is true, picked images are
        // cropped at a 1:1 ratio.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(enableCamera)// 是否显示拍照按钮
                .enableCrop(enableCrop)
                .compress(enableCompress)//是否压缩// 是否压缩
                .withAspectRatio(1, 1)// 头像比例
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 选择视频
     *
     * @params enableCamera 是否显示拍照按钮
     * @params enableCompress 是否开启压缩
     */
    public static void selectVideo(Activity activity, boolean enableCamera, boolean enableCompress) {
        // One video only, with no crop options set. Recording from the camera button is capped at
        // 20 seconds.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewVideo(true)// 是否可预览视频
                .isCamera(enableCamera)// 是否显示拍照按钮
                .compress(enableCompress)//是否压缩// 是否压缩
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(95)// 裁剪压缩质量
                .recordVideoSecond(20)//录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

}
