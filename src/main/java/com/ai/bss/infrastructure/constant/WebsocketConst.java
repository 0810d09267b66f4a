/*
 * Defines message type codes, statistics type names, key names and prefixes, Kafka types, event
 * names and time settings for device and message statistics. Several constants share a value, for
 * example STATISTICS_MESSAGE_TYPE and STATISTICS_GENERAL_PREFIX, so code comparing values cannot
 * tell which name was meant. The millisecond spans multiply int factors first and become long only
 * at the trailing L factor: a day is 86,400,000, which fits in an int, and times 7L gives
 * 604,800,000.
 */
package com.ai.bss.infrastructure.constant;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;

@EnableAutoConfiguration
public class WebsocketConst {

  /**
   * The four general message codes 0 to 3 are distinct, but reuse the same digits as the Kafka
   * types further down.
   */
  public static final String GENERAL_MESSAGE_TYPE = "0";

  public static final String GENERAL_TERMINAL_MESSAGE_TYPE = "1";

  public static final String GENERAL_PRODUCT_MESSAGE_TYPE = "2";

  public static final String GENERAL_GROUP_MESSAGE_TYPE = "3";

  /**
   * The general, terminal and product values here equal the prefix constants below; only the group
   * value has no matching prefix.
   */
  public static final String STATISTICS_MESSAGE_TYPE = "statistics_general";

  public static final String STATISTICS_TERMINAL_MESSAGE_TYPE = "statistics_terminal";

  public static final String STATISTICS_PRODUCT_MESSAGE_TYPE = "statistics_product";

  public static final String STATISTICS_GROUP_MESSAGE_TYPE = "statistics_group";

  public static final String STATISTICS_GENERAL_PREFIX = "statistics_general";

  public static final String STATISTICS_PRODUCT_PREFIX = "statistics_product";

  public static final String STATISTICS_TERMINAL_PREFIX = "statistics_terminal";

  /**
   * Fixed key names for overall totals, unlike the per-product, per-group and per-terminal
   * prefixes that follow.
   */
  public static final String TOTAL_PRODUCT_KEY = "totalProductKey";

  public static final String TOTAL_TERMINAL_KEY = "totalTerminalKey";

  public static final String TOTAL_ONLINE_KEY = "totalOnlineKey";

  /**
   * Product and group each have the same seven prefix kinds, while terminal has only the four up
   * and down counters.
   */
  public static final String PRODUCT_TOTAL_KEY_PREFIX = "productTotalTerminalKey";

  public static final String PRODUCT_ONLINE_KEY_PREFIX = "productOnlineTerminalKey";

  public static final String PRODUCT_NEW_ADDED_KEY_PREFIX = "productNewAddedTerminalKey";

  public static final String PRODUCT_TOTAL_UP_KEY_PREFIX = "productTotalUpKey";

  public static final String PRODUCT_TOTAL_DOWN_KEY_PREFIX = "productTotalDownKey";

  public static final String PRODUCT_TODAY_UP_KEY_PREFIX = "productTodayUpKey";

  public static final String PRODUCT_TODAY_DOWN_KEY_PREFIX = "productTodayDownKey";

  public static final String GROUP_TOTAL_KEY_PREFIX = "groupTotalTerminalKey";

  public static final String GROUP_ONLINE_KEY_PREFIX = "groupOnlineTerminalKey";

  public static final String GROUP_NEW_ADDED_KEY_PREFIX = "groupNewAddedTerminalKey";

  public static final String GROUP_TOTAL_UP_KEY_PREFIX = "groupTotalUpKey";

  public static final String GROUP_TOTAL_DOWN_KEY_PREFIX = "groupTotalDownKey";

  public static final String GROUP_TODAY_UP_KEY_PREFIX = "groupTodayUpKey";

  public static final String GROUP_TODAY_DOWN_KEY_PREFIX = "groupTodayDownKey";

  public static final String TERMINAL_TOTAL_UP_KEY_PREFIX = "terminalTotalUpKey";

  public static final String TERMINAL_TOTAL_DOWN_KEY_PREFIX = "terminalTotalDownKey";

  public static final String TERMINAL_TODAY_UP_KEY_PREFIX = "terminalTodayUpKey";

  public static final String TERMINAL_TODAY_DOWN_KEY_PREFIX = "terminalTodayDownKey";

  /**
   * Event names whose values equal the STATISTICS_*_PREFIX constants below, name for name, from
   * online through upfault.
   */
  public static final String DEVICE_ONLINE = "online";

  public static final String DEVICE_ACCESS = "access";

  public static final String UP_MESSAGE = "totalup";

  public static final String DOWN_COMMAND = "totaldown";
  
  public static final String UP_INFO = "upinfo";
  
  public static final String UP_ALARM = "upalarm";
  
  public static final String UP_FAULT = "upfault";  

  public static final String STATISTICS_ONLINE_PREFIX = "online";

  public static final String STATISTICS_ACCESS_PREFIX = "access";

  public static final String STATISTICS_TOTALUP_PREFIX = "totalup";

  public static final String STATISTICS_TOTALDOWN_PREFIX = "totaldown";
  
  public static final String STATISTICS_UPINFO_PREFIX = "upinfo";

  public static final String STATISTICS_UPALARM_PREFIX = "upalarm";

  public static final String STATISTICS_UPFAULT_PREFIX = "upfault";
  
  /**
   * Kafka types 0 to 2 overlap the general message codes in text, so the field they are read from
   * decides the meaning.
   */
  public static final String KAFKA_TYPE_PRODUCT = "0";

  public static final String KAFKA_TYPE_TERMINAL = "1";
  
  public static final String KAFKA_TYPE_TERMINAL_STATUS = "2";
  
  /**
   * Event names in camel case, unlike the lowercase upinfo, upalarm and upfault values above.
   */
  public static final String IOT_EVENT_INFO = "uploadInfo";
  
  public static final String IOT_EVENT_FAULT = "uploadFault";
  
  public static final String IOT_EVENT_ALARM = "uploadAlarm";

  //数据维度时间
  public static final int TIME_PERIOD = 7;
  /**
   * Each time type equals its statistics prefix: week, day, hour.
   */
  public static final String TIME_TYPE_WEEK = "week";
  public static final String TIME_TYPE_DAY = "day";
  public static final String TIME_TYPE_HOUR = "hour";
  public static final String STATISTICS_WEEK_PREFIX = "week";
  public static final String STATISTICS_DAY_PREFIX = "day";
  public static final String STATISTICS_HOUR_PREFIX = "hour";
  // ms每天 * 7
  public static final long SEVEN_DAYS = 1000 * 60 * 60 * 24 * 7L;
  // ms每天
  public static final long ONE_DAY = 1000 * 60 * 60 * 24L;
  // ms每小时
  public static final long ONE_HOUR = 1000 * 60 * 60L;
  // ms每5分钟
  public static final long FIVE_MINUTE = 1000 * 60 * 5L;


}
