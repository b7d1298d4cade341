// Stand-in for lib_zxing's CaptureFragment (the library is not served, and there is no camera here):
// shows the layout given through CodeUtils.setFragmentArgs; once resumed, the camera frame is the image
// file named by the System property "qrcode.image", whose QR code is decoded with zxing core.
// No image, an unreadable one or no code gives onAnalyzeFailed.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean analyzed;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(this::analyze);
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void analyze() {
        if (analyzed || analyzeCallback == null) {
            return;
        }
        analyzed = true;
        String path = System.getProperty("qrcode.image");
        try {
            BufferedImage image = path == null ? null : ImageIO.read(new File(path));
            if (image != null) {
                int w = image.getWidth();
                int h = image.getHeight();
                int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                String text = new QRCodeReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
                analyzeCallback.onAnalyzeSuccess(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), text);
                return;
            }
        } catch (IOException | ReaderException e) {
            // no readable image or no code in it
        }
        analyzeCallback.onAnalyzeFailed();
    }
}
