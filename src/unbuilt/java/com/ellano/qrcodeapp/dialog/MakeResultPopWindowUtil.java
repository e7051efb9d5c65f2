/*
 * Shows a drop-down popup of actions for a made QR code and dims the activity window while it is
 * open. showPop builds a new popup each time and keeps it with the activity, the window attributes
 * and the last-tapped option in static fields. It forwards each option tap to the listener passed
 * in without closing the popup. Closing restores full window alpha unless the add-info option was
 * tapped; in that case the dim stays until the public backgroundAlpha is called again, as
 * EditRemarkDialogUtil does on dismiss.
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
 * 制作二维码结果几种操作选项
 *
 */

public class MakeResultPopWindowUtil {
    private static PopupWindow mPopupWindow;
    private static Activity activity;
    private static WindowManager.LayoutParams lp;
    /**
     * Records the last option tapped in the current popup: 1 is watch, 2 add info, 3 perfect, 4
     * update action code, and 5 shared link or change action code; 0 means none yet. Only the
     * value 2 changes what the dismiss listener does.
     */
    private static int clickPosition;
    private static IPopwindowImp iPopwindowImp;

    /**
     * Each call replaces the static popup, activity and listener, and clears clickPosition, so a
     * tap in an earlier popup does not keep this one's dismiss from restoring the alpha.
     */
    public static void showPop(Activity context, View anchor, boolean showPerfect, boolean showWatch, boolean showUpdateActionCode, boolean showChangeActionCode,boolean showSharedLink, IPopwindowImp popwindowImp) {
        mPopupWindow = new PopupWindow();
        clickPosition = 0;
        setiPopwindowImp(popwindowImp);
        activity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_make_result, null);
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

        mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = mPopupWindow.getContentView().getMeasuredWidth();
        // Uses the same placement as MakeCompletePopWindowUtil: the popup's right edge lands 80
        // pixels right of the anchor's left edge, so a content width of 250 pixels gives an x
        // offset of -170.
        mPopupWindow.showAsDropDown(anchor, 80 - measuredWidth, 0);

        //popupWindow背景变暗
        lp = MakeResultPopWindowUtil.activity.getWindow().getAttributes();
        backgroundAlpha(0.5f);
        MakeResultPopWindowUtil.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After an add-info tap the window stays at alpha 0.5 when the popup closes; any
                // other tap, or no tap, restores it to 1.
                if (clickPosition != 2) {
                    backgroundAlpha(1f);
                }
            }
        });

        TextView tvWatchContent = contentView.findViewById(R.id.tv_watch_content);
        tvWatchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 1;
                popwindowImp.toWatch();

            }
        });
        // The visibility of this option is never changed here, so it is left as the layout sets
        // it.
        TextView tvInfo = contentView.findViewById(R.id.tv_add_info);
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 2;
                popwindowImp.toAdd();
            }
        });

        TextView tvPerfect = contentView.findViewById(R.id.tv_perfect_qrcode);
        tvPerfect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 3;
                popwindowImp.toPerfect();
            }
        });

        TextView tvUpdateActionCode = contentView.findViewById(R.id.tv_update_actioncode);
        tvUpdateActionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = 4;
                popwindowImp.toUpdateActionCode();
            }
        });
        TextView tvSharedLink = contentView.findViewById(R.id.tv_shared_link);
        tvSharedLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition=5;
                popwindowImp.sharedLink();
            }
        });
        TextView tvChangeActionCode = contentView.findViewById(R.id.tv_change_actioncode);
        tvChangeActionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition=5;
                popwindowImp.toChangeActionCode();
            }
        });

        View view00=contentView.findViewById(R.id.view00);
        View view0=contentView.findViewById(R.id.view0);
        View view1=contentView.findViewById(R.id.view1);
        View view2=contentView.findViewById(R.id.view2);
        View view3=contentView.findViewById(R.id.view3);
        // Each shown option turns on its own separator view along with it; options whose flag is
        // false keep their layout visibility.
        if (showChangeActionCode){
            tvChangeActionCode.setVisibility(View.VISIBLE);
            view00.setVisibility(View.VISIBLE);

        }
        if (showUpdateActionCode){
            tvUpdateActionCode.setVisibility(View.VISIBLE);
            view0.setVisibility(View.VISIBLE);
        }
        if (showSharedLink){
            tvSharedLink.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
        if (showPerfect){
            tvPerfect.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        }
        if (showWatch){
            tvWatchContent.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the latest popup is reachable here, since each showPop overwrites the field.
     */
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
    public static void backgroundAlpha(float bgAlpha) {
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public static void setiPopwindowImp(IPopwindowImp iPopwindowImp) {
        MakeResultPopWindowUtil.iPopwindowImp = iPopwindowImp;
    }

    public interface IPopwindowImp {
        void toWatch();

        void toAdd();

        void toPerfect();

        void toUpdateActionCode();

        void toChangeActionCode();

        void sharedLink();

    }


}
