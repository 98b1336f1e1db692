/*
 * Full-screen, dimmed, portrait popup activity shown after an abnormal scan. It forwards the scan
 * data from its launch intent to ScanAbnormalViewModel and offers buttons that close it or ask the
 * caller to open a report. A report request is returned to the caller as result code 8888 with the
 * extra report=active. A GPS latitude of 0.0 swaps the info panel for a check panel. The GPS
 * manager is stopped in onPause and onDestroy.
 */
package com.milenex.hiddentagcop.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;

import com.milenex.data.SystemCommonData;
import com.milenex.hiddentagcop.R;
import com.milenex.hiddentagcop.network.GpsUpdate;
import com.milenex.hiddentagcop.scan.ScanAbnormalViewModel;
import com.milenex.hiddentagcop.utills.OnSingleClickListener;
import com.milenex.locationmanager.GpsManager;
import com.milenex.sharedpreference.HTSharedPreference;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class infoPopup extends Hilt_infoPopup {

    public Context context;

    public ImageView m_scan_info_top, m_scan_info_bottom;
    public ImageView infoPopupBtnTop, infoPopupBtnBottom;
    public RelativeLayout checkPopup;
    public RelativeLayout informPopup;

    public GpsUpdate gpsUpdate;
    public GpsManager gpsinfo;
    public ScanAbnormalViewModel scanAbnormalViewModel;

    public String gpsLat, gpsLon;

    /**
     * Message codes for reportHandler: OPEN_REPORT carries a report payload, and ERROR shows the
     * network alert.
     */
    public final int OPEN_REPORT = 2;
    public final int ERROR = 3;
    public Handler reportHandler;

    public ProgressBar loadingProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0.7 darkens what lies behind the popup to 30% of its brightness.
        lpWindow.dimAmount = 0.7f;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(lpWindow);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The catch keeps onCreate going if the platform refuses the orientation request with an
        // IllegalStateException.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Log.d("infoPopup", "Android 8.0 Exception : " + e.getMessage());
        }

        this.context = this;
        setContentView(R.layout.infopopup);

        scanAbnormalViewModel = new ViewModelProvider(this).get(ScanAbnormalViewModel.class);

        gpsUpdate = new GpsUpdate();
        gpsinfo = GpsManager.Companion.getInstance(context);

        // Every message re-enables the bottom scan button and hides the progress bar before it is
        // dispatched. These fields are assigned further down in onCreate, so no message may be
        // handled before those assignments.
        reportHandler = new Handler(){
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                m_scan_info_bottom.setClickable(true);
                loadingProgress.setVisibility(View.GONE);
                switch (msg.what) {
                    case OPEN_REPORT:
                        // msg.obj must be a String containing "&&". For example, "A&&B" gives A as
                        // servergubun and B as url, while a payload with no "&&" throws
                        // ArrayIndexOutOfBoundsException.
                        String[] arr_msg = ((String) msg.obj).split("&&");
                        sendServer(arr_msg[0], arr_msg[1]);
                        break;

                    case ERROR:
                        showAlertView();
                        break;
                }
            }
        };

        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        Intent getParamsIntent = getIntent();
        // A missing extra defaults to 0, so gpsLat becomes "0.0", which selects the check panel
        // below.
        gpsLat = String.valueOf(getParamsIntent.getDoubleExtra("gps_lat",0));
        gpsLon = String.valueOf(getParamsIntent.getDoubleExtra("gps_long",0));

        informPopup = (RelativeLayout)findViewById(R.id.info_popup);
        m_scan_info_top = (ImageView) findViewById(R.id.scan_info_top);
        m_scan_info_top.setImageDrawable(AppCompatResources.getDrawable(context, com.milenex.designsystem.R.drawable.scan_info_top));
        m_scan_info_top.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        m_scan_info_bottom = (ImageView) findViewById(R.id.scan_info_bottom);
        m_scan_info_bottom.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a network connection it shows the alert and returns, so the popup stays
                // open. Otherwise it finishes whether or not the user is logged in, and only the
                // logged-in path sets result 8888.
                Boolean isLogin = HTSharedPreference.INSTANCE.getSharedPreference(context, "login_flag", false);
                if(!SystemCommonData.INSTANCE.checkNetwork(infoPopup.this)) {
                    showAlertView();
                    return;
                }
                if(isLogin) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    m_scan_info_bottom.setClickable(false);
                    Intent intent = new Intent();
                    intent.putExtra("report","active");
                    // 8888 is the result code the caller has to check to start a report.
                    setResult(8888,intent);
                    finish();
                } else{
                    Toast.makeText(context, "로그인을 해주세요", Toast.LENGTH_LONG).show();
                }

                finish();
            }
        });

        infoPopupBtnTop = (ImageView) findViewById(R.id.infopopup_top);
        infoPopupBtnTop.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        infoPopupBtnBottom = (ImageView) findViewById(R.id.infopopup_bottom);
        // This button only reacts when there is no network, by showing the alert.
        infoPopupBtnBottom.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(!SystemCommonData.INSTANCE.checkNetwork(infoPopup.this)) {
                    showAlertView();
                }
            }
        });

        if(gpsLat == "0.0" || gpsLat.equals("0.0")) {
            /**
             * check_popup을 띄워야 하는 경우임
             */
            /**
             * informPopup 안띄우고, Rlayout에 클릭도 안되도록 만들어야함
             */
            informPopup.setVisibility(View.GONE);
            checkPopup = (RelativeLayout) findViewById(R.id.check_popup);
            // Setting even an empty listener makes the check panel clickable, so it takes taps and
            // they do not fall through to the views beneath it.
            checkPopup.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                }
            });
            checkPopup.setVisibility(View.VISIBLE);
        }

        /**
         * 이거는 받아오는 데이터처리 및 통신하는 코드
         */
        try {
            Intent intent = getIntent();
            byte[] key_temp = intent.getByteArrayExtra("tempImage");
            int iqrMode = intent.getIntExtra("iqrMode", 0);
            int invalidType = intent.getIntExtra("invalidType", 1);
            int mScanTimeoutInSeconds = intent.getIntExtra("scan_timeout_ms", 0);
            scanAbnormalViewModel.sendAbnormalScanData(key_temp, mScanTimeoutInSeconds, iqrMode, invalidType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // GPS is stopped whenever the popup leaves the foreground; onResume does not restart it.
        if (gpsinfo != null) {
            gpsinfo.stopUsingGPS();
        }
    }

    @Override
    public void onDestroy() {
        // The manager is stopped and released before super.onDestroy, and the null check keeps a
        // second pass harmless.
        if(gpsinfo != null) {
            gpsinfo.stopUsingGPS();
            gpsinfo = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after finishing the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void showAlertView() {
        // The alert is not cancelable, so only its OK button, which just dismisses it, closes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        alert.setMessage(com.milenex.designsystem.R.string.please_check_network);
        alert.setTitle(com.milenex.designsystem.R.string.network_connect_check);
        alert.setCancelable(false);
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setPositiveButton(com.milenex.designsystem.R.string.common_text_okay, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() is guarded so a failure to attach the dialog window, such as while the activity
        // is finishing, is only logged.
        try {
            alert.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends with the same result as the logged-in scan button, code 8888 with report=active, and
     * neither argument changes what it returns.
     */
    public final void sendServer(String servergubun, String url) {
        Intent intent = new Intent();
        intent.putExtra("report","active");
        setResult(8888, intent);
        finish();
    }
}
