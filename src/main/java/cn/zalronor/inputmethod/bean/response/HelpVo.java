/*
 * Describes one help entry as an id plus two image references, a thumbnail shown by default and
 * the full-size original. It can be filled through the three-argument constructor or through
 * setters, and toString returns it as JSON through fastjson.
 */
package cn.zalronor.inputmethod.bean.response;

import com.alibaba.fastjson.JSONObject;

public class HelpVo {
  private String thumbImg;//     缩略图（默认显示的图）
  private long id;//     主键映射图
  private String orgImg;//     原始图（看大图显示这张图）

  public String getThumbImg() {
    return thumbImg;
  }

  public void setThumbImg(String thumbImg) {
    this.thumbImg = thumbImg;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getOrgImg() {
    return orgImg;
  }

  public void setOrgImg(String orgImg) {
    this.orgImg = orgImg;
  }

  /**
   * Leaves both image strings null and the id at 0 until setters run.
   */
  public HelpVo() {
  }

  public HelpVo(String thumbImg, long id, String orgImg) {
    this.thumbImg = thumbImg;
    this.id = id;
    this.orgImg = orgImg;
  }

  @Override
  public String toString() {
    return JSONObject.toJSON(this).toString();
  }
}
