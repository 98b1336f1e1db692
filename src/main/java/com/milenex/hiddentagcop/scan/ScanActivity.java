/*
 * Runs a camera screen that reads codes from live preview frames through DetNDK calls and returns
 * the decoded text, the position and a captured image to its caller as an activity result.
 * Scanning only starts after camera and location permission are granted, the gps_service_agreement
 * setting is "true" and GpsManager has a usable position. From onResume, checkPermission builds
 * the layout, and the LOCATION_INFO_CHECK loop on uiHandler polls GpsManager until decodestart can
 * attach the preview callback and start a repeating autofocus loop on mFocusHandler. Each accepted
 * frame goes through decodeImageQR and getRTADecResult, and the m_camerach flag lets only one
 * frame be in progress at a time. A hit is posted as THREAD_STOP, and moveResult and
 * moveResultWebChrom then build the result and finish; the first attempt of a session also arms
 * timers that save a snapshot into tempImage and, after 20 s without a hit, open an info popup.
 */
package com.milenex.hiddentagcop.scan;

import ScanTag.ndk.det.DetNDK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.milenex.data.CommonData;
import com.milenex.data.StaticData;
import com.milenex.data.UserInfo;
import com.milenex.hiddentag.admob.AdmobUnit;
import com.milenex.hiddentagcop.R;
import com.milenex.hiddentagcop.network.EventScanResModel;
import com.milenex.hiddentagcop.network.PromotionScanResModel;
import com.milenex.hiddentagcop.popup.ServicePopup;
import com.milenex.hiddentagcop.popup.SetGpsPopup;
import com.milenex.hiddentagcop.popup.infoPopup;
import com.milenex.hiddentagcop.utills.OnSingleClickListener;
import com.milenex.hiddentagcop.utills.SoundManager;
import com.milenex.locationmanager.GpsManager;
import com.milenex.sharedpreference.HTSharedPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelrazo.distributionaar.Util.EncPostData;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;

/**
 * Results go back through setResult with a ScanFlag extra: 0 for a decoded code when gubun is 1, 1
 * for the history button, 2 when the info popup returns 8888, -9 for back with no scan and -1 for
 * back after a hit. The gubun 2 result carries a genuine marker in place of a ScanFlag.
 */
@SuppressLint("InflateParams")
public class ScanActivity extends FragmentActivity implements Camera.AutoFocusCallback {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int APP_PERMISSION_CAMERA_LOCATION = 123456;
    /**
     * What codes for uiHandler messages. They share one queue with THREAD_STOP (13) and the
     * literal 14 used for checkArea, so each value must stay distinct; SCAN_TIP_SHOW and
     * SCAN_TIP_CHANGE_COLOR are handled as no-ops.
     */
    public final int SCAN_TIP_SHOW = 7;
    public final int SCAN_TIP_CHANGE_COLOR = 8;
    public final int LOCATION_INFO_CHECK = 10;
    public final int SHOW_POPUP = 15;
    public final int SHOW_BUTTONTIP1 = 16;
    public final int SHOW_BUTTONTIP2 = 17;
    public final int LOADING_TIMER = 18;
    public final int SET_TEMP_IMAGE = 19;
    public final int SET_TEMP_IMAGE_HALF_TIME = 20;
    /**
     * Compared in onActivityResult, where a result of 0 (RESULT_CANCELED) for this request closes
     * the screen.
     */
    public final int REQUEST_CHECK_SETTINGS = 100;

    public final boolean checkPlayService = false;

    public final int SCAN_SHOW_TIME = 3000;
    public final boolean S_flag = false;
    public final boolean V_flag = false;
    public final boolean F_flag = false;

    /**
     * Decode type of the last hit, static so it outlives the instance: 0 plain, 1 plain in wide
     * mode, 2 micro, 3 micro in wide mode, as set by getRTADecResult. moveResultWebChrom resets it
     * to 0 after building a result.
     */
    public static int g_DecodeType = -1;
    public Context mContext;
    public LinearLayout scan_activity_view;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Holds the first output string of the last hit after the http/https rewrite in
     * getRTADecResult, and is returned to the caller as loadUrl.
     */
    public static String IMAGE_QR_OLD_URL;
    public static String IMAGE_QR_OLD_URL_HTTP;
    public AnimationDrawable scanAnimation;
    public FrameLayout mAdView;
    public double gps_lat;
    public double gps_long;
    /**
     * Second output string of the last hit, filled by getRTADecResult.
     */
    public static String aes;
    public ImageView m_img_amin = null;
    public ImageView imageView;
    public ScanSurfaceView m_surfaceView = null;
    public ImageButton btnNormal;
    public ImageButton btnWide;
    public LinearLayout btn_normal_layout;
    public LinearLayout btn_wide_layout;
    public FloatingActionButton btnRing, btnVib, btnFalsh;
    public FloatingActionButton btnSet;
    public boolean isSetRing = false;
    public boolean isSetVib = false;
    /**
     * Preview frame size read from the camera by checkArea. getRTADecResult copies width×height
     * bytes of each frame and passes both sizes to joyNdkMat.
     */
    public int m_previewWidth = 0;
    public int m_previewHeight = 0;
    /**
     * Region of the preview frame, in preview pixels, that joyNdkMat receives. checkArea derives
     * it from the on-screen m_img_amin view and makes it square.
     */
    public int m_previewNDKImageWidth = 0;
    public int m_previewNDKImageHeight = 0;
    public int m_previewNDKImageX = 0;
    public int m_previewNDKImageY = 0;
    public LinearLayout m_backButton;
    public LinearLayout m_historyButton;
    public final Bitmap m_qrBitmap = null;
    public ByteArrayOutputStream out;
    /**
     * Last frame handed over by onPreviewFrame. The decoder and both snapshot helpers read this
     * one buffer.
     */
    public byte[] m_cameraCaptureByteArray = null;
    /**
     * Return value of the last second-stage DetNDK call; a positive value counts as a hit.
     */
    public static int checkCode;
    public final int THREAD_STOP = 13;
    public final int LOCATION_CHECK_TIME = 2000;
    public final int LOCATION_VALUE_CHECK_TIME = 500;
    public ServicePopup m_servicePopup = null;
    public SetGpsPopup m_gpsPopup = null;
    /**
     * timer lets decodeImageQR arm the popup and snapshot timers once per session; onResume sets
     * it true and onPause false. halfTimeTimer lets only the first SET_TEMP_IMAGE schedule the
     * second snapshot.
     */
    public boolean timer = true, halfTimeTimer = true;
    /**
     * Set when decodeImageQR arms a session and 0 before that. scan_timeout_ms is measured from
     * it.
     */
    public long scanStartTime = 0;
    public int mIqrMode = 0; //0:일반    1:넓게
    public GpsManager gpsinfo = null;
    public SoundManager mSoundManager;
    /**
     * JPEG bytes (601×601, quality 30) of a recent frame from setTempImg. They are sent along when
     * the scan times out or the user backs out, and are null if the last snapshot failed.
     */
    public byte[] tempImage = null;
    public int realWidth;
    public int realHeight;
    /**
     * Caller's mode from the gubun extra, 1 by default. moveResultWebChrom builds different
     * results for 1 and 2 and none for any other value.
     */
    public int gubun;
    /**
     * JPEG bytes of the frame that produced the hit, made by setdbImg and cleared once the result
     * is built.
     */
    public byte[] dbimg = null;
    /**
     * Created while the activity is constructed on the main thread, so AnimThread's posts run on
     * the main thread.
     */
    public Handler handler = new Handler();
    /**
     * isScanSuccess chooses the ScanFlag onBackPressed returns. isWarpchange flips on every decode
     * attempt and is passed to joyNdkMat.
     */
    public boolean isScanSuccess = false, isWarpchange = false;
    public Location location = null;
    public Handler checkareaHandler;


    public int timercnt = 0;

    public LocationCallback mLocationCallback;
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * m_camerach gates onPreviewFrame: a frame is taken only while it is true. It goes back to
     * true only when an attempt finds nothing, so one frame is in progress at a time and none
     * after a hit. isFabOpen tracks whether the three setting buttons are shown.
     */
    public boolean isFabOpen = false,m_camerach = true;

    public Animation fab_open, fab_close;

    public ScanActivity() {
    }

