/*
 * Collects string keys in one class that cannot be instantiated. The code that stores a value and
 * the code that reads it must use the same constant, because Intent and Bundle lookups match keys
 * exactly and are case-sensitive.
 */
package com.teltezo.claimit.presentation.common.constants;

public class IntentKeys {
  public static final String TEXT = "text";
  public static final String LIST = "list";
  public static final String TYPE = "type";
  public static final String ID = "id";
  public static final String OPEN = "open";
  public static final String ADMIN_ACTION = "admin_action";
  public static final String ADMIN_ACTION_APPROVE = "admin_action_approve";
  public static final String EIC = "eic";
  public static final String EIC_DETAIL = "eic_detail";
  public static final String EULA = "eula";
  public static final String TRIAL_ID = "trial_id";
  public static final String RES_IMAGE = "res_image";
  public static final String TRIAL_NAME = "trial_name";

  /**
   * Holds the digit string "3" rather than a word key, so compare it as a String, not as an int.
   */
  public static final String COORDINATORTYPE_THREE = "3";
  public static final String FILENAME = "filename";
  public static final String APPOINTMENT_DETAILS = "appointment_details";
  public static final String SHOW_BUTTON = "show_button";
  public static final String FROM_APPOINTMENT = "from_appointment";
  public static final String TIMESTAMP = "TIMESTAMP";
  public static final String PID = "p_id";
  public static final String MESS_TYPE = "mess_type";
  public static final String MSG = "msg";
  public static final String IS_FIRST_TIME = "is_first_time";
  public static final String SHOW_HELP_BAR = "show_help_bar";
  public static final String MILLIS = "millis";
  /**
   * The stored text is "key_date", not "date", so a lookup with the literal "date" will not find
   * this entry.
   */
  public static final String DATE = "key_date";
  public static final String BUNDLE = "bundle";
  /**
   * Same text as Constants.IDENTIFIER, so values stored under either constant share one key.
   */
  public static final String IDENTIFIER = "identifier";
  public static final String POPUP_JSON = "POPUP_JSON";
  public static final String LANGUAGE = "language";
  public static final String NUMBER = "number";
  public static final String TASK_ID = "task_id";
  public static final String TASK_FIELD_DETAIL = "task_field_detail";
  public static final String IMAGE_DETAILS = "image_details";
  /**
   * Upper-case "URI" and lower-case "url" are two distinct keys.
   */
  public static final String URI = "URI";
  public static final String URL = "url";

  // user info intent keys
  public static final String FIRST_NAME = "first_name";
  public static final String LAST_NAME = "last_name";
  /**
   * Equal to Constants.TITLE ("title"), so the two constants collide if both are used in one
   * Bundle.
   */
  public static final String TITLE = "title";

  private IntentKeys() {
  } // Private constructor prevents anyone from instantiating this class
}
