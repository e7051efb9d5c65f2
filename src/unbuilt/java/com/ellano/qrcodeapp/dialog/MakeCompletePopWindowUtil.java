/*
 * Shows a drop-down popup under an anchor that offers watch and make-poster options, and dims the
 * activity window while it is open. showPop builds a new popup on every call, stores it with the
 * activity and the window attributes in static fields, and shows it. It lowers the window alpha to
 * 0.5 and restores it to 1 when the popup closes, while dimiss closes the latest popup. Option
 * taps go to the listener passed to showPop and leave the popup open.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

/**
 * 制作完成几种操作选项
 *
 */

public class MakeCompletePopWindowUtil {
    private static PopupWindow mPopupWindow;
    private static Activity activity;
    private static WindowManager.LayoutParams lp;

    private static IPopwindowImp iPopwindowImp;

    public static void showPop(Activity context, View anchor, boolean showPoster, boolean showWatch, IPopwindowImp popwindowImp) {
        mPopupWindow = new PopupWindow();
        setiPopwindowImp(popwindowImp);
        activity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_make_finish, null);
        mPopupWindow.setContentView(contentView);
        //设置各个量的宽高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击弹窗外隐藏自身
        ColorDrawable colorDrawable = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.popwindow_style);
        //设置是否可以获取焦点
        mPopupWindow.setFocusable(true);
        //设置是否可以被触摸
        mPopupWindow.setOutsideTouchable(true);

        // The content is measured before showing so that its width is known. With an x offset of
        // 80 minus that width, a popup 300 pixels wide gets an offset of -220, so its right edge
        // ends 80 pixels to the right of the anchor's left edge.
        mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = mPopupWindow.getContentView().getMeasuredWidth();
        mPopupWindow.showAsDropDown(anchor, 80 - measuredWidth, 0);

        //popupWindow背景变暗
        lp = MakeCompletePopWindowUtil.activity.getWindow().getAttributes();
        backgroundAlpha(0.5f);
        MakeCompletePopWindowUtil.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        TextView tvWatchContent = contentView.findViewById(R.id.tv_watch_content);
        tvWatchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowImp.toWatch();

            }
        });
        TextView tvMakePoster = contentView.findViewById(R.id.tv_make_poster);
        tvMakePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowImp.toMakePoster();
            }
        });

        View view=contentView.findViewById(R.id.view);
        // Each option appears only when its flag is true and otherwise keeps the visibility the
        // layout gives it; the separator is shown only when both options are.
        if (showPoster){
            tvMakePoster.setVisibility(View.VISIBLE);
        }
        if (showWatch){
            tvWatchContent.setVisibility(View.VISIBLE);
        }
        if (showPoster&&showWatch){
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void dimiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 背景变暗
     *
     * @param bgAlpha
     */
    private static void backgroundAlpha(float bgAlpha) {
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public static void setiPopwindowImp(IPopwindowImp iPopwindowImp) {
        MakeCompletePopWindowUtil.iPopwindowImp = iPopwindowImp;
    }

    public interface IPopwindowImp {
        void toWatch();

        void toMakePoster();
    }


}
