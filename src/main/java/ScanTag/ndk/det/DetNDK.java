/*
 * Loads a native library once and exposes ten native routines in five normal/wide pairs. Each of
 * the five public wrappers builds the external storage root path ending in a slash. Each then
 * picks one routine of its pair by whether an int flag is zero, and returns that routine's int
 * result unchanged. The Java side never reads or fills qrResult or data; both pass straight to
 * native code. The base path string is rebuilt on every call rather than cached.
 */
package ScanTag.ndk.det;

import android.os.Environment;

public class DetNDK {

    static {
        // Runs once when the class is initialised. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError, the class fails to load, and none of the
        // native methods below can be reached.
        System.loadLibrary("RTADec");
    }

    /**
     * The int code parameter here receives 1 or 0 when called through joyNdkMat, and basepath
     * receives the storage root with a trailing slash.
     */
    @SuppressWarnings("JniMissingFunction")
    public native int mMatFunc(Object model, byte[] data, int scanFlag, int width, int height, int orientation, int type, int rotate, String basepath, int code);//NDK binding func
    @SuppressWarnings("JniMissingFunction")
    public native int mMatWideFunc(Object model, byte[] data,  int scanFlag, int width, int height, int orientation, int type, int rotate, String basepath, int code);//NDK binding func

    /**
     * The eight four-argument routines below share one signature and are reached through
     * joyNdkDet, joyNdkDet2, microNdkDet and microNdkDet2, which supply basepath themselves.
     */
    @SuppressWarnings("JniMissingFunction")
    public native int mjoyDetFunc(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mjoyDetWideFunc(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mjoyDetFunc2(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mjoyDetWideFunc2(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );


    @SuppressWarnings("JniMissingFunction")
    public native int mMicroDetFunc(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mMicroDetWideFunc(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mMicroDetFunc2(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    @SuppressWarnings("JniMissingFunction")
    public native int mMicroDetWideFunc2(
            Object model,
            byte[] data,
            String basepath,
            String[] qrResult
    );

    // a zero wide flag selects the normal native routine, any other value the wide one
    public int joyNdkMat(Object model, byte[] data, int scanFlag, int width, int height, int orientation, int type, int rotate, int wide, boolean code) {
        // The native signature takes an int, so true becomes 1 and false becomes 0.
        int isCode = code ? 1 : 0;
        // Appending the slash makes the string end in a separator, so a root of /sdcard becomes
        // /sdcard/.
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        if (wide == 0) {
            return mMatFunc(model, data, scanFlag, width, height, orientation, type, rotate, basePath, isCode);
        } else {
            return mMatWideFunc(model, data, scanFlag, width, height, orientation, type, rotate, basePath, isCode);
        }
    }

    /**
     * Same zero test as joyNdkMat but on tracy: 0 calls mjoyDetFunc, and any other value, for
     * example 1 or -1, calls mjoyDetWideFunc.
     */
    public int joyNdkDet(Object model, byte[] data, int tracy, String[] qrResult) {

        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        if (tracy == 0) {
            return mjoyDetFunc(model, data, basePath, qrResult);
        } else {
            return mjoyDetWideFunc(model, data, basePath, qrResult);
        }
    }

    /**
     * Mirrors joyNdkDet but dispatches to the second pair of joy routines.
     */
    public int joyNdkDet2(Object model, byte[] data, int tracy, String[] qrResult) {

        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        if (tracy == 0) {
            return mjoyDetFunc2(model, data, basePath, qrResult);
        } else {
            return mjoyDetWideFunc2(model, data, basePath, qrResult);
        }
    }

    /**
     * Same dispatch for the micro routines: tracy 0 picks mMicroDetFunc, otherwise
     * mMicroDetWideFunc.
     */
    public int microNdkDet(Object model, byte[] data, int tracy,String[] qrResult) {

        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        
        if (tracy == 0) {
            return  mMicroDetFunc(model, data,basePath,qrResult);
        } else {
            return  mMicroDetWideFunc(model, data,basePath,qrResult);
        }

    }

    /**
     * Mirrors microNdkDet for the second micro pair.
     */
    public int microNdkDet2(Object model, byte[] data, int tracy,String[] qrResult) {

        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        if (tracy == 0) {
            return  mMicroDetFunc2(model, data,basePath,qrResult);
        } else {
            return  mMicroDetWideFunc2(model, data,basePath,qrResult);
        }

    }


}
