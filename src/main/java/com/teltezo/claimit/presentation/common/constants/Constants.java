/*
 * Holds app-wide constant values in one class that cannot be instantiated: a server address, date
 * and time patterns, string keys, size and timeout numbers, a default coordinate pair and the HTTP
 * logging level.
 */
package com.teltezo.claimit.presentation.common.constants;

import okhttp3.logging.HttpLoggingInterceptor;

public class Constants {
  public static final String WHO_API_URL = "https://medicalcoding.studyadmin.example/api/";
  public static final String API = "api/";
  /**
   * Same pattern as DATE_TIME_FORMAT with a trailing Z, which in a SimpleDateFormat pattern writes
   * or reads a numeric zone offset such as +0000.
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
  public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  /**
   * In a date pattern, MMM gives the abbreviated month name, so the output depends on the locale
   * used for formatting.
   */
  public static final String DATE_MONTH_FORMAT = "MMM, yyyy";
  public static final String DAY_MONTH_FORMAT = "dd-MM-yyyy";

  public static final String UPDATED = "update";
  public static final String MODIFIED = "modify";
  public static final String CREATED = "created";
  public static final String CONFIRMED = "confirmed";

  public static final String IMAGEURL = "imageURL";
  public static final String DATE_DEFAULT_FORMAT = "yyyy-MM-dd";
  public static final String DEPENDENCYVALUE = "dependencyValue";
  public static final String DAYNO = "dayNo";
  public static final String DEPENDENCYTAG = "dependencyTag";
  public static final String SEPARATOR = ";";
  public static final String IDENTIFIER = "identifier";
  public static final String DESCRIPTION = "description";
  public static final String TAGDEPENDENCY = "tagDependency";
  public static final String PARALLELTASK = "parallelTask";
  public static final String MAXTIMES = "maxTimes";
  public static final String COUNT = "count";
  public static final String DESCRIPTIONTEXT = "descriptionText";
  public static final String TITLE = "title";
  public static final String STATUS = "status";
  public static final String SUBMITTEDON = "submittedOn";
  public static final String INITIALS = "initials";
  /**
   * The value "file_name" differs from IntentKeys.FILENAME ("filename"), so the two constants are
   * not interchangeable as keys.
   */
  public static final String FILENAME = "file_name";

  public static final int ONE_MB = 5808100;
  public static final String TIME_FORMAT = "00:00";
  public static final String NOTE_TYPE = "note";

  public static final double DEFAULT_LAT = 28.5880175;
  public static final double DEFAULT_LNG = -81.2430576;
  public static final String UNKNOWN = "Unknown";
  public static final String SUBMITTED_ON = "submitted_on";
  public static final String LAST_UPDATED = "last_updated";
  public static final String UPDATED_ON = "updated_on";
  /**
   * At BODY, OkHttp's logging interceptor logs the request and response lines, the headers and the
   * full bodies.
   */
  public static final HttpLoggingInterceptor.Level REST_LOGIN_LEVEL = HttpLoggingInterceptor.Level.BODY;
  public static final long CONNECTION_TIMEOUT = 60000;
  public static final long READ_TIMEOUT = 60000;
  public static final String TASK_EVENT = "Task Completed";
  public static final String STAGE_EVENT = "Stage Completed";
  /**
   * hh is the 12-hour clock (01 to 12), and a appends the AM/PM marker.
   */
  public static final String TIME_FORMAT_ZONE = "hh:mm a";
  /**
   * 24 * 60 = 1440, the number of minutes in one day.
   */
  public static final int DAY_SPAN_TIME = 24 * 60;
  public static final int CHAT_FILE_SIZE = 100;

  private Constants() {
  } // Private constructor prevents anyone from instantiating this class
}
