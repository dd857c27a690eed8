/*
 * Builds a movable sticker as a FrameLayout with four children in a fixed order: border, content,
 * delete item and scale handle, at indices 0 to 3. Touches on the sticker body go to its own
 * MultiTouchListener, which drags with one finger and pinches with two. The handle drives the same
 * listener's start and pinch, using the sticker's centre and the finger as the pair. The owner
 * learns of each new touch through OnTouchSticker, and it hides or shows the control items with
 * setControlItemsHidden.
 */
package fenvodex.gardenphotoeditor.Subfile;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fenvodex.gardenphotoeditor.MyTouch.MultiTouchListener;
import fenvodex.gardenphotoeditor.R;

/**
 * A sticker: its content view inside a border, a delete item at the top left and a handle at the
 * bottom right that resizes and turns it. A drag moves it.
 */
public abstract class DemoStickerView extends FrameLayout {

    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    private View mainView;
    private ImageView iv_border, iv_delete, iv_scale;
    private OnTouchSticker onTouchSticker;
    /**
     * There is one listener per sticker, so its start values belong to this sticker alone, and the
     * body and the handle share them.
     */
    private MultiTouchListener multiTouch = new MultiTouchListener();

    protected DemoStickerView(Context context, OnTouchSticker onTouchSticker, View mainView) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        this.mainView = mainView;

        float density = getResources().getDisplayMetrics().density;
        // At density 2 the sticker is 300 px square and each control item is 48 px, so the content
        // margins are 24 px.
        int control = (int) (24 * density);
        setLayoutParams(new LayoutParams((int) (150 * density), (int) (150 * density), Gravity.CENTER));

        // The border and the content sit inside the control items' half-width, so those stand on its corners.
        LayoutParams content = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.setMargins(control / 2, control / 2, control / 2, control / 2);
        iv_border = new ImageView(context);
        iv_border.setImageResource(R.drawable.sticker_border);
        iv_border.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(iv_border, content);
        // This is a separate params object with the same margins, so the border and the content
        // never share one instance.
        addView(mainView, new LayoutParams(content));

        iv_delete = new ImageView(context);
        iv_delete.setImageResource(R.drawable.sticker_delete);
        addView(iv_delete, new LayoutParams(control, control, Gravity.TOP | Gravity.LEFT));
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(DemoStickerView.this);
            }
        });

        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.sticker_scale);
        addView(iv_scale, new LayoutParams(control, control, Gravity.BOTTOM | Gravity.RIGHT));
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The sticker scales and turns about its centre as the finger moves round it.
                int[] parent = new int[2];
                ((View) getParent()).getLocationOnScreen(parent);
                // getX already includes the translation from drags, and scale and rotation turn
                // about the centre, so this stays the sticker's true centre on screen.
                float[] centre = {parent[0] + getX() + getWidth() / 2f, parent[1] + getY() + getHeight() / 2f};
                // Raw screen coordinates are used because the handle itself scales and turns with
                // the sticker, so its own coordinates would shift under the finger.
                float[] finger = {event.getRawX(), event.getRawY()};
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    multiTouch.start(DemoStickerView.this, centre, finger);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    multiTouch.pinch(DemoStickerView.this, centre, finger);
                }
                // Taking the whole gesture keeps these events from reaching the sticker's
                // onTouchEvent, so the handle never drags the sticker.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null OnTouchSticker is allowed and simply skipped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchSticker != null) {
            onTouchSticker.onTouchedSticker();
        }
        multiTouch.onTouch(this, event);
        // Still lets a tap reach the click listener.
        super.onTouchEvent(event);
        // Returning true even on DOWN keeps the rest of the gesture coming here.
        return true;
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE views receive no touches, so hidden items can't be tapped, yet they are still
        // laid out.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        iv_border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
    }

    protected View getMainView() {
        return mainView;
    }
}
