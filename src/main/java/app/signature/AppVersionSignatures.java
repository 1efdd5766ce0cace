package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * Creates and manages an in memory cache of a unique key per application identified by {@link
 * Context#getPackageName()}.
 */
public final class AppVersionSignatures {
  /**
   * Keyed by package name. Entries stay until clearCache, so each package builds one signature
   * unless threads race on first use.
   */
  public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  public static final String logTag = "AppVersionSignature";

  /**
   * Looks up the package info of the calling application. A lookup failure is logged instead of
   * thrown.
   *
   * @param context The context of package being looked up for version code.
   * @return PackageInfo of the desired package if exists, null otherwise.
   */
  @Nullable
  public static PackageInfo getPackageInfo(@NonNull Context context) {
    PackageInfo packageInfo = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      // Flag 0 asks for the basic PackageInfo, which already includes versionCode.
      packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(logTag, "Cannot resolve info for" + context.getPackageName(), e);
    }

    return packageInfo;
  }

  /** Gets the package's version number, or a random UUID when no package info is available. */
  @NonNull
  public static String getVersionString(@Nullable PackageInfo packageInfo) {
    // With no package info, a fresh UUID is used each time this is called. A new process therefore
    // cannot match disk cache keys from an earlier run.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
  }

  /**
   * Gets the cached unique key of the application, creating it on first use.
   */
  @NonNull
  public static Key getSignature(@NonNull Context context) {
    // Getting the package name.
    String packageName = context.getPackageName();

    // Looking up a cached signature.
    Key signature = signatureCache.get(packageName);

    // Checking if signature was not populated so far.
    if (signature == null) {
      // Populating the signature.
      signature = createSignature(context);

      // Caching the signature for later use. If there is already an entry, we return that instead.
      final Key existing = signatureCache.putIfAbsent(packageName, signature);

      // When two threads build signatures at once, putIfAbsent keeps the first one stored. Every
      // caller then returns that same key.
      if (existing != null) { // Another thread beat us.
        signature = existing;
      }
    }

    return signature;
  }

  /**
   * Create a key wrapping the app's versionCode.
   */
  @NonNull
  public static Key createSignature(@NonNull Context context) {
    String version = getVersionString(getPackageInfo(context));
    // For example, versionCode 42 becomes ObjectSignature("42").
    return new ObjectSignature(version);
  }

  /** Clears the cache of app version signatures */
  @VisibleForTesting
  public static void clearCache() {
    signatureCache.clear();
  }
}
