/*
 * Camera preview surface for the QR scan screen, driven by the SurfaceHolder callbacks it
 * registers on itself. surfaceCreated opens the camera, turns it to match the display and picks a
 * preview size; surfaceChanged applies zoom, size, NV21 format and focus areas, starts the
 * preview, sets g_cameraAble and calls checkArea on the host activity; surfaceDestroyed stops and
 * releases the camera. The context must be a QRCustomScannerActivity, which it is cast to in two
 * places.
 */
package com.pelrazo.distributionaar.views.qrscan;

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
import android.view.WindowManager;
import android.widget.Toast;

import com.pelrazo.distributionaar.Util.CommonDistribution;
import com.pelrazo.distributionaar.Util.SmartHologramSharedPrefrerence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class QRScanSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * カメラのインスタンス
	 */
	public Camera m_camera = null;
	/**
	 * SurfaceHolderのインスタンス
	 */
	public SurfaceHolder m_holder;
	/**
	 * コンテキスト
	 */
	public Context m_context = null;
	/**
	 * プレビューサイズ
	 */
	public Camera.Size previewSize = null;
	/**
	 * トースト表示表を握るハンドル
	 */
	public Handler mToastHandler = null;
	/**
	 * トーストを表示するメッセージのID
	 */
	public final int SHOW_TOAST = 1;

	// カメラを利用可能な状態か否か
	public boolean g_cameraAble = false;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @param attrs AttributeSet
	 */
	public QRScanSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);


		/* 言語対応*/

		m_context = context;
		String language = SmartHologramSharedPrefrerence.Companion.getSharePrefrerenceStringData(context,
				SmartHologramSharedPrefrerence.Companion.getSETTING_LANGUAGE());
		CommonDistribution commonDistribution = new CommonDistribution();

		commonDistribution.getSetSystemLanguge().invoke(language, context);
		m_holder = getHolder();
		// Registering here is what makes the three surface methods below run; the callback is
		// removed again in surfaceDestroyed or when binding the display fails.
		m_holder.addCallback(this);

		// The no-argument Handler binds to the looper of the thread running this constructor; a
		// SHOW_TOAST message must carry a String in obj, or the cast throws ClassCastException.
		mToastHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SHOW_TOAST:
						String str = (String)msg.obj;
						Toast toast = Toast.makeText(m_context, str, Toast.LENGTH_SHORT);
						toast.show();
						break;
					default:
						break;
				}
			}
		};
	}

	// カメラの向きを取得する
	public static void setDistributionCameraDisplayOrientation(Activity activity, Camera camera) {
		// 背面カメラの情報を取得する（見つからない場合は-1）
		Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		int r_cameraId = -1;
		int cameraCount = Camera.getNumberOfCameras();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				r_cameraId = i;
				break;
			}
		}

		int r_rotation = -1;
		// Camera.CameraInfoを取得
		Camera.getCameraInfo(r_cameraId, info);
		// 画面の回転からカメラの方向を取得する
		WindowManager wm = activity.getWindowManager();
		int rotation = wm.getDefaultDisplay().getRotation();
		int degrees = 0;
		// Maps the Surface rotation constant to degrees; any other value leaves 0.
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		// Back camera example: sensor orientation 90 at ROTATION_90 gives (90 - 90 + 360) % 360 =
		// 0, and at ROTATION_0 gives 90. The front branch adds and then mirrors: orientation 270
		// at 90 degrees gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
		int newOri = 0;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			r_rotation = (info.orientation + degrees) % 360;

			// Camera.setDisplayOrientation用に回転角度を補正
			r_rotation = (360 - r_rotation) % 360;
			newOri = r_rotation;
		} else {
			newOri = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(newOri);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			Context context = getContext();
			String language = SmartHologramSharedPrefrerence.Companion.getSharePrefrerenceStringData(context,
					SmartHologramSharedPrefrerence.Companion.getSETTING_LANGUAGE());
			CommonDistribution commonDistribution = new CommonDistribution();

			// 言語設定の更新
			commonDistribution.getSetSystemLanguge().invoke(language, context);
			// Opens the first back-facing camera; a busy or unavailable camera throws a
			// RuntimeException into the outer catch, leaving m_camera null so surfaceChanged
			// returns at once.
			m_camera = Camera.open();

			// 向きを設定する
			setDistributionCameraDisplayOrientation((QRCustomScannerActivity) m_context, m_camera);

			// Must follow open because it reads the supported sizes from m_camera; a null result
			// makes surfaceChanged keep the camera's current size.
			previewSize = getBestPreviewSize();

			try {
				m_camera.setPreviewDisplay(m_holder);
			} catch (IOException e) {
				// When the surface cannot be bound, the callback is removed and the camera
				// released, so surfaceChanged sees null and does nothing.
				getHolder().removeCallback(this);
				// カメラを利用可能な状態か否か
				g_cameraAble = false;

				m_camera.stopPreview();
				m_camera.release();
				m_camera = null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			// カメラを利用可能な状態か否か
			g_cameraAble = false;
			m_camera = null;
		}
	}

	/**
	 * ズーム率
	 */
	public int zoomRatio() {
		// Zoom ratios are listed in hundredths, so 150 means 1.5x; the method returns the index of
		// the first ratio at least that large, which is what setZoom expects. Example: ratios 100,
		// 125, 160, 200 give index 2; no match or no zoom support gives 0, meaning no zoom.
		Camera.Parameters param = m_camera.getParameters();
		List<Integer> listZoom = param.getZoomRatios();
		boolean isSupportedZoom = param.isZoomSupported();
		int index = 0;

		// 150(%)のインデックスを探す（見つからない場合は0）
		if (isSupportedZoom) {
			for (Integer zoomRatio : listZoom) {
				if (zoomRatio >= 150) {
					return index;
				}
				index++;
			}
		}
		return 0;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		if (m_camera == null) return;

		try {
			Camera.Parameters param = m_camera.getParameters();

			param.setZoom(zoomRatio());

			// プレビューサイズをセット
			if (null != previewSize) {
				param.setPreviewSize(previewSize.width, previewSize.height);
			} else {
				param.setPreviewSize(param.getPreviewSize().width, param.getPreviewSize().height);
			}

			// プレビューフォーマットをNV21にセット
			for (int i = 0; i <= param.getSupportedPreviewFormats().size() - 1; i++) {
				int pictureformat = param.getSupportedPreviewFormats().get(i);
				if (pictureformat == ImageFormat.NV21) {
					param.setPreviewFormat(pictureformat);
				}
			}

			List<Camera.Area> focusArea = new ArrayList<>();
			// Area coordinates run from -1000 to 1000 with 0,0 at the preview centre, so this is a
			// small strip just above the centre with the highest weight, 1000.
			focusArea.add(new Camera.Area((new Rect(-10, -10, 10, 0)), 1000));
			try {
				// フォーカスエリアに1以上の数字があれば、代入
				if (param.getMaxNumFocusAreas() > 0) {
					param.setFocusAreas(focusArea);
					// Metering uses the same area, but only when the device supports metering
					// areas.
					if (param.getMaxNumMeteringAreas() > 0)
						param.setMeteringAreas(focusArea);
				} else {
					param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				}
			} catch (Exception e) {
				e.printStackTrace();
				param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			// All settings are applied in one call; if the camera rejects them, the outer catch
			// retries with a fresh parameter set holding only the preview size.
			m_camera.setParameters(param);

			m_camera.startPreview();
			// カメラを利用可能な状態か否か
			g_cameraAble = true;

		} catch (Exception e) {
			// カメラパラメータの設定に失敗した場合はプレビューサイズのみ設定する
			e.printStackTrace();
			e.getCause();
			Camera.Parameters param = m_camera.getParameters();
			// プレビューサイズをセット
			if (null != previewSize) {
				param.setPreviewSize(previewSize.width, previewSize.height);
			}
			try {
				m_camera.setParameters(param);
			} catch (RuntimeException re) {
				re.printStackTrace();
			}
			// The preview is started even if the reduced set is also rejected, so g_cameraAble
			// becomes true on both paths.
			m_camera.startPreview();
			// カメラを利用可能な状態か否か
			g_cameraAble = true;
		}
		((QRCustomScannerActivity) m_context).checkArea();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// カメラを利用不可の状態とする
		g_cameraAble = false;

		// Drops queued toast messages so none appear after the surface is gone.
		mToastHandler.removeMessages(SHOW_TOAST);
		getHolder().removeCallback(this);
		if (m_camera != null) {
			// The preview callback is cleared before stopping so no further frames reach it.
			m_camera.setPreviewCallback(null);
			m_camera.stopPreview();
			m_camera.release();
		}

	}

	/**
	 * プレビューサイズ取得
	 */
	private Camera.Size getBestPreviewSize() {
		// Picks the supported size whose width over height is closest to the screen's height over
		// width. Example: a 1080 by 2340 screen gives about 2.17; 1920x1080 (1.78) is 0.39 away
		// and 2160x1080 (2.0) is 0.17 away, so 2160x1080 wins. On screens taller than 1000, sizes
		// 1000 wide or less are skipped, and if that skips every size the result is null. Because
		// of <=, a tie goes to the later size.
		Camera.Size bestSize = null;
		List<Camera.Size> sizes = m_camera.getParameters().getSupportedPreviewSizes();
		int height = QRCustomScannerActivity.Companion.getRealHeight();
		float targetRatio = (float)height / QRCustomScannerActivity.Companion.getRealWidth();
		float minDiv = Float.MAX_VALUE;

		for (Camera.Size s : sizes) {
			// 画面の高さが1000を超える場合は幅1000以下のサイズを除外する
			if (height > 1000 && s.width <= 1000) {
				continue;
			}
			float diff = Math.abs(targetRatio - (float) s.width / (float) s.height);
			if (diff <= minDiv) {
				minDiv = diff;
				bestSize = s;
			}
		}
		return bestSize;
	}
}
