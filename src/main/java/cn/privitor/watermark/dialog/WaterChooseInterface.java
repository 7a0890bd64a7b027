/*
 * Receives the watermark item the user picks, which is a text cell, an image cell or an SVG
 * address, plus the dismiss notice inherited from BottomDialogHideListener.
 */
package cn.privitor.watermark.dialog;

import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellText;

public interface WaterChooseInterface extends BottomDialogHideListener {

    void onTextSelect(CellText cellText);
    void onPictureSelect(CellImg cellImg);

    void onSvgSelect(String url);
}
