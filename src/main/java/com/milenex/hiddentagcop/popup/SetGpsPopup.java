/*
 * Non-cancelable, black-background, screen-secure dialog that shows one of three GPS states from
 * the set_popup layout, chosen by the mode passed to a constructor. Mode 1 and mode 2 show a title
 * and message along with the settings and close buttons. Mode 3 hides both buttons, the divider
 * and the title and shows a loading message with a progress bar. After the views are set up,
 * onCreate wires zero, one or two click listeners through setListener.
 */
package com.milenex.hiddentagcop.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milenex.hiddentagcop.R;

public class SetGpsPopup extends Dialog {

    public Context mContext;
    public int mode;
    public View.OnClickListener listener;
    public View.OnClickListener listener2;
    public ProgressBar loading_progress;
    public Button btnSetGps, btnCancel;
    public TextView txtContent, txtTitle;
    public ImageView line;

    /**
     * With no listener, the buttons get no click handlers, and because the dialog is not
     * cancelable it has to be dismissed from code.
     */
    public SetGpsPopup(@NonNull Context context, int mode) {
        super(context);
        this.mContext = context;
        this.listener = null;
        this.listener2 = null;
        this.mode = mode;
        setCancelable(false);
    }

    /**
     * Leaves listener2 null, so onCreate gives this one listener to both buttons.
     */
    public SetGpsPopup(@NonNull Context context, View.OnClickListener listener, int mode) {
        super(context);
        mContext = context;
        this.listener = listener;
        this.mode = mode;
        setCancelable(false);
    }

    public SetGpsPopup(@NonNull Context context, View.OnClickListener listener, View.OnClickListener listener2, int mode) {
        super(context);
        mContext = context;
        this.listener = listener;
        this.listener2 = listener2;
        this.mode = mode;
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setCancelable(false);
        setContentView(R.layout.set_popup);
        loading_progress = findViewById(R.id.loading_progress);
        txtContent = (TextView) findViewById(R.id.gps_content);
        txtTitle = (TextView) findViewById(R.id.gps_title);
        line = (ImageView) findViewById(R.id.gps_line);

        // Only modes 1, 2 and 3 look up btnSetGps and btnCancel. Any other mode leaves them null,
        // so a listener must be given only with one of these modes.
        switch (mode) {
            case 1: {
                // GPS 끊김 상태
                txtTitle.setText(mContext.getString(com.milenex.designsystem.R.string.title_dis_gps));
                txtContent.setText(mContext.getString(com.milenex.designsystem.R.string.con_dis_gps));
                btnSetGps = (Button) findViewById(R.id.btn_setting);
                btnCancel = (Button) findViewById(R.id.btn_close_popup);
                break;
            }
            case 2 : {
                // GPS 안잡힘
                txtTitle.setText(mContext.getString(com.milenex.designsystem.R.string.txt_scan_gpsfind_title));
                txtContent.setText(mContext.getString(com.milenex.designsystem.R.string.txt_scan_gpsfind_content));
                btnSetGps = (Button) findViewById(R.id.btn_setting);
                btnCancel = (Button) findViewById(R.id.btn_close_popup);
                break;
            }
            case 3 : {
                // GPS 로딩중
                btnSetGps = (Button) findViewById(R.id.btn_setting);
                btnCancel = (Button) findViewById(R.id.btn_close_popup);
                // In mode 3 the buttons are hidden but still get listeners if any were given.
                btnSetGps.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                txtTitle.setVisibility(View.GONE);
                txtContent.setText(mContext.getString(com.milenex.designsystem.R.string.txt_scan_gpsload_content));
                loading_progress.setVisibility(View.VISIBLE);
                break;
            }
        }

        // With two listeners, the first goes to the settings button and the second to close. With
        // only the first, both buttons share it.
        if (listener2 != null) {
            setListener(listener, listener2);
        } else if (listener != null) {
            setListener(listener, listener);
        }
    }

    /**
     * The buttons are looked up in onCreate, so this works only after the dialog has been created
     * with mode 1, 2 or 3.
     */
    public final void setListener(View.OnClickListener listener, View.OnClickListener listener2) {
        btnSetGps.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener2);
    }

}
