package com.dalsaren.module.work.bean;

/**
 * Whether the account may post jobs; remark says why not.
 */
public class WorkIssueEntity {

    private boolean issue;
    private String remark;

    public boolean isIssue() {
        return issue;
    }

    public void setIssue(boolean issue) {
        this.issue = issue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
