/*
 * The app's first screen. The start button asks the system for any image through a chooser. The
 * picked image is decoded into Glob.bitmap before EditActivity is started. A cancelled pick,
 * missing data or a failed decode leaves this screen showing and starts nothing.
 */
package fenvodex.gardenphotoeditor.SplashActivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

import fenvodex.gardenphotoeditor.EditActivity;
import fenvodex.gardenphotoeditor.R;
import fenvodex.gardenphotoeditor.SplashActivity.TokanData.Glob;

public class Splash2Activity extends AppCompatActivity {

    /**
     * This request code is matched in onActivityResult to tell this pick apart from other results.
     */
    private int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);

        Button start = (Button) findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A back press from the chooser gives RESULT_CANCELED, so nothing is decoded.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // EditActivity takes its photo from Glob.bitmap in onCreate.
                Glob.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                startActivity(new Intent(Splash2Activity.this, EditActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
