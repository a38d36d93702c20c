/*
 * Shows two tabs, watch history and collection, each backed by a fragment declared in the layout,
 * plus header buttons that toggle edit mode and clear the current tab. `initData` reads the
 * starting tab from the "status" extra, asks the presenter to load both lists and wires the
 * buttons. The presenter later calls the `CollectionView` methods, which wait one second on a
 * `Handler`, store the lists, hand them to the fragments and hide the no-data panel.
 * `isHistoryTab` tracks the shown tab, while `onClearClick` decides by the history button bean's
 * selected flag; `showHistoryTab` and `showCollectionTab` set both in step.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerEditHisActivityComponent;
import com.mh.tv.main.di.module.EditHisActivityModule;
import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.presenter.EditHisActivityPresenter;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.fragment.CollectionFragment;
import com.mh.tv.main.mvp.ui.fragment.HistoryFragment;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;

import java.util.ArrayList;
import java.util.List;

public class EditHisActivityActivity extends BaseActivity<EditHisActivityPresenter> implements CollectionContract.CollectionView {

    @BindView(R.id.bt_history)
    HistoryHeaderBtn btHistory;
    @BindView(R.id.bt_collection)
    HistoryHeaderBtn btCollection;
    @BindView(R.id.bt_edit)
    HistoryHeaderBtn btEdit;
    @BindView(R.id.bt_clear)
    HistoryHeaderBtn btClear;

    @BindView(R.id.progressBar)
    ImageView mLoadingBar;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    HistoryFragment historyFragment;
    CollectionFragment collectionFragment;
    /**
     * One flag drives both lists, so switching tabs keeps the current edit mode.
     */
    private boolean isEditMode = false;
    /**
     * True while the history fragment is shown; the click handlers use it to ignore clicks on the
     * tab already showing.
     */
    private boolean isHistoryTab;

    /**
     * Both lists stay null until the delayed show callbacks run; the edit and clear paths treat
     * null the same as empty.
     */
    private List<CollectionMovieResponse> historyMovies;
    private List<CollectionMovieResponse> collectionMovies;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditHisActivityComponent
                .builder()
                .initialize(appComponent).editHisActivityModule(new EditHisActivityModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_his;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to true, so the history tab opens first.
        isHistoryTab = getIntent().getBooleanExtra("status", true);
        btHistory.setText("观看历史");
        btCollection.setText("我的收藏");
        btEdit.setText("编辑");
        btClear.setText("清空全部");
        mTvNodata.setText("暂无数据");
        // Both fragments are looked up before `showHistoryTab` or `showCollectionTab` runs, since
        // those dereference them in their transactions.
        historyFragment = (HistoryFragment) getFragmentManager().findFragmentById(R.id.historyFragment);
        collectionFragment = (CollectionFragment) getFragmentManager().findFragmentById(R.id.collectionFragment);
        loadData();
        // `false` leaves the no-data panel untouched on first display, because the adapters may
        // still be empty while the loads run.
        if (isHistoryTab) {
            showHistoryTab(false);
            btHistory.requestContainerFocus();
        } else {
            showCollectionTab(false);
            btCollection.requestContainerFocus();
        }
        // Both fragments share one loading view, and each receives its own header button.
        historyFragment.setLoadMoreView(mLoadingBar);
        historyFragment.setHeaderButton(btHistory);
        collectionFragment.setLoadMoreView(mLoadingBar);
        collectionFragment.setHeaderButton(btCollection);
        btHistory.setOnclickListener1(view -> {
            onHistoryClick(view);
        });
        btCollection.setOnclickListener1(view -> {
            onCollectionClick(view);
        });
        btEdit.setOnclickListener1(view -> {
            onEditClick(view);
        });

        btClear.setOnclickListener1(view -> {
            onClearClick(view);
        });
    }

    public void loadData() {
        mPresenter.loadHistories(true);
        mPresenter.loadCollections(true);
    }

    /**
     * A click on the tab already shown returns early; otherwise the tab switches and the flag
     * flips after the switch.
     */
    private void onHistoryClick(View view) {
        if (isHistoryTab) {
            return;
        }
        showHistoryTab(true);
        isHistoryTab = true;
    }

    private void onCollectionClick(View view) {
        if (!isHistoryTab) {
            return;
        }
        showCollectionTab(true);
        isHistoryTab = false;
    }

    private void onEditClick(View view) {
        // Example: on the first press `isEditMode` becomes true, the clear button appears, the
        // edit label changes to its cancel text, and every loaded item in both lists gets
        // `setDown(true)`. A second press reverses all of it.
        isEditMode = !isEditMode;
        btClear.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        btEdit.setText(isEditMode ? "取消" : "编辑");
        updateHistoryEditState(isEditMode);
        updateCollectionEditState(isEditMode);
    }

    private void onClearClick(View view) {
        // The list to clear follows the history button bean's selected flag. An empty or
        // not-yet-loaded list only shows a toast. Otherwise every stored id goes to the presenter
        // with `true` and position -1, and `onHistoriesRemoved` and `onCollectionRemoved` forward
        // such results to the fragments.
        if (btHistory.getBean().isSelected()) {
            //history
            if (historyMovies == null || historyMovies.size() <= 0) {
                showMessage("历史记录为空");
                return;
            }
            mPresenter.deleteHistories(toIdList(historyMovies), true, -1);
        } else {
            //collection
            if (collectionMovies == null || collectionMovies.size() <= 0) {
                showMessage("收藏记录为空");
                return;
            }
            mPresenter.removeCollections(toIdList(collectionMovies), true, -1);
        }
    }

    public void setNoDataVisible(boolean visible) {
        mRlNodata.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public EditHisActivityPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Does nothing for a null or empty list. Otherwise it sets each item's down flag and hands the
     * whole list back through `replaceMovies`.
     */
    public void updateHistoryEditState(boolean isEditModel) {
        if (historyMovies != null && historyMovies.size() > 0) {
            //edit state
            for (int i = 0; i < historyMovies.size(); i++) {
                historyMovies.get(i).setDown(isEditModel);
            }
            historyFragment.replaceMovies(historyMovies);
        }
    }

    public void updateCollectionEditState(boolean isEditModel) {
        if (collectionMovies != null && collectionMovies.size() > 0) {
            //edit state
            for (int i = 0; i < collectionMovies.size(); i++) {
                collectionMovies.get(i).setDown(isEditModel);
            }
            collectionFragment.replaceMovies(collectionMovies);
        }
    }

    /**
     * Keeps input order, so movies with ids 7 and 3 give [7, 3]. A null list throws
     * `NullPointerException`, which is why `onClearClick` checks first.
     */
    public List<Integer> toIdList(List<CollectionMovieResponse> movies) {
        List<Integer> idList = new ArrayList<>();
        for (int  i = 0; i < movies.size(); i++) {
            idList.add(movies.get(i).getId());
        }
        return idList;
    }

    /**
     * Marks history as selected and resets the collection button. Only for clicks does it show the
     * no-data panel, and only when the history adapter is empty: size 0 makes it visible, any
     * other size hides it.
     */
    public void showHistoryTab(boolean isActionEvent) {
        btHistory.getBean().setSelected(true);
        btCollection.updateState(false, false);
        btCollection.getBean().setSelected(false);
        if (isActionEvent) {
            setNoDataVisible(historyFragment.adapter.size() == 0 ? true : false);
        }
        getFragmentManager().beginTransaction()
                .show(historyFragment)
                .hide(collectionFragment)
                .commit();


    }



    /**
     * Mirror of `showHistoryTab` with the two fragments and buttons swapped.
     */
    public void showCollectionTab(boolean isActionEvent) {
        btHistory.getBean().setSelected(false);
        btHistory.updateState(false, false);
        btCollection.getBean().setSelected(true);
        if (isActionEvent) {
            setNoDataVisible(collectionFragment.adapter.size() == 0 ? true : false);
        }
        getFragmentManager().beginTransaction()
                .show(collectionFragment)
                .hide(historyFragment)
                .commit();

    }

    /**
     * ============================Collection View============================
     **/

    @Override
    public void showMessage(@NonNull String message) {
        // Prefixing "" still yields a string, "null", should a null arrive despite the annotation.
        ToastUtils.showToast(this, "" + message);
    }

    @Override
    public void onHistoriesRemoved(List<Integer> movieIds, int position) {
        historyFragment.removeHistory(movieIds, position);
    }

    @Override
    public void onCollectionRemoved(List<Integer> movieIds, int position) {
        collectionFragment.removeHistory(movieIds, position);
    }

    @Override
    public void showCollectionMovies(List<CollectionMovieResponse> movieResponses) {
        // `new Handler()` binds to the calling thread's looper, so this must be called on a looper
        // thread. The list is applied one second later.
        new Handler().postDelayed(() -> {
            addCollections(movieResponses);
        }, 1000);
    }

    private void addCollections(List<CollectionMovieResponse> movie) {
        // Replaces the stored list and hides the no-data panel even when the new list is empty.
        this.collectionMovies = movie;
        collectionFragment.addMovies(movie);
        setNoDataVisible(false);
    }

    @Override
    public void showHistoryMovies(List<CollectionMovieResponse> movieResponses) {
        new Handler().postDelayed(() -> {
            addHistories(movieResponses);
        }, 1000);
    }

    private void addHistories(List<CollectionMovieResponse> movies) {
        this.historyMovies = movies;
        historyFragment.addMovies(movies);
        setNoDataVisible(false);
    }

    @Override
    public void renderHistoryLoading() {
        historyFragment.showIconDelayed();
    }

    @Override
    public void renderCollectionLoading() {
        collectionFragment.showIconDelayed();
    }

    private void hideHistoryIconDelayed() {
        historyFragment.hideIconDelayed();
    }

    @Override
    public void dismissHistoryLoading() {
        // Waits the same one second as `showHistoryMovies`, so the icon hides no earlier than the
        // delayed data is added.
        new Handler().postDelayed(() -> {
            hideHistoryIconDelayed();
        }, 1000);
    }

    private void hideCollectionIconDelayed() {
        collectionFragment.hideIconDelayed();
    }

    @Override
    public void dismissCollectionLoading() {
        new Handler().postDelayed(() -> {
            hideCollectionIconDelayed();
        }, 1000);
    }

    /**
     * Reads the position held by the fragment itself; the activity stores none.
     */
    public int getHistorySavedPosition() {
        return historyFragment.getSavedPosition();
    }

    public int getCollectionSavedPosition() {
        return collectionFragment.getSavedPosition();
    }
}
