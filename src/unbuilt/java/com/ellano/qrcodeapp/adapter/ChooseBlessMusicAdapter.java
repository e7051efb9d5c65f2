/*
 * Lists blessing music tracks with name, singer, duration and a play button, and hands taps on
 * that button to the ChooseMusicImp set with setChooseModuleImp, together with the row position
 * and the track's play state. The adapter only draws the state; the listener decides what a tap
 * does and must update the items and rebind for the icon to change.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.chflibrary.base.ComRecyclerViewAdapter;
import com.ellano.chflibrary.base.RecyclerViewHolder;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.BlessMusicBean;

import java.util.List;

public class ChooseBlessMusicAdapter extends ComRecyclerViewAdapter<BlessMusicBean> {
    private ChooseMusicImp chooseMusicImp;

    public ChooseBlessMusicAdapter(Context context, List<BlessMusicBean> mDatas) {
        super(context, mDatas, R.layout.item_bless_music);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final BlessMusicBean itemData, final int position) {
        TextView title = holder.getView(R.id.tv_music_name);
        TextView info = holder.getView(R.id.tv_music_info);
        TextView time = holder.getView(R.id.tv_music_time);
        ImageView play = holder.getView(R.id.iv_play);

        String name = itemData.getM_name();

        // State 1 shows the pause icon, and states 2 and 0 show the play icon; any other value
        // keeps the icon the recycled view showed before.
        if (itemData.getState() == 1) {
            play.setImageResource(R.mipmap.ic_pause);
        }
        if (itemData.getState() == 2) {
            play.setImageResource(R.mipmap.ic_play);
        }
        if (itemData.getState() == 0) {
            play.setImageResource(R.mipmap.ic_play);
        }
        title.setText(name);
        String d = itemData.getDuration();
        time.setText(d);
        info.setText(itemData.getSinger());

        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The state is read when tapped, not when bound.
                chooseMusicImp.play(position, itemData.getState());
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
