/*
 * Server base URLs, read once from the server.url system property; when that property is set, all
 * three take its value, and otherwise each keeps its own default.
 */
package cn.zalronor.inputmethod.config;

public class MyServiceConfig {
  public static final String BASE_URL = System.getProperty("server.url", "http://api.example/");//基础地址
  public static String NanJing_BASE_URL = System.getProperty("server.url", "http://service-a.example:8080/");//南京项目网络基础地址
  public static String WATERMARK_BASE_URL = System.getProperty("server.url", "http://service-b.example:8080/");//加水印基础地址
}
