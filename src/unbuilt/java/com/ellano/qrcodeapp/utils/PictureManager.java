/*
 * Launches picture sources for a host activity, namely an in-app gallery picker, the camera and a
 * crop action, each with startActivityForResult and its own request code, and turns what comes
 * back into a crop request. The host's onActivityResult has to pass the returned Intent to the
 * matching handle method. The single shared instance keeps mUri between calls: goCamera stores the
 * camera output there, handlePaizhaoResult reads it, and routeToCrop then replaces it with the
 * crop output, so getmUri after the crop result gives the cropped image. Files go under the
 * directory from getFilesDir.
 */
package com.ellano.qrcodeapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ellano.qrcodeapp.activity.photoablumlib.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class PictureManager {

    public static final int REQUEST_CODE_PICK_PICTURE = 1;
    // 之所以需要加入这个，是因为调用系统图库，4.4前后代码不一样
    public static final int REQUEST_CODE_PICK_PICTURE_KITKAT = 2;

    public static final int REQUEST_CODE_CATCH_PICTURE = 3;
    public static final int REQUEST_CODE_CLIP_PICTURE = 4;

    private static PictureManager pictureManager = null;
    /**
     * Static and shared by every method; each getInstance call replaces it, so the activity passed
     * in most recently starts and receives everything.
     */
    private static WeakReference<Activity> activity;

    private Uri mUri = null;

    /**
     * The instance is created once, but the activity is swapped on every call.
     */
    public static PictureManager getInstance(WeakReference<Activity> activity) {
        PictureManager.activity = activity;
        if (pictureManager == null) {
            pictureManager = new PictureManager();
        }
        return pictureManager;
    }

    public void routeToGallery(int maxSelected) {
        Intent intent = new Intent(activity.get(), PhotoSelectorActivity.class);
        intent.putExtra("type", maxSelected);
        // SDK 19 and later use REQUEST_CODE_PICK_PICTURE_KITKAT, older ones
        // REQUEST_CODE_PICK_PICTURE; the result comes back under that code.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.get().startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE_KITKAT);
        } else {
            activity.get().startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
        }
    }

    public void routeToGalleryChooseGif() {
        Intent intent = new Intent(activity.get(), PhotoSelectorActivity.class);
        // Same picker and request codes as routeToGallery, but with a gif flag instead of a
        // selection count.
        intent.putExtra("gif", true);
        if (Build.VERSION.SDK_INT >= 19) {
            activity.get().startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE_KITKAT);
        } else {
            activity.get().startActivityForResult(intent, REQUEST_CODE_PICK_PICTURE);
        }
    }

    public Uri getmUri() {
        return mUri;
    }

    public void goCamera() {

        // The file name is fixed, so each capture overwrites the previous qrcode.jpg in the
        // qrcode_images folder.
        String path = getFilesDir() + File.separator + "qrcode_images" + File.separator;
        File file = new File(path, "qrcode.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // From Android N a FileProvider content URI is used, which needs a provider declared with
        // the authority com.rallabex.qrcode; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(activity.get(), "com.rallabex.qrcode", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        activity.get().startActivityForResult(intent, REQUEST_CODE_CATCH_PICTURE);
    }

    /**
     * data is ignored; the photo is read from mUri as set by goCamera, so this must follow
     * goCamera on the same instance.
     */
    public void handlePaizhaoResult(Intent data) {
        routeToCrop(mUri);
    }

    public void handleGalleryResult(Intent data) {
        Uri uri = data.getData();
        routeToCrop(uri);
    }

    /**
     * The picked content is decoded to a full bitmap and copied to a new timestamped JPEG, and
     * that copy, not the picked URI, is cropped; an IOException ends the flow without cropping.
     */
    public void handleGalleryKitKatResult(Intent data) {

        File file = null;
        try {

            ParcelFileDescriptor parcelFileDescriptor = activity.get().getContentResolver().openFileDescriptor(data.getData(), "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
            file = saveBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // An image that cannot be decoded gives no file, and then there is nothing to crop.
        if (file == null) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity.get(), "com.rallabex.qrcode", file);
        } else {
            uri = Uri.fromFile(file);
        }
        routeToCrop(uri);
    }

    /**
     * Returns the decoded Bitmap of the picked content without cropping; null on an IOException or
     * when the content cannot be decoded.
     */
    public Bitmap handleGalleryKitKatResultReturnUri(Intent data) {

        try {

            ParcelFileDescriptor parcelFileDescriptor = activity.get().getContentResolver().openFileDescriptor(data.getData(), "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //裁剪
    private void routeToCrop(Uri u) {
        // Used as the output only below Android R.
        File cropFile = NewFileUtils.createImageFile(activity.get(), true);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(u, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", true);          // crop=true 有这句才能出来最后的裁剪页面.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);         // 这两项为裁剪框的比例.
            intent.putExtra("aspectY", 9999);

        } else {
            intent.putExtra("aspectX", 1);         // 这两项为裁剪框的比例.
            intent.putExtra("aspectY", 1);
        }

        intent.putExtra("outputX", 300);     //输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false the cropped image is written to EXTRA_OUTPUT instead of coming
        // back inside the Intent.
        intent.putExtra("return-data", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//安卓11及以上输出到 NewFileUtils.uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, NewFileUtils.uri);
            // mUri now points at the crop output, so getmUri after REQUEST_CODE_CLIP_PICTURE
            // returns the cropped image.
            mUri = NewFileUtils.uri;
        } else {
            Uri uri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mUri = uri;
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.get().startActivityForResult(intent, REQUEST_CODE_CLIP_PICTURE);
    }


    public File saveBitmap(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }

        // The timestamp prefix gives each call a new file, unlike the fixed camera file.
        File file = new File(getFilesDir(), System.currentTimeMillis() + "_" + "qrcode.jpg");
        if (!file.exists()) {
            file.createNewFile();
        }
        // try-with-resources closes the stream even if compress throws; quality 100 is the highest
        // JPEG quality.
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        return file;
    }

    public String getFilesDir() {
        // App-specific external Pictures directory, shared by goCamera and saveBitmap.
        return activity.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

}
