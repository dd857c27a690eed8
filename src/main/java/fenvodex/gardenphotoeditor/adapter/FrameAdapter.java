/*
 * Turns a list of asset paths into image views, one per item, each decoding its image from the
 * app's assets.
 */
package fenvodex.gardenphotoeditor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One item view per asset path, showing that image.
 */
public class FrameAdapter extends ArrayAdapter<String> {

    public FrameAdapter(ArrayList<String> frames, Context context) {
        super(context, 0, frames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call makes a new view; convertView is ignored, so nothing is reused.
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        try (InputStream inputStream = getContext().getAssets().open(getItem(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        } catch (IOException e) {
            // A missing or unreadable asset leaves the view empty rather than failing.
            e.printStackTrace();
        }
        return imageView;
    }
}
