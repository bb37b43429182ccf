/*
 * Collects independent static Android helpers for screen metrics, file names and URIs, region,
 * package and permission queries, process and network state, bitmap saving, status bar styling,
 * view margins and text sharing. Within the class, only getFileUri calls another method: it
 * chooses the URI form by SDK level through getFileUriWithFlag. No call order is required. Several
 * methods catch exceptions, log them through the shared logger and return null, false or a
 * fallback instead. AppVersion carries a package's version code and name out of getAppVersionInfo.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.datastore.preferences.protobuf.k1_2;
import androidx.fragment.app.FragmentActivity;
import app.log.SharedInstance;
import app.log.TagLogger;
import mvp.PresenterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class SystemUtils {

	// Used by the methods below to log caught exceptions and debug messages.
	public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

	public static String cachedValue = null;

	public static float getScreenMinDp(final Context _context) {
		final Configuration configuration = _context.getResources().getConfiguration();
		if (configuration == null) {
			return 0F;
		}
		// Only in landscape are the two sides compared; in portrait the width is taken as the
		// shorter side as is. Example: landscape 800 by 400 gives 400, and a null configuration
		// gives 0.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
		} else {
			return configuration.screenWidthDp;
		}
	}

	public static float getScreenMaxDp(final Context context) {
		final Configuration configuration = context.getResources().getConfiguration();
		if (configuration == null) {
			return 0F;
		}
		// Mirrors getScreenMinDp: landscape 800 by 400 gives 800, while portrait returns
		// screenHeightDp directly.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return Math.max(configuration.screenWidthDp, configuration.screenHeightDp);
		} else {
			return configuration.screenHeightDp;
		}
	}

	// A file URI yields a name only if the file exists, and the name loses its last extension. A
	// content URI yields the provider's DISPLAY_NAME as stored, extension included. Other schemes,
	// a missing file or column, and query failures give null.
	public static String getFileDisplayName(final Uri fileUri, final Context context) {
		if (fileUri == null) {
			return null;
		}
		//noinspection resource,IOResourceOpenedButNotSafelyClosed
		Cursor cursor = null;
		final String scheme = fileUri.getScheme();
		if (scheme != null && scheme.equalsIgnoreCase("file")) {
			final String path = fileUri.getPath();
			if (path != null) {
				final File file = new File(path);
				if (file.exists()) {
					String fileName = file.getName();
					if (!TextUtils.isEmpty(fileName)) {
						final int lastDotIndex = fileName.lastIndexOf(".");
						// Requiring an index above 0 keeps names that start with their only dot,
						// so ".hidden" stays whole while "photo.tar.gz" becomes "photo.tar".
						if (lastDotIndex > 0) {
							fileName = fileName.substring(0, lastDotIndex);
						}
					}
					return fileName;
				}
			}
		} else if ("content".equals(fileUri.getScheme())) {
			try {
				cursor = context.getContentResolver().query(fileUri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					final int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
					if (columnIndex >= 0) {
						return cursor.getString(columnIndex);
					}
				}
			} catch (Exception e) {
				logger.error(null, e);
			} finally {
				// Runs on every exit path, including the early return of the display name and a
				// thrown query.
				k1_2.e(cursor);
			}
		}
		return null;
	}

	// From SDK 26 on this returns a FileProvider content URI; below that it returns a plain file
	// URI.
	public static Uri getFileUri(final PresenterActivity context, final File file) {
		if (Build.VERSION.SDK_INT >= 26) {
			return getFileUriWithFlag(context, file, true);
		} else {
			return getFileUriWithFlag(context, file, false);
		}
	}

	public static Uri getFileUriWithFlag(final PresenterActivity context, final File file, final boolean fileProviderFlag) {
		if (file == null) {
			return null;
		}
		if (fileProviderFlag) {
			// The authority is the package name plus ".core.fileProvider". It must match a
			// FileProvider declared with that authority whose paths cover the file.
			return FileProvider.getUriForFile(context, context.getPackageName() + ".core.fileProvider", file);
		} else {
			return Uri.fromFile(file);
		}
	}

	public static String getCountryCode(final Context context) {
		if (!TextUtils.isEmpty(null)) {
			logger.debug("Return fake region: " + null);
			return null;
		}

		String countryCode = null;
		final TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		// The network country is used only when the SIM also reports a non-empty country.
		// Otherwise, or when the network country is empty, the default locale's country is
		// returned, which can itself be empty; both are uppercased, so "us" becomes "US".
		if (tm != null && !TextUtils.isEmpty(tm.getSimCountryIso())) {
			final String networkCountryIso = tm.getNetworkCountryIso();
			if (!TextUtils.isEmpty(networkCountryIso)) {
				countryCode = networkCountryIso.toUpperCase();
			}
		}
		if (!TextUtils.isEmpty(countryCode)) {
			return countryCode;
		} else {
			return Locale.getDefault().getCountry().toUpperCase();
		}
	}

	public static int getStatusBarHeight(final Context context) {
		if (context == null) {
			return 0;
		}
		// Looks up the platform dimension by name. An id of 0 means it was not found.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return context.getResources().getDimensionPixelSize(resId);
		}
		// Fallback estimate of 25 dp, truncated by the cast: 75 px at density 3.0, or 65 px at
		// density 2.625.
		return (int)(25 * context.getResources().getDisplayMetrics().density);
	}

	@SuppressLint("PrivateApi")
	public static String getSystemProperty(final String key) {
		String value = null;
		try {
			// SystemProperties is not public API, so it is reached by reflection. Any failure
			// along the way is logged and leaves the result null.
			final Class<?> c = Class.forName("android.os.SystemProperties");
			final Method get = c.getMethod("get", String.class);
			value = (String)get.invoke((Object)null, key);
		} catch (Exception e) {
			logger.error(null, e);
		}
		return value;
	}

	// Looks up the package with no extra flags. A package that is not found is logged and gives
	// null rather than an empty AppVersion.
	public static AppVersion getAppVersionInfo(final Context context, final String appPackage) {
		try {
			final PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(appPackage, 0);
			final AppVersion appVersion = new AppVersion();
			appVersion.versionCode = pkgInfo.versionCode;
			appVersion.versionName = pkgInfo.versionName;
			return appVersion;
		} catch (PackageManager.NameNotFoundException e) {
			logger.error(null, e);
		}
		return null;
	}

	// Checks the permissions this app declares in its manifest, not whether they are granted. The
	// comparison ignores case.
	public static boolean hasRequestedPermission(final FragmentActivity activity, final String permission) {
		final PackageInfo info;
		try {
			info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		final String[] requestedPermissions = info.requestedPermissions;
		for (String p : requestedPermissions) {
			if (p.equalsIgnoreCase(permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断应用是否安装
	 *
	 * @param context     上下文
	 * @param packageName 包名
	 */
	public static boolean isAppInstalled(final ContextWrapper context, final String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		final boolean isQueryAllPackagesGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.QUERY_ALL_PACKAGES)
				== PackageManager.PERMISSION_GRANTED);
		// 没有 QUERY_ALL_PACKAGES 权限时，先通过该包的启动 Activity 查询
		if (!isQueryAllPackagesGranted) {
			final PackageManager packageManager = context.getPackageManager();
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setPackage(packageName);
			final List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);
			// A match means some activity of that package handles ACTION_MAIN. No match falls
			// through to the direct lookup below instead of returning false.
			if (info.size() > 0) {
				return true;
			}
		}

		final PackageManager packageManager = context.getApplicationContext().getPackageManager();
		if (packageManager == null) {
			return false;
		}
		// A missing or hidden package throws NameNotFoundException and yields false. A
		// SecurityException is logged and also yields false.
		try {
			packageManager.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException ignored) {
		} catch (SecurityException e) {
			logger.error(null, e);
			SharedInstance.getInstance();
		}
		return false;
	}

	/**
	 * 判断应用进程当前是否处于前台
	 *
	 * @param includeVisible 为 true 时前台服务状态也算作前台
	 */
	@SuppressLint("InlinedApi")
	public static boolean isAppInForeground(boolean includeVisible) {
		final ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
		// getMyMemoryState fills the info for the calling process, so the result describes only
		// this process.
		ActivityManager.getMyMemoryState(appProcessInfo);
		if (includeVisible) {
			// Visible importance counts in both branches; the flag only decides whether
			// foreground-service importance counts as well.
			return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					|| appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
					|| appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
		} else {
			return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					|| appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
		}
	}

	/**
	 * 判断是否有网络连接
	 */
	public static boolean isNetworkAvailable(final Context context) {
		final ConnectivityManager connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}

		// Reports an active network marked available, not that it reaches the internet. A missing
		// service or no active network gives false.
		final NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			return false;
		}
		return true;
	}

	public static boolean isRtl(final Context context) {
		return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	//用于判断当前网络情况为VPN
	public static boolean isVpnConnected(final Context context) {
		final ConnectivityManager connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}

		final NetworkInfo info = connectivity.getNetworkInfo(17);
		// True only when info for the queried network type exists and is connected. A missing
		// service gives false.
		if (info != null && info.isConnected()) {
			return true;
		}

		return false;
	}

	public static boolean saveBitmap(final Bitmap bitmap, final File file, final Bitmap.CompressFormat format) {
		// Parent directories are created first so that opening the stream does not fail on a
		// missing directory.
		FileUtils.ensureParentDirectory(file);
		try (final FileOutputStream fos = new FileOutputStream(file)) {
			// Quality 100 is best quality for lossy formats such as JPEG; PNG ignores the value.
			bitmap.compress(format, 100, fos);
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			// Any IOException from opening or writing is logged and reported as false.
			logger.error(null, e);
			return false;
		}
	}

	/**
	 * 更新View的margin
	 */
	public static void setViewMargins(final View v, final int left, final int top, final int right, final int bottom) {
		// Does nothing when the view's layout params carry no margins, including when it has no
		// params yet.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams)v.getLayoutParams()).setMargins(left, top, right, bottom);
			// Without a layout request, the new margins would not take effect until something else
			// triggers layout.
			v.requestLayout();
		}
	}

	/**
	 * 取消透明状态栏并设置状态栏颜色
	 */
	@Deprecated
	public static void setStatusBarColor(final Window window, final int statusColor) {
		// The status bar color is not drawn while the translucent-status flag is set, so that flag
		// is cleared first.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(statusColor);
	}

	public static void setLightStatusBar(Window window, boolean isLight) {
		final View decorView = window.getDecorView();
		int uiFlags = decorView.getSystemUiVisibility();
		if (isLight) {
			// Sets or clears one bit of the decor view's flags and keeps the others, so repeated
			// calls with the same value change nothing.
			uiFlags |= 0x00002000;
		} else {
			uiFlags &= ~0x00002000;
		}
		decorView.setSystemUiVisibility(uiFlags);
	}

	public static void shareText(Context context, String title, String textToShare) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.putExtra(Intent.EXTRA_TEXT, textToShare);
		// The chooser has no title; EXTRA_TITLE travels inside the wrapped intent.
		Intent chooser = Intent.createChooser(intent, null);
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity needs a new task,
			// because there is no current task to join.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	// Plain holder filled by getAppVersionInfo from the package's PackageInfo.
	public static final class AppVersion {
		public int versionCode;
		public String versionName;
	}
}
