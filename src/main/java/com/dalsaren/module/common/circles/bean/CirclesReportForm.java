/*
 * Holds a report's target id, reason text and kind, all set by the constructor. Each setter can
 * change its field afterwards.
 */
package com.dalsaren.module.common.circles.bean;

/**
 * A report of a user, post or reply (CirclesHelper.REPORT_*) with the reason picked.
 */
public class CirclesReportForm {

    private int caseId;
    private String reason;
    /**
     * A plain int. Nothing here limits it to the known report kinds.
     */
    private int type;

    public CirclesReportForm(int caseId, String reason, int type) {
        this.caseId = caseId;
        this.reason = reason;
        this.type = type;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
