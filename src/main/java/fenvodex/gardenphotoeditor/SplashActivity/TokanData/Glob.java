/*
 * Static fields shared by the activities: the picked photo, the save folder's name and where the
 * last save went. Their values last as long as the process.
 */
package fenvodex.gardenphotoeditor.SplashActivity.TokanData;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {

    // The picked photo, handed from Splash2Activity to EditActivity.
    public static Bitmap bitmap;
    // The folder under external storage that saved pictures go to.
    public static String Edit_Folder_name = "GardenPhotoEditor";
    // The path of the last saved picture, and its media store uri once the scan has finished.
    public static String savedPath;
    public static Uri savedUri;
}
