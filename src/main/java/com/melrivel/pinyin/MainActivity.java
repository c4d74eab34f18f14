/*
 * Hosts the app's two main pages in a swipeable pager, with two bottom icons that show and change
 * the selected page and a third icon that opens settings. init applies the enter transition,
 * builds the pager from a fixed list of two fragments, then sets up the ad banner. Each page
 * change swaps the icon images. The first time a page is selected, it also calls the inherited ad
 * hook checkAdAndLoad, using loadedTabs to remember which pages have done so. View fields are
 * filled by MainActivity_ViewBinding.
 */
package com.melrivel.pinyin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.melrivel.pinyin.activty.SettingActivity;
import com.melrivel.pinyin.ad.AdManager;
import com.melrivel.pinyin.ad.AdActivity;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.base.BaseFragment;
import com.melrivel.pinyin.fragment.DuyinFrament;
import com.melrivel.pinyin.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    /**
     * Keys are page positions as strings. A present key means checkAdAndLoad() already ran for that
     * page, so each page triggers it at most once per activity instance.
     */
    private final Map<String, Boolean> loadedTabs = new HashMap<>();
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.ivDuyin)
    ImageView ivDuyin;

    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        initViewPager();
        initAdBanner();
    }

    private void initViewPager() {

        // The order of this list fixes the page positions: 0 is DuyinFrament and 1 is
        // VideoFragment, matching the icon checks in onPageSelected and the indices in
        // onViewClick.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new DuyinFrament());
        fragments.add(new VideoFragment());

        //viewPager绑定FragmentListAdapter成为qmuiViewPager的分页数据适配器
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        //设置默认显示分去为0
        viewPager.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so the starting page never passes through
        // it; page 0 only reaches loadedTabs when the user returns to it from page 1.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the video page; with two fragments that
                // can only be position 1.
                if (position == 0) {
                    ivDuyin.setImageResource(R.mipmap.duyin_selected_icon);
                    ivVideo.setImageResource(R.mipmap.video_normal_icon);
                } else {
                    ivDuyin.setImageResource(R.mipmap.duyin_normal_icon);
                    ivVideo.setImageResource(R.mipmap.video_selected_icon);
                }

                // Example: swiping 0 to 1 to 0 to 1 calls checkAdAndLoad twice, once for key "1"
                // and once for key "0", and never again for this activity instance.
                if (!loadedTabs.containsKey(String.valueOf(position))) {
                    loadedTabs.put(String.valueOf(position), true);
                    checkAdAndLoad();
                }

            }
        });
    }

    private void initAdBanner() {
        // VIP users skip the banner setup and the checkAdAndLoad() call at the end.
        if (UserManager.getInstance().isVip()) return;
        // The banner is first hidden, then given bannerView as its container; getInstance is
        // called twice, and each result is given this activity before it is used.
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.setBannerVisible(false);
        AdManager adManager2 = AdManager.getInstance();
        adManager2.setActivity(this);
        adManager2.setBannerContainer(bannerView);
        checkAdAndLoad();
    }

    /**
     * One handler serves all three icons and branches on the view id; the pager icons only set the
     * page, and their images then change through onPageSelected.
     */
    @OnClick({R.id.ivDuyin, R.id.ivVideo, R.id.ivSetting})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivDuyin:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ivVideo:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ivSetting:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
        }
    }

    /**
     * Serves fragments from a list built up front, so getItem returns the same pre-created
     * instance for a position rather than a new one; the count is the list size, two here.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> listFragments) {
            super(fm);
            this.fragments = listFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
