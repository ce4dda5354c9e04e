/*
 * Holds three top-level String values and a list of DatasBean items, and nothing more. It only
 * stores and returns values, with no parsing or validation, and each list item is a plain holder
 * of eight String fields.
 */
package com.lanriro.clearpro.bean;

import java.util.List;

public class PeiXunInfo {

    private String cn_dijitian;
    private String wanchengdu;
    private String dijitian;

    /**
     * Null until setDatas is called. Callers iterating over it must handle both a null and an
     * empty list.
     */
    private List<DatasBean> datas;

    public String getCn_dijitian() {
        return cn_dijitian;
    }

    public void setCn_dijitian(String cn_dijitian) {
        this.cn_dijitian = cn_dijitian;
    }

    public String getWanchengdu() {
        return wanchengdu;
    }

    public void setWanchengdu(String wanchengdu) {
        this.wanchengdu = wanchengdu;
    }

    public List<DatasBean> getDatas() {
        // Returns the stored list itself rather than a copy, so changes made through it also
        // change this object's contents.
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.datas = datas;
    }

    public String getDijitian() {
        return dijitian;
    }

    public void setDijitian(String dijitian) {
        this.dijitian = dijitian;
    }

    /**
     * Has the same eight fields as PeiXunDetailInfo without wanchengdu and dijitian. Code that
     * moves values between the two types must treat those two fields separately.
     */
    public static class DatasBean {
        private String id;
        private String title;
        private String wancheng;
        private String article;
        private String zzw;
        private String shichang;
        private String suoshuriqi;
        private String dijijieke;

        /**
         * These accessors only read and write fields, so they never fail on null and pass it
         * through unchanged.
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
    }
}
