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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.milenex.hiddentagcop.R;
import com.milenex.hiddentagcop.utills.OnSingleClickListener;

/**
 * Non-cancelable consent dialog built from the gps_agree_popup layout. It has a transparent window
 * and FLAG_SECURE, which blocks screenshots and display on non-secure screens. The agree and
 * cancel buttons share the single listener passed to the constructor, while the link button gets
 * the local clickDown listener. The toggle starts checked.
 */
public class ServicePopup extends Dialog {

    public Context mContext;
    public View.OnClickListener listener;
    public Button btnAgree, btnCancel, btnLink;
    public ToggleButton service_toggle_btn;

    OnSingleClickListener clickDown = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

        }
    };

    public ServicePopup(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; requesting a feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setCancelable(false);
        setContentView(R.layout.gps_agree_popup);
        setCancelable(false);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnLink = (Button) findViewById(R.id.btn_link);
        service_toggle_btn = (ToggleButton)findViewById(R.id.service_toggle_btn);

        service_toggle_btn.setChecked(true);

        // Agree and cancel share the same listener, so that listener has to tell them apart by the
        // clicked view.
        btnAgree.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        btnLink.setOnClickListener(clickDown);


    }
}
