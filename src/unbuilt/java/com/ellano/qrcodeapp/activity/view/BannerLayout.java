/*
 * Shows a ViewPager banner of images with a row of indicator dots that advances itself every few
 * seconds. initViews builds one image and one dot per AdBean, sets the adapter and calls
 * setListener. setListener starts a background thread that sends a message to a Handler every
 * PAGER_TIME ms, and the Handler moves the pager forward, wrapping to the start. The page listener
 * widens the dot of the selected page and narrows the previous one. Detaching from the window
 * stops the thread, and attaching again restarts it once an adapter exists.
 */
package com.ellano.qrcodeapp.activity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.adapter.IAdapterOnClickItem;
import com.ellano.qrcodeapp.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {

    /**
     * Replaced by initViews; its size drives the adapter count and the wrap point in the handler.
     */
    private List<AdBean> adBeans = new ArrayList<>();

    /**
     * One image per ad, at the same index as its pager page.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Receives the page index when an image is tapped; it must be set before the user can tap an
     * image.
     */
    public IAdapterOnClickItem iAdapterOnClickItem;
    /**
     * 存底部小点的集合
     */
    private List<View> dots = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * 底部小点的容器
     */
    private LinearLayout dotContainer;
    private LinearLayout.LayoutParams dotParams, selectedDotParams;
    private ViewGroup.LayoutParams imgParams;
    private LayoutInflater inflater;

    /**
     * Index of the dot currently drawn as selected. It is reset to 0 in initViews to match the
     * first dot.
     */
    private int curDotPosition = 0;

    private boolean isAutoroll=true;//是否自动轮播
    /**
     * The running auto-roll thread. A thread stops once it is no longer this one, i.e. after
     * initViews starts a new one or the view is detached.
     */
    private volatile Thread rollThread;
    /**
     * HANDLER_KEY is the message id for "advance one page", and PAGER_TIME is the delay between
     * advances, 6000 ms or 6 s.
     */
    private static int HANDLER_KEY=1,PAGER_TIME=6000;
    public BannerLayout(Context context) {
        super(context);
        init(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_banner_layout, this);
        dotContainer = findViewById(R.id.dot_container_banner);
        viewPager = findViewById(R.id.vp_banner);
        // Keeps up to three pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Rebuilds the banner from ads, clearing earlier dots and images first. The dot at index 0
     * starts wide and selected to match page 0. It also starts a new roll thread; the previous one
     * ends because rollThread no longer refers to it.
     */
    public void initViews(List<AdBean> ads) {
        this.adBeans = ads;
        dots.clear();
        imageViews.clear();
        curDotPosition = 0;
        dotContainer.removeAllViews();
        setLayoutParms();
        for (int i = 0; i < ads.size(); i++) {
            View imgView = inflater.inflate(R.layout.banner_item_image, null);
            ImageView ivIcon = imgView.findViewById(R.id.banner_image);
            ivIcon.setLayoutParams(imgParams);
            ivIcon.setImageResource(ads.get(i).getResId());
            imageViews.add(ivIcon);

            View view = new View(getContext());
            if (i == 0) {
                view.setLayoutParams(selectedDotParams);
                view.setBackgroundResource(R.drawable.bg_banner_dot_selected);
            } else {
                view.setLayoutParams(dotParams);
                view.setBackgroundResource(R.drawable.bg_banner_dot);
            }
            dotContainer.addView(view);
            dots.add(view);
        }

        viewPager.setAdapter(new VpAdapter());
        setListener();
    }

    /**
     * Re-enables taps that the click listener turned off after the first tap.
     */
    public void imageCanClick() {
        if (imageViews == null) {
            return;
        }
        for (int  i=0;i<imageViews.size();i++){
            imageViews.get(i).setClickable(true);
        }
    }

    public void setiAdapterOnClickItem(IAdapterOnClickItem iAdapterOnClickItem) {
        this.iAdapterOnClickItem = iAdapterOnClickItem;
    }
    /**
     * With no Looper argument, this Handler is bound to the thread that builds the view, so page
     * changes run there. For example, with 3 ads, page 2 wraps to 0, and page 0 goes to 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_KEY) {
                if (viewPager.getCurrentItem() == (adBeans.size() - 1)) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        }
    };
    private void setListener() {
        //自动轮播
        rollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAutoroll && rollThread == Thread.currentThread()){
                    SystemClock.sleep(PAGER_TIME);
                    handler.sendEmptyMessage(HANDLER_KEY);

                }
            }
        });
        rollThread.start();

        // Drops the listener of an earlier call, so listeners do not pile up.
        viewPager.clearOnPageChangeListeners();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The new dot is widened first, and the old one is narrowed only if it differs, so
                // reselecting a page keeps its dot selected. For example, going from 1 to 2 widens
                // dot 2, narrows dot 1, and sets curDotPosition to 2.
                dots.get(position).setLayoutParams(selectedDotParams);
                dots.get(position).setBackgroundResource(R.drawable.bg_banner_dot_selected);

                if (curDotPosition != position) {
                    dots.get(curDotPosition).setLayoutParams(dotParams);
                    dots.get(curDotPosition).setBackgroundResource(R.drawable.bg_banner_dot);
                }
                curDotPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-roll that onDetachedFromWindow stopped.
        if (rollThread == null && viewPager.getAdapter() != null) {
            setListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field ends the roll loop, and removing messages drops any pending page
        // advance.
        rollThread = null;
        handler.removeMessages(HANDLER_KEY);
    }

    private class VpAdapter extends PagerAdapter {

        public VpAdapter() {
        }

        @Override
        public int getCount() {
            return adBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the prebuilt image for this position rather than inflating a new one. The
            // view itself is the page key, which is why isViewFromObject compares identity.
            View view=imageViews.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAdapterOnClickItem.onclick(position);
                    // Stops repeated taps from firing the callback again until imageCanClick is
                    // called.
                    v.setClickable(false);//防止多次点击
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private void setLayoutParms() {
        // The sizes are raw pixels: a normal dot is 16x16, a selected dot is 32x16, and each has 8
        // px margins on both sides.
        dotParams = new LinearLayout.LayoutParams(16, 16);
        dotParams.leftMargin = 8;
        dotParams.rightMargin = 8;
        selectedDotParams = new LinearLayout.LayoutParams(32, 16);
        selectedDotParams.leftMargin = 8;
        selectedDotParams.rightMargin = 8;
        imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
