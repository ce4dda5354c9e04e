package com.lanriro.clearpro.bean;

/**
 * One answer option of a question (fastjson, the question's "list"). answer "1" marks a correct
 * option; user_answer holds the user's choice ("1" chosen, "0" not) and is null until set.
 */
public class DaAnEntity {
    private String id;
    private String title;
    private String answer;
    private String user_answer;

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
