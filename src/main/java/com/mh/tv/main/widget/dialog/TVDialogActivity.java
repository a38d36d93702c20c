/*
 * Shows a two-button prompt whose icon and texts are resource ids taken from the launching intent,
 * with focus placed on the yes button for D-pad use. Yes opens the system details page for this
 * package through startActivityForResult, and onActivityResult closes this screen when that page
 * returns. No simply finishes.
 */
package com.mh.tv.main.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.UpdateBtnView;

/**
 * Dialog-styled screen. The extras arg_icon, arg_title, arg_desc, arg_yes and arg_no are resource
 * ids. Yes opens this app's settings page and, back from there, ends with RESULT_OK; no (or back)
 * ends with RESULT_CANCELED.
 */
public class TVDialogActivity extends AppCompatActivity {

    /**
     * This request code is matched in onActivityResult.
     */
    private static final int REQUEST_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_dialog);
        Intent intent = getIntent();
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(intent.getIntExtra("arg_icon", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getIntExtra("arg_title", 0));
        ((TextView) findViewById(R.id.tv_desc)).setText(intent.getIntExtra("arg_desc", 0));
        UpdateBtnView yesButton = (UpdateBtnView) findViewById(R.id.up_yes);
        UpdateBtnView noButton = (UpdateBtnView) findViewById(R.id.up_no);
        // arg_yes and arg_no must be set, because getString(0) finds no resource and throws.
        yesButton.setText(getString(intent.getIntExtra("arg_yes", 0)));
        noButton.setText(getString(intent.getIntExtra("arg_no", 0)));
        yesButton.setOnclickListener1(v -> openAppSettings());
        noButton.setOnclickListener1(v -> finish());
        // Focus starts on yes, so pressing OK at once opens the settings.
        yesButton.requestFocus();
    }

    private void openAppSettings() {
        // The package: URI selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            // The settings page's resultCode is ignored, so any return from it counts as
            // confirmation.
            setResult(RESULT_OK);
            finish();
        }
    }
}
