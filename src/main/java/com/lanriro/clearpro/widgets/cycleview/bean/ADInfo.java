/*
 * Holds one carousel entry as a mutable bean of five strings (id, url, content, audio and video),
 * each filled in through its setter and null until then.
 */
package com.lanriro.clearpro.widgets.cycleview.bean;

/**
 * 轮播图的一项
 */
public class ADInfo {
    private String id;
    private String url;
    private String content;
    private String audio;
    private String video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
