/*
 * Turns an on-screen button label into a short event key and passes it to
 * MyApplication.MobClickAgent. A label must match a case exactly, with the same dashes and
 * characters, or nothing happens. A null label throws NullPointerException from the string switch.
 */
package cn.zalronor.inputmethod.config;

import cn.zalronor.inputmethod.MyApplication;

public class UmengConstant {
  public static void addBuriedPoint(String buttonName) {
    // Each case breaks after a single call, so one label sends exactly one key; for example, the
    // home-page top-right sign-in label sends sign.
    switch (buttonName) {
      case "图片处理-图片加水印模块":
        MyApplication.MobClickAgent("watermark");
        break;
      case "图片处理-图片去水印模块":
        MyApplication.MobClickAgent("Dewatering");
        break;
      case "图片处理-模板拼图模块":
        MyApplication.MobClickAgent("Splicing");
        break;
      case "首页-右上角签到":
        MyApplication.MobClickAgent("sign");
        break;
      // The two video-demo labels differ only in their last character and map to explain1 and
      // explain2.
      case "首页-视频演示上":
        MyApplication.MobClickAgent("explain1");
        break;
      case "首页-视频演示下":
        MyApplication.MobClickAgent("explain2");
        break;
      case "首页-生成不折叠输入法按钮":
        MyApplication.MobClickAgent("convert");
        break;
      case "弹窗-领取次数按钮":
        MyApplication.MobClickAgent("free");
        break;
      case "弹窗-开通会员按钮":
        MyApplication.MobClickAgent("VIP");
        break;
      case "加水印-保存到相册按钮":
        MyApplication.MobClickAgent("save1");
        break;
      case "图片加水印-完成按钮":
        MyApplication.MobClickAgent("complete1");
        break;
      case "去水印-保存至相册按钮":
        MyApplication.MobClickAgent("save2");
        break;
      case "图片去水印-完成按钮":
        MyApplication.MobClickAgent("complete2");
        break;
      case "拼图-保存至相册按钮":
        MyApplication.MobClickAgent("save3");
        break;
      case "拼图-完成按钮":
        MyApplication.MobClickAgent("complete3");
        break;
    }
  }
}
