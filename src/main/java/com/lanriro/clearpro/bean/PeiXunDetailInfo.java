/*
 * Holds one record as ten nullable String fields with a plain getter and setter for each. It
 * contains no logic. Its field set matches PeiXunListInfoNew's WanshaBean, ShangwuBean and
 * XiawuBean, but they are separate types and cannot be assigned to each other.
 */
package com.lanriro.clearpro.bean;

public class PeiXunDetailInfo {

    /**
     * Every field starts as null and is never checked. Values are kept as text, so any caller that
     * needs a number or date must parse it and handle bad input.
     */
    private String id;
    private String title;
    private String wancheng;
    private String article;
    private String wanchengdu;
    private String zzw;
    private String shichang;
    private String suoshuriqi;
    private String dijijieke;
    private String dijitian;

    /**
     * Each setter stores its argument as given, with no trimming or validation, and each getter
     * returns that same reference.
     */
    public String getZzw() {
        return zzw;
    }

    public void setZzw(String zzw) {
        this.zzw = zzw;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getSuoshuriqi() {
        return suoshuriqi;
    }

    public void setSuoshuriqi(String suoshuriqi) {
        this.suoshuriqi = suoshuriqi;
    }

    public String getDijijieke() {
        return dijijieke;
    }

    public void setDijijieke(String dijijieke) {
        this.dijijieke = dijijieke;
    }

    public String getDijitian() {
        return dijitian;
    }

    public void setDijitian(String dijitian) {
        this.dijitian = dijitian;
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

    public String getWancheng() {
        return wancheng;
    }

    public void setWancheng(String wancheng) {
        this.wancheng = wancheng;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getWanchengdu() {
        return wanchengdu;
    }

    public void setWanchengdu(String wanchengdu) {
        this.wanchengdu = wanchengdu;
    }
}
