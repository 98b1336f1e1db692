/*
 * Shows the camera preview on this surface and ties the camera to the surface lifecycle.
 * surfaceCreated opens the camera, sets the display orientation and picks a preview size.
 * surfaceChanged then applies zoom, size, format and focus and starts the preview, and
 * surfaceDestroyed stops and releases the camera. The hosting context must be a ScanActivity,
 * because the view casts it to call setDisplaySize and checkArea. g_cameraAble is set true once
 * the preview starts, and false on failure or destruction.
 */
package com.milenex.hiddentagcop.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.milenex.data.CommonData;
import com.milenex.designsystem.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScanSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Context m_context = null;
    public SurfaceHolder m_holder = null;
    public Camera m_camera = null;
    public Camera.Size previewSize = null;
    public Handler mToastHandler = null;
    /**
     * This is the message code for toast requests; surfaceDestroyed removes pending messages by
     * the literal 1, so the two must stay equal.
     */
    public final int SHOW_TOAST = 1;
    public boolean g_cameraAble = false;

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_context = context;
        m_holder = getHolder();
        m_holder.addCallback(this);

        mToastHandler = new Handler(){
            @Override
            public void handleMessage(Message msg )
            {
                if( msg.what == SHOW_TOAST ){
                    String strToast = (String)msg.obj;

                    Toast.makeText(m_context, strToast, Toast.LENGTH_SHORT).show();
                    // A toast whose text contains the camera-check string re-posts itself after
                    // 5000 ms, so it keeps repeating until surfaceDestroyed removes code 1; any
                    // other text shows once.
                    if( strToast.contains(m_context.getString(R.string.txt_please_check_camera)) ){
                        Message message = new Message();
                        message.what = SHOW_TOAST;
                        message.obj = strToast;
                        mToastHandler.sendMessageDelayed(message, 5000); //5초마다 확인
                    }
                }
            }
        };
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() with no argument opens the first back-facing camera. A RuntimeException,
        // such as the camera being held elsewhere, leaves m_camera null, so surfaceChanged returns
        // early.
        try {
            m_camera = Camera.open();
            setCameraDisplayOrientation((ScanActivity)m_context, m_camera);
            previewSize = getBestPreviewSize();

            try {
                m_camera.setPreviewDisplay(m_holder);
            } catch (IOException e) {
                // When the holder cannot be bound, the callback is detached and the camera
                // released, so no later surface event uses it.
                getHolder().removeCallback(this);
                g_cameraAble = false;
                m_camera.stopPreview();
                m_camera.release();
                m_camera = null;
            }
        }catch (RuntimeException e){
            e.printStackTrace();
            g_cameraAble = false;
            m_camera = null;
        }
    }

    /**
     * Returns a zoom index, not a ratio. getZoomRatios lists ratios times 100, so this picks the
     * first entry of at least 150 (1.5x); for ratios [100, 120, 150, 200] it returns 2. It returns
     * 0, meaning no zoom, when zoom is unsupported or no entry qualifies.
     */
    public int zoomRatio(){
        Camera.Parameters parameters = m_camera.getParameters();
        List<Integer> ratios = parameters.getZoomRatios();
        boolean isZoom = parameters.isZoomSupported();
        if( !isZoom )
            return 0;

        int ind = 0;
        for (int ratio: ratios) {
            if( ratio >= 150 ){
                return ind;
            }
            ind++;
        }

        return 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if( m_camera == null )
            return;
        try {
            Camera.Parameters parameters = m_camera.getParameters();
            parameters.setZoom(zoomRatio());

            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            } else {
                // When getBestPreviewSize found nothing, the camera's current preview size is
                // written back unchanged.
                parameters.setPreviewSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
            }
            // NV21 is set only when it is listed among the supported formats; otherwise the
            // camera's default format stays.
            for (int i = 0; i <= parameters.getSupportedPreviewFormats().size() - 1; i++) {
                if (parameters.getSupportedPreviewFormats().get(i) == ImageFormat.NV21) {
                    parameters.setPreviewFormat(ImageFormat.NV21);
                }
            }

            List<Camera.Area> focusList = new ArrayList<>();
            // Camera areas use a -1000..1000 grid over the view, so this 20 by 40 rectangle is a
            // small spot at the centre, given the maximum weight of 1000.
            Camera.Area focusArea = new Camera.Area(new Rect(-10, -20, 10, 20), 1000);
            focusList.add(focusArea);

            try {
                // Focus and metering areas are set only where the device reports support for at
                // least one area; otherwise, or if setting them throws, auto focus mode is used
                // instead.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(focusList);

                    if (parameters.getMaxNumMeteringAreas() > 0)
                        parameters.setMeteringAreas(focusList);
                } else {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            m_camera.setParameters(parameters);
            m_camera.startPreview();
            g_cameraAble = true;
        } catch (Exception e) {
            // If the full parameter set fails, it retries on fresh parameters with only the chosen
            // preview size, dropping the zoom, format and focus settings; a failure in this retry
            // propagates out of surfaceChanged.
            e.printStackTrace();
            Throwable t = e.getCause();
            Camera.Parameters parameters = m_camera.getParameters();

            if (previewSize != null)
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            m_camera.setParameters(parameters);
            m_camera.startPreview();
            g_cameraAble = true;
        }
        ((ScanActivity)m_context).checkArea();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        g_cameraAble = false;
        // The code 1 matches SHOW_TOAST, so this also ends the repeating camera-check toast.
        mToastHandler.removeMessages(1);
        getHolder().removeCallback(this);
        if( m_camera != null ) {
            // The preview callback is cleared before stopping and releasing, so frame delivery
            // ends before the camera goes away.
            m_camera.setPreviewCallback(null);
            m_camera.stopPreview();
            m_camera.release();
        }
    }

    /**
     * Picks the supported size whose width/height is closest to the display's height/width. The
     * ratio is inverted on one side so a landscape camera size is compared with a portrait
     * display. setDisplaySize runs first so CommonData holds the current display size.
     */
    private Camera.Size getBestPreviewSize() {
        ((ScanActivity)m_context).setDisplaySize();
        List<Camera.Size> list = m_camera.getParameters().getSupportedPreviewSizes();
        Camera.Size ret = null;

        float mindiff = Float.MAX_VALUE;
        float ratio = (float)CommonData.INSTANCE.getDISPLAY_HEIGHT() / (float)CommonData.INSTANCE.getDISPLAY_WIDTH();
        // On displays taller than 1000 pixels, sizes 1000 or fewer pixels wide are skipped. For a
        // 1080x2340 display the ratio is 2.17, so 1920x1080 (1.78, diff 0.39) beats 1280x960
        // (1.33, diff 0.83). If every size is skipped, the result is null and surfaceChanged keeps
        // the current size.
        if(CommonData.INSTANCE.getDISPLAY_HEIGHT() > 1000 ) {
            for (Camera.Size size: list) {
                if( size.width <= 1000 )
                    continue;
                float xyratio = (float)size.width / (float)size.height;

                float diff = Math.abs(ratio - xyratio);
                // Because the test uses <=, a later size with an equal difference replaces an
                // earlier one.
                if (diff <= mindiff) {
                    mindiff = diff;
                    ret = size;
                }
            }
        }
        else {
            for (Camera.Size size: list) {
                float xyratio = (float)size.width / (float)size.height;

                float diff = Math.abs(ratio - xyratio);
                if (diff <= mindiff) {
                    mindiff = diff;
                    ret = size;
                }
            }
        }

        return ret;
    }

    /**
     * Computes the clockwise angle for setDisplayOrientation from the camera's mounting
     * orientation and the current screen rotation, using the first back-facing camera's info.
     */
    public static void setCameraDisplayOrientation(Activity activity, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        int index = 0;
        for(index = 0; index < numberOfCameras; index++ ){
            Camera.getCameraInfo(index, info);
            if( info.facing == Camera.CameraInfo.CAMERA_FACING_BACK )
                break;
        }
        // no back-facing camera found
        if( index >= numberOfCameras )
            index = -1;
        Camera.getCameraInfo(index, info);

        int degrees = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0;   break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result = 0;
        // Front cameras are mirrored, so the angle is reversed. For orientation 270 with the
        // screen at 90, (270+90)%360 = 0, then (360-0)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int idx_facing180 = 360;
            result = ((info.orientation + degrees) % idx_facing180);

            //전면일때
            result = idx_facing180 - result;
            result = result % 360;
        } else {
            int idx = 360;
            // Back cameras subtract the screen rotation and add 360 to keep the value
            // non-negative. For orientation 90 with the screen at 270, (90-270+360)%360 = 180.
            result = info.orientation - degrees;
            result = result + idx;
            result = result % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
