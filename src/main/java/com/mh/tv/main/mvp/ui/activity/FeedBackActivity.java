/*
 * Shows the feedback screen as a `VerticalGridView` with two rows rendered through
 * `FeedbackPresenterSelector`, which also reports submit events back to this activity. `onSubmit`
 * requires at least one selected problem and a non-empty text input. It then builds a
 * `FeedbackRequest` from the selected values plus fixed content, title, model and email fields,
 * and hands it to the presenter.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.module.FeedBackModule;
import com.mh.tv.main.di.component.DaggerFeedBackComponent;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.contract.FeedbackContract;
import com.mh.tv.main.mvp.presenter.FeedBackPresenter;
import com.mh.tv.main.mvp.ui.bean.request.FeedbackRequest;
import com.mh.tv.main.mvp.ui.selector.feedback.FeedbackPresenterSelector;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.ToastUtils;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter>
        implements FeedbackContract.FeedbackView, FeedbackPresenterSelector.FeedbackSubmitListener {

    private VerticalGridView recyclerView;
    private FeedbackPresenterSelector presenterSelector;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFeedBackComponent.builder().initialize(appComponent).feedBackModule(new FeedBackModule(this))
                .build().inject(this);


    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView = (VerticalGridView) findViewById(R.id.recyclerView);
        presenterSelector = new FeedbackPresenterSelector();
        // The listener is set before the rows are added, so a submit from either row reaches
        // `onSubmit`.
        presenterSelector.setSubmitListener(this);
        ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter(presenterSelector);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mRowsAdapter);
        recyclerView.setAdapter(adapter);
        // Spacing between rows is 36dp converted to pixels for the current display.
        recyclerView.setVerticalMargin((int) DeviceUtils.dpToPixel(this, 36.0F));
        recyclerView.setFocusScrollStrategy(2);
        mRowsAdapter.add(new RowTypes.RatingRow());
        mRowsAdapter.add(new RowTypes.SynopsisRow());

    }

    @Override
    public void showMessage(@NonNull String message) {
        // `checkNotNull` throws on a null message before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onSubmit(String editInputText) {
        // Problem selection is checked before the text input. Each failure shows a toast and
        // returns without building a request.
        if (presenterSelector.getSelectedPositions().isEmpty()) {
            ToastUtils.showToast(this, "请选择你遇到的问题");
            return;
        }
        if (TextUtils.isEmpty(editInputText)) {
            ToastUtils.showToast(this, "必须输入QQ号");
            return;
        }
        List<String> feedBackTypeList = new ArrayList<>();
        Map<Integer, Integer> selectedPositions = presenterSelector.getSelectedPositions();
        // The map's values, not its keys, become the type list in the map's iteration order. For
        // example, {0→2, 3→5} yields ["2", "5"].
        for (Integer position : selectedPositions.keySet()) {
            feedBackTypeList.add(String.valueOf(selectedPositions.get(position)));
        }
        FeedbackRequest request = new FeedbackRequest();
        request.setContent("TV反馈");
        request.setTypeList(feedBackTypeList);
        request.setTitle("");
        // The model field joins a fixed prefix with the system info from `AppConfig.deviceInfo`.
        request.setModel("Device:  System:" + AppConfig.deviceInfo.getSystemInfo());
        request.setEmail("feedback@mail.example");
        request.setQq(editInputText);
        //这里执行提交反馈操作。
        mPresenter.submitFeedback(request);
    }
}
