package cn.privitor.watermark.dialog;

import ja.burhanrashid52.photoeditor.edit.CellImg;
import ja.burhanrashid52.photoeditor.edit.CellText;

/**
 * Selection callbacks for text, picture and SVG watermarks, plus dismissal through onDismiss.
 */
public interface WaterChooseInterface extends BottomDialogHideListener {

    void onTextSelect(CellText cellText);
    void onPictureSelect(CellImg cellImg);

    void onSvgSelect(String url);
}
