// Stand-in for the TakePhoto library org.devio.takephoto, which no registry serves: camera and gallery
// are the device's, so this only asks the system for pictures and hands the answer back.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;

/**
 * Starts the system picker or camera and hands the listener one TImage per returned URI path, with
 * the capture URI carried over recreation through onSaveInstanceState and onCreate. This stub
 * ignores CropOptions and CompressConfig, so pictures come back uncropped and uncompressed. The
 * TakePhoto library instead crops after capture and compresses once onEnableCompress is called.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int PICK_MULTIPLE = 1001;
    static final int CAPTURE = 1002;
    private static final String OUT_URI = "takephoto_out_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, PICK_MULTIPLE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), CAPTURE);
    }

    /** The pictures are handed on as they are: no compression here. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(OUT_URI, outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_MULTIPLE && requestCode != CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (requestCode == CAPTURE) {
            images.add(TImage.of(outPutUri.getPath()));
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            // the system picker has no maximum: keep the first limit pictures
            for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                images.add(TImage.of(clip.getItemAt(i).getUri().getPath()));
            }
        } else if (data != null && data.getData() != null && limit > 0) {
            images.add(TImage.of(data.getData().getPath()));
        }
        listener.takeSuccess(TResult.of(images));
    }
}
