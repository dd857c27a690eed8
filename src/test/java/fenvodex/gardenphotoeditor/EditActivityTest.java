/*
 * Drives EditActivity and its neighbouring screens under Robolectric, checking the editing flow
 * from outside: picking a photo, backgrounds, opacity bars, dragging and pinching, stickers and
 * their controls, strip scrolling, text stickers, and saving and sharing. Each test starts from a
 * fresh editor whose photo is a blank bitmap placed in Glob.bitmap beforehand. Started activities
 * and their results are read and fed back through the activity shadows. Touches are built by touch
 * and dispatched straight to views, and idle runs the main looper's pending layouts and posted
 * clicks.
 */
package fenvodex.gardenphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import fenvodex.gardenphotoeditor.SplashActivity.Splash2Activity;
import fenvodex.gardenphotoeditor.SplashActivity.TokanData.Glob;
import fenvodex.gardenphotoeditor.Subfile.StickerImageView;
import fenvodex.gardenphotoeditor.Text.TextActivity;

/**
 * Robolectric supplies working Android classes on the JVM, so activities, views and bitmaps run
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity editor;

    @Before
    public void openEditor() {
        Glob.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    @Test
    public void startPicksPhotoAndOpensEditor() {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // The started intent is the chooser; the pick itself rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Results are matched to their request through the chooser intent that was started.
        shadowOf(splash).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Kept to prove that the pick replaced the shared bitmap. assertSame then shows the new
        // editor displays that very object.
        Bitmap before = Glob.bitmap;
        shadowOf(splash).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity opened = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        assertNotSame(before, Glob.bitmap);
        assertSame(Glob.bitmap, shown(opened, R.id.set_img));
    }

    @Test
    public void backOpensStart() {
        // Back must start Splash2Activity again.
        editor.findViewById(R.id.iv_Back).performClick();
        assertEquals(Splash2Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnFrameShowsIt() {
        // The background button shows the frame strip. idle lets the strip lay out its items so
        // that tapItem can find them.
        editor.findViewById(R.id.background).performClick();
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.hlv_backg);
        idle();
        tapItem(strip, 0);
        // The tapped first frame must appear in img_backg as a bitmap 240 pixels wide.
        assertEquals(240, shown(editor, R.id.img_backg).getWidth());
    }

    @Test
    public void galleryPickBecomesBackground() {
        editor.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // A cancelled pick must leave the background empty.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(((ImageView) editor.findViewById(R.id.img_backg)).getDrawable());

        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image()));
        assertNotNull(shown(editor, R.id.img_backg));
    }

    @Test
    public void barsSetOpacity() {
        // Both expected alphas equal progress divided by 250: 250 gives 1 and 50 gives 0.2.
        editor.findViewById(R.id.Brightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_back)).setProgress(250);
        assertEquals(1f, editor.findViewById(R.id.img_backg).getAlpha(), 0.001f);
        editor.findViewById(R.id.Opacity).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_img)).setProgress(50);
        assertEquals(0.2f, editor.findViewById(R.id.set_img).getAlpha(), 0.001f);
    }

    @Test
    public void photoDragsAndPinches() {
        View photo = editor.findViewById(R.id.set_img);
        // A drag from (10,10) to (30,40) must move the photo by 20 and 30.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT, so getActionIndex reads 1.
        // The pair starts 50 apart on a line at 0 degrees, and the move leaves it 100 apart at 90
        // degrees, hence scale 2 and rotation 90. The earlier translation shifts both points
        // alike, so it changes neither value.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
    }

    @Test
    public void stickersAddShowControlsAndDelete() {
        FrameLayout frame = (FrameLayout) editor.findViewById(R.id.main_frame);
        editor.findViewById(R.id.Imagesticker).performClick();
        idle();
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.hlv_sticker);
        // Each tapped strip item adds one sticker. The frame's first three children come before
        // them, so the stickers are children 3 and 4.
        tapItem(strip, 0);
        tapItem(strip, 1);
        idle();
        StickerImageView first = (StickerImageView) frame.getChildAt(3);
        StickerImageView second = (StickerImageView) frame.getChildAt(4);
        Bitmap expected = ((BitmapDrawable) editor.getResources().getDrawable(R.drawable.st1)).getBitmap();
        // Child 1 is the content view. sameAs compares pixels, because the shown bitmap need not
        // be the same object as this fresh decode.
        assertTrue(expected.sameAs(((BitmapDrawable) ((ImageView) first.getChildAt(1)).getDrawable()).getBitmap()));

        // Tapping the first sticker must show its delete item (child 2) and leave the other
        // sticker's hidden.
        tap(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertEquals(View.VISIBLE, first.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, second.getChildAt(2).getVisibility());

        second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // A move of 30 by 10 from (50,50) must become exactly that translation.
        second.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 60));
        assertEquals(30f, second.getTranslationX(), 0.01f);
        assertEquals(10f, second.getTranslationY(), 0.01f);

        // The handle turns and scales the sticker about its centre.
        int[] origin = new int[2];
        frame.getLocationOnScreen(origin);
        // This is the centre the handle computes: the frame's screen origin, plus the sticker's
        // position including its translation, plus half its size.
        float x = origin[0] + second.getX() + second.getWidth() / 2f, y = origin[1] + second.getY() + second.getHeight() / 2f;
        // These events are dispatched straight to the handle, so their raw coordinates equal the
        // given ones. The finger goes from 50 right of the centre to 100 below it, which doubles
        // the distance and turns the line by 90 degrees.
        second.getChildAt(3).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x + 50, y));
        second.getChildAt(3).dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y + 100));
        assertEquals(2f, second.getScaleX(), 0.01f);
        assertEquals(90f, second.getRotation(), 0.01f);

        // Deleting the first sticker must drop the count to 4 and move the second sticker to index
        // 3.
        first.getChildAt(2).performClick();
        assertEquals(4, frame.getChildCount());
        assertSame(second, frame.getChildAt(3));
    }

    @Test
    public void stripScrollsSideways() {
        editor.findViewById(R.id.Imagesticker).performClick();
        idle();
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.hlv_sticker);
        // Dragging left by 100 px scrolls the row by 100, so the first item starts at -100. A drag
        // 200 px right then asks for -100, which is clamped to 0.
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 30));
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 30));
        idle();
        assertEquals(-100, strip.getChildAt(0).getLeft());
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 30));
        idle();
        assertEquals(0, strip.getChildAt(0).getLeft());
    }

    @Test
    public void typedTextBecomesSticker() {
        editor.findViewById(R.id.text).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.main_frame);
        // A cancelled text screen must add no sticker, leaving the frame's 3 children.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, frame.getChildCount());

        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Roses");
        text.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // The result carries no data: the bitmap travels through the static finalBitmapText, and
        // the new sticker must show that very object.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null);
        StickerImageView sticker = (StickerImageView) frame.getChildAt(3);
        assertSame(TextActivity.finalBitmapText, ((BitmapDrawable) ((ImageView) sticker.getChildAt(1)).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesJpegAndShares() throws Exception {
        View frame = editor.findViewById(R.id.main_frame);
        // A file where the folder goes makes the write fail: no share screen, a message instead.
        File blocker = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        assertTrue(blocker.createNewFile());
        editor.findViewById(R.id.save).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());

        assertTrue(blocker.delete());
        editor.findViewById(R.id.save).performClick();
        // A successful save records the file path in Glob.savedPath, and the JPEG decodes to
        // exactly the frame's size.
        Bitmap saved = BitmapFactory.decodeFile(Glob.savedPath);
        assertTrue(Glob.savedPath.endsWith(".jpeg"));
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());

        Intent next = shadowOf(editor).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The expected stream is the file uri, which ShareActivity sends only while Glob.savedUri
        // is null.
        assertEquals(Uri.fromFile(new File(Glob.savedPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A picked image: a JPEG served by the content resolver under a content uri. */
    private static Uri image() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        Uri uri = Uri.parse("content://media/picked");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    /**
     * Expects the view to hold a BitmapDrawable, and returns the displayed bitmap object itself.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Each x,y pair becomes one pointer whose id equals its index; an odd trailing value is
     * dropped. Times, meta state, buttons, device, edges, source and flags are all 0, and both
     * precisions are 1.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * idle is needed because a view posts its click on ACTION_UP rather than running it at once.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /** Taps a strip at the middle of the item view shown for that position. */
    private static void tapItem(ViewGroup strip, int position) {
        // Converts the adapter position to a child index using the first visible position.
        View item = strip.getChildAt(position - ((AdapterView<?>) strip).getFirstVisiblePosition());
        tap(strip, (item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
