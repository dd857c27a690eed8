/*
 * Turns a list of drawable resource ids into image views, one per item.
 */
package fenvodex.gardenphotoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One item view per drawable id.
 */
public class StickerAdapter extends ArrayAdapter<Integer> {

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, 0, stickers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call returns a new view. adjustViewBounds keeps the
        // drawable's aspect ratio when the height is fixed.
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
