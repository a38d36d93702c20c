/*
 * Runs a TV settings screen whose option rows (clarity, timer, decode, cache and autoLunch) each
 * act like a radio group of SettingView items. initData reads the stored integer for most groups,
 * fills the per-group lists through addSettingViews, then attaches click and focus handlers and
 * marks the stored choice. Each group shares a List of its views with a Current/Previous index
 * pair. Click handlers move those indices and write most choices back through DataHelper, and
 * focus handlers read the Current index to decide how a view looks once focus leaves it. The
 * version row uses upgrade fields filled by the ChannelView callbacks, and the clear row runs
 * clearCache.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.injectsmali.InjectUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerSettingComponent;
import com.mh.tv.main.di.module.SettingModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.presenter.SettingPresenter;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.MiscUtils;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.SettingView;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gets its SettingPresenter from setupActivityComponent and receives upgrade results through the
 * ChannelContract.ChannelView callbacks at the end of the class.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements ChannelContract.ChannelView {


    private static final Logger LOG = LoggerFactory.getLogger("SettingActivity");
    /**
     * First of the four clarity views; addSettingViews puts them in clarityViews in the order
     * 1080, 720, 480, 270, and the index inversion for clarity_id depends on that order.
     */
    @BindView(R.id.sw_1080)
    SettingView sw1080;
    @BindView(R.id.sw_720)
    SettingView sw720;
    @BindView(R.id.sw_480)
    SettingView sw480;
    @BindView(R.id.sw_270)
    SettingView sw270;
    /**
     * First of the four timer views, held in timerViews in the order 5, 10, 60, shut.
     */
    @BindView(R.id.sw_5)
    SettingView sw5;
    @BindView(R.id.sw_10)
    SettingView sw10;
    @BindView(R.id.sw_60)
    SettingView sw60;
    @BindView(R.id.sw_shut)
    SettingView swShut;
    @BindView(R.id.sw_clear)
    SettingView swClear;
    @BindView(R.id.sw_version)
    SettingView swVersion;
    /**
     * Decode group: swY is index 0 and swR is index 1 in decodeViews, and that index is what gets
     * stored under "decode".
     */
    @BindView(R.id.sw_y)
    SettingView swY;
    @BindView(R.id.sw_r)
    SettingView swR;
    /**
     * Cache group: swCacheY is index 0 and swCacheN index 1, stored under "local_cache".
     */
    @BindView(R.id.sw_cache_y)
    SettingView swCacheY;
    @BindView(R.id.sw_cache_n)
    SettingView swCacheN;


    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * AutoLunch group: swAutoY is index 0 and swAutoN index 1, stored under "auto_luntch11".
     */
    @BindView(R.id.sw_auto_lunch_y)
    SettingView swAutoY;
    @BindView(R.id.sw_auto_lunch_n)
    SettingView swAutoN;
    /**
     * One instance is shared by every click and focus listener, which forward each event to it so
     * all rows get the same highlight behaviour.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    /**
     * A view's position in its list is the index the handlers capture and, except for clarity, the
     * exact value written to preferences.
     */
    private List<SettingView> clarityViews = new ArrayList<>();
    private List<SettingView> timerViews = new ArrayList<>();
    private List<SettingView> decodeViews = new ArrayList<>();
    private List<SettingView> cacheViews = new ArrayList<>();
    private List<SettingView> autoLunchViews = new ArrayList<>();
    /**
     * -1 means nothing is selected in that group, so the next click has no previous view to clear;
     * after any click both fields of a pair hold the same index.
     */
    private int clarityPrevious = -1;
    private int clarityCurrent = -1;
    private int timerPrevious = -1;
    private int timerCurrent = -1;
    private int decodePrevious = -1;
    private int decodeCurrent = -1;
    private int cachePrevious = -1;
    private int cacheCurrent = -1;
    private int autoLunchPrevious = -1;
    private int autoLunchCurrent = -1;
    /**
     * 0 means no upgrade is offered; showChannelStatus sets 1 or 2 (2 when it receives true), and
     * the version row's click handler branches on this value.
     */
    int upgradeStatus=0;
    /**
     * Both stay empty until showChannelStatus stores the values that are later passed to
     * UpgradeActivity as extras.
     */
    String upgradeUrl="";
    String upgradeData="";

    /**
     * The mPresenter that initData calls loadChannels on is supplied by this injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingComponent
                .builder()
                .initialize(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain every id bound in SettingActivity_ViewBinding, otherwise binding
        // fails before initData runs.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        swVersion.setText(DomainConfig.versionName());

        // Worked values: stored 3 gives realIndex 0 (sw1080), and stored 0 gives 3 (sw270); only
        // stored values 0 to 3 land inside clarityViews.
        int quality = DataHelper.getIntergerSF(this, "clarity_id");
        // the stored clarity id counts in the opposite order of the list
        int realIndex = 3-quality;

        // These keys are the same ones the click handlers write, so a choice made here is restored
        // the next time the screen opens.
        int decode = DataHelper.getIntergerSF(this, "decode");
        int cache = DataHelper.getIntergerSF(this, "local_cache");
        int auto = DataHelper.getIntergerSF(this,"auto_luntch11");
        refreshCacheSize();
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        // This label is only a starting state; showChannelStatus and refreshChannels overwrite it.
        swVersion.setVersionText("已是最新版");

        // addSettingViews must come first because both bind methods loop over the lists it fills;
        // empty lists would leave every row without handlers.
        addSettingViews();
        bindClickListeners();
        bindFocusListeners();
        // The focus listeners are already attached at this point, so this request applies the
        // focused style; the clarity icon then appears through the focus listener when focus moves
        // away, because clarityCurrent is set just below.
        clarityViews.get(realIndex).requestFocus();
        clarityPrevious = realIndex;
        clarityCurrent = realIndex;
        // A stored -1 is treated as unset and becomes 1 (swR); any other stored value must be 0 or
        // 1 to index the two-item list.
        if(decode==-1){
            decode=1;
        }
        // These groups don't receive the initial focus, so their selected styling (icon, selected
        // colour, normal background) is applied directly here.
        decodeViews.get(decode).setShowIcon(true);
        decodeViews.get(decode).setTextColor(R.color.title_bg_select);
        decodeViews.get(decode).setBackground(R.drawable.shape_setting_nomal);
        decodeCurrent = decode;
        decodePrevious = decode;

        // Unset (-1) defaults to index 0, swCacheY.
        if(cache==-1){
            cache=0;
        }
        cacheViews.get(cache).setShowIcon(true);
        cacheViews.get(cache).setTextColor(R.color.title_bg_select);
        cacheViews.get(cache).setBackground(R.drawable.shape_setting_nomal);
        cacheCurrent = cache;
        cachePrevious = cache;
        // Unset (-1) defaults to index 0, swAutoY.
        if(auto==-1){
            auto=0;
        }
        autoLunchViews.get(auto).setShowIcon(true);
        autoLunchViews.get(auto).setTextColor(R.color.title_bg_select);
        autoLunchViews.get(auto).setBackground(R.drawable.shape_setting_nomal);
        autoLunchCurrent = auto;
        autoLunchPrevious = auto;

        tvCode.setText(StringUtils.defaultIfEmpty("机器码:"+ AppConfig.deviceInfo.getMachineCode(),""));
        // The version row stays in its default state until one of the ChannelView callbacks below
        // changes upgradeStatus and its label.
        mPresenter.loadChannels();
    }

    /**
     * Converts the byte count from DomainConfig.getCacheSize to megabytes and shows it as a float
     * in the clear row; clearCache later resets this label to 0.
     */
    public void refreshCacheSize(){
        float size = MiscUtils.bytesToMb(DomainConfig.getCacheSize(this));
        swClear.setText("缓存(" + size + "M)");
        InjectUtil.setCacheItemVisible(swCacheN);
    }


    public void addSettingViews() {
        clarityViews.add(sw1080);
        clarityViews.add(sw720);
        clarityViews.add(sw480);
        clarityViews.add(sw270);

        timerViews.add(sw5);
        timerViews.add(sw10);
        timerViews.add(sw60);
        timerViews.add(swShut);


        decodeViews.add(swY);
        decodeViews.add(swR);

        cacheViews.add(swCacheY);
        cacheViews.add(swCacheN);
        autoLunchViews.add(swAutoY);
        autoLunchViews.add(swAutoN);
    }

    /**
     * Every group uses the same pattern: clear the old view's icon and colour, record the clicked
     * position, and then persist it for most groups. The new view gets its selected icon only
     * through the focus listener when focus leaves it.
     */
    public void bindClickListeners() {
        for (int i = 0; i < clarityViews.size(); i++) {
            final int position = i;
            clarityViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusHighlight.onItemClicked(v);
                    // On the first click of a group that began at -1 there is nothing to clear.
                    if (clarityPrevious != -1) {
                        clarityViews.get(clarityPrevious).setShowIcon(false);
                        clarityViews.get(clarityPrevious).setTextColor(R.color.title_text_nomal);
                    }
                    clarityCurrent = position;
                    // Previous is set equal to Current so that the next click knows which view to
                    // reset.
                    clarityPrevious = clarityCurrent;
                    // Position 0 is sw1080; choosing it shows the quality_info message.
                    if(clarityCurrent==0) {
                        ToastUtils.showLong(SettingActivity.this,getResources().getString(R.string.quality_info));
                    }
                    LOG.error("oneCurrent : "+clarityCurrent+"--- realindex : "+(3-clarityCurrent));
                    // Stored inverted to match initData: clicking sw480 (position 2) stores 3-2 =
                    // 1, which initData turns back into index 2.
                    DataHelper.setIntergerSF(SettingActivity.this, "clarity_id", 3-clarityCurrent);
                }
            });
        }

        // Timer clicks only update the in-memory indices and styling; nothing is written to
        // DataHelper, and the group starts with no selection.
        for (int i = 0; i < timerViews.size(); i++) {
            final int position = i;
            timerViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusHighlight.onItemClicked(v);
                    if (timerPrevious != -1) {
                        timerViews.get(timerPrevious).setShowIcon(false);
                        timerViews.get(timerPrevious).setTextColor(R.color.title_text_nomal);
                    }
                    timerCurrent = position;
                    timerPrevious = timerCurrent;
                }
            });
        }

        for (int i = 0; i < decodeViews.size(); i++) {
            final int position = i;
            decodeViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusHighlight.onItemClicked(v);
                    if (decodePrevious != -1) {
                        decodeViews.get(decodePrevious).setShowIcon(false);
                        decodeViews.get(decodePrevious).setTextColor(R.color.title_text_nomal);
                    }
                    decodeCurrent = position;
                    decodePrevious = decodeCurrent;
                    // Choosing index 0 (swY) shows the setting_code_info message before the choice
                    // is stored.
                    if(decodeCurrent==0) {
                        ToastUtils.show(SettingActivity.this, getResources().getString(R.string.setting_code_info));
                    }
                    DataHelper.setIntergerSF(SettingActivity.this, "decode", decodeCurrent);
                }
            });
        }
        for (int i = 0; i < cacheViews.size(); i++) {
            final int position = i;
            cacheViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusHighlight.onItemClicked(v);
                    if (cachePrevious != -1) {
                        cacheViews.get(cachePrevious).setShowIcon(false);
                        cacheViews.get(cachePrevious).setTextColor(R.color.title_text_nomal);
                    }
                    cacheCurrent = position;
                    cachePrevious = cacheCurrent;
                    DataHelper.setIntergerSF(SettingActivity.this, "local_cache", cacheCurrent);
                }
            });
        }
        for (int i = 0; i < autoLunchViews.size(); i++) {
            final int position = i;
            autoLunchViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusHighlight.onItemClicked(v);
                    if (autoLunchPrevious != -1) {
                        autoLunchViews.get(autoLunchPrevious).setShowIcon(false);
                        autoLunchViews.get(autoLunchPrevious).setTextColor(R.color.title_text_nomal);
                    }
                    autoLunchCurrent = position;
                    autoLunchPrevious = autoLunchCurrent;
                    DataHelper.setIntergerSF(SettingActivity.this, "auto_luntch11", autoLunchCurrent);
                }
            });
        }
        // The clear row has no selection state; each click goes straight to clearCache.
        swClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHighlight.onItemClicked(v);
                clearCache();
            }
        });
        swVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHighlight.onItemClicked(v);
                // While no upgrade is known (0), only a toast is shown; statuses 1 and 2 open
                // UpgradeActivity instead.
                if(upgradeStatus==0){
                    ToastUtils.show(SettingActivity.this,"已经是最新版本！");

                }else {

                    Intent intent = new Intent(SettingActivity.this,UpgradeActivity.class);
                    intent.putExtra("data",upgradeData);
                    // The "status" extra is true only for status 2, so status 1 sends false.
                    intent.putExtra("status",upgradeStatus==2);
                    intent.putExtra("url",upgradeUrl);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Focus styling for every group: a focused view gets the selected background, white text and
     * no icon. When it loses focus, its text colour and icon depend on whether its position equals
     * the group's Current index, and the background returns to normal.
     */
    public void bindFocusListeners() {
        for (int i = 0; i < clarityViews.size(); i++) {
            final int position = i;
            clarityViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        clarityViews.get(position).setBackground(R.drawable.shape_setting_select);
                        clarityViews.get(position).setTextColor(R.color.white);
                        clarityViews.get(position).setShowIcon(false);
                    } else {
                        // This check is what gives the chosen item its icon and selected colour,
                        // since click handlers only clear the old view.
                        if (clarityCurrent == position) {
                            clarityViews.get(position).setTextColor(R.color.title_bg_select);
                            clarityViews.get(position).setShowIcon(true);
                        } else {
                            clarityViews.get(position).setTextColor(R.color.title_text_nomal);
                        }
                        clarityViews.get(position).setBackground(R.drawable.shape_setting_nomal);
                    }
                    // Called for both gain and loss so that the shared highlight helper sees every
                    // focus change.
                    focusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }

        for (int i = 0; i < timerViews.size(); i++) {
            final int position = i;
            timerViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        timerViews.get(position).setBackground(R.drawable.shape_setting_select);
                        timerViews.get(position).setTextColor(R.color.white);
                        timerViews.get(position).setShowIcon(false);
                    } else {
                        if (timerCurrent == position) {
                            timerViews.get(position).setTextColor(R.color.title_bg_select);
                            timerViews.get(position).setShowIcon(true);
                        } else {
                            timerViews.get(position).setTextColor(R.color.title_text_nomal);
                        }
                        timerViews.get(position).setBackground(R.drawable.shape_setting_nomal);
                    }
                    focusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }

        for (int i = 0; i < decodeViews.size(); i++) {
            final int position = i;
            decodeViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        decodeViews.get(position).setBackground(R.drawable.shape_setting_select);
                        decodeViews.get(position).setTextColor(R.color.white);
                        decodeViews.get(position).setShowIcon(false);
                    } else {
                        if (decodeCurrent == position) {
                            decodeViews.get(position).setTextColor(R.color.title_bg_select);
                            decodeViews.get(position).setShowIcon(true);
                        } else {
                            decodeViews.get(position).setTextColor(R.color.title_text_nomal);
                        }
                        decodeViews.get(position).setBackground(R.drawable.shape_setting_nomal);
                    }
                    focusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }
        for (int i = 0; i < cacheViews.size(); i++) {
            final int position = i;
            cacheViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        cacheViews.get(position).setBackground(R.drawable.shape_setting_select);
                        cacheViews.get(position).setTextColor(R.color.white);
                        cacheViews.get(position).setShowIcon(false);
                    } else {
                        if (cacheCurrent == position) {
                            cacheViews.get(position).setTextColor(R.color.title_bg_select);
                            cacheViews.get(position).setShowIcon(true);
                        } else {
                            cacheViews.get(position).setTextColor(R.color.title_text_nomal);
                        }
                        cacheViews.get(position).setBackground(R.drawable.shape_setting_nomal);
                    }
                    focusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }
        for (int i = 0; i < autoLunchViews.size(); i++) {
            final int position = i;
            autoLunchViews.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        autoLunchViews.get(position).setBackground(R.drawable.shape_setting_select);
                        autoLunchViews.get(position).setTextColor(R.color.white);
                        autoLunchViews.get(position).setShowIcon(false);
                    } else {
                        if (autoLunchCurrent == position) {
                            autoLunchViews.get(position).setTextColor(R.color.title_bg_select);
                            autoLunchViews.get(position).setShowIcon(true);
                        } else {
                            autoLunchViews.get(position).setTextColor(R.color.title_text_nomal);
                        }
                        autoLunchViews.get(position).setBackground(R.drawable.shape_setting_nomal);
                    }
                    focusHighlight.onItemFocused(v, hasFocus);
                }
            });
        }
        // The clear and version rows have no selection state, so only the background and text
        // colour switch with focus.
        swClear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    swClear.setBackground(R.drawable.shape_setting_select);
                    swClear.setTextColor(R.color.white);
                } else {
                    swClear.setBackground(R.drawable.shape_setting_nomal);
                    swClear.setTextColor(R.color.title_text_nomal);
                }
                focusHighlight.onItemFocused(v, hasFocus);
            }
        });
        swVersion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    swVersion.setBackground(R.drawable.shape_setting_select);
                    swVersion.setTextColor(R.color.white);
                } else {
                    swVersion.setBackground(R.drawable.shape_setting_nomal);
                    swVersion.setTextColor(R.color.title_text_nomal);
                }
                focusHighlight.onItemFocused(v, hasFocus);
            }
        });


    }

    /**
     * Shows a non-cancelable progress dialog, then waits 2000 ms on a Handler bound to the calling
     * thread's looper before clearing. Because the clear and the toast run inside that posted
     * Runnable, the dialog stays up for at least the full delay.
     */
    public void clearCache() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在清除中...");
        dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cache size label is updated only on success; on failure the old size stays
                // visible.
                boolean clearOk = DomainConfig.clearAllCache(SettingActivity.this);
                if (clearOk) {
                    ToastUtils.show(SettingActivity.this, "清除成功!");
                    swClear.setText("缓存(" + 0 + "M)");
                }else {
                    ToastUtils.show(SettingActivity.this,"清除失败!");
                }
                // The dialog is dismissed whether or not clearing succeeded.
                dialog.dismiss();
            }
        }, 2000L);
    }

    /**
     * Stores the upgrade details and switches the version label to the upgrade prompt. From then
     * on, clicks on the version row open UpgradeActivity with these values.
     */
    @Override
    public void showChannelStatus(boolean status, String data,String url) {

        if(status){
            // Example: status true gives 2, which UpgradeActivity receives as a "status" extra of
            // true; false gives 1, which is sent as false.
            upgradeStatus=2;
        }else {
            upgradeStatus=1;
        }
        swVersion.setVersionText("升级");
        this.upgradeUrl = url;
        this.upgradeData = data;
    }

    @Override
    public void refreshChannels() {
        upgradeStatus=0;
        swVersion.setVersionText("已是最新版");
    }
}
