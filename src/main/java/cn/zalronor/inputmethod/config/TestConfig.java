/*
 * Holds a static environment switch fixed at false, plus test account values.
 */
package cn.zalronor.inputmethod.config;

public class TestConfig {
  public static final boolean IS_PRODUCT_ENVIRONMENT = false;//正式环境和生产环境切换
  public static String TEST_PHONE_NUMBER = "10000000000";
  public static String TEST_PHONE_PWD = "TEST_PASSWORD";

}
