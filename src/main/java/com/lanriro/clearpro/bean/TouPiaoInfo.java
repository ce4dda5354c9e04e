package com.lanriro.clearpro.bean;

/**
 * A vote activity (.../vote) or one of its options (.../vote/article), read with fastjson. status 1
 * means the activity is open; vote_status is the user's state for an option (0-4).
 */
public class TouPiaoInfo {
    private String id;
    private String title;
    private int status;
    private String img;
    private String url1;
    private int vote_status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }
}
