/*
 * Holds one assessment record for a user: the company and position it belongs to, the project,
 * product and result ids, a progress status, ability and behaviour time strings, scores and report
 * flags. Every field is private and reached only through a plain getter and setter pair with no
 * checks, so any value is stored as given, including null strings and zero ids. The class is
 * Serializable with a fixed serialVersionUID, so instances can pass through Java serialization.
 * Renaming a field makes earlier serialized data lose that field's value.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * Description: 我的测评
 * 
 */
public class Evaluation implements Serializable {
    /**
     * Keeping this value fixed lets serialized instances still be read after compatible edits to
     * the class. Changing it makes earlier serialized Evaluation data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7529374566214185613L;

    /**
     * The int ids default to 0, so a record whose CId, PId or other int id was never set reads as
     * 0 rather than null.
     */
    private int CId;
    private String CompanyName;
    private String Shortname;
    private String ProductName;
    private int PId;
    private String PositionName;
    private String UserId;// 用户id
    private int ProjectId;// 场次ID
    private int ProductId;// 产品ID
    private int UserExamId;// 测评结果ID
    private int PowerHrUserId;// 员工ID
    private String CustomerId;
    /**
     * The setter accepts any int, so readers must handle values outside 1 to 5 as well as the
     * default 0 of a record whose status was never set.
     */
    private int Status;// 测评结果1 已发现 2 行为测评已完成 3 能力测评已完成 4 行为与能力测评已完成 设为4代表测评完成 5 测评报告已完成
    /**
     * All times here are kept as raw strings and never parsed or validated. Their format is
     * whatever the code that sets them supplies.
     */
    private String ExamFinishTime;
    private String MatchTemplateId;
    private String CustomerExamUserId;//用户ID
    private String ExamStartTime;//能力开始时间
    private String ExamEndTime;//能力结束时间
    private String ExamEndTime2;//行为结束时间
    /**
     * Both scores are primitive floats that default to 0.0f, so an unset score cannot be told
     * apart from a real zero.
     */
    private float ExamTotalScore;//能力总分
    private String CustomerResumeId;//简历ID
    private float ExamTotalMatch;//职能测评总分（接口取不到）
    private String ExamOpenTime;

    /**
     * As a primitive boolean this defaults to false, so the report stays hidden unless something
     * explicitly sets it to true.
     */
    private boolean IsAllowShowReport;//是否显示测评报告 （样本报告/支付报告）
    private String ResumeId;//简历id
    private String QualitativeType;//用于判断能力报告和混合报告
    private String AppExamUrl;//新地址


    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getShortname() {
        return Shortname;
    }

    public void setShortname(String shortname) {
        Shortname = shortname;
    }

    public int getCId() {
        return CId;
    }

    public void setCId(int cId) {
        CId = cId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int pId) {
        PId = pId;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public int getUserExamId() {
        return UserExamId;
    }

    public void setUserExamId(int userExamId) {
        UserExamId = userExamId;
    }

    public int getPowerHrUserId() {
        return PowerHrUserId;
    }

    public void setPowerHrUserId(int powerHrUserId) {
        PowerHrUserId = powerHrUserId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getExamFinishTime() {
        return ExamFinishTime;
    }

    public void setExamFinishTime(String examFinishTime) {
        ExamFinishTime = examFinishTime;
    }

    public String getMatchTemplateId() {
        return MatchTemplateId;
    }

    public void setMatchTemplateId(String matchTemplateId) {
        MatchTemplateId = matchTemplateId;
    }


    public String getCustomerExamUserId() {
        return CustomerExamUserId;
    }

    public void setCustomerExamUserId(String customerExamUserId) {
        CustomerExamUserId = customerExamUserId;
    }

    public String getExamStartTime() {
        return ExamStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        ExamStartTime = examStartTime;
    }

    public String getExamEndTime() {
        return ExamEndTime;
    }

    public void setExamEndTime(String examEndTime) {
        ExamEndTime = examEndTime;
    }

    public float getExamTotalScore() {
        return ExamTotalScore;
    }

    public void setExamTotalScore(float examTotalScore) {
        ExamTotalScore = examTotalScore;
    }

    public String getCustomerResumeId() {
        return CustomerResumeId;
    }

    public void setCustomerResumeId(String customerResumeId) {
        CustomerResumeId = customerResumeId;
    }

    public float getExamTotalMatch() {
        return ExamTotalMatch;
    }

    public void setExamTotalMatch(float examTotalMatch) {
        ExamTotalMatch = examTotalMatch;
    }

    public String getExamOpenTime() {
        return ExamOpenTime;
    }

    public void setExamOpenTime(String examOpenTime) {
        ExamOpenTime = examOpenTime;
    }

    public String getExamEndTime2() {
        return ExamEndTime2;
    }

    public void setExamEndTime2(String examEndTime2) {
        ExamEndTime2 = examEndTime2;
    }

    /**
     * The doubled "Is" comes from prefixing the field name. Callers and any reflection-based
     * tooling must use this exact accessor name.
     */
    public boolean isIsAllowShowReport() {
        return IsAllowShowReport;
    }

    public void setIsAllowShowReport(boolean isAllowShowReport) {
        IsAllowShowReport = isAllowShowReport;
    }

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String resumeId) {
        ResumeId = resumeId;
    }

    public String getQualitativeType() {
        return QualitativeType;
    }

    public void setQualitativeType(String qualitativeType) {
        QualitativeType = qualitativeType;
    }

    public String getAppExamUrl() {
        return AppExamUrl;
    }

    public void setAppExamUrl(String appExamUrl) {
        AppExamUrl = appExamUrl;
    }
}
