/*
 * Read-only holder of a comment label's id and the text shown for it.
 */
package com.lorlerex.app.mvp.bean;

/**
 * One selectable comment label of a finished trip (commentList of OrderDetailData / TripDetailInfoData).
 */
public class CommentData {
    private String commentId;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }
}
