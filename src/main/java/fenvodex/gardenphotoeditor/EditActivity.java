/*
 * Lets the user build an edited picture from layered views inside main_frame: the starting photo
 * taken from Glob.bitmap in set_img, a background image in img_backg, and sticker or text views
 * added on top. bind looks up the views, loads the asset frame list and wires both horizontal
 * strips, while onClick switches which bottom panel is visible or starts the gallery picker,
 * TextActivity or the save. Results from the picker and TextActivity come back through
 * onActivityResult, and each added sticker's random id is kept in stickerviewId so removeBorder
 * can later find every one and hide its controls. Saving draws main_frame into a bitmap, writes it
 * with saveImage and opens ShareActivity; an interstitial ad is rebuilt on every onResume and
 * shown after each save attempt if it has finished loading.
 */
package fenvodex.gardenphotoeditor;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import fenvodex.gardenphotoeditor.MyTouch.MultiTouchListener;
import fenvodex.gardenphotoeditor.SplashActivity.Splash2Activity;
import fenvodex.gardenphotoeditor.SplashActivity.TokanData.Glob;
import fenvodex.gardenphotoeditor.Subfile.DemoStickerView;
import fenvodex.gardenphotoeditor.Subfile.HorizontalListView;
import fenvodex.gardenphotoeditor.Subfile.StickerImageView;
import fenvodex.gardenphotoeditor.Text.TextActivity;
import fenvodex.gardenphotoeditor.adapter.FrameAdapter;
import fenvodex.gardenphotoeditor.adapter.StickerAdapter;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Copy of Glob.bitmap taken in onCreate; bind shows it in set_img and onActivityResult puts it
     * back on request code 6.
     */
    private Bitmap imgbgbitmap;
    /**
     * Drawable resource ids for the sticker strip, in display order, so a tapped position indexes
     * straight into this list.
     */
    ArrayList<Integer> stickerList = new ArrayList<>();
    /**
     * Ids of every sticker and text view added to main_frame; entries are only ever added, never
     * removed.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();

    LinearLayout bright, Overlay;
    ImageView iv_Back, Brightness, text, Opacity, overl_img, Imagesticker, set_img, background, gallery, save;

    /**
     * Static, so the last rendered composition stays reachable outside this activity after a save.
     */
    public static Bitmap bmpFinalSave;
    /**
     * Static holder for the most recently decoded frame asset, replaced on each frame tap.
     */
    public static Bitmap bmpback;
    HorizontalListView hlv_backg, hlv_sticker;
    SeekBar seek_back, seek_img;

    ImageView img_backg;
    private int PICK_IMAGE_REQUEST = 1;
    FrameLayout main_frame;
    private static final int REQUEST_TEXT = 7;
    ArrayList<overlayModel> over1;

    /**
     * These three fields hold values for the most recently added sticker only; each new sticker or
     * text overwrites them.
     */
    private StickerImageView sticker;
    private int view_id;
    private int stickerid;
    /**
     * Null until the first onResume builds it; showFBInterstitial checks for that.
     */
    private InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Glob.bitmap must already hold the photo before this activity starts, because bind shows
        // imgbgbitmap right away.
        imgbgbitmap = Glob.bitmap;
        bind();
        // Runs after bind, so stickerList is still empty when bind passes it to StickerAdapter;
        // the sticker click reads the same list object at tap time.
        SetSticker();
    }

    private void bind() {

        set_img = (ImageView) findViewById(R.id.set_img);
        set_img.setImageBitmap(imgbgbitmap);

        set_img.setOnTouchListener(new MultiTouchListener());

        img_backg = (ImageView) findViewById(R.id.img_backg);
        overl_img = (ImageView) findViewById(R.id.overl_img);

        iv_Back = (ImageView) findViewById(R.id.iv_Back);
        iv_Back.setOnClickListener(this);

        overl_img = (ImageView) findViewById(R.id.overl_img);

        Overlay = (LinearLayout) findViewById(R.id.Overlay);

        bright = (LinearLayout) findViewById(R.id.bright);

        seek_img = (SeekBar) findViewById(R.id.seek_img);
        seek_back = (SeekBar) findViewById(R.id.seek_back);
        img_backg = (ImageView) findViewById(R.id.img_backg);
        main_frame = (FrameLayout) findViewById(R.id.main_frame);
        hlv_sticker = (HorizontalListView) findViewById(R.id.hlv_sticker);

        gallery = (ImageView) findViewById(R.id.gallery);
        gallery.setOnClickListener(this);

        background = (ImageView) findViewById(R.id.background);
        background.setOnClickListener(this);

        Imagesticker = (ImageView) findViewById(R.id.Imagesticker);
        Imagesticker.setOnClickListener(this);

        Brightness = (ImageView) findViewById(R.id.Brightness);
        Brightness.setOnClickListener(this);

        Opacity = (ImageView) findViewById(R.id.Opacity);
        Opacity.setOnClickListener(this);

        text = (ImageView) findViewById(R.id.text);
        text.setOnClickListener(this);

        save = (ImageView) findViewById(R.id.save);
        save.setOnClickListener(this);

        hlv_backg = (HorizontalListView) findViewById(R.id.hlv_backg);

        // Must run before the adapter is built, because it assigns the frameList that the adapter and
        // click handler read.
        listframe("frame");
        FrameAdapter frameAdapter = new FrameAdapter(frameList, EditActivity.this);
        hlv_backg.setAdapter(frameAdapter);
        hlv_backg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AssetManager assetManager = getAssets();

                try {
                    // get input stream
                    InputStream inputStream = assetManager.open(frameList.get(position));
                    // If open throws, bmpback and the shown background keep their previous values.
                    bmpback = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    img_backg.setImageBitmap(bmpback);

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
        });

        StickerAdapter stickerAdapter = new StickerAdapter(EditActivity.this, stickerList);
        hlv_sticker.setAdapter(stickerAdapter);
        hlv_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Each tap creates a new view; its onTouchSticker callback clears the controls of
                // all stickers when any of them is touched.
                sticker = new StickerImageView(EditActivity.this, onTouchSticker);
                stickerid = stickerList.get(position);
                sticker.setImageResource(stickerid);

                Random rnd = new Random();
                view_id = rnd.nextInt();
                if (view_id < 0) {
                    // Negates a negative id so every sticker id stays positive, e.g. -42 becomes 42.
                    view_id = -view_id;
                }
                sticker.setId(view_id);
                // Recorded so removeBorder can find this view again by id later.
                stickerviewId.add(view_id);

                // A click shows this sticker's controls again after a touch elsewhere has hidden
                // them.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                // Added last, so the sticker draws above set_img and above every earlier sticker
                // in the frame.
                main_frame.addView(sticker);
            }
        });
    }

    private ArrayList<String> frameList;

    private void listframe(String path) {
        frameList = new ArrayList<String>();
        frameList.clear();

        try {
            AssetManager asset = getResources().getAssets();
            // list returns names relative to the folder, so each is prefixed; for example "frame"
            // and "f1.png" become "frame/f1.png", the form AssetManager.open needs in the frame
            // click handler.
            String[] listPath = asset.list(path);

            // An empty or unreadable folder leaves frameList empty, so the frame strip shows nothing.
            if (listPath != null)
                for (int i = 0; i < listPath.length; i++) {
                    frameList.add(path + "/" + listPath[i]);
                }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Each panel button makes its own panel visible and hides the others, so at most one strip
        // or seek bar shows at a time.
        switch (view.getId()) {
            case R.id.iv_Back:
                // Starts Splash2Activity without calling finish, so this activity stays on the
                // back stack.
                startActivity(new Intent(EditActivity.this, Splash2Activity.class));
                break;
            case R.id.background:
                hlv_backg.setVisibility(View.VISIBLE);
                hlv_sticker.setVisibility(View.GONE);
                Overlay.setVisibility(View.GONE);
                bright.setVisibility(View.GONE);
                break;
            case R.id.gallery:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image comes back in onActivityResult under PICK_IMAGE_REQUEST.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                break;

            case R.id.Imagesticker:
                hlv_sticker.setVisibility(View.VISIBLE);
                hlv_backg.setVisibility(View.GONE);
                Overlay.setVisibility(View.GONE);
                bright.setVisibility(View.GONE);
                break;

            case R.id.Brightness:
                Overlay.setVisibility(View.GONE);
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                bright.setVisibility(View.VISIBLE);
                // The progress is reset before the listener is attached, so on the first opening
                // the reset leaves img_backg's alpha unchanged; later openings replace the
                // previous listener.
                seek_back.setProgress(100);
                seek_back.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Alpha is progress divided by 250, so progress 250 gives full opacity and
                        // 100 gives 0.4.
                        img_backg.setAlpha(i / 250.0f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;

            case R.id.Opacity:
                Overlay.setVisibility(View.VISIBLE);
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                bright.setVisibility(View.GONE);
                seek_img.setProgress(100);
                seek_img.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Same scale as the background bar: progress 125 gives set_img an alpha of
                        // 0.5.
                        set_img.setAlpha(i / 250.0f);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;

            case R.id.text:
                // Hides sticker controls before leaving, and the text result is added as a new
                // sticker when TextActivity returns.
                removeBorder();
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                Overlay.setVisibility(View.GONE);
                Intent i = new Intent(EditActivity.this, TextActivity.class);
                startActivityForResult(i, REQUEST_TEXT);
                break;

            case R.id.save:
                // Hides sticker controls first so they are not drawn into the saved bitmap.
                removeBorder();
                hlv_backg.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                Overlay.setVisibility(View.GONE);
                // Captures main_frame at its current on-screen size, including backgrounds, photo
                // and all stickers.
                bmpFinalSave = getbitmap(main_frame);
                if (saveImage(bmpFinalSave)) {
                    Intent i2 = new Intent(EditActivity.this, ShareActivity.class);
                    startActivity(i2);
                } else {
                    Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the save succeeded, and shows nothing unless the ad has
                // already loaded.
                showFBInterstitial();
                break;
        }
    }

    /**
     * Insertion order here is the order the sticker strip shows, and positions map back through
     * stickerList.
     */
    private void SetSticker() {
        stickerList.add(R.drawable.st1);
        stickerList.add(R.drawable.st2);
        stickerList.add(R.drawable.st3);
        stickerList.add(R.drawable.st4);
        stickerList.add(R.drawable.st5);
        stickerList.add(R.drawable.st6);
        stickerList.add(R.drawable.st7);
        stickerList.add(R.drawable.s2);
        stickerList.add(R.drawable.s3);
        stickerList.add(R.drawable.s24);
        stickerList.add(R.drawable.s28);
        stickerList.add(R.drawable.s30);
        stickerList.add(R.drawable.s47);
        stickerList.add(R.drawable.s29);
        stickerList.add(R.drawable.s45);
        stickerList.add(R.drawable.s46);
        stickerList.add(R.drawable.s51);
        stickerList.add(R.drawable.s52);
        stickerList.add(R.drawable.s75);
        stickerList.add(R.drawable.s85);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 6, whatever the result code, set_img is reset to the bitmap taken in
        // onCreate.
        if (requestCode == 6) {
            set_img.setImageBitmap(imgbgbitmap);
        }
        // Only a RESULT_OK from TextActivity adds a sticker, built from
        // TextActivity.finalBitmapText.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
            // Get back from activity with Edit_Text Bitmap
            addtext();
        } else if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A gallery pick replaces only the background image; set_img and the stickers stay as
            // they are.
            Uri filePath = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                img_backg.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void addtext() {
        // Uses the static TextActivity.finalBitmapText as this sticker's image, so TextActivity
        // must have set it before returning RESULT_OK.
        sticker = new StickerImageView(EditActivity.this, onTouchSticker);
        sticker.setImageBitmap(TextActivity.finalBitmapText);

        // Same id scheme as stickers from the strip, so removeBorder treats text and image
        // stickers alike.
        Random rnd = new Random();
        view_id = rnd.nextInt();
        if (view_id < 0) {

            view_id = -view_id;
        }
        sticker.setId(view_id);
        stickerviewId.add(view_id);

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });
        // Added on top of everything already in main_frame.
        main_frame.addView(sticker);
    }

    /**
     * Shared by every sticker view; a touch on any sticker hides the control items of all of them.
     */
    private DemoStickerView.OnTouchSticker onTouchSticker = new DemoStickerView.OnTouchSticker() {
        @Override
        public void onTouchedSticker() {
            removeBorder();
        }
    };

    private void removeBorder() {
        // Walks every recorded id; findViewById returns null for an id no longer in main_frame,
        // and the instanceof check skips that case.
        for (int o = 0; o < stickerviewId.size(); o++) {
            View view = main_frame.findViewById(stickerviewId.get(o));

            if (view instanceof StickerImageView) {
                StickerImageView iv = (StickerImageView) view;
                iv.setControlItemsHidden(true);
            }

        }
    }

    private Bitmap getbitmap(View v) {
        // main_frame must be laid out first, since Bitmap.createBitmap throws when the width or
        // height is zero.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under the Glob.Edit_Folder_name folder on
     * external storage, then asks the media scanner to index it. Returns false when the write fails.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");

        // The target folder sits directly under the external storage root; mkdirs creates it when
        // absent.
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/" + Glob.Edit_Folder_name);

        File file;
        dir.mkdirs();

        // Create a name for the saved image
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

        // Two saves within the same second produce the same name, so the second write replaces the
        // first file.
        file = new File(dir, imageName);
        file.renameTo(file);

        String uri1 = "file://" + sdCard.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + imageName;

        // Set before the write, so it already holds the new path even when the write below fails.
        Glob.savedPath = sdCard.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + imageName;
        Log.d("cache uri=", uri1);

        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);

            // The callback runs later, so Glob.savedPath and Glob.savedUri are replaced only after the
            // scan finishes, not when saveImage returns.
            MediaScannerConnection.scanFile(this, new String[]{Glob.savedPath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Glob.savedPath = path;
                    Glob.savedUri = uri;
                }
            });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Returns as soon as the file is written and closed, while the media scan may still be
            // running.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream that a failed compress or flush left open.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    /**
     * Creates a new ad object on every call, replacing any previous one, whether loaded or not.
     */
    private void loadFBInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }


        });
        // Loading finishes later; until then isAdLoaded is false and showFBInterstitial does
        // nothing.
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Guards both the case where onResume has not run yet and an ad still loading or failed.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the picker, TextActivity and ShareActivity,
        // so each return starts a fresh ad load.
        loadFBInterstitialAd();
    }
}
