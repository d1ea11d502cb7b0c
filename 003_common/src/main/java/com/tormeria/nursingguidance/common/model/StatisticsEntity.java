/*
 * Holds a per-doctor statistics row identified by app code, doctor id and doctor type, with
 * service count, total score, priority, display flag and service type. Plain getters and setters
 * expose each field, and equals, hashCode and toString are written out over the same eight fields.
 * Two instances are equal only when all eight match, and state inherited from BaseEntity is
 * ignored by all three methods.
 */
package com.tormeria.nursingguidance.common.model;

import java.math.BigDecimal;

public class StatisticsEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String appCode;

    private String doctorId;

    private Integer doctorType;

    private Integer servTimes;

    /**
     * BigDecimal equality counts scale, so a total score of 1.0 and one of 1.00 make otherwise
     * identical entities unequal; the same holds for priority.
     */
    private BigDecimal totalScore;

    private BigDecimal priority;

    /**
     * Starts at 0 rather than null, so a newly built instance reports display 0 and equals and
     * hashCode see that value.
     */
    private Integer display = 0;

    private Integer servType;

    public String getAppCode() {
        return appCode;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Integer getDoctorType() {
        return doctorType;
    }

    public Integer getServTimes() {
        return servTimes;
    }

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public BigDecimal getPriority() {
        return priority;
    }

    public Integer getDisplay() {
        return display;
    }

    public Integer getServType() {
        return servType;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorType(Integer doctorType) {
        this.doctorType = doctorType;
    }

    public void setServTimes(Integer servTimes) {
        this.servTimes = servTimes;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public void setPriority(BigDecimal priority) {
        this.priority = priority;
    }

    public void setDisplay(Integer display) {
        this.display = display;
    }

    public void setServType(Integer servType) {
        this.servType = servType;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; a null argument fails the instanceof test and
        // returns false.
        if (o == this) return true;
        if (!(o instanceof StatisticsEntity)) return false;
        StatisticsEntity other = (StatisticsEntity) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain
        // StatisticsEntity, so the comparison gives the same answer in both directions.
        if (!other.canEqual(this)) return false;
        // Each field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise the value's own equals decides.
        Object this$appCode = this.getAppCode();
        Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        Object this$doctorId = this.getDoctorId();
        Object other$doctorId = other.getDoctorId();
        if (this$doctorId == null ? other$doctorId != null : !this$doctorId.equals(other$doctorId)) return false;
        Object this$doctorType = this.getDoctorType();
        Object other$doctorType = other.getDoctorType();
        if (this$doctorType == null ? other$doctorType != null : !this$doctorType.equals(other$doctorType))
            return false;
        Object this$servTimes = this.getServTimes();
        Object other$servTimes = other.getServTimes();
        if (this$servTimes == null ? other$servTimes != null : !this$servTimes.equals(other$servTimes)) return false;
        Object this$totalScore = this.getTotalScore();
        Object other$totalScore = other.getTotalScore();
        if (this$totalScore == null ? other$totalScore != null : !this$totalScore.equals(other$totalScore))
            return false;
        Object this$priority = this.getPriority();
        Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        Object this$display = this.getDisplay();
        Object other$display = other.getDisplay();
        if (this$display == null ? other$display != null : !this$display.equals(other$display)) return false;
        Object this$servType = this.getServType();
        Object other$servType = other.getServType();
        if (this$servType == null ? other$servType != null : !this$servType.equals(other$servType)) return false;
        return true;
    }

    /**
     * Overrides a canEqual declared higher in the hierarchy; a subclass that adds fields to equals
     * should override it to require its own type.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsEntity;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals with multiplier 59, using 43 for a null
        // field; for example, a null appCode turns the starting 1 into 1*59+43 = 102. Later steps
        // may overflow int and wrap silently, which still gives a usable hash.
        final int PRIME = 59;
        int result = 1;
        Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        Object $doctorId = this.getDoctorId();
        result = result * PRIME + ($doctorId == null ? 43 : $doctorId.hashCode());
        Object $doctorType = this.getDoctorType();
        result = result * PRIME + ($doctorType == null ? 43 : $doctorType.hashCode());
        Object $servTimes = this.getServTimes();
        result = result * PRIME + ($servTimes == null ? 43 : $servTimes.hashCode());
        Object $totalScore = this.getTotalScore();
        result = result * PRIME + ($totalScore == null ? 43 : $totalScore.hashCode());
        Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        Object $display = this.getDisplay();
        result = result * PRIME + ($display == null ? 43 : $display.hashCode());
        Object $servType = this.getServType();
        result = result * PRIME + ($servType == null ? 43 : $servType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field through its getter, showing unset ones as null; BaseEntity fields do
        // not appear.
        return "StatisticsEntity(appCode=" + this.getAppCode() + ", doctorId=" + this.getDoctorId() + ", doctorType=" + this.getDoctorType() + ", servTimes=" + this.getServTimes() + ", totalScore=" + this.getTotalScore() + ", priority=" + this.getPriority() + ", display=" + this.getDisplay() + ", servType=" + this.getServType() + ")";
    }

    /**
     * Explicit no-argument constructor; every field starts null except display, which is 0.
     */
    public StatisticsEntity() {
    }
}
