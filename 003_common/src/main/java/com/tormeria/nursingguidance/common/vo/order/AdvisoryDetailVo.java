/*
 * Holds the details of an order after its service has been bought: order, payment, patient,
 * case-record and schedule data in one mutable bean that callers fill through the setters and read
 * through the getters. No method computes or checks a value, so any field may be null and no
 * relation between fields is enforced, such as currentNum against totalNum or payTime against
 * expiredTime. The @ApiModelProperty labels only describe the fields for Swagger's API docs.
 * equals, hashCode and toString each walk all twenty-five fields in declaration order. A field
 * that is added or removed must be changed in all three so that equal objects keep equal hash
 * codes.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 *  @Description : 购买了服务之后的详情信息
 */
public class AdvisoryDetailVo {

    @ApiModelProperty("订单id")
    private String orderId;

    @ApiModelProperty("机构Id")
    private String organId;

    @ApiModelProperty("机构名称")
    private String organName;

    @ApiModelProperty("病人名字")
    private String patientName;

    @ApiModelProperty("病人年龄")
    private Integer patientAge;

    @ApiModelProperty("就诊卡号")
    private String cardNo;

    @ApiModelProperty("病例标签")
    private String tags;

    /**
     * Holds whatever list the setter was given, without copying it. equals compares it element by
     * element in order, so the same pictures in a different order make two objects unequal.
     */
    @ApiModelProperty("病例图片集合")
    private List<String> pictures;

    @ApiModelProperty("病例描述")
    private String description;

    @ApiModelProperty("问题")
    private String question;

    @ApiModelProperty("业务订单编码")
    private String orderSeq;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * The Swagger label is empty, so the API docs show no description for this field. Like
     * payAmount it is a BigDecimal, whose equals and hashCode depend on scale as well as value.
     */
    @ApiModelProperty("")
    private BigDecimal payPrice;

    @ApiModelProperty("支付总额")
    private BigDecimal payAmount;

    @ApiModelProperty("下单时间")
    private Date createOrderTime;

    /**
     * A Boolean wrapper gives three states: true, false and null for not set. equals treats null
     * as equal only to another null.
     */
    @ApiModelProperty("是否开过医嘱")
    private Boolean hasOeorder;

    @ApiModelProperty("过期时间")
    private Date expiredTime;


    @ApiModelProperty("支付订单编号")
    private String dealSeq;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("最新的amd_id")
    private String recentAdmId;

    @ApiModelProperty("号源日期")
    private Date scheduleDate;

    /**
     * Nothing limits this to the codes in the label: the setter stores any Integer, or null.
     */
    @ApiModelProperty("排班类型 0 上午 1下午  2 全天 3夜间门诊")
    private Integer scheduleRange;

    /**
     * No code ties this to currentNum; nothing keeps currentNum at or below totalNum, or above
     * zero.
     */
    @ApiModelProperty("购买服务总条数")
    private Integer totalNum;

    @ApiModelProperty("当前剩余条数")
    private Integer currentNum;




    public String getOrderId() {
        return this.orderId;
    }

    public String getOrganId() {
        return this.organId;
    }

