// Stand-in for the decoding inside libRTADec, the closed native HiddenTag decoder (see
// stubs/native/RTADec.c, whose JNI functions call these two methods). It finds a plain QR code in
// the frame's Y plane with ZXing core and keeps it between DetNDK's "mat" and "det" calls, as
// ScanActivity.getRTADecResult reads them. The HiddenTag label format and Micro QR are not rebuilt;
// the whole Y plane is searched (the crop rectangle DetNDK passes is not used).
package ScanTag.ndk.det;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;

final class RTADec {
    /** The text of the code the last "mat" call found, until a "det" call takes it. */
    private static String found;

    private RTADec() {
    }

    /**
     * Looks for a QR code in the first width*height bytes (the Y plane). Answers the warp type
     * that getRTADecResult sends to the QR routines: 1 on the warp pass (code 1), 2 on the other,
     * or -1 when no code is found.
     */
    static int mat(byte[] y, int width, int height, int code) {
        found = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(y, width, height, 0, 0, width, height, false);
            found = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return -1;
        }
        return code == 1 ? 1 : 2;
    }

    /**
     * Fills the 128-byte buffer with the code (a label URL's index value, else the whole text),
     * result[0] with the address before '?' (empty when the text is no URL) and result[1] with the
     * query after it. Answers the code's length, or 0 when nothing was found.
     */
    static int det(byte[] out, String[] result) {
        String text = found;
        found = null;
        if (text == null) return 0;
        boolean url = text.contains("://");
        int q = text.indexOf('?');
        String query = q < 0 ? "" : text.substring(q + 1);
        String code = text;
        for (String pair : query.split("&")) {
            if (url && pair.startsWith("index=")) code = pair.substring("index=".length());
        }
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(bytes.length, out.length - 1);
        System.arraycopy(bytes, 0, out, 0, n);
        result[0] = url ? (q < 0 ? text : text.substring(0, q)) : "";
        result[1] = query;
        return n;
    }
}
