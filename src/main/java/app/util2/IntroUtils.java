/*
 * Groups intro-screen helpers: a static PermissionRequest2 slot, a slide config that reads the app
 * name, icons, image and colors from resources, a fixed array of permission type codes, and an
 * empty callback interface.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import onboarding.OnboardingConfig;
import permission2.PermissionRequest2;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class IntroUtils
{
    /**
     * Shared static holder with no initialization here, so it stays null until assigned elsewhere.
     */
    public static PermissionRequest2 sharedInstance = null;

    /** Supplies the app name, launcher icon, main screen image and permission background color for the intro slides */
    public static final class IntroSlide extends OnboardingConfig implements appinfo.AppInfo.IAppNameProvider
    {
        public final Context appContext;

        @Override
        public String getAppName()
        {
            return appContext.getString(com.google.ads.mediation.pangle.R.string.app_name);
        }

        public Drawable getLauncherIcon()
        {
            return ContextCompat.getDrawable(appContext, R.drawable.ic_launcher_big);
        }

        public Drawable getMainScreenImage()
        {
            // AppCompatResources is used so the vector drawable also inflates on older API levels.
            return AppCompatResources.getDrawable(appContext, R.drawable.img_vector_fc_main_screen);
        }

        public int getPermissionBackgroundColor()
        {
            return ContextCompat.getColor(appContext, R.color.permission_slides_background);
        }

        public IntroSlide(Context appContext)
        {
            super();
            // Only the application context is kept, so the config does not hold on to the Activity
            // that created it.
            this.appContext = appContext.getApplicationContext();
        }
    }

    /** The special-access permission types the app asks about at start (MainApplication reads four). */
    public static final int[] emptyIntArray = {1, 5, 8, 9};

    public interface IntroCallback
    {
    }
}
