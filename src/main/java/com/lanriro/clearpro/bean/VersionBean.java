package com.lanriro.clearpro.bean;

/**
 * Reply of the version check (Gson); only its datas are read this way.
 */
public class VersionBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    /**
     * The newer version: release notes, package size text and download URL.
     */
    public static class DatasBean {
        private String content;
        private String size;
        private String url;

        public String getContent() {
            return content;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }
    }
}
