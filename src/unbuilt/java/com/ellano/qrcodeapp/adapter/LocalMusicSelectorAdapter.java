/*
 * Lists tracks found on the device, showing the title, the artist with a readable file size, and
 * an mm:ss duration, and passes taps on the play button to the ChooseMusicImp set with
 * setChooseModuleImp along with the row position and the track's current state. The icon follows
 * state only at bind time, so the listener has to change state and rebind for it to switch.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.chflibrary.base.ComRecyclerViewAdapter;
import com.ellano.chflibrary.base.RecyclerViewHolder;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.LocalMusicBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocalMusicSelectorAdapter extends ComRecyclerViewAdapter<LocalMusicBean> {
    private ChooseMusicImp chooseMusicImp;

    public LocalMusicSelectorAdapter(Context context, List<LocalMusicBean> mDatas) {
        super(context, mDatas, R.layout.item_local_music_layout);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final LocalMusicBean itemData, final int position) {
        TextView title = holder.getView(R.id.tv_music_name);
        TextView info = holder.getView(R.id.tv_music_info);
        TextView time = holder.getView(R.id.tv_music_time);
        ImageView play = holder.getView(R.id.iv_play);

        String name = itemData.title;
        // Integer division truncates: 3,500,000 bytes is over 1,048,576 and shows "3MB"; exactly
        // 1,048,576 is not over it and shows "1024KB"; 2,048 shows "2KB"; 1,024 or less shows
        // bytes.
        String size = itemData.size > 1024 * 1024 ? itemData.size / 1024 / 1024 + "MB" :
                itemData.size > 1024 ? itemData.size / 1024 + "KB" : itemData.size + "B";

        // PLAY shows the pause icon and INIT and PAUSE show the play icon. Other values leave
        // the recycled view's previous icon.
        if (itemData.state == LocalMusicBean.PLAY) {
            play.setImageResource(R.mipmap.ic_pause);
        }
        if (itemData.state == LocalMusicBean.PAUSE) {
            play.setImageResource(R.mipmap.ic_play);
        }
        if (itemData.state == LocalMusicBean.INIT) {
            play.setImageResource(R.mipmap.ic_play);
        }
        title.setText(name);
        // Duration is a length of time, so format it in UTC to avoid time zone offsets
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CANADA);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        // duration is taken as milliseconds; mm holds only the minutes within an hour, so 125,000
        // gives "02:05" and 3,725,000 also gives "02:05".
        date.setTime(itemData.duration);
        String d = formatter.format(date);

        time.setText(d);
        info.setText(itemData.artist + "   " + size);

        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sends the state as it is at tap time.
                chooseMusicImp.play(position, itemData.state);
            }
        });
    }

    public void setChooseModuleImp(ChooseMusicImp chooseMusicImp) {
        this.chooseMusicImp = chooseMusicImp;
    }

    public interface ChooseMusicImp {
        void play(int i, int state);
    }
}
