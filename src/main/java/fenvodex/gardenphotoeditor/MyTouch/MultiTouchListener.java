/*
 * Moves, scales and turns a view from its touch events. One pointer drags it by changing its
 * translation. Two pointers pinch it: the view scales by the change in their distance and turns by
 * the change in the angle of the line between them. onTouch maps each pointer into parent
 * coordinates. When a second pointer lands, start records the distance, angle, scale and rotation,
 * and each later move hands the current pair to pinch.
 */
package fenvodex.gardenphotoeditor.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers pinch it to scale it and turn it about its centre.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * lastX and lastY hold the previous drag point in parent coordinates. The four start values
     * are set by start and read by every later pinch.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Points in the parent's coordinates, taken before the view is moved below.
        float[] first = point(view, event, 0);
        float[] second = event.getPointerCount() > 1 ? point(view, event, 1) : first;

        // ACTION_DOWN has no case here: its point is only stored into lastX and lastY below, so a
        // drag begins from where the finger landed.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                start(view, first, second);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    pinch(view, first, second);
                } else {
                    view.setTranslationX(view.getTranslationX() + first[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + first[1] - lastY);
                }
                break;
        }

        // When the first finger lifts, the second one goes on dragging from where it is.
        float[] kept = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? second : first;
        lastX = kept[0];
        lastY = kept[1];
        // Returning true claims the gesture, so the later moves keep arriving here.
        return true;
    }

    /**
     * Starts a pinch between two points; pinch then scales and turns the view as they move.
     */
    public void start(View view, float[] a, float[] b) {
        startDistance = distance(a, b);
        startAngle = angle(a, b);
        startScale = view.getScaleX();
        startRotation = view.getRotation();
    }

    public void pinch(View view, float[] a, float[] b) {
        // Example: a pair that starts 50 apart at 0 degrees and moves to 100 apart at 90 degrees
        // gives startScale times 2 and startRotation plus 90.
        float scale = startScale * distance(a, b) / startDistance;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(startRotation + angle(a, b) - startAngle);
    }

    private static float[] point(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // The view's matrix holds its translation, scale and rotation. Mapping through it turns
        // view-local points into parent points, which stay put while the view moves under the
        // finger.
        view.getMatrix().mapPoints(point);
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
