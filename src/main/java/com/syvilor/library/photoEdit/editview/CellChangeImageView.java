/*
 * Shows a cell's PNG bitmap and lets the user replace it by tapping the image, which opens a
 * single-select image picker. The first picked file is decoded, shown in place and re-encoded as
 * JPEG bytes. Those bytes become the cell's resource, and the callback inherited from
 * CellEditBaseView is then told the edit is done. Both constructors run initView, which inflates
 * the layout, shows the current image and wires the click. Only the constructor that takes a cell
 * sets markCell and mContext.
 */
package com.syvilor.library.photoEdit.editview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cmcy.medialib.utils.MediaSelector;
import com.syvilor.library.R;
import com.syvilor.library.photoEdit.editview.base.CellEditBaseView;
import com.syvilor.library.svgmarkloader.cell.CellChangeImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CellChangeImageView extends CellEditBaseView {

    private static final String TAG = "CellWXBView";
    private LinearLayout sewLlAll;
    ImageView seciIvImageView;
    CellChangeImage markCell;
    /**
     * Cast to AppCompatActivity when the picker opens, so the view has to be built with an
     * activity context.
     */
    private Context mContext;

    public CellChangeImageView(Context context, CellChangeImage markCell) {
        super(context);
        mContext = context;
        // Must be assigned before initView, because initData reads markCell to show its bitmap.
        this.markCell = markCell;
        initView(context);
    }

    public CellChangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.svg_edit_change_img, this);
        sewLlAll = view.findViewById(R.id.sew_ll_all);
        seciIvImageView = view.findViewById(R.id.seci_iv_ImageView);
        initData();
        initEvent();
    }

    private void initData() {
        // Inflated from a layout, the view has no cell to show.
        if (markCell != null) {
            seciIvImageView.setImageBitmap(markCell.getPngBitmap());
        }
    }

    private void initEvent() {
        // single-select image picker without camera
        seciIvImageView.setOnClickListener(v -> MediaSelector.get((AppCompatActivity) mContext)
                .setSelectMode(0)
                .setMediaType(1)
                .showCamera(false)
                .setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(ArrayList<String> imgPaths) {

                        // A cancelled or empty pick returns here, so the shown image and the
                        // cell's resource stay as they were.
                        if (imgPaths == null || imgPaths.size() == 0) {
                            return;
                        }

                        // Only the first path is used; with single-select mode there should be
                        // just one.
                        Bitmap bitmap = BitmapFactory.decodeFile(imgPaths.get(0));
                        // A file that cannot be decoded leaves both unchanged too.
                        if (bitmap == null) {
                            return;
                        }
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Quality 100 asks the encoder for its highest JPEG quality; these bytes,
                        // not the decoded bitmap, are what the cell stores.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        byte[] bytes = outputStream.toByteArray();

                        seciIvImageView.setImageBitmap(bitmap);

                        // Without a callback the new image is only shown on screen; the cell is
                        // updated and reported only when a callback is set.
                        if (cellEditorCallBack != null) {
                            markCell.setResource(bytes);
                            cellEditorCallBack.onDone(markCell);
                        }

                    }
                })
                .jump());
    }
}