    @Override
    public void attachBaseContext(Context newBase) {

        // Runs before onCreate, while only the base context exists, so the stored language is
        // applied by wrapping that context in one built with the changed configuration. The device
        // language is used when no setting is stored.
        String language = HTSharedPreference.INSTANCE.getSharedPreference(newBase, "setting_language", Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);

        // Configuration에 설정된 Locale을 적용
        Configuration config = newBase.getResources().getConfiguration();
        config.setLocale(locale);

        // 새로운 Context를 생성하여 Locale 적용
        Context context = newBase.createConfigurationContext(config);

        // 기존 Context에 래핑된 Context를 전달
        super.attachBaseContext(context);
    }
    /**
     * Time of the first poll that found GPS on but no position while the network provider was on.
     * The failure dialog appears 15 s after it, and it is only set once per instance.
     */
    public long checkloading = 0;

    /**
     * Reads the same setting as attachBaseContext, and also sets the JVM default locale and
     * updates the resources' configuration in place.
     */
    private void applyLocale() {
        String language = HTSharedPreference.INSTANCE.getSharedPreference(this, "setting_language", Locale.getDefault().getLanguage());

        // 언어 설정 로그 확인
        Log.d("ScanActivity", "현재 설정된 언어: " + language);

        updateLocale(this, language); // 실제 언어 업데이트 수행
    }

