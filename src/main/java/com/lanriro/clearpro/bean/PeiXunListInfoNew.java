/*
 * Holds a response-style record with top-level String status fields and a list of DatasBean. Each
 * DatasBean adds its own fields and three lists of item types named WanshaBean, ShangwuBean and
 * XiawuBean. All three item types declare the same ten String fields as PeiXunDetailInfo, yet they
 * are separate classes, so their lists cannot be merged or passed to each other's setters without
 * conversion. Every class here only stores and returns values, with no checks, defaults or
 * conversions.
 */
package com.lanriro.clearpro.bean;

import java.util.List;

public class PeiXunListInfoNew {

    private String already_kaoshi;
    private String pass_kaoshi;
    private String peixun_tuisong;
    private String kaoshi;
    /**
     * code, status, is_login and hasmore are all plain Strings, so any caller that treats them as
     * numbers or flags must compare or parse the text itself and decide what null means.
     */
    private String code;
    private String status;
    private String is_login;
    private String msg;
    private String member_id;
    private String hasmore;
    /**
     * Starts as null. Callers must treat null and an empty list as possible outcomes before
     * reading items.
     */
    private List<DatasBean> datas;

    public String getPass_kaoshi() {
        return pass_kaoshi;
    }

    public void setPass_kaoshi(String pass_kaoshi) {
        this.pass_kaoshi = pass_kaoshi;
    }
    public String getAlready_kaoshi() {
        return already_kaoshi;
    }

    public void setAlready_kaoshi(String already_kaoshi) {
        this.already_kaoshi = already_kaoshi;
    }

    public String getPeixun_tuisong() {
        return peixun_tuisong;
    }

    public void setPeixun_tuisong(String peixun_tuisong) {
        this.peixun_tuisong = peixun_tuisong;
    }

    public String getKaoshi() {
        return kaoshi;
    }

    public void setKaoshi(String kaoshi) {
        this.kaoshi = kaoshi;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * Returns the raw text as stored, so deciding whether more data exists is up to the caller.
     */
    public String getHasmore() {
        return hasmore;
    }

    public void setHasmore(String hasmore) {
        this.hasmore = hasmore;
    }

    public List<DatasBean> getDatas() {
        // Returns the live list, not a copy, so adding or removing items through it changes this
        // object.
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        // Stores the reference it is given. Passing null clears the list, and a shared list stays
        // shared.
        this.datas = datas;
    }

    /**
     * Groups one entry's own String fields with three item lists. Any of those lists may be null
     * when its setter was never called, and each must be checked on its own.
     */
    public static class DatasBean {

        private String dijitian;
        private String wanchengdu;
        private String article;
        private String id;
        private String title;
        /**
         * The three lists use three distinct element types even though their fields are the same.
         * A helper that works on one list type does not compile for the other two.
         */
        private List<WanshaBean> wansha;
        private List<ShangwuBean> shangwu;
        private List<XiawuBean> xiawu;

        public String getDijitian() {
            return dijitian;
        }

        public void setDijitian(String dijitian) {
            this.dijitian = dijitian;
        }

        public String getWanchengdu() {
            return wanchengdu;
        }

        public void setWanchengdu(String wanchengdu) {
            this.wanchengdu = wanchengdu;
        }

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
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

        public List<WanshaBean> getWansha() {
            // Like the other list getters in this class, it hands out the stored reference, so
            // callers share it with this object.
            return wansha;
        }

        public void setWansha(List<WanshaBean> wansha) {
            // Accepts null or an empty list without complaint. The same holds for setShangwu and
            // setXiawu.
            this.wansha = wansha;
        }

        public List<ShangwuBean> getShangwu() {
            return shangwu;
        }

        public void setShangwu(List<ShangwuBean> shangwu) {
            this.shangwu = shangwu;
        }

        public List<XiawuBean> getXiawu() {
            return xiawu;
        }

        public void setXiawu(List<XiawuBean> xiawu) {
            this.xiawu = xiawu;
        }

        /**
         * Ten String fields with plain accessors. The field set is identical to ShangwuBean,
         * XiawuBean and PeiXunDetailInfo, so a change to one field list should be made in all four
         * to keep them aligned.
         */
        public static class WanshaBean {

            private String wanchengdu;
            private String article;
            private String id;
            private String title;
            private String wancheng;
            private String zzw;
            private String shichang;
            private String suoshuriqi;
            private String dijijieke;
            /**
             * It sits next to the outer DatasBean's dijitian field of the same name. The two are
             * stored independently and are never copied or compared here.
             */
            private String dijitian;

            public String getWanchengdu() {
                // Every getter returns the stored value, null included, without any conversion.
                return wanchengdu;
            }

            public void setWanchengdu(String wanchengdu) {
                this.wanchengdu = wanchengdu;
            }

            public String getArticle() {
                return article;
            }

            public void setArticle(String article) {
                this.article = article;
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
        }

        /**
         * Same ten fields as WanshaBean, only with the accessors declared in a different order.
         * That order has no effect on behavior.
         */
        public static class ShangwuBean {

            private String wanchengdu;
            private String article;
            private String id;
            private String title;
            private String wancheng;
            private String zzw;
            private String shichang;
            private String suoshuriqi;
            private String dijijieke;
            private String dijitian;

            /**
             * Setters store what they receive. Calling one twice keeps only the last value.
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

            public String getWanchengdu() {
                return wanchengdu;
            }

            public void setWanchengdu(String wanchengdu) {
                this.wanchengdu = wanchengdu;
            }

            public String getArticle() {
                return article;
            }

            public void setArticle(String article) {
                this.article = article;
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
        }

        /**
         * A third copy of the same ten-field layout, held in the outer DatasBean's xiawu list.
         */
        public static class XiawuBean {

            private String wanchengdu;
            private String article;
            private String id;
            private String title;
            private String wancheng;
            private String zzw;
            private String shichang;
            private String suoshuriqi;
            private String dijijieke;
            private String dijitian;

            /**
             * Accessors here behave the same as those in ShangwuBean: no validation, no copying,
             * and null passes through.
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

            public String getWanchengdu() {
                return wanchengdu;
            }

            public void setWanchengdu(String wanchengdu) {
                this.wanchengdu = wanchengdu;
            }

            public String getArticle() {
                return article;
            }

            public void setArticle(String article) {
                this.article = article;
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
                // As with every field in these classes, this value is whatever text was last set,
                // or null if it was never set.
                return wancheng;
            }

            public void setWancheng(String wancheng) {
                this.wancheng = wancheng;
            }
        }
    }
}
