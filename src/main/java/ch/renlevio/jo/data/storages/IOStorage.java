/*
 * Resolves where the app keeps media on Android external storage and offers backup and restore
 * helpers over those locations. Each external files directory reported by the context gets a
 * .renlevio folder. Each instance adds a per-package media prefix beneath that folder, computed
 * once in the constructor. Static helpers pick a mounted root, create temp files, measure free
 * space and compare roots. Instance methods gather media across all roots and resolve one copy per
 * file name.
 */
package ch.renlevio.jo.data.storages;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Encapsulates all IO-Operations and Resolves all available storage options */
public class IOStorage {
  private final Context androidContext;
  /**
   * Holds the package name, an optional environment postfix and media, ending in a separator so
   * file names append directly. For example, package a.b with extension dev and a different
   * production name gives a.bdev/media/.
   */
  private final String prefix;

  protected IOStorage(
      Context androidContext,
      String packageName,
      String packageExtension,
      String productionPackageName) {
    this.androidContext = androidContext;
    prefix =
        packageName
            + getEnvironmentPostfix(packageExtension, productionPackageName)
            + File.separator
            + "media"
            + File.separator;
  }

  private static List<File> getAppPaths(Context context) {
    List<File> temp = new ArrayList<>();
    File[] files = context.getExternalFilesDirs(null);
    // Walks the array backwards, so the last reported directory comes first. Null entries, which
    // Android returns for unavailable volumes, are skipped.
    for (int i = files.length - 1; i >= 0; i--) {
      if (files[i] != null) {
        temp.add(new File(files[i], ".renlevio"));
      }
    }

    return temp;
  }

  public static File getAppPath(Context context) {
    File[] files = context.getExternalFilesDirs(null);
    for (int i = files.length - 1; i >= 0; i--) {
      // Unlike getAppPaths, this also requires the volume to be mounted on API 21 and later, where
      // per-directory state can be queried. If no entry qualifies, it falls back to the primary
      // external storage root.
      if (files[i] != null
          && (Build.VERSION.SDK_INT < 21
              || Environment.MEDIA_MOUNTED.equals(
                  Environment.getExternalStorageState(files[i])))) {
        return new File(files[i], ".renlevio");
      }
    }

    return new File(Environment.getExternalStorageDirectory(), ".renlevio");
  }

  public static IOStorage create(
      Context androidContext, String packageName, String packageExtension, String productionExtension) {
    return new IOStorage(androidContext, packageName, packageExtension, productionExtension);
  }

  @Deprecated
  private static File createTempFile(Context context, String prefix, String suffix)
      throws IOException {
    return File.createTempFile(prefix, suffix, ensureAndReturnDir(context));
  }

  private static File ensureAndReturnDir(Context context) {
    // Prefers the first entry of getAppPaths, which is the last directory reported, and falls back
    // to getAppPath. The directory is created when missing.
    List<File> appPaths = getAppPaths(context);
    File appPath;
    if (appPaths.size() > 0) {
      appPath = appPaths.get(0);
    } else {
      appPath = getAppPath(context);
    }

    if (!appPath.exists()) {
      appPath.mkdirs();
    }
    return appPath;
  }

  @Deprecated
  public static File createTempFile(Context context) throws IOException {
    return createTempFile(context, "renlevio", null);
  }

  public static long getAvailableDiskSpace(Context context) {
    StatFs stats = new StatFs(ensureAndReturnDir(context).getAbsolutePath());
    // Casting before multiplying keeps the product in long. For example, 4096-byte blocks times
    // 1,000,000 blocks exceeds the int range.
    return (long) stats.getBlockSize() * stats.getAvailableBlocks();
  }

  private static String getEnvironmentPostfix(String environment, String productionEnvironment) {
    // Null, empty or production environments add nothing. Otherwise non-alphanumeric characters
    // are stripped, so dev-1 becomes dev1.
    if (environment == null
        || environment.length() <= 0
        || environment.equals(productionEnvironment)) {
      return "";
    }
    return environment.replaceAll("([^a-zA-Z0-9])", "");
  }

  public File getDestinationDirectoryForRestore() throws IOException {
    List<File> availablePaths = getAppPaths(androidContext);
    // Restores target the media folder of the first app path; if no external directory exists,
    // this throws IOException.
    if (availablePaths.isEmpty()) {
      throw new IOException("Destination Directory not found.");
    }
    return getMediaSubdirectory(availablePaths.get(0));
  }

  public List<File> getAllMediaFilesForBackup() {
    List<File> resultList = new ArrayList<>();
    List<File> appPaths = getAppPaths(androidContext);
    Set<String> availableFileNames = new HashSet<>();

    // Names are collected across all roots into a set, so a file present on several volumes is
    // resolved once. Only regular files whose name has a dot and does not end in .selected count.
    for (File appPath : appPaths) {
      File mediaPath = getMediaSubdirectory(appPath);
      if (mediaPath.isDirectory()) {
        File[] files =
            mediaPath.listFiles(
                new FileFilter() {
                  @Override
                  public boolean accept(File pathname) {
                    return pathname.isFile()
                        && pathname.getName().contains(".")
                        && !pathname.getName().endsWith(".selected");
                  }
                });

        for (File item : files) {
          availableFileNames.add(item.getName());
        }
      }
    }

    for (String item : availableFileNames) {
      File currentFile = getCurrentMediaFileForName(item);

      if (currentFile.exists()) {
        resultList.add(currentFile);
      }
    }

    return resultList;
  }

  public File getMediaSubdirectory(File rootPath) {
    return new File(rootPath, prefix);
  }

  public File getCurrentMediaFileForName(String fileName) {
    List<File> availablePaths = getAppPaths(androidContext);
    String subPath = prefix + fileName;
    File resultFile = null;

    // Keeps the existing copy with the smallest lastModified value. On a tie, the earlier path in
    // the list wins, because only a strictly older time replaces it.
    for (File appPath : availablePaths) {
      File mediaFile = new File(appPath, subPath);

      if (!mediaFile.exists()) {
        // file does not exist
        continue;
      }

      if (resultFile == null) {
        // first found, keep it
        resultFile = mediaFile;
        continue;
      }

      if (resultFile.lastModified() > mediaFile.lastModified()) {
        // media file in stack is earlier than previous one, keep
        resultFile = mediaFile;
        continue;
      }
    }

    if (resultFile != null) {
      return resultFile;
    }

    File parentDirectory;

    // When no copy exists, this returns a path under the first app path, or under getAppPath as a
    // fallback, and creates its parent directories. The file itself is not created, so the exists
    // check in getAllMediaFilesForBackup drops it.
    if (availablePaths.size() > 0) {
      parentDirectory = new File(availablePaths.get(0), subPath);
    } else {
      parentDirectory = new File(getAppPath(androidContext), subPath);
    }

    if (!parentDirectory.getParentFile().exists()) {
      parentDirectory.getParentFile().mkdirs();
    }

    return parentDirectory;
  }

  public static boolean hasSameRoot(Context context, File current, File other) {
    File root = null;
    List<File> paths = getAppPaths(context);
    String currentPath = current.getAbsolutePath();

    // The root is the first app path that current's absolute path starts with. If there is none,
    // the result stays false.
    for (File path : paths) {
      if (currentPath.startsWith(path.getAbsolutePath())) {
        root = path;
        break;
      }
    }

    boolean result = false;
    if (root != null) {
      result = other.getAbsolutePath().startsWith(root.getAbsolutePath());
    }

    return result;
  }

  public static File getExternalPublicBackupFolder(Context context) {
    return new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
        "ch.renlevio.jo.backups");
  }
}
