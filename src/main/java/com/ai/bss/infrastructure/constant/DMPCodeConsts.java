/*
 * Defines string result codes for product, topic, device, firmware, connection and terminal
 * errors, where the first three digits group codes by area, such as 201 for product and 211 for
 * device.
 */
package com.ai.bss.infrastructure.constant;

public class DMPCodeConsts {

  /** product **/
  public static final String PRODUCT_NOT_EXIST = "20101";

  public static final String SPEC_NAME_EXIST = "20102";

  public static final String NO_PERMISSION_FOR_PRODUCT = "20103";

  public static final String INDUSTRY_HAS_PRODUCT = "20104";

  public static final String CHARACTER_NOT_EXIST = "20105";

  public static final String PRODUCT_HAVE_TERMINAL = "20106";

  public static final String PRODUCT_NOT_PRODUCT = "20107";

  /** topic **/
  public static final String TOPIC_NOT_EXIST = "20201";

  public static final String TOPIC_EXIST = "20202";

  public static final String MESSAGE_NOT_EXIST = "20203";

  public static final String EVENT_NOT_EXIST = "20204";

  /** device **/
  public static final String DEVICE_NOT_EXIST = "21101";

  public static final String NO_PERMISSION_FOR_DEVICE = "21102";

  public static final String DUPLICATE_TERMINALSN = "21103";

  public static final String CANT_DELETE_DEVICE = "21104";
  
  /**
   * Value 21203 falls in the 212 range used by the firmware codes.
   */
  public static final String FAILED_AUTH = "21203";

  /** firmware **/
  public static final String SOFTWARE_NOT_EXIST = "21201";

  public static final String FAILED_UPLOAD = "21202";

  /** iot-connection **/
  public static final String FAILED_CONNECTION = "22001";

  public static final String DUPLICATE_SUBSCRIBE = "22003";
  
  /**
   * Message text paired with DUPLICATE_SUBSCRIBE; it is display text, not a code.
   */
  public static final String DUPLICATE_SUBSCRIBE_MSG = "用户已订阅此服务!";
  public static final String SUBSCRIBE_NOT_EXIST = "22002";
  
  /**
   * This and the next constant both equal 23001, so the code alone does not tell the two apart.
   */
  public static final String TERMINAL_RESOURCE_DEVICE_NOT_ONLINE_="23001";
  
  public static final String TERMINAL_RESOURCE_DEVICE_OPERATION_FAILURE="23001";
  
}
