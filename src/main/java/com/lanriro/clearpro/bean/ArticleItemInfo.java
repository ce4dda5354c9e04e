package com.lanriro.clearpro.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the section lists. Articles are read with fastjson; title rows and the exam row are
 * made by the static factories. viewType: 0 section title, 1 article, 2 exam buttons.
 */
public class ArticleItemInfo {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_FEED = 1;
    private static final int TYPE_KAOSHI = 2;

    private String id;
    private String title;
    private String url1;
    private String url2;
    private String audio;
    private String video;
    private String source;
    private String created_at;
    /**
     * JSON key "abstract" (a Java keyword).
     */
    @JSONField(name = "abstract")
    private String abstractName;
    /**
     * Not in the JSON: set by the factories below.
     */
    private int viewType = TYPE_FEED;
    /**
     * Title rows only: the "/a_c1/a_c2/a_c3" path of the section's full list.
     */
    private String next;

    /**
     * The row with the self-test and online-exam buttons.
     */
    public static ArticleItemInfo obtainTopKaoShi() {
        ArticleItemInfo info = new ArticleItemInfo();
        info.viewType = TYPE_KAOSHI;
        return info;
    }

    /**
     * The title row of a section: its name, and the path that its "more" opens.
     */
    public static ArticleItemInfo obtainTop(BaseItemInfo baseItemInfo) {
        ArticleItemInfo info = new ArticleItemInfo();
        info.viewType = TYPE_TITLE;
        info.title = baseItemInfo.getName();
        info.next = "/" + baseItemInfo.getA_c1() + "/" + baseItemInfo.getA_c2() + "/" + baseItemInfo.getA_c3();
        return info;
    }

    /**
     * The section's articles as feed rows; null for a null list.
     */
    public static List<ArticleItemInfo> obtainList(List<ArticleItemInfo> list) {
        if (list == null) {
            return null;
        }
        List<ArticleItemInfo> rows = new ArrayList<>();
        for (ArticleItemInfo info : list) {
            info.viewType = TYPE_FEED;
            rows.add(info);
        }
        return rows;
    }

    public int getViewType() {
        return viewType;
    }

    public String getNext() {
        return next;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAbstractName() {
        return abstractName;
    }

    public void setAbstractName(String abstractName) {
        this.abstractName = abstractName;
    }
}
