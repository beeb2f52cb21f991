package ch.renlevio.jo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.renlevio.jo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "5.8.1";
  public static final boolean COUCHBASE_DB_LOGGING = false;
  public static final boolean ATTACH_LOGS_TO_CRASHES_ON = false;
  public static final String LOGNAME = "release";
  public static final long TIMESTAMP = 1614184843565L;
  public static final boolean PROJECT_CONTACTS = true;
  public static final boolean NO_MAP_TILES = true;
  public static final boolean REPORTS = true;
  public static final String ACCOUNT_TYPE = "ch.renlevio.jo.account";
  public static final String CONTENT_AUTHORITY = "ch.renlevio.jo.provider";
  public static final String FILE_CONTENT_AUTHORITY = "ch.renlevio.jo.fileprovider";
}
