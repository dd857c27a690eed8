/*
 * Shows the finished picture that EditActivity kept in its static bmpFinalSave. The share button
 * then offers the saved JPEG to other apps through a chooser, using ACTION_SEND with a uri built
 * from Glob.
 */
package fenvodex.gardenphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

import fenvodex.gardenphotoeditor.SplashActivity.TokanData.Glob;

public class ShareActivity extends AppCompatActivity {

    ImageView iv_final;
    Button share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        iv_final = (ImageView) findViewById(R.id.iv_final);
        // This reads a static field, so EditActivity must have set it before this screen opens.
        iv_final.setImageBitmap(EditActivity.bmpFinalSave);

        share = (Button) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The media store uri once the scan has set it, else the saved file itself.
                Uri uri = Glob.savedUri != null ? Glob.savedUri : Uri.fromFile(new File(Glob.savedPath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser makes the user pick the receiving app each time instead of using a
                // default.
                startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }
}
