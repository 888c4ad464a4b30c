package scanner;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Decodes camera preview frames (NV21) with ZXing while enabled. */
public class ScanHelper {
    public boolean enabled = true;

    private final MultiFormatReader reader = new MultiFormatReader();

    /** The text of the code in the frame, or null when none was found or decoding is off. */
    @Nullable
    public String decode(byte[] nv21, int width, int height) {
        if (!enabled || nv21 == null) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
