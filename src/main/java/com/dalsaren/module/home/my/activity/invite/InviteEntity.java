/*
 * Invite information returned by the invite info request: counts of invites and points, image
 * values turned into URLs by URLConstant, a nickname and rule text. InviteAct keeps one instance
 * and hands inviteCnt and pointCnt to InviteCntFrag, rule to InviteRuleFrag, inviteImage to Glide
 * and shareImage to the share content.
 */
package com.dalsaren.module.home.my.activity.invite;

public class InviteEntity {

    private int inviteCnt;
    private String inviteImage;
    private int pointCnt;
    private String nickname;
    private String rule;
    private String shareImage;

    public int getInviteCnt() {
        return inviteCnt;
    }

    public void setInviteCnt(int inviteCnt) {
        this.inviteCnt = inviteCnt;
    }

    public String getInviteImage() {
        return inviteImage;
    }

    public void setInviteImage(String inviteImage) {
        this.inviteImage = inviteImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPointCnt() {
        return pointCnt;
    }

    public void setPointCnt(int pointCnt) {
        this.pointCnt = pointCnt;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