    public String getOrganName() {
        return this.organName;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public Integer getPatientAge() {
        return this.patientAge;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getTags() {
        return this.tags;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object and its
     * hashCode as well.
     */
    public List<String> getPictures() {
        return this.pictures;
    }

    public String getDescription() {
        return this.description;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getOrderSeq() {
        return this.orderSeq;
    }

    /**
     * Returns the stored Date object itself; calling setTime on it alters this bean.
     */
    public Date getPayTime() {
        return this.payTime;
    }

    public String getPayMethod() {
        return this.payMethod;
    }

    public BigDecimal getPayPrice() {
        return this.payPrice;
    }

    public BigDecimal getPayAmount() {
        return this.payAmount;
    }

    public Date getCreateOrderTime() {
        return this.createOrderTime;
    }

    public Boolean getHasOeorder() {
        return this.hasOeorder;
    }

    public Date getExpiredTime() {
        return this.expiredTime;
    }

    public String getDealSeq() {
        return this.dealSeq;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getRecentAdmId() {
        return this.recentAdmId;
    }

    public Date getScheduleDate() {
        return this.scheduleDate;
    }

    public Integer getScheduleRange() {
        return this.scheduleRange;
    }

    public Integer getTotalNum() {
        return this.totalNum;
    }

    public Integer getCurrentNum() {
        return this.currentNum;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setOrganId(final String organId) {
        this.organId = organId;
    }

    public void setOrganName(final String organName) {
        this.organName = organName;
    }

    public void setPatientName(final String patientName) {
        this.patientName = patientName;
    }

    public void setPatientAge(final Integer patientAge) {
        this.patientAge = patientAge;
    }

    public void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }

    /**
     * Keeps the caller's reference, so later changes made through either reference are seen by
     * both; null is accepted.
     */
    public void setPictures(final List<String> pictures) {
        this.pictures = pictures;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setQuestion(final String question) {
        this.question = question;
    }

    public void setOrderSeq(final String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setPayTime(final Date payTime) {
        this.payTime = payTime;
    }

    public void setPayMethod(final String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayPrice(final BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayAmount(final BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setCreateOrderTime(final Date createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public void setHasOeorder(final Boolean hasOeorder) {
        this.hasOeorder = hasOeorder;
    }

    public void setExpiredTime(final Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setDealSeq(final String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setChannelCode(final String channelCode) {
        this.channelCode = channelCode;
    }

    public void setRecentAdmId(final String recentAdmId) {
        this.recentAdmId = recentAdmId;
    }

    public void setScheduleDate(final Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleRange(final Integer scheduleRange) {
        this.scheduleRange = scheduleRange;
    }

    public void setTotalNum(final Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setCurrentNum(final Integer currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Returns true only when every one of the twenty-five fields matches the other object's, field
     * by field in declaration order, and stops at the first mismatch. Two fields that are both
     * null count as a match.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdvisoryDetailVo)) return false;
        final AdvisoryDetailVo other = (AdvisoryDetailVo) o;
        // Asks the other object whether it accepts this one as a peer. A subclass that overrides
        // canEqual can then refuse to equal a plain AdvisoryDetailVo, which keeps a.equals(b) and
        // b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        // Null-safe test used for every field: when this side is null the pair matches only if the
        // other side is null too; otherwise the field's own equals decides.
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$organId = this.getOrganId();
        final Object other$organId = other.getOrganId();
        if (this$organId == null ? other$organId != null : !this$organId.equals(other$organId)) return false;
        final Object this$organName = this.getOrganName();
        final Object other$organName = other.getOrganName();
        if (this$organName == null ? other$organName != null : !this$organName.equals(other$organName)) return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$patientAge = this.getPatientAge();
        final Object other$patientAge = other.getPatientAge();
        if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
            return false;
        final Object this$cardNo = this.getCardNo();
        final Object other$cardNo = other.getCardNo();
        if (this$cardNo == null ? other$cardNo != null : !this$cardNo.equals(other$cardNo)) return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        final Object this$pictures = this.getPictures();
        final Object other$pictures = other.getPictures();
        // List equality is element-wise and ordered: ["a","b"] equals ["a","b"] but not ["b","a"].
        if (this$pictures == null ? other$pictures != null : !this$pictures.equals(other$pictures)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$question = this.getQuestion();
        final Object other$question = other.getQuestion();
        if (this$question == null ? other$question != null : !this$question.equals(other$question)) return false;
        final Object this$orderSeq = this.getOrderSeq();
        final Object other$orderSeq = other.getOrderSeq();
        if (this$orderSeq == null ? other$orderSeq != null : !this$orderSeq.equals(other$orderSeq)) return false;
        final Object this$payTime = this.getPayTime();
        final Object other$payTime = other.getPayTime();
        // Date equality compares the millisecond instant, so two separate Date objects for the
        // same moment match.
        if (this$payTime == null ? other$payTime != null : !this$payTime.equals(other$payTime)) return false;
        final Object this$payMethod = this.getPayMethod();
        final Object other$payMethod = other.getPayMethod();
        if (this$payMethod == null ? other$payMethod != null : !this$payMethod.equals(other$payMethod)) return false;
        final Object this$payPrice = this.getPayPrice();
        final Object other$payPrice = other.getPayPrice();
        // BigDecimal.equals also compares scale, so a payPrice of 10.0 does not match one of 10.00
        // even though the amounts are the same.
        if (this$payPrice == null ? other$payPrice != null : !this$payPrice.equals(other$payPrice)) return false;
        final Object this$payAmount = this.getPayAmount();
        final Object other$payAmount = other.getPayAmount();
        if (this$payAmount == null ? other$payAmount != null : !this$payAmount.equals(other$payAmount)) return false;
        final Object this$createOrderTime = this.getCreateOrderTime();
        final Object other$createOrderTime = other.getCreateOrderTime();
        if (this$createOrderTime == null ? other$createOrderTime != null : !this$createOrderTime.equals(other$createOrderTime))
            return false;
        final Object this$hasOeorder = this.getHasOeorder();
        final Object other$hasOeorder = other.getHasOeorder();
        if (this$hasOeorder == null ? other$hasOeorder != null : !this$hasOeorder.equals(other$hasOeorder))
            return false;
        final Object this$expiredTime = this.getExpiredTime();
        final Object other$expiredTime = other.getExpiredTime();
        if (this$expiredTime == null ? other$expiredTime != null : !this$expiredTime.equals(other$expiredTime))
            return false;
        final Object this$dealSeq = this.getDealSeq();
        final Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        final Object this$channelCode = this.getChannelCode();
        final Object other$channelCode = other.getChannelCode();
        if (this$channelCode == null ? other$channelCode != null : !this$channelCode.equals(other$channelCode))
            return false;
        final Object this$recentAdmId = this.getRecentAdmId();
        final Object other$recentAdmId = other.getRecentAdmId();
        if (this$recentAdmId == null ? other$recentAdmId != null : !this$recentAdmId.equals(other$recentAdmId))
            return false;
        final Object this$scheduleDate = this.getScheduleDate();
        final Object other$scheduleDate = other.getScheduleDate();
        if (this$scheduleDate == null ? other$scheduleDate != null : !this$scheduleDate.equals(other$scheduleDate))
            return false;
        final Object this$scheduleRange = this.getScheduleRange();
        final Object other$scheduleRange = other.getScheduleRange();
        if (this$scheduleRange == null ? other$scheduleRange != null : !this$scheduleRange.equals(other$scheduleRange))
            return false;
        final Object this$totalNum = this.getTotalNum();
        final Object other$totalNum = other.getTotalNum();
        if (this$totalNum == null ? other$totalNum != null : !this$totalNum.equals(other$totalNum)) return false;
        final Object this$currentNum = this.getCurrentNum();
        final Object other$currentNum = other.getCurrentNum();
        if (this$currentNum == null ? other$currentNum != null : !this$currentNum.equals(other$currentNum))
            return false;
        // Reached only after all twenty-five pairs have matched.
        return true;
    }

    /**
     * Accepts any AdvisoryDetailVo, including subclasses. A subclass that adds fields should
     * override it so that equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdvisoryDetailVo;
    }

    /**
     * Folds every field into one int, using the same fields as equals so that equal objects hash
     * alike. Each step computes result = result * 59 + fieldHash. With orderId and organId both
     * null, the first two steps give 1*59+43 = 102 and then 102*59+43 = 6061. Because the hash
     * changes with any field, an object mutated after being put in a HashSet or used as a HashMap
     * key can no longer be found there.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderId = this.getOrderId();
        // A null field contributes the fixed value 43 instead of calling hashCode on it, so null
        // fields neither throw nor collapse to 0.
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        final Object $organName = this.getOrganName();
        result = result * PRIME + ($organName == null ? 43 : $organName.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $patientAge = this.getPatientAge();
        result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
        final Object $cardNo = this.getCardNo();
        result = result * PRIME + ($cardNo == null ? 43 : $cardNo.hashCode());
        final Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $pictures = this.getPictures();
        result = result * PRIME + ($pictures == null ? 43 : $pictures.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $question = this.getQuestion();
        result = result * PRIME + ($question == null ? 43 : $question.hashCode());
        final Object $orderSeq = this.getOrderSeq();
        result = result * PRIME + ($orderSeq == null ? 43 : $orderSeq.hashCode());
        final Object $payTime = this.getPayTime();
        result = result * PRIME + ($payTime == null ? 43 : $payTime.hashCode());
        final Object $payMethod = this.getPayMethod();
        result = result * PRIME + ($payMethod == null ? 43 : $payMethod.hashCode());
        final Object $payPrice = this.getPayPrice();
        // BigDecimal.hashCode, like its equals, depends on scale, so 10.0 and 10.00 hash
        // differently, which is consistent with equals.
        result = result * PRIME + ($payPrice == null ? 43 : $payPrice.hashCode());
        final Object $payAmount = this.getPayAmount();
        result = result * PRIME + ($payAmount == null ? 43 : $payAmount.hashCode());
        final Object $createOrderTime = this.getCreateOrderTime();
        result = result * PRIME + ($createOrderTime == null ? 43 : $createOrderTime.hashCode());
        final Object $hasOeorder = this.getHasOeorder();
        result = result * PRIME + ($hasOeorder == null ? 43 : $hasOeorder.hashCode());
        final Object $expiredTime = this.getExpiredTime();
        result = result * PRIME + ($expiredTime == null ? 43 : $expiredTime.hashCode());
        final Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        final Object $channelCode = this.getChannelCode();
        result = result * PRIME + ($channelCode == null ? 43 : $channelCode.hashCode());
        final Object $recentAdmId = this.getRecentAdmId();
        result = result * PRIME + ($recentAdmId == null ? 43 : $recentAdmId.hashCode());
        final Object $scheduleDate = this.getScheduleDate();
        result = result * PRIME + ($scheduleDate == null ? 43 : $scheduleDate.hashCode());
        final Object $scheduleRange = this.getScheduleRange();
        result = result * PRIME + ($scheduleRange == null ? 43 : $scheduleRange.hashCode());
        final Object $totalNum = this.getTotalNum();
        result = result * PRIME + ($totalNum == null ? 43 : $totalNum.hashCode());
        final Object $currentNum = this.getCurrentNum();
        result = result * PRIME + ($currentNum == null ? 43 : $currentNum.hashCode());
        // Multiplying through twenty-five fields overflows int many times. Java wraps silently, so
        // the result can be any int, negative included.
        return result;
    }

    /**
     * Builds "AdvisoryDetailVo(field=value, ...)" from the getters in declaration order. Null
     * fields print as "null", the list prints through its own toString, and Dates through
     * Date.toString in the default time zone.
     */
    public String toString() {
        return "AdvisoryDetailVo(orderId=" + this.getOrderId() + ", organId=" + this.getOrganId() + ", organName=" + this.getOrganName() + ", patientName=" + this.getPatientName() + ", patientAge=" + this.getPatientAge() + ", cardNo=" + this.getCardNo() + ", tags=" + this.getTags() + ", pictures=" + this.getPictures() + ", description=" + this.getDescription() + ", question=" + this.getQuestion() + ", orderSeq=" + this.getOrderSeq() + ", payTime=" + this.getPayTime() + ", payMethod=" + this.getPayMethod() + ", payPrice=" + this.getPayPrice() + ", payAmount=" + this.getPayAmount() + ", createOrderTime=" + this.getCreateOrderTime() + ", hasOeorder=" + this.getHasOeorder() + ", expiredTime=" + this.getExpiredTime() + ", dealSeq=" + this.getDealSeq() + ", channelCode=" + this.getChannelCode() + ", recentAdmId=" + this.getRecentAdmId() + ", scheduleDate=" + this.getScheduleDate() + ", scheduleRange=" + this.getScheduleRange() + ", totalNum=" + this.getTotalNum() + ", currentNum=" + this.getCurrentNum() + ")";
    }
}
