/*
 * Lets the user type a line of text. On done, it renders the text into a bitmap kept in a static
 * field, sets RESULT_OK and finishes, so EditActivity can read the bitmap on return. A back press
 * leaves the result as RESULT_CANCELED and the field untouched.
 */
package fenvodex.gardenphotoeditor.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import fenvodex.gardenphotoeditor.R;

public class TextActivity extends AppCompatActivity {

    // The rendered text, read by EditActivity when this activity returns.
    public static Bitmap finalBitmapText;

    EditText et_text;
    Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        et_text = (EditText) findViewById(R.id.et_text);
        done = (Button) findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalBitmapText = textBitmap(et_text.getText().toString());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Draws the text in one line, white with a dark shadow, on a transparent bitmap just large
     * enough for it.
     */
    private Bitmap textBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(96);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 2, 2, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The 8 px margin on each side holds the shadow, which has offset 2 and radius 4. Empty
        // text still gives a bitmap 16 px wide.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 16, (int) (metrics.descent - metrics.ascent) + 16, Bitmap.Config.ARGB_8888);
        // ascent is negative, so a baseline at 8 minus ascent puts the top of the tallest glyphs 8
        // px down.
        new Canvas(bitmap).drawText(text, 8, 8 - metrics.ascent, paint);
        return bitmap;
    }
}
