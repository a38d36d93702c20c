/*
 * Builds the feedback submit form: an input field, read-only device details, and a submit button.
 * Every one of these views forwards focus changes to a shared focus highlight, and the input field
 * also shows or hides the soft keyboard. Submit clicks go through throttleFirst, so only the first
 * click in each 500 ms window submits. Each submit passes the typed text to the listener, if one
 * is set. Because the view fields and the highlight are replaced on each createRowViewHolder call,
 * the handlers act on the views of the newest holder.
 */
package com.mh.tv.main.mvp.ui.selector.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.InputMethodUtil;
import com.open.leanback23.widget.FocusHighlightHelper.BrowseItemFocusHighlight;
import com.open.leanback23.widget.RowPresenter;

import java.util.concurrent.TimeUnit;

public class FeedbackSubmitPresenter extends RowPresenter {


    private TextView submitButton;
    private EditText inputField;


    private TextView machineCodeText;
    private TextView machineTypeText;

    /**
     * Replaced on each holder creation; every focus and click handler uses whichever instance is
     * current.
     */
    private BrowseItemFocusHighlight focusHighlight;

    public FeedbackSubmitPresenter() {
    }


    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {

        focusHighlight = new BrowseItemFocusHighlight(1, false);
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_submit_view, null);
        inputField = (EditText) convertView.findViewById(R.id.et_qq);


        machineCodeText = (TextView) convertView.findViewById(R.id.tv_mechine_code);
        machineTypeText = (TextView) convertView.findViewById(R.id.tv_mechine_type);


        submitButton = (TextView) convertView.findViewById(R.id.btn_submit);


        // Reads the static AppConfig.deviceInfo, so it must be set before this row is created or
        // this line throws.
        machineCodeText.setText(AppConfig.deviceInfo.getMachineCode());
        // Shows brand, model and OS release joined with "/".
        machineTypeText.setText(DeviceUtils.getBuildBrand() + "/" + DeviceUtils.getBuildModel() + "/" + DeviceUtils.getBuildVersionRelease());


        // Every one of the four views forwards focus changes to the same highlight; only the input
        // field adds keyboard handling.
        inputField.setOnFocusChangeListener((View v, boolean hasFocus) -> onInputFocusChanged(v, hasFocus));
        machineCodeText.setOnFocusChangeListener((View v, boolean hasFocus) -> onMachineCodeFocusChanged(v, hasFocus));
        machineTypeText.setOnFocusChangeListener((View v, boolean hasFocus) -> onMachineTypeFocusChanged(v, hasFocus));
        submitButton.setOnFocusChangeListener((View v, boolean hasFocus) -> onSubmitFocusChanged(v, hasFocus));

        // submit clicks, throttled to 500 ms
        com.jakewharton.rxbinding.view.RxView.clicks(submitButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe((rx.functions.Action1<Void>) _void -> onSubmitClicked(_void));

        return new ViewHolder(convertView);
    }


    /**
     * Shows the keyboard when the field gains focus and hides it when focus leaves, always acting
     * on the inputField field.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        if (hasFocus) {
            InputMethodUtil.showSoftInput(inputField);
        } else {
            InputMethodUtil.hideSoftInput(inputField);
        }
    }

    private void onMachineCodeFocusChanged(View v, boolean hasFocus) {

        focusHighlight.onItemFocused(v, hasFocus);
    }

    private void onMachineTypeFocusChanged(View v, boolean hasFocus) {

        focusHighlight.onItemFocused(v, hasFocus);
    }

    private void onSubmitFocusChanged(View v, boolean hasFocus) {

        focusHighlight.onItemFocused(v, hasFocus);
    }


    /**
     * Runs the click highlight on the submit button, then passes the raw, untrimmed text to the
     * listener; with no listener, only the highlight happens.
     */
    private void onSubmitClicked(Void aVoid) {

        focusHighlight.onItemClicked(submitButton);

        if (submitListener != null) {
            submitListener.onSubmit(inputField.getText().toString());
        }

    }


    /**
     * May be null until FeedbackPresenterSelector.setSubmitListener passes one in.
     */
    private FeedbackPresenterSelector.FeedbackSubmitListener submitListener;

    public void setSubmitListener(FeedbackPresenterSelector.FeedbackSubmitListener listener) {
        this.submitListener = listener;
    }
}
