/*
 * Shows a two-page intro pager whose background images come from a cover request, or skips
 * straight to the main screen. initView hides the continue button and starts findInCover. When the
 * response carries cover data, the two image URLs are saved to preferences under cover_one and
 * cover_two, and initPager reads them back to build the pages. An error or a missing level of data
 * routes to /app/main and finishes this activity instead. The page listener moves the selected dot
 * and shows the continue button only on the second page; that button and the skip button both
 * route to /app/main.
 */
package com.solravo.phonefilm2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm2.net.RequestManager;
import com.solravo.phonefilm2.net.bean.CoverBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.ArrayList;

@Route(path = "/app/splash")
public class SplashActivity extends BaseActivity {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.point1)
    View point1;
    @BindView(R2.id.point2)
    View point2;
    @BindView(R2.id.tvGoOn)
    TextView tvGoOn;

    /**
     * Holds the two inflated page views shown by MyViewPagerAdapter; only initPager fills it, so
     * it stays null until the cover request succeeds.
     */
    private ArrayList<View> fragmentList;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hidden until the user reaches the second page, which onPageSelected handles.
        tvGoOn.setVisibility(View.GONE);
        findInCover();
    }

    @Override
    protected void initData() {
        // Lets the layout draw under a transparent status bar; skipped below API 21, where
        // setStatusBarColor does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initPager() {
        //初始化数据源
        fragmentList = new ArrayList<>();
        // Builds exactly two pages: page 0 shows the cover_one image and page 1 the cover_two
        // image, read back from the preferences that findInCover has just written.
        for (int i = 0; i < 2; i++) {
            // Inflated with a null parent because the adapter adds each view to the pager itself
            // in instantiateItem.
            View inflate = LayoutInflater.from(this).inflate(R.layout.fragment_page, null);
            final ImageView ivBackGround = inflate.findViewById(R.id.ivBackGround);
            switch (i) {
                case 0:
                    GlideManager.loadUrl(getContext(), SpUtil.getStringSF("cover_one"), ivBackGround);
                    break;
                case 1:
                    GlideManager.loadUrl(getContext(), SpUtil.getStringSF("cover_two"), ivBackGround);
                    break;
            }
            fragmentList.add(inflate);
        }

        //初始化适配器
        final MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(fragmentList);
        viewPager.setAdapter(myViewPagerAdapter);
        //添加滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching the two pages built in the loop above.
                if (position == 0) {
                    point1.setBackgroundResource(R.drawable.circle_sel);
                    point2.setBackgroundResource(R.drawable.circle_nor);
                    tvGoOn.setVisibility(View.GONE);
                } else if (position == 1) {
                    point1.setBackgroundResource(R.drawable.circle_nor);
                    point2.setBackgroundResource(R.drawable.circle_sel);
                    tvGoOn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 自定义ViewPager的适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * The same list as fragmentList; pages are never recreated, only attached to and detached
         * from the pager.
         */
        private ArrayList<View> datas;

        public MyViewPagerAdapter(ArrayList<View> datas) {
            this.datas = datas;
        }

        /**
         * 获取数量
         */
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = datas.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored at this position, which is the same object instantiateItem
            // added, so it can be attached again later.
            container.removeView(datas.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    @OnClick({R2.id.tvGoOn, R2.id.tvJump})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the continue and skip buttons leave the splash the same way, and finish keeps this
        // screen off the back stack.
        if (id == R.id.tvGoOn || id == R.id.tvJump) {
            startActivity("/app/main");
            finish();
        }
    }

    private void findInCover() {
        RequestManager.findInCover(new BaseObserver_mvc<CoverBean>(this) {
            @Override
            public void onError(ApiException e) {
                startActivity("/app/main");
                finish();
            }

            @Override
            public void onNext(CoverBean coverBean) {
                // Each level of the response is null-checked, and a missing level falls through to
                // the same exit as an error.
                if (coverBean != null && coverBean.getData() != null
                        && coverBean.getData().getBussData() != null) {
                    String cover_one = coverBean.getData().getBussData().getIconOne();
                    String cover_two = coverBean.getData().getBussData().getIconTwo();
                    SpUtil.setStringSF("cover_one", cover_one);
                    SpUtil.setStringSF("cover_two", cover_two);
                    initPager();
                } else {
                    startActivity("/app/main");
                    finish();
                }
            }
        });
    }
}
