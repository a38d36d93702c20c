/*
 * Supplies the nine main-screen pages to a fragment pager, creating each page on its first request
 * and caching it by index. getItem builds the fragment for an index, hands it the MainActivity
 * together with that index, stores it in the pages map and returns it. Later requests for the same
 * index return the cached instance. getPages exposes the live map so callers can reach any page
 * created so far through its CardHost interface.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mh.tv.main.mvp.ui.activity.MainActivity;
import com.mh.tv.main.mvp.ui.fragment.HandPickFragment;
import com.mh.tv.main.mvp.ui.fragment.HotFragment;
import com.mh.tv.main.mvp.ui.fragment.MineFragment;
import com.mh.tv.main.mvp.ui.fragment.MovieMainFragment;
import com.mh.tv.main.mvp.ui.fragment.RankingFragment;
import com.mh.tv.main.mvp.ui.fragment.SpecialTopicFragment;
import com.mh.tv.main.widget.view.CardHost;

import java.util.HashMap;
import java.util.Map;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by pager index 0-8. Each value is both a CardHost and a Fragment, which the cast in
     * getItem relies on.
     */
    private Map<Integer, CardHost> pages;
    private MainActivity activity;

    public MainPagerAdapter(FragmentManager fm, MainActivity activity) {
        super(fm);
        this.activity = activity;
        pages = new HashMap<>();
    }

    public Map<Integer, CardHost> getPages() {
        return pages;
    }

    @Override
    public Fragment getItem(int i) {
        //根据ID获取栏目实体
        if (!pages.containsKey(i) || pages.get(i) == null) {
            //创建并缓存栏目
            switch (i) {
                case 0:
                    MineFragment mineFragment = MineFragment.getInstance();
                    mineFragment.setGridConfigurator(activity, 0);
                    pages.put(0, mineFragment);
                    break;
                case 1:
                    SpecialTopicFragment specialTopicFragment = SpecialTopicFragment.getInstance();
                    specialTopicFragment.setCallback(activity, 1);
                    pages.put(1, specialTopicFragment);
                    break;
                case 2:
                    RankingFragment rankingFragment = RankingFragment.getInstance();
                    rankingFragment.setCallback(activity, 2);
                    pages.put(2, rankingFragment);
                    break;
                case 3:
                    HandPickFragment handPickFragment = HandPickFragment.getInstance();
                    handPickFragment.setGridConfigurator(activity, 3);
                    pages.put(3, handPickFragment);
                    break;
                case 4:
                    HotFragment hotFragment = HotFragment.getInstance();
                    hotFragment.setGridConfigurator(activity, 4);
                    pages.put(4, hotFragment);
                    break;
                case 5:
                    // Indices 5-8 each get their own MovieMainFragment, differing only in the
                    // "status" argument: index 5 gets 1, 6 gets 2, 7 gets 4 and 8 gets 3. The
                    // argument values therefore do not follow index order.
                    MovieMainFragment movieMainFragment5 = new MovieMainFragment();
                    Bundle args5 = new Bundle();
                    args5.putInt("status", 1);
                    movieMainFragment5.setArguments(args5);
                    movieMainFragment5.setGridSelectListener(activity, 5);
                    pages.put(5, movieMainFragment5);
                    break;
                case 6:
                    MovieMainFragment movieMainFragment6 = new MovieMainFragment();
                    Bundle args6 = new Bundle();
                    args6.putInt("status", 2);
                    movieMainFragment6.setArguments(args6);
                    movieMainFragment6.setGridSelectListener(activity, 6);
                    pages.put(6, movieMainFragment6);
                    break;
                case 7:
                    MovieMainFragment movieMainFragment8 = new MovieMainFragment();
                    Bundle args8 = new Bundle();
                    args8.putInt("status", 4);
                    movieMainFragment8.setArguments(args8);
                    movieMainFragment8.setGridSelectListener(activity, 7);
                    pages.put(7, movieMainFragment8);
                    break;
                case 8:
                    MovieMainFragment movieMainFragment7 = new MovieMainFragment();
                    Bundle args7 = new Bundle();
                    args7.putInt("status", 3);
                    movieMainFragment7.setArguments(args7);
                    movieMainFragment7.setGridSelectListener(activity, 8);
                    pages.put(8, movieMainFragment7);
                    break;
            }
        }
        // An index outside 0-8 matches no case and stores nothing, so null is returned; getCount
        // keeps the pager to indices 0-8.
        return (Fragment) pages.get(i);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem; raising it without adding a case makes
        // getItem return null for the new index.
        return 9;
    }
}
