package com.lanriro.clearpro.bean;

/**
 * One category of .../article/category (fastjson): its tab name and the alias that picks the page.
 */
public class CategoryInfo {
    private String name;
    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
