package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Utility class for applying the application locale to contexts.
 */
public final class LocaleUtils {

	/**
	 * The application's current locale.
	 */
	public static Locale appLocale;

	public static Locale fallbackLocale;

	/**
	 * Applies the application locale to the given context's resources.
	 * @param context The context to apply the locale to
	 */
	public static void applyLocale(Context context) {
		if (appLocale == null) {
			return;
		}
		Locale currentLocale = context.getResources().getConfiguration().getLocales().get(0);
		if (currentLocale.getLanguage().equals(appLocale.getLanguage()) 
				&& currentLocale.getCountry().equals(appLocale.getCountry())) {
			// Locale is already set correctly
			return;
		}
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Locale locale = appLocale;
		configuration.setLocale(locale);
		configuration.setLocales(new LocaleList(locale));
		context.createConfigurationContext(configuration);
		resources.updateConfiguration(configuration, displayMetrics);
	}

	/**
	 * Wraps the given context with the application locale.
	 * @param context The base context
	 * @return A new context with the app locale applied
	 */
	public static Context wrapContext(Context context) {
		if (appLocale == null) {
			return context;
		}
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(appLocale);
		configuration.setLocales(new LocaleList(appLocale));
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return context.createConfigurationContext(configuration);
	}

	/**
	 * Gets the current application locale.
	 * @return The app locale, or system default if not set
	 */
	public static Locale getLocale() {
		return appLocale != null ? appLocale : Locale.getDefault();
	}
}
