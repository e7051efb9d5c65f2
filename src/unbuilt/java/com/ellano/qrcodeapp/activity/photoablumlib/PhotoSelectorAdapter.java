/*
 * Backs a photo grid with the file paths of one ImageDir. Each cell shows a Glide thumbnail, a
 * play icon when type is 3, and a checkbox that mirrors whether the path is in the dir's
 * selectedFiles. Check changes and taps on the thumbnail or play icon go to the one listener given
 * to setOnItemCheckdedChangedListener. That listener must be set before the user interacts,
 * because the callbacks call it without a null check. The adapter only reads selectedFiles and
 * never changes it.
 */
package com.ellano.qrcodeapp.activity.photoablumlib;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellano.qrcodeapp.R;

public class PhotoSelectorAdapter extends BaseAdapter {

    /**
     * Receives check changes and preview requests; it is null until the setter is called.
     */
    onItemCheckedChangedListener itemCheckListener;
    Activity context;
    ImageDir imageDir;
    LayoutInflater inflator;
    /**
     * Compared against 3 in getView to decide whether the play icon is visible.
     */
    private int type;

    public void setOnItemCheckdedChangedListener(
            onItemCheckedChangedListener listenter) {
        this.itemCheckListener = listenter;
    }

    public PhotoSelectorAdapter(Activity activity, ImageDir imageDir, int type) {
        this.imageDir = imageDir;
        this.context = activity;
        this.type = type;
        inflator = LayoutInflater.from(activity);
    }

    public int getCount() {
        // Reads imageDir.getFiles() on every call, so the grid follows the current list contents.
        return imageDir.getFiles().size();
    }

    public String getItem(int i) {
        return imageDir.getFiles().get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    public static class ViewHodler {
        CheckBox chSelect;
        ImageView photoView;
        ImageView icPlay;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A new cell is inflated once and its views are cached in a holder stored as the tag; a
        // recycled cell reuses that holder.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.grid_item_photo, null);
            hodler = new ViewHodler();
            hodler.icPlay = convertView.findViewById(R.id.icon_play);
            hodler.chSelect = convertView.findViewById(R.id.ch_photo_select);
            hodler.photoView = convertView.findViewById(R.id.img_photo);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // 类型 3（视频）时显示播放图标
        if (type == 3) {
            hodler.icPlay.setVisibility(View.VISIBLE);
        } else {
            hodler.icPlay.setVisibility(View.GONE);
        }
        hodler.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        hodler.chSelect.setVisibility(View.VISIBLE);
        hodler.chSelect.setTag(position);
        final String item = getItem(position);
        // Clears the old listener before restoring the checked state, so rebinding a recycled cell
        // does not report a change for its previous position.
        hodler.chSelect.setOnCheckedChangeListener(null);
        hodler.chSelect.setChecked(imageDir.selectedFiles.contains(item));
        hodler.chSelect
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Uses the position captured at bind time and looks up the path again when
                        // the callback fires.
                        PhotoSelectorAdapter.this.itemCheckListener.onItemCheckChanged(buttonView,
                                isChecked, PhotoSelectorAdapter.this.imageDir,
                                getItem(position));
                    }
                });

        Uri uri = Uri.parse("file://" + getItem(position));
        Glide.with(hodler.photoView)
                .load(uri)
                .into(hodler.photoView);
        final ViewHodler viewHolder = hodler;
        hodler.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking first fires onItemCheckChanged if the box was unchecked, and only then
                // requests the preview.
                viewHolder.chSelect.setChecked(true);
                PhotoSelectorAdapter.this.itemCheckListener.onShowPicture(getItem(position));
            }
        });
        hodler.icPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.chSelect.setChecked(true);
                PhotoSelectorAdapter.this.itemCheckListener.onShowPicture(getItem(position));
            }
        });
        return convertView;
    }

    /**
     * Callback contract; the url argument is the item's local path, not a web address.
     */
    public interface onItemCheckedChangedListener {
        void onItemCheckChanged(CompoundButton button, boolean isChecked, ImageDir dir, String url);

        void onShowPicture(String url);
    }
}
