/*
 * A sticker whose content is an ImageView. Its two setters cast the content view back to ImageView
 * and pass the picture on.
 */
package fenvodex.gardenphotoeditor.Subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class StickerImageView extends DemoStickerView {

    public StickerImageView(Context context, OnTouchSticker onTouchSticker) {
        super(context, onTouchSticker, new ImageView(context));
    }

    public void setImageResource(int resId) {
        ((ImageView) getMainView()).setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) getMainView()).setImageBitmap(bitmap);
    }
}