    private void updateLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);

        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
    public long start = 0;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        start = System.currentTimeMillis();

        try {
            // Asks GpsManager for the current position and, once the callback gets the
            // coordinates, looks up their country and city; the looked-up value is discarded.
            // Exceptions thrown by the call itself are printed and ignored.
            GpsManager.Companion.getInstance(ScanActivity.this).getCurrentLocation((aDouble, aDouble2) -> {
                GpsManager.Companion.getInstance(ScanActivity.this).getCountryAndCity(aDouble, aDouble2);

                return Unit.INSTANCE;
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }



        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics includes the area under the system bars. The sizes reach CommonData
        // through setDisplaySize.
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);

        realWidth = outMetrics.widthPixels;
        realHeight = outMetrics.heightPixels;

        // Falls back to 1 when the caller sends no gubun.
        gubun = (int) getIntent().getIntExtra("gubun", 1);

        gps_lat = 0.0;
        gps_long = 0.0;

        mContext = this;
        applyLocale();
        // An empty callback that stopLocationUpdates removes from mFusedLocationClient whenever
        // that client is set.
        mLocationCallback = new LocationCallback() {


        };

        // Created on the main thread in onCreate, so every case below runs on the UI thread,
        // including THREAD_STOP, which the preview frame path posts.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // The first SET_TEMP_IMAGE comes 1 s after arming and also schedules a second
                    // snapshot 11 s later, i.e. 12 s after the scan started. Clearing
                    // halfTimeTimer stops any further scheduling.
                    case SET_TEMP_IMAGE:
                        if (halfTimeTimer) {
                            halfTimeTimer = false;
                            uiHandler.sendEmptyMessageDelayed(SET_TEMP_IMAGE_HALF_TIME, 11000);
                        }
                        setTempImg();   // tempImage
                        break;
                    case SET_TEMP_IMAGE_HALF_TIME:
                        setTempImg();   // tempImage
                        break;

                    // Code 14 recomputes the detection region from the on-screen m_img_amin view.
                    case 14:
                        checkArea();
                        break;

                    // Fires 20 s after arming if no hit came first. It opens infoPopup with the
                    // position, elapsed time, mode and latest snapshot, and onActivityResult turns
                    // its 8888 result into ScanFlag 2.
                    case SHOW_POPUP:
                        uiHandler.removeMessages(SHOW_POPUP);

                        try {


                            producePreviewImage(-1, -1);
                            Intent intent = new Intent(ScanActivity.this, infoPopup.class);
                            intent.putExtra("gps_lat", gps_lat);
                            intent.putExtra("gps_long", gps_long);

                            try {
                                // The elapsed time here is about 20000 ms. The catch only guards
                                // the int conversion, and the extra is simply left out if it
                                // fails.
                                long scanTimeoutMs = Math.toIntExact(System.currentTimeMillis() - scanStartTime);
                                intent.putExtra("scan_timeout_ms", (int) scanTimeoutMs);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }


                            intent.putExtra("iqrMode", mIqrMode);
                            intent.putExtra("invalidType", 2);
                            if (tempImage != null)
                                intent.putExtra("tempImage", tempImage);

                            overridePendingTransition(0, 0); //화면이동 0초로 설정
                            startActivityForResult(intent, 8888);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        break;
                    case SHOW_BUTTONTIP1:
                        uiHandler.removeMessages(SHOW_BUTTONTIP1);
                        break;
                    // SHOW_BUTTONTIP2 only queues SHOW_BUTTONTIP1 2 s later, and SHOW_BUTTONTIP1
                    // only clears its own pending copies.
                    case SHOW_BUTTONTIP2:
                        uiHandler.removeMessages(SHOW_BUTTONTIP2);
                        try {

                            uiHandler.sendEmptyMessageDelayed(SHOW_BUTTONTIP1, 2000);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        break;
                    // Posted by decodeImageQR with the decoded text in obj. Pending timers are
                    // cleared so the popup and location checks can't fire after a hit, and the
                    // preview callback is detached so no later frame is decoded. Any exception
                    // that escapes moveResult falls back to the retry dialog, which closes the
                    // screen.
                    case THREAD_STOP:

                        mFocusHandler.removeMessages(AUTO_FOCUS);
                        uiHandler.removeMessages(SHOW_POPUP);
                        uiHandler.removeMessages(SHOW_BUTTONTIP1);
                        uiHandler.removeMessages(SHOW_BUTTONTIP2);
                        uiHandler.removeMessages(LOCATION_INFO_CHECK);

                        try {
                            m_surfaceView.m_camera.setPreviewCallback(null);
                            String resultStr = (String) msg.obj;
                            moveResult(resultStr);
                        } catch (Exception e) {

                            e.printStackTrace();

                            showAlertView();
                        }
                        break;
                    // Polls GpsManager until a position is usable. With GPS on and no position it
                    // shows a SetGpsPopup and polls again (500 ms with the network provider on,
                    // 2000 ms without). With GPS on and a position it stores the GPS position,
                    // sets gpscheck and starts decoding. With GPS off it starts decoding only if a
                    // latitude is already stored, and otherwise shows the mode 1 popup.
                    case LOCATION_INFO_CHECK:
                        try {
                            // Marks the poll as running so that checkPermission doesn't send a
                            // second one during the same resume.
                            locationstart = true;

                            if (gpsinfo == null) {
                                gpsinfo = GpsManager.Companion.getInstance(mContext);
                            }

                            if (gpsinfo.getLocation() == null && gpsinfo.isGpsEnabled())    // GPS 사용유무 가져오기
                            {
                                // With the network provider on, waiting is capped at 15 s from
                                // checkloading. After that a non-cancelable dialog closes the
                                // screen on OK, and no further poll is queued.
                                if (gpsinfo.isGpsNetworkEnabled()) //wifi, lte
                                {
                                    long checktime = System.currentTimeMillis();

                                    if (checkloading == 0)
                                        checkloading = checktime;

                                    if (checktime - checkloading > 15000) {

                                        if (m_gpsPopup != null) {
                                            if (m_gpsPopup.isShowing()) {
                                                m_gpsPopup.dismiss();
                                            }
                                        }

                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                                        builder.setCancelable(false);
                                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                                        builder.setPositiveButton(getString(com.milenex.designsystem.R.string.common_text_okay), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                        builder.setMessage(getString(com.milenex.designsystem.R.string.gps_failed));
                                        builder.show();


                                    } else {
                                        if (m_gpsPopup != null) {
                                            if (!m_gpsPopup.isShowing()) {
                                                // A popup that exists but is hidden is replaced by a
                                                // new one. If show() throws, the reference is
                                                // dropped so the next poll tries again.
                                                m_gpsPopup = new SetGpsPopup(ScanActivity.this, 3);
                                                try {
                                                    m_gpsPopup.show();
                                                } catch (Exception e) {
                                                    m_gpsPopup = null;
                                                    e.printStackTrace();
                                                }

                                            }
                                        } else {
                                            m_gpsPopup = new SetGpsPopup(ScanActivity.this, 3);
                                            try {
                                                m_gpsPopup.show();
                                            } catch (Exception e) {
                                                m_gpsPopup = null;
                                                e.printStackTrace();
                                            }

                                        }
                                        uiHandler.sendEmptyMessageDelayed(LOCATION_INFO_CHECK, 500);
                                    }
                                } else {
                                    // Without the network provider, the mode 2 popup offers
                                    // location settings (setLoationInfoListner) or closing
                                    // (setLoationInfoListner2).
                                    if (m_gpsPopup != null) {
                                        if (!m_gpsPopup.isShowing()) {
                                            m_gpsPopup = new SetGpsPopup(ScanActivity.this, setLoationInfoListner, setLoationInfoListner2, 2);
                                            try {
                                                m_gpsPopup.show();
                                            } catch (Exception e) {
                                                m_gpsPopup = null;

                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        m_gpsPopup = new SetGpsPopup(ScanActivity.this, setLoationInfoListner, setLoationInfoListner2, 2);
                                        try {
                                            m_gpsPopup.show();
                                        } catch (Exception e) {
                                            m_gpsPopup = null;
                                            e.printStackTrace();
                                        }

                                    }
                                    uiHandler.sendEmptyMessageDelayed(LOCATION_INFO_CHECK, LOCATION_CHECK_TIME);
                                }
                            } else {

                                // Reached when a position exists or GPS is off.
                                if (gpsinfo.isGpsEnabled() == true) {
                                    gpscheck = true;

                                    if (m_gpsPopup != null) {
                                        if (m_gpsPopup.isShowing()) {
                                            m_gpsPopup.dismiss();
                                        }
                                        m_gpsPopup = null;
                                    }
                                    // The position taken here sets gps_lat, which the GPS-off
                                    // branch later checks against 0 to decide whether decoding may
                                    // start.
                                    location = gpsinfo.getGPSLocation();

                                    gps_lat = location.getLatitude();
                                    gps_long = location.getLongitude();

                                    // decodestart is skipped while the surface view has no camera,
                                    // and this branch queues no further poll.
                                    if (decodestart == false) {
                                        if (m_surfaceView.m_camera != null)
                                            decodestart();
                                    }
                                } else {
                                    // With GPS off, a previously stored latitude is enough to
                                    // start decoding. Without one, the mode 1 popup wired to
                                    // popupListner is shown and polling stops until one of its
                                    // buttons acts.
                                    if (gps_lat == 0) {

                                        if (m_gpsPopup != null) {
                                            if (m_gpsPopup.isShowing()) {
                                                m_gpsPopup.dismiss();
                                            }
                                            m_gpsPopup = null;
                                        }

                                        m_gpsPopup = new SetGpsPopup(ScanActivity.this, popupListner, 1);

                                        if (!gpsinfo.isGpsEnabled()) {
                                            try {
                                                m_gpsPopup.show();
                                            } catch (Exception e) {
                                                m_gpsPopup = null;
                                                e.printStackTrace();
                                            }

                                        }
                                    } else {
                                        gpscheck = true;
                                        if (decodestart == false) {
                                            if (m_surfaceView.m_camera != null)
                                                decodestart();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // LOADING_TIMER shows the same failure dialog as the 15 s timeout; onPause
                    // removes it from the queue.
                    case LOADING_TIMER:
                        try {
                            uiHandler.removeMessages(LOADING_TIMER);

                            if (m_gpsPopup != null && m_gpsPopup.isShowing()) {
                                m_gpsPopup.dismiss();
                                m_gpsPopup = null;
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                            builder.setCancelable(false);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);

                            builder.setPositiveButton(getString(com.milenex.designsystem.R.string.common_text_okay), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.setMessage(getString(com.milenex.designsystem.R.string.gps_failed));
                            builder.show();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        break;
                    case SCAN_TIP_CHANGE_COLOR:

                        break;

                    case SCAN_TIP_SHOW:

                        break;
                }
            }
        };

        // Drives the autofocus loop. Each AUTO_FOCUS calls autoFocus, and its onAutoFocus callback
        // queues the next AUTO_FOCUS 1800 ms later, so focusing repeats until the message is
        // removed in onPause, THREAD_STOP, moveHistory or onBackPressed.
        mFocusHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case AUTO_FOCUS:
                        // Clearing queued AUTO_FOCUS first stops two chains from running side by
                        // side, since decodestart both calls autoFocus directly and queues
                        // AUTO_FOCUS.
                        mFocusHandler.removeMessages(AUTO_FOCUS);
                        try {
                            if (m_surfaceView != null && m_surfaceView.m_camera != null) {
                                m_surfaceView.m_camera.autoFocus(ScanActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        };


        // A separate handler that runs checkArea on message 10. It doesn't share a queue with
        // uiHandler, where 10 means LOCATION_INFO_CHECK.
        checkareaHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 10:
                        checkArea();
                        break;
                }
            }
        };

        // The six caption images AnimThread cycles through. They are added before the thread
        // starts because the thread reads the unsynchronized list without locking.
        drawableList.add(getDrawable(R.drawable.scan_text_img00));
        drawableList.add(getDrawable(R.drawable.scan_text_img01));
        drawableList.add(getDrawable(R.drawable.scan_text_img02));
        drawableList.add(getDrawable(R.drawable.scan_text_img03));
        drawableList.add(getDrawable(R.drawable.scan_text_img04));
        drawableList.add(getDrawable(R.drawable.scan_text_img05));

        animThread = new AnimThread();
        animThread.start();
    }

    public Handler uiHandler;

    /**
     * onPause and onDestroy both call this to stop GPS on the held GpsManager.
     */
    public void stopgpsinfo() {
        if (gpsinfo != null) {
            gpsinfo.stopUsingGPS();
        }
    }

    /**
     * Resets the decode and location flags so that, after onPause tore down the preview,
     * checkPermission can rebuild the layout, rerun the location poll and restart decoding.
     * Setting timer to true lets the next decode attempt arm a fresh 20 s popup timer.
     */
    @Override
    public void onResume() {
        super.onResume();


        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);

        decodestart = false;
        locationstart = false;
        timer = true;


        checkPermission();

    }

    public boolean tipstart = false;

    /**
     * Stops GPS, the focus loop and every queued uiHandler timer, and closes both popups. While
     * the surface view reports the camera usable, it detaches the preview callback before handing
     * the surface holder to surfaceDestroyed. Setting timer to false keeps a late decode attempt
     * from arming new timers.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopgpsinfo();

        mFocusHandler.removeMessages(AUTO_FOCUS);
        timer = false;

        uiHandler.removeMessages(SHOW_POPUP);
        uiHandler.removeMessages(SHOW_BUTTONTIP1);
        uiHandler.removeMessages(SHOW_BUTTONTIP2);
        uiHandler.removeMessages(LOCATION_INFO_CHECK);
        uiHandler.removeMessages(LOADING_TIMER);


        if (m_gpsPopup != null) {
            if (m_gpsPopup.isShowing()) {
                m_gpsPopup.dismiss();
            }
            m_gpsPopup = null;
        }
        if (m_servicePopup != null) {
            if (m_servicePopup.isShowing()) {
                m_servicePopup.dismiss();
            }
            m_servicePopup = null;
        }


        if (m_surfaceView != null)
        {
            if (m_surfaceView.m_camera != null && m_surfaceView.g_cameraAble == true) {
                m_surfaceView.m_camera.setPreviewCallback(null);
                m_surfaceView.surfaceDestroyed(m_surfaceView.getHolder());
            }
        }

        stopLocationUpdates();
    }

    /**
     * Removes mLocationCallback only when a client has been assigned.
     */
    public final void stopLocationUpdates() {
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Repeats the onPause cleanup. It also interrupts AnimThread, recycles the last snapshot
     * bitmap and closes the shared output stream.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer = false;


        if (m_surfaceView != null) {
            m_surfaceView.setBackground(null);
        }

        if (m_img_amin != null) {
            m_img_amin.setBackground(null);
        }

        // interrupt makes the thread's current or next Thread.sleep throw, and that ends its run
        // method.
        if (animThread != null) {
            animThread.interrupt();
        }


        if (m_cameraCaptureByteArray != null) {
            m_cameraCaptureByteArray = null;
        }

        if (previewCallbackListener != null) {
            previewCallbackListener = null;
        }

        if (pictureBitmap != null) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }

        try {
            if (out != null)
                out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopgpsinfo();

        mFocusHandler.removeMessages(AUTO_FOCUS);

        if (mFocusHandler != null)
            mFocusHandler.removeMessages(0);

        uiHandler.removeMessages(LOCATION_INFO_CHECK);

        if (uiHandler != null)
            uiHandler.removeMessages(0);

        if (gpsinfo != null)
            gpsinfo = null;

        if (location != null)
            location = null;


        if (m_gpsPopup != null) {
            if (m_gpsPopup.isShowing()) {
                m_gpsPopup.dismiss();
            }
            m_gpsPopup = null;
        }
        if (m_servicePopup != null) {
            if (m_servicePopup.isShowing()) {
                m_servicePopup.dismiss();
            }
            m_servicePopup = null;
        }

        if (m_surfaceView != null)
        {
            if (m_surfaceView.m_camera != null && m_surfaceView.g_cameraAble == true) {
                m_surfaceView.m_camera.setPreviewCallback(null);
                m_surfaceView.surfaceDestroyed(m_surfaceView.getHolder());
            }
        }

        stopLocationUpdates();
    }

    /**
     * Builds the result before super.onBackPressed finishes the activity. With no hit it returns
     * ScanFlag -9 with the elapsed time, mode, snapshot and invalidType 1; after a hit it returns
     * ScanFlag -1.
     */
    @Override
    public void onBackPressed() {
        mFocusHandler.removeMessages(AUTO_FOCUS);
        uiHandler.removeMessages(LOCATION_INFO_CHECK);

        Intent intent = new Intent();
        if (isScanSuccess == false) {
            intent.putExtra("ScanFlag", -9);
            try {
                // If the scan was never armed, scanStartTime is 0 and the difference is the whole
                // epoch time in ms, far above Integer.MAX_VALUE (2147483647). toIntExact then
                // throws, and scan_timeout_ms is left out.
                long scanTimeoutMs = Math.toIntExact(System.currentTimeMillis() - scanStartTime);
                intent.putExtra("scan_timeout_ms", (int) scanTimeoutMs);
            } catch (Exception e) {

                e.printStackTrace();
            }


            intent.putExtra("iqrMode", mIqrMode);
            intent.putExtra("tempImage", tempImage);
            intent.putExtra("invalidType", 1);
        } else {
            intent.putExtra("ScanFlag", -1);
        }

        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    /**
     * Queues the next focus 1800 ms later whether focusing succeeded or not, which keeps the loop
     * going.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            mFocusHandler.sendEmptyMessageDelayed(AUTO_FOCUS, FOCUS_DELAY_TIME);
            Log.d("camera_success ? :", String.valueOf(success));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final int tipCnt = 0;

    public final void showTip() {

    }

    public AnimThread animThread;
    public ArrayList<Drawable> drawableList = new ArrayList<>();

    /**
     * Background loop that shows each caption image for 3334 ms, so six images make one 20,004 ms
     * cycle before it starts over. View changes are posted to handler because only the main thread
     * may touch views.
     */
    public class AnimThread extends Thread {
        public boolean start = true;

        @Override
        public void run() {
            while (start) {
                for (int i = 0; i < drawableList.size(); i++) {

                    // Each image is held in a final local, so the posted Runnable shows this
                    // step's image even after the loop has moved on.
                    Drawable drawable = drawableList.get(i);
                    if (i == drawableList.size()) {
                        i = 0;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // imageView stays null until setItem binds it, so posts made earlier
                            // do nothing.
                            if (imageView != null) {
                                imageView.setImageDrawable(drawable);
                            }
                        }
                    });

                    try {
                        Thread.sleep(3334);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        start = false;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Binds the views of both layouts that setlayout added and wires their listeners.
     * setQRTypeBeforeCheck and initAdmob run last because they use btnRing, btnVib and mAdView,
     * which are bound above. The scan animation is read back from m_img_amin after its background
     * is set, and mainThreadSetFocus later stops and replaces it.
     */
    private void setItem() {
        m_surfaceView = findViewById(R.id.surfaceview);

        m_img_amin = findViewById(R.id.img_amin);
        m_img_amin.setBackgroundResource(R.drawable.scan_normal_ani);
        scanAnimation = (AnimationDrawable) m_img_amin.getBackground();

        m_historyButton = findViewById(R.id.history_btn);
        m_backButton = findViewById(R.id.back_btn);

        mSoundManager = new SoundManager(mContext);
        SoundManager.getInstance(getBaseContext());

        btnSet = findViewById(R.id.set_btn1);
        btnFalsh = findViewById(R.id.btn_flash);
        btnRing = findViewById(R.id.btn_ring);
        btnVib = findViewById(R.id.btn_vib);
        btnNormal = findViewById(R.id.btn_normal);
        btnWide = findViewById(R.id.btn_wide);
        btn_wide_layout = findViewById(R.id.btn_wide_layout);
        btn_normal_layout = findViewById(R.id.btn_normal_layout);

        // Animation
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);


        /****************************************************************************************/

        // ViewPager
        viewPager = (ViewPager) findViewById(R.id.scan_viewpager);
        scan_activity_view = findViewById(R.id.scan_activity_view);

        ScanPagerAdapter pagerAdapter = new ScanPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // TabLayout
        tabLayout = (TabLayout) findViewById(R.id.scan_tablayout);
        // setupWithViewPager and the page listener keep tabs and pages in step, and
        // setTouchListener maps the selected tab to the scan mode.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(setTouchListener);

        /****************************************************************************************/
        m_historyButton.setOnClickListener(clickListener);
        m_backButton.setOnClickListener(clickListener);

        btn_normal_layout.setOnClickListener(clickListener);
        btn_wide_layout.setOnClickListener(clickListener);
        btnNormal.setOnClickListener(clickListener);
        btnWide.setOnClickListener(clickListener);
        btnSet.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                anim();
            }
        });

        // The button's selected state chooses torch or off. Parameters are applied only when the
        // surface view has a camera.
        btnFalsh.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                btnFalsh.setSelected(!btnFalsh.isSelected());

                try {
                    if (m_surfaceView.m_camera != null)
                    {
                        Camera.Parameters parameter = m_surfaceView.m_camera.getParameters();
                        if (btnFalsh.isSelected()) {
                            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        } else {
                            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                        m_surfaceView.m_camera.setParameters(parameter);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        });

        // The ring and vibrate choices are saved under set_ring and set_vib, and
        // setQRTypeBeforeCheck reads them back.
        btnRing.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                btnRing.setSelected(!btnRing.isSelected());
                isSetRing = btnRing.isSelected();
                HTSharedPreference.INSTANCE.putSharedPreference(mContext, "set_ring", isSetRing);
            }
        });

        btnVib.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                btnVib.setSelected(!btnVib.isSelected());
                isSetVib = btnVib.isSelected();
                HTSharedPreference.INSTANCE.putSharedPreference(mContext, "set_vib", isSetVib);

            }
        });

        m_surfaceView.setBackgroundColor(Color.TRANSPARENT);

        // AnimThread
        imageView = findViewById(R.id.text_img);
        // Admob
        mAdView = findViewById(R.id.ScanActivityadView);

        setQRTypeBeforeCheck();
        initAdmob();

    }


    /**
     * Loads a banner into mAdView, replacing anything already there. Of the two unit ids read,
     * BANNER_SCAN's is the one set because it is assigned last.
     */
    private void initAdmob() {

        //광고보기
        final AdRequest adRequest = new AdRequest.Builder().build();


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        String add = "";
        add = mContext.getString(AdmobUnit.BANNER_TEST.getAdId());
        add = mContext.getString(AdmobUnit.BANNER_SCAN.getAdId());
        adView.setAdUnitId(add);

        mAdView.removeAllViews();
        mAdView.addView(adView);
        adView.loadAd(adRequest);

    }

    public boolean locationstart;

    /**
     * Maps the on-screen box of m_img_amin into preview-frame coordinates for joyNdkMat. The axes
     * are swapped: screen y maps to the preview's x and width, and screen x to its y and height,
     * each scaled by the display size held in CommonData. A camera error finishes the activity,
     * and once gpscheck is set, decoding starts from here.
     */
    public void checkArea() {

        int width_org = CommonData.INSTANCE.getDISPLAY_WIDTH();
        int height_org = CommonData.INSTANCE.getDISPLAY_HEIGHT();

        int width = m_img_amin.getMeasuredWidth();
        int height = m_img_amin.getMeasuredHeight();
        int[] location = new int[2];
        m_img_amin.getLocationOnScreen(location);
        int firstX = location[0];
        int firstY = location[1];

        try {
            Camera.Size previewSize = m_surfaceView.m_camera.getParameters().getPreviewSize();
            m_previewWidth = previewSize.width;
            m_previewHeight = previewSize.height;
        } catch (Exception e) {

            e.printStackTrace();
            finish();
        }

        float heightPer = (float) (firstY) / (float) (height_org);

        // Example: display 1080×2340, box 800×800 at (140, 700), preview 1920×1080. Width is
        // 800/2340×1920 = 656 and height is 800/1080×1080 = 800.
        m_previewNDKImageWidth = (int) (height / (float) height_org * (float) m_previewWidth);
        m_previewNDKImageHeight = (int) (width / (float) width_org * (float) m_previewHeight);

        // Each side is raised to the next multiple of 4, and a side already divisible by 4 still
        // grows by 4: 656 becomes 660 and 800 becomes 804.
        m_previewNDKImageWidth = m_previewNDKImageWidth + (4 - (m_previewNDKImageWidth % 4));
        m_previewNDKImageHeight = m_previewNDKImageHeight + (4 - (m_previewNDKImageHeight % 4));

        // Continuing the example, X = 700/2340×1920 = 574 and Y = 140/1080×1080 = 140. Negative
        // values are clamped to 0 before the squaring below.
        m_previewNDKImageX = (int) (heightPer * (float) m_previewWidth);
        m_previewNDKImageY = (int) (firstX / (float) width_org * (float) m_previewHeight);

        if (m_previewNDKImageX < 0) m_previewNDKImageX = 0;
        if (m_previewNDKImageY < 0) m_previewNDKImageY = 0;

        // The shorter side is widened to the longer one and its origin moved back by half the
        // difference, which keeps the region centred. In the example, width 660 < height 804, so X
        // becomes 574 − 72 = 502 and width becomes 804, giving an 804×804 square at (502, 140).
        // This shift runs after the clamp, so X or Y can end up negative.
        if (m_previewNDKImageWidth != m_previewNDKImageHeight) {
            if (m_previewNDKImageWidth > m_previewNDKImageHeight) {
                m_previewNDKImageY -= (int) ((m_previewNDKImageWidth - m_previewNDKImageHeight) / 2.f);
                m_previewNDKImageHeight = m_previewNDKImageWidth;

            } else {
                m_previewNDKImageX -= (int) ((m_previewNDKImageHeight - m_previewNDKImageWidth) / 2.f);
                m_previewNDKImageWidth = m_previewNDKImageHeight;

            }
        }

        if (gpscheck) {
            if (decodestart == false) {
                decodestart();
            }
        }
    }
    public boolean decodestart;
    public boolean gpscheck = false;
    /**
     * Restarts the frame animation with the drawable for the current mode. The AnimationDrawable
     * is read again after each setBackgroundResource because the background object changes.
     */
    private void mainThreadSetFocus() {

        if (scanAnimation.isRunning()) {
            scanAnimation.stop();
        }

        if (mIqrMode == 0) {
            m_img_amin.setBackgroundResource(R.drawable.scan_normal_ani);
            scanAnimation = (AnimationDrawable) m_img_amin.getBackground();
            scanAnimation.start();

        } else if (mIqrMode == 1) {
            m_img_amin.setBackgroundResource(R.drawable.scan_wide_ani);
            scanAnimation = (AnimationDrawable) m_img_amin.getBackground();
            scanAnimation.start();
        }
    }

    /**
     * Runs on the UI thread from THREAD_STOP. It stores first_vib as true, gives the vibrate and
     * sound feedback the user chose, snapshots the hit frame into dbimg, then passes the code to
     * moveResultWebChrom with a default EventScanResModel. Exceptions inside the try reset the
     * decode state and show the retry dialog, and exceptions raised before it reach THREAD_STOP's
     * catch.
     */
    private void moveResult(String iQRCode) {
        long decodeEnd = System.currentTimeMillis();

        // With first_vib true, setQRTypeBeforeCheck uses the saved set_ring and set_vib values on
        // later scans instead of forcing both on.
        isFirstVib = true;
        HTSharedPreference.INSTANCE.putSharedPreference(mContext, "first_vib", isFirstVib);

        isFirstRing = true;
        HTSharedPreference.INSTANCE.putSharedPreference(mContext, "first_vib", isFirstRing);

        if (isSetVib) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);

        }
        if (isSetRing) {
            mSoundManager.playSound();

        }

        // Must run before moveResultWebChrom, which puts dbimg into StaticData and the result and
        // then clears it.
        setdbImg();

        try {
            GpsManager.Companion.getInstance(ScanActivity.this).getCurrentLocation((aDouble, aDouble2) -> {

                return Unit.INSTANCE;
            });

        }catch (Exception e)
        {
            e.printStackTrace();
        }


        EncPostData encPostData = new EncPostData();

        String sLat = Double.toString(gpsinfo.getLatitude());
        String sLon = Double.toString(gpsinfo.getLongitude());

        try {
            String[] dd = gpsinfo.getCountryAndCity(gpsinfo.getLatitude(), gpsinfo.getLongitude());

            PromotionScanResModel res = new PromotionScanResModel();
            if (res != null) {
                res.setData(new EventScanResModel(0, "", 0, 0, false));

                // Every decode type this class assigns (0 to 3) takes the first branch, and both
                // branches end in the same moveResultWebChrom call.
                if (g_DecodeType == 0 || g_DecodeType == 2 || g_DecodeType == 3 || g_DecodeType == 4 || g_DecodeType == 1) {
                    String str = HTSharedPreference.INSTANCE.getSharedPreference(mContext, "FCM_TOKEN", "");

                    String timeCo = dd[0];
                    String lat = dd[1];
                    String lon = dd[2];
                    String usermasterno = UserInfo.INSTANCE.getUserMasterNo().toString();
                    String userNo = HTSharedPreference.INSTANCE.getUserNo(this).toString();

                    int nUserMasterNo = 0;
                    try {
                        if (usermasterno != null && !usermasterno.isEmpty()) {
                            nUserMasterNo = Integer.parseInt(usermasterno);
                        } else if (userNo != null && !userNo.isEmpty()) {
                            nUserMasterNo = Integer.parseInt(userNo);
                        }
                    } catch (NumberFormatException e) {
                        // 잘못된 번호는 무시
                    }

                    moveResultWebChrom(iQRCode, res.getData());
                } else {
                    moveResultWebChrom(iQRCode, res.getData());
                }
            }

        } catch (Exception e) {
            // The decode type and image are cleared so a retry starts clean, then the retry dialog
            // closes the screen on OK.
            e.printStackTrace();
            g_DecodeType = 0;
            dbimg = null;
            System.gc();
            showAlertView();
        }

    }

    /**
     * Publishes the code, decode type and image through StaticData, then returns them to the
     * caller and finishes. gubun 1 adds the position (from gpsinfo when present, otherwise the
     * stored latitude and longitude), scanType, the URL from getRTADecResult and ScanFlag 0. gubun
     * 2 sets scan_yn and the genuine marker.
     */
    public final void moveResultWebChrom(String iQRCode, EventScanResModel obj) {
        try {

            StaticData.INSTANCE.setScanresult(iQRCode);
            StaticData.INSTANCE.setScanindex(g_DecodeType);
            StaticData.INSTANCE.setScanimg(dbimg);

            int type = obj.getType();

            // A gubun other than 1 or 2 sets no result and leaves the activity open.
            if (gubun == 1) {
                if (isScanSuccess == false)
                    isScanSuccess = true;

                Intent intent = new Intent();
                if (gpsinfo == null) {
                    intent.putExtra("LAT", gps_lat);
                    intent.putExtra("LON", gps_long);
                } else {
                    intent.putExtra("LAT", gpsinfo.getLatitude());
                    intent.putExtra("LON", gpsinfo.getLongitude());
                }

                intent.putExtra("scanType", type); // 중복 미중복 검사용 type

                if (type > 0) {
                    intent.putExtra("isAlreadyPart", obj.isAlreadyPart());
                    intent.putExtra("path", obj.getPath());
                    intent.putExtra("no", Integer.parseInt(CommonData.INSTANCE.convertStringToNumberString(iQRCode)));
                    intent.putExtra("saveCnt", obj.getSaveCnt());
                }

                intent.putExtra("g_decodeType", g_DecodeType);
                intent.putExtra("dbImg", dbimg);
                intent.putExtra("loadUrl", IMAGE_QR_OLD_URL);
                // The caller gets the trimmed code, while StaticData keeps the untrimmed text.
                intent.putExtra("iqrCode", iQRCode.trim());
                intent.putExtra("gubun", 1);
                intent.putExtra("ScanFlag", 0);
                setResult(RESULT_OK, intent);

                uiHandler.removeMessages(0);
                mFocusHandler.removeMessages(0);
                finish();
                overridePendingTransition(0, 0); //화면이동 0초로 설정
            } else if (gubun == 2) {
                if (isScanSuccess == false)
                    isScanSuccess = true;


                StaticData.INSTANCE.setScan_yn(true);

                Intent intent = new Intent();
                intent.putExtra("genuine", "genuine");
                intent.putExtra("g_decodeType", g_DecodeType);
                intent.putExtra("dbImg", dbimg);
                intent.putExtra("gubun", 2);
                intent.putExtra("iqrCode", iQRCode.trim());
                setResult(RESULT_OK, intent);

                uiHandler.removeMessages(0);
                mFocusHandler.removeMessages(0);
                finish();

                overridePendingTransition(0, 0); //화면이동 0초로 설정
            }

            if (uiHandler != null)
                uiHandler.removeMessages(0);
            if (mFocusHandler != null)
                mFocusHandler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the static decode type and the image never carry over into
            // the next scan.
            g_DecodeType = 0;
            dbimg = null;
            System.gc();
        }
    }


    /**
     * Stops autofocus and the preview while the camera is usable, then returns ScanFlag 1 and
     * finishes. Camera errors are printed and don't stop the result.
     */
    public final void moveHistory() {
        try {
            if (m_surfaceView.g_cameraAble) {
                mFocusHandler.removeMessages(AUTO_FOCUS);
                m_surfaceView.m_camera.cancelAutoFocus();
                m_surfaceView.m_camera.setPreviewCallback(null);
                m_surfaceView.m_camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("ScanFlag", 1);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0); //화면이동 0초로 설정
    }

    public Handler mFocusHandler = null;

    private void focusStart() {
        mainThreadSetFocus();
        showTip();
    }

    public boolean isFirstVib;

    /**
     * AUTO_FOCUS is mFocusHandler's only message code, and FOCUS_DELAY_TIME is the gap between
     * focus requests in ms.
     */
    public final int AUTO_FOCUS = 1;
    public final int DECODE_DELAY_TIME = 100;
    public final int FOCUS_DELAY_TIME = 1800;

    /**
     * The mode buttons set mIqrMode and refresh the highlight and animation. The history and back
     * buttons leave with ScanFlag 1 or through onBackPressed.
     */
    public final View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view.getId() == R.id.btn_normal) {
                mIqrMode = 0;
                buttonselect();
            } else if (view.getId() == R.id.btn_wide) {
                mIqrMode = 1;
                buttonselect();
            } else if (view.getId() == R.id.history_btn)
            {
                moveHistory();
            } else if (view.getId() == R.id.back_btn)
            {
                onBackPressed();
            }
        }
    };


    /**
     * Runs for each frame that onPreviewFrame accepts. The first call of a session records
     * scanStartTime and queues the 20 s info popup and the 1 s snapshot. A hit is then posted to
     * uiHandler as THREAD_STOP, and a miss reopens m_camerach so the next frame is taken.
     */
    @TargetApi(26)
    private void decodeImageQR() {

        if (timer) {
            scanStartTime = System.currentTimeMillis();
            timer = false;
            halfTimeTimer = true;
            uiHandler.sendEmptyMessageDelayed(SHOW_POPUP, 20000);
            uiHandler.sendEmptyMessageDelayed(SET_TEMP_IMAGE, 1000);
        }

        String iQRCode;


        iQRCode = getRTADecResult(mIqrMode);

        if (iQRCode != null) {
            Message ms = new Message();
            ms.what = THREAD_STOP;
            ms.obj = iQRCode;

            uiHandler.sendMessage(ms);

        } else {
            m_camerach = true;
        }
    }

    /**
     * Runs joyNdkMat on the stored frame and region, then one of four second-stage DetNDK calls
     * chosen by the type it returns. It returns the decoded text, or null on a miss, an error or
     * any type outside 1 to 4. Along the way it updates checkCode, g_DecodeType, both static URL
     * fields and aes.
     */
    private String getRTADecResult(int RTAType) {
        byte[] iQRByte;
        String[] outIQRString = new String[]{"", "", ""};

        // Flips on every call, so successive frames alternate true and false for joyNdkMat.
        if (isWarpchange) {
            isWarpchange = false;
        } else {
            isWarpchange = true;
        }

        // Only the first width×height bytes are copied, which for the default NV21 preview format
        // is the luminance plane. A null frame makes arraycopy throw, and the attempt returns
        // null.
        byte[] pixel = new byte[m_previewWidth * m_previewHeight];

        try {
            System.arraycopy(m_cameraCaptureByteArray, 0, pixel, 0, m_previewWidth * m_previewHeight);
        } catch (NullPointerException npe) {
            return null;
        }
        DetNDK detEpnJ = new DetNDK();

        // 128-byte output buffer for the second-stage call. It is zeroed just before that call, so
        // the text ends at the first zero byte.
        iQRByte = new byte[128];

        long startTime = System.currentTimeMillis();

        int WarpingType = -1;
        try {
            WarpingType = detEpnJ.joyNdkMat(mContext, pixel, m_previewWidth, m_previewHeight, m_previewNDKImageX, m_previewNDKImageY, m_previewNDKImageWidth, m_previewNDKImageHeight, RTAType, isWarpchange);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Arrays.fill(iQRByte, (byte) 0);

        // Types 1 and 2 use the joyNdkDet calls (decode type 0), and types 3 and 4 the microNdkDet
        // calls (decode type 2). A non-positive checkCode leaves decodeResult non-positive, so the
        // type is reset to 0 and null is returned.
        if (WarpingType == 1 || WarpingType == 2 || WarpingType == 3 || WarpingType == 4) {
            String iQRCode = null;
            int decodeResult;

            try {
                if (WarpingType == 1) {
                    checkCode = detEpnJ.joyNdkDet(mContext, iQRByte, RTAType, outIQRString);
                    if (checkCode > 0) {
                        g_DecodeType = 0;
                    } else {
                        producePreviewImage(WarpingType, checkCode);
                    }


                    long finishTime = System.currentTimeMillis();
                    // Prints the seconds spent since just before joyNdkMat to standard output.
                    System.out.println((finishTime - startTime) / 1000.0);
                } else if (WarpingType == 3) {
                    checkCode = detEpnJ.microNdkDet(mContext, iQRByte, RTAType, outIQRString);
                    if (checkCode > 0) {
                        g_DecodeType = 2;
                    } else {
                        producePreviewImage(WarpingType, checkCode);
                    }

                    long finishTime = System.currentTimeMillis();
                    System.out.println((finishTime - startTime) / 1000.0);
                } else if (WarpingType == 2) {
                    checkCode = detEpnJ.joyNdkDet2(mContext, iQRByte, RTAType, outIQRString);
                    if (checkCode > 0) {
                        g_DecodeType = 0;
                    } else {
                        producePreviewImage(WarpingType, checkCode);
                    }

                    long finishTime = System.currentTimeMillis();
                    System.out.println((finishTime - startTime) / 1000.0);
                } else if (WarpingType == 4) {
                    checkCode = detEpnJ.microNdkDet2(mContext, iQRByte, RTAType, outIQRString);
                    if (checkCode > 0) {
                        g_DecodeType = 2;
                    } else {
                        producePreviewImage(WarpingType, checkCode);
                    }

                    long finishTime = System.currentTimeMillis();
                    System.out.println((finishTime - startTime) / 1000.0);
                }
                decodeResult = checkCode;

            } catch (Exception e) {
                // Clearing iQRByte and forcing decodeResult to 0 sends an exception to the
                // no-result branch below.
                g_DecodeType = 0;
                iQRByte = null;
                e.printStackTrace();
                decodeResult = 0;
            }

            if (decodeResult > 0) {
                try {
                    // The string is built only from the bytes before the first zero byte, so the
                    // trailing zero bytes of the buffer are not included.
                    int iQRLen = 0;
                    while (iQRLen < iQRByte.length && iQRByte[iQRLen] != 0) iQRLen++;
                    iQRCode = new String(iQRByte, 0, iQRLen, "UTF-8");

                    IMAGE_QR_OLD_URL_HTTP = outIQRString[0];
                    // Every "http" in the first output string is replaced by "https". Unless the
                    // result contains the service prefix tested next, every "https" is turned back
                    // into "http".
                    IMAGE_QR_OLD_URL = IMAGE_QR_OLD_URL_HTTP.replaceAll("http", "https");
                    if (!IMAGE_QR_OLD_URL.contains("https://www.scan-service")) {

                        IMAGE_QR_OLD_URL_HTTP = IMAGE_QR_OLD_URL.replaceAll("https", "http");
                        IMAGE_QR_OLD_URL = IMAGE_QR_OLD_URL_HTTP;

                    }

                    if (IMAGE_QR_OLD_URL.contains("https://www.scan-service.example")) {
                        IMAGE_QR_OLD_URL_HTTP = IMAGE_QR_OLD_URL.replaceAll("https://www.scan-service.example", "https://www.scan-service.example");//이미 해당 주소로 들어오는경우 변환 없이
                        IMAGE_QR_OLD_URL = IMAGE_QR_OLD_URL_HTTP;
                    }

                    // Keeps the second output string in the static aes field.
                    aes = outIQRString[1];

                    // Micro results may hold comma-separated fields; with at least two, only the
                    // second is kept, so "a,b,c" yields "b".
                    if (g_DecodeType == 2) {
                        String[] strQR = iQRCode.split(",");
                        if (strQR.length >= 2) {
                            iQRCode = strQR[1];
                        }
                    }


                    // 와이드 바코드 구분   ( 0: 일반 QR   1: 일반 QR Wide    2: Micro QR    3: Micro QR Wide  )
                    if (RTAType == 1) {
                        if (g_DecodeType == 0)
                            g_DecodeType = 1;
                        else if (g_DecodeType == 2)
                            g_DecodeType = 3;
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                g_DecodeType = 0;
            }
            return iQRCode;
        }
        return null;
    }

    public final void producePreviewImage(int WarpingType, int checkCode) {

    }

    /**
     * Restarts the frame animation for the mode and highlights the matching button. A mode other
     * than 0 or 1 changes nothing.
     */
    private void buttonselect() {
        if (mIqrMode == 0) {
            mainThreadSetFocus();
            btnNormal.setBackgroundResource(R.color.select);
            btnWide.setBackgroundResource(R.color.nonselect);
        } else if (mIqrMode == 1) {
            mainThreadSetFocus();
            btnWide.setBackgroundResource(R.color.select);
            btnNormal.setBackgroundResource(R.color.nonselect);

        }
    }

    /**
     * Called for each preview frame once previewStart attaches it, and frames are dropped while
     * m_camerach is false. The frame array is stored by reference, so the snapshot helpers read
     * the same buffer the decoder used.
     */
    public Camera.PreviewCallback previewCallbackListener = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (m_camerach == true) {
                m_camerach = false;
                m_cameraCaptureByteArray = data;
                decodeImageQR();
            }
        }
    };

    /**
     * Toggles the flash, ring and vibrate buttons. When open, they play fab_close and stop taking
     * clicks; otherwise they play fab_open and become clickable. isFabOpen records the new state,
     * and both animations are reloaded on each call.
     */
    public void anim() {
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        if (isFabOpen) {
            btnFalsh.startAnimation(fab_close);
            btnRing.startAnimation(fab_close);
            btnVib.startAnimation(fab_close);

            btnFalsh.setClickable(false);
            btnRing.setClickable(false);
            btnVib.setClickable(false);


            isFabOpen = false;
        } else {
            btnFalsh.startAnimation(fab_open);
            btnRing.startAnimation(fab_open);
            btnVib.startAnimation(fab_open);

            btnFalsh.setClickable(true);
            btnRing.setClickable(true);
            btnVib.setClickable(true);

            isFabOpen = true;
        }

    }

    /**
     * Quality 30 keeps the byte array small before it goes into intents and StaticData.
     */
    public byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }

    public Bitmap pictureBitmap = null;


    /**
     * Turns the last frame into a 601×601 JPEG for tempImage. The YUV frame is compressed to a
     * full-quality JPEG and decoded once for bounds only. It is then decoded again with a sample
     * size that fits 1920×1080, rotated by the back camera's orientation, centre-cropped and
     * scaled by extractThumbnail, and compressed at quality 30. Any failure leaves tempImage null.
     */
    public final void setTempImg() {
        try {
            Camera.Parameters parameters = m_surfaceView.m_camera.getParameters();

            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            int format = parameters.getPreviewFormat();

            YuvImage yuv = new YuvImage(m_cameraCaptureByteArray, format, width, height, null);

            out = new ByteArrayOutputStream();
            Rect rectS = new Rect(0, 0, width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            yuv.compressToJpeg(rectS, 100, out);
            BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);

            // Example: a 1920×1080 frame gives sample size 1, so it decodes at full size.
            options.inSampleSize = calcInSampleSize(options, 1920, 1080);
            options.inJustDecodeBounds = false;
            pictureBitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);
            pictureBitmap = rotation90(pictureBitmap);

            pictureBitmap = ThumbnailUtils.extractThumbnail(pictureBitmap, 601, 601);
            tempImage = bitmapToByteArray(pictureBitmap);

            out.close();
        } catch (Exception e) {

            e.printStackTrace();
            tempImage = null;
        }
    }

    /**
     * Same pipeline as setTempImg, but it fills dbimg, the image returned with a hit, and it
     * finishes the activity on failure instead of clearing the field.
     */
    public final void setdbImg() {
        try {
            Camera.Parameters parameters = m_surfaceView.m_camera.getParameters();

            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            int format = parameters.getPreviewFormat();

            YuvImage yuv = new YuvImage(m_cameraCaptureByteArray, format, width, height, null);

            out = new ByteArrayOutputStream();
            Rect rectS = new Rect(0, 0, width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            yuv.compressToJpeg(rectS, 100, out);
            BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);

            options.inSampleSize = calcInSampleSize(options, 1920, 1080);
            options.inJustDecodeBounds = false;
            pictureBitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);
            pictureBitmap = rotation90(pictureBitmap);

            pictureBitmap = ThumbnailUtils.extractThumbnail(pictureBitmap, 601, 601);
            dbimg = bitmapToByteArray(pictureBitmap);

            out.close();
        } catch (Exception e) {

            e.printStackTrace();
            finish();
        }
    }

    /**
     * Returns the larger of the two rounded-up ratios of bounds to target, or 1 when both sides
     * fit. Example: 4000×3000 against 1920×1080 gives ceil(3000/1080) = 3 and ceil(4000/1920) = 3,
     * so 3. BitmapFactory rounds a sample size that isn't a power of two down, so the image
     * decodes at 2000×1500.
     */
    public int calcInSampleSize(BitmapFactory.Options options, int rw, int rh) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (rh < height || rw < width) {
            int halfHeight = (int) Math.ceil((float) height / (float) rh);
            int halfWidth = (int) Math.ceil((float) width / (float) rw);

            inSampleSize = Math.max(halfHeight, halfWidth);


        }

        return inSampleSize;
    }

    /**
     * Copies the real display size measured in onCreate into CommonData, which checkArea reads as
     * the screen size.
     */
    public void setDisplaySize() {

        CommonData.INSTANCE.setDisplayHeight(realHeight);
        CommonData.INSTANCE.setDisplayWidth(realWidth);

    }

    /**
     * Rotates by the sensor orientation of the first back-facing camera, or by 0 when there is
     * none; 90 turns a 1920×1080 bitmap into 1080×1920. It returns null after an OutOfMemoryError.
     */
    public final Bitmap rotation90(Bitmap pictureBitmap) {
        Matrix rotationMatrix = null;
        Bitmap rBitmap = null;
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        int rotation = 0;
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            rotation = info.orientation;
        }

        try {
            rotationMatrix = new Matrix();
            rotationMatrix.setRotate(rotation, pictureBitmap.getWidth(), pictureBitmap.getHeight());
            rBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0, pictureBitmap.getWidth(), pictureBitmap.getHeight(), rotationMatrix, true);
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
        }
        return rBitmap;
    }

    private void startAutoFocus() {
        mFocusHandler.sendEmptyMessageDelayed(AUTO_FOCUS, FOCUS_DELAY_TIME);
    }

    /**
     * When camera and fine location are both granted, it builds the layout, then either shows
     * ServicePopup until gps_service_agreement is "true" or starts the location poll if none is
     * running. Otherwise it asks for camera, fine and coarse location together, and
     * onRequestPermissionsResult continues from there.
     */
    public final void checkPermission() {

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    builder.setTitle(" " + getString(com.milenex.designsystem.R.string.please_allow_permission));
                    builder.setMessage(getString(com.milenex.designsystem.R.string.txt_permission) + " " + getString(com.milenex.designsystem.R.string.important_permission));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(com.milenex.designsystem.R.string.common_text_okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(android.net.Uri.parse("package:" + mContext.getPackageName()));
                            mContext.startActivity(intent);
                            finish();
                            return;
                        }
                    });
                    builder.setNegativeButton(getString(com.milenex.designsystem.R.string.common_text_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            return;
                        }
                    });
                    builder.show();
                } else {
                    // setlayout replaces the content view each time this runs, so every onResume
                    // rebuilds the views and their listeners.
                    setlayout();
                    {
                        String gps_agree = HTSharedPreference.INSTANCE.getSharedPreference(this, "gps_service_agreement", "");
                        // Consent is stored by the popup's agree button, which also starts the
                        // location poll; cancel closes the screen.
                        if (!gps_agree.equals("true")) {
                            if (m_servicePopup == null) {
                                m_servicePopup = new ServicePopup(ScanActivity.this, popupListner);
                                m_servicePopup.show();
                            } else {
                                if (!m_servicePopup.isShowing()) {
                                    m_servicePopup.show();
                                }
                            }
                            return;
                        }

                    }
                    // onResume resets locationstart and the first poll sets it, so at most one
                    // poll chain starts from here per resume.
                    if (locationstart == false)
                        uiHandler.sendEmptyMessage(LOCATION_INFO_CHECK);
                }
            }
            return;
        }

        // Reached only when camera or fine location permission is missing.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, APP_PERMISSION_CAMERA_LOCATION);
    }

    /**
     * An empty grantResults, as for an interrupted request, does nothing. Otherwise all three
     * permissions, in the order requested, must be granted; that also stores location consent, so
     * ServicePopup is skipped later. Any denial shows a toast and closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == APP_PERMISSION_CAMERA_LOCATION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // The message is handled after this method returns, so setlayout below has
                    // already bound the surface view by the time the poll reads it.
                    uiHandler.sendEmptyMessage(LOCATION_INFO_CHECK);
                    if (gpsinfo == null) {
                        gpsinfo = GpsManager.Companion.getInstance(mContext);
                    }

                    setlayout();
                    String confirmed = getResources().getString(com.milenex.designsystem.R.string.agree);
                    Toast.makeText(this, confirmed, Toast.LENGTH_SHORT).show();
                    String agree = HTSharedPreference.INSTANCE.getSharedPreference(this, "gps_service_agreement", "");
                    if (!agree.equals("true")) {
                        HTSharedPreference.INSTANCE.putSharedPreference(this, "gps_service_agreement", "true");
                    }
                } else {
                    String noConfirmed = getResources().getString(com.milenex.designsystem.R.string.denied);
                    Toast.makeText(this, noConfirmed, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    public boolean isFirstRing;

    /**
     * Both checks run, and super.onActivityResult always follows. 8888 is the request code used
     * when opening infoPopup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == 0) {
                finish();
            }

            if (requestCode == 8888 && resultCode == 8888) {
                Intent intent = new Intent();
                intent.putExtra("ScanFlag", 2);
                setResult(RESULT_OK, intent);
                finish();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The camera layout becomes the content and scan_activity1 is laid on top of it at full size.
     * setItem must come after both because it finds views in either. FLAG_KEEP_SCREEN_ON stays on
     * the window for as long as it lives.
     */
    private void setlayout() {
        Window window = getWindow();
        window.setContentView(R.layout.camera);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout noticelayout = (RelativeLayout) inflater.inflate(R.layout.scan_activity1, null);
        LinearLayout.LayoutParams paramlinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, noticelayout);
        windowInsetsController.setAppearanceLightStatusBars(true);

        window.addContentView(noticelayout, paramlinear);
        setItem();

    }

    /**
     * Highlights the current mode and restores the ring and vibrate buttons. While first_vib reads
     * false, both are forced on for the session. Once moveResult has stored true, the saved
     * set_ring and set_vib values (default true) are used.
     */
    public final void setQRTypeBeforeCheck() {

        buttonselect();

        isFirstRing = HTSharedPreference.INSTANCE.getSharedPreference(mContext, "first_vib", true);

        if (!isFirstRing) {
            isSetRing = true;
            btnRing.setSelected(isSetRing);
            HTSharedPreference.INSTANCE.putSharedPreference(mContext, "set_ring", isFirstRing);
        } else {
            isSetRing = HTSharedPreference.INSTANCE.getSharedPreference(mContext, "set_ring", true);
            btnRing.setSelected(isSetRing);
        }

        isFirstVib = HTSharedPreference.INSTANCE.getSharedPreference(mContext, "first_vib", true);

        if (!isFirstVib) {
            isSetVib = true;
            btnVib.setSelected(isSetVib);
            HTSharedPreference.INSTANCE.putSharedPreference(mContext, "set_vib", isFirstVib);
        } else {
            isSetVib = HTSharedPreference.INSTANCE.getSharedPreference(mContext, "set_vib", true);
            btnVib.setSelected(isSetVib);
        }

    }

    /**
     * Attaches previewCallbackListener so frames reach the decoder; onPause and THREAD_STOP detach
     * it.
     */
    private void previewStart() {
        if (m_surfaceView != null) {
            if (m_surfaceView.m_camera != null) {
                try {
                    m_surfaceView.m_camera.setPreviewCallback(previewCallbackListener);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts decoding: reopens the frame gate and, only when the camera exists, attaches the
     * preview callback, starts autofocus both directly and through the delayed loop, and starts
     * the frame animation. It then sets isFabOpen so anim() runs its close branch, leaving the
     * three setting buttons hidden, unclickable and isFabOpen false.
     */
    private void decodestart() {
        // Set first, so the location poll and checkArea won't call this again during the session.
        decodestart = true;
        m_camerach = true;
        if (m_surfaceView.m_camera != null) {
            previewStart();

            try {
                m_surfaceView.m_camera.autoFocus(this);

            } catch (Exception e) {

                e.printStackTrace();
            }
            startAutoFocus();
            focusStart();
        }
        isFabOpen = true;
        anim();
    }

    /**
     * Non-cancelable retry dialog whose only button closes the screen. If show() throws, the
     * exception is printed.
     */
    private void showAlertView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getString(com.milenex.designsystem.R.string.content_description));
        builder.setMessage(getString(com.milenex.designsystem.R.string.retry));
        builder.setCancelable(false);

        builder.setPositiveButton(getString(com.milenex.designsystem.R.string.common_text_okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                return;
            }
        });

        try {
            builder.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends the user to location settings and stops the poll. On return, onResume resets
     * locationstart, so checkPermission starts the poll again.
     */
    public final View.OnClickListener setLoationInfoListner = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);

            if (m_gpsPopup != null && m_gpsPopup.isShowing()) {
                m_gpsPopup.dismiss();
            }

            uiHandler.removeMessages(LOCATION_INFO_CHECK);

        }
    };
    /**
     * Close button of the mode 2 popup: dismisses it and closes the screen.
     */
    public final View.OnClickListener setLoationInfoListner2 = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            if (m_gpsPopup != null && m_gpsPopup.isShowing()) {
                m_gpsPopup.dismiss();
            }

            finish();
        }
    };

    /**
     * Shared by ServicePopup and the mode 1 SetGpsPopup, which are told apart by button id. Agree
     * stores consent and starts the poll, and cancel and close end the screen. Settings opens
     * location settings without restarting the poll; onResume restarts it on return.
     */
    public final View.OnClickListener popupListner = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            if (v.getId() == R.id.btn_agree) {
                HTSharedPreference.INSTANCE.putSharedPreference(mContext, "gps_service_agreement", "true");
                if (m_servicePopup != null && m_servicePopup.isShowing()) {
                    m_servicePopup.dismiss();
                    m_servicePopup = null;
                }
                uiHandler.sendEmptyMessage(LOCATION_INFO_CHECK);
            } else if (v.getId() == R.id.btn_cancel) {
                finish();
                return;
            } else if (v.getId() == R.id.btn_close_popup) {
                if (m_gpsPopup != null && m_gpsPopup.isShowing()) {
                    m_gpsPopup.dismiss();
                }
                finish();
            } else if (v.getId() == R.id.btn_setting) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);

                if (m_gpsPopup != null && m_gpsPopup.isShowing()) {
                    m_gpsPopup.dismiss();
                }
            }
        }
    };

    /**
     * Tab 0 selects normal mode and tab 1 wide mode. Window enter and exit transitions are cleared
     * on each selection.
     */
    public TabLayout.OnTabSelectedListener setTouchListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int pos = tab.getPosition();
            viewPager.setCurrentItem(tab.getPosition());
            getWindow().setEnterTransition(null);
            getWindow().setExitTransition(null);
            if (pos == 0) {
                mIqrMode = 0;
                buttonselect();
            }
            if (pos == 1) {
                mIqrMode = 1;
                buttonselect();
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
