/*
 * Helpers for uploads: one copies five form fields from a JSON upload response into a new qr2, and
 * the other turns a file or content Uri into a File. Content Uris are copied into a newly named
 * file in the app cache directory. An I/O failure during that copy is logged and yields null.
 */
package photo.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.datastore.preferences.protobuf.k1_2;

import com.google.android.gms.internal.ads.qr2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log.TagLogger;

import app.util.FileUtils;

import org.json.JSONObject;

public final class UploadFileHelper {

    // No tag of this class is registered (MainApplication), so forClass would give null: a plain tag, as in ProductApi.
    public static final TagLogger logger = new TagLogger("UploadFileHelper");

    /**
     * Always returns a new qr2; without a "fields" object its fields stay as constructed, and keys
     * missing inside that object take optString's default instead of null.
     */
    public static qr2 parseUploadFields(JSONObject jSONObject) {
        qr2 awsS3UploadConfig = new qr2();
        JSONObject optJSONObject = jSONObject.optJSONObject("fields");
        if (optJSONObject != null) {
            awsS3UploadConfig.c = optJSONObject.optString("Content-Type");
            awsS3UploadConfig.d = optJSONObject.optString("key");
            awsS3UploadConfig.e = optJSONObject.optString("AWSAccessKeyId");
            awsS3UploadConfig.f = optJSONObject.optString("policy");
            awsS3UploadConfig.g = optJSONObject.optString("signature");
        }
        return awsS3UploadConfig;
    }

    public static File uriToFile(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return null;
        }
        TagLogger fileUtilsLogger = FileUtils.log;
        String scheme = uri.getScheme();
        // A file Uri with a path maps straight to that path, with the scheme matched in any case
        // and no copy made.
        if (scheme != null && scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();
            if (path != null) {
                return new File(path);
            }
        }
        // Uris without a scheme, and schemes other than file or content, end with null.
        if (uri.getScheme() == null) {
            return file;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            // The time in milliseconds and a random 1000 to 2000 are added as numbers before the
            // dot, e.g. 1000000 plus 1250 gives "1001250.", followed by the MIME type's extension.
            String stringBuilder = System.currentTimeMillis() + Math.round((Math.random() + 1.0d) * 1000.0d) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = contentResolver.openInputStream(uri);
                if (inputStream == null) {
                    return file;
                }
                File cacheFile = new File(context.getCacheDir().getAbsolutePath(), stringBuilder);
                outputStream = new FileOutputStream(cacheFile);
                // Older API levels lack android.os.FileUtils.copy, so they copy in 4 KB reads,
                // writing only the bytes each read returned.
                if (Build.VERSION.SDK_INT >= 29) {
                    android.os.FileUtils.copy(inputStream, outputStream);
                } else {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                }
                return cacheFile;
            } catch (IOException e) {
                logger.error(null, e);
            } finally {
                // Both streams reach k1_2.e on every exit, including the early null return, so
                // either may be null here.
                k1_2.e(inputStream);
                k1_2.e(outputStream);
            }
        }
        return file;
    }

}
