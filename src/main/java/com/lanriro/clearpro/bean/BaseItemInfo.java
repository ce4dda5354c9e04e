package com.lanriro.clearpro.bean;

import java.util.List;

/**
 * One home section (fastjson): its name, the category path a_c1/a_c2/a_c3 of its full list, and
 * the first articles of it.
 */
public class BaseItemInfo {
    private String name;
    private String a_c1;
    private String a_c2;
    private String a_c3;
    private List<ArticleItemInfo> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getA_c1() {
        return a_c1;
    }

    public void setA_c1(String a_c1) {
        this.a_c1 = a_c1;
    }

    public String getA_c2() {
        return a_c2;
    }

    public void setA_c2(String a_c2) {
        this.a_c2 = a_c2;
    }

    public String getA_c3() {
        return a_c3;
    }

    public void setA_c3(String a_c3) {
        this.a_c3 = a_c3;
    }

    public List<ArticleItemInfo> getList() {
        return list;
    }

    public void setList(List<ArticleItemInfo> list) {
        this.list = list;
    }
}
