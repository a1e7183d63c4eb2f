/*
 * Maps each server operation the app calls to the URL of its endpoint, one method per operation.
 * Each method returns a fixed string under one host, with a controller/action path. Most methods
 * are static. The resume, user center, position, campus fair sign-up and message groups are
 * instance methods, so callers need an ApiUrls object to reach them. No method keeps state or
 * reads any, so calls can come in any order. The closing block holds alias getters that forward to
 * earlier methods. Changing a target URL therefore also changes every alias that resolves to it.
 */
package com.prilario.cepin.volley.request;

/**
 * Declares no fields and no constructor, so the implicit public no-argument constructor is what
 * callers of the instance methods use.
 */
public class ApiUrls {
	// Main
	public static final String getCampusFairCollectionListUrl() {
		return "http://api.jobs.example/AppCampusFair/GetCollectionList";
	}
	/**
	 * The AppJobFair collection list matches the AppCampusFair and AppInternship ones beside it.
	 * All three fair types reach the same action names, and only the controller segment of the
	 * path differs.
	 */
	public static final String getJobFairCollectionListUrl() {
		return "http://api.jobs.example/AppJobFair/GetCollectionList";
	}
	public static final String getInternshipCollectionListUrl() {
		return "http://api.jobs.example/AppInternship/GetCollectionList";
	}
	
	/**
	 * The count endpoints use the same three controllers as the list endpoints above. Only the
	 * action changes, GetCollectionCount in place of GetCollectionList, so a count and its list
	 * always differ in that one segment.
	 */
	public static final String getCampusFairCollectionCountUrl(){
		return "http://api.jobs.example/AppCampusFair/GetCollectionCount";
	}
	public static final String getJobFairCollectionCountUrl(){
		return "http://api.jobs.example/AppJobFair/GetCollectionCount";
	}
	public static final String getInternshipCollectionCountUrl(){
		return "http://api.jobs.example/AppInternship/GetCollectionCount";
	}

	/**
	 * Unlike its neighbours, this campus fair list sits under the DynamicState controller and not
	 * AppCampusFair. getCampusDynamicUrl near the end returns this same string.
	 */
	public static final String getCampusFairListUrl(){
		return "http://api.jobs.example/DynamicState/GetCampusFairList";
	}
	/**
	 * AddCollection exists under all three fair controllers, and each returns a literal with no
	 * identifier in the path. Which fair is being collected must therefore travel in the request
	 * body or parameters.
	 */
	public static final String addCampusFairCollectionUrl(){
		return "http://api.jobs.example/AppCampusFair/AddCollection";
	}
	public static final String addJobFairCollectionUrl(){
		return "http://api.jobs.example/AppJobFair/AddCollection";
	}
	public static final String addInternshipCollectionUrl(){
		return "http://api.jobs.example/AppInternship/AddCollection";
	}
	
	/**
	 * The three DeleteCollection methods are not kept together. The campus fair one is here, and
	 * the job fair and internship ones follow getPositionFilterUrl, so look in both places when
	 * editing them.
	 */
	public static final String deleteCampusFairCollectionUrl(){
		return "http://api.jobs.example/AppCampusFair/DeleteCollection";
	}
	
	/**
	 * Uses the Position controller without the App prefix. searchPositionUrl, getPositionDetailUrl
	 * and the position collect methods further down share that controller.
	 */
	public static final String getPositionFilterUrl(){
		return "http://api.jobs.example/Position/Filter";
	}
	public static final String deleteJobFairCollectionUrl(){
		return "http://api.jobs.example/AppJobFair/DeleteCollection";
	}
	public static final String deleteInternshipCollectionUrl(){
		return "http://api.jobs.example/AppInternship/DeleteCollection";
	}

    /**
     * The AppCalendar group covers a month list, a list, a single entry, and the add, edit and
     * delete actions. None puts an entry identifier in the path, so the entry meant must be sent
     * with the request.
     */
    public static final String getCalendarMonthListUrl(){
        return "http://api.jobs.example/AppCalendar/GetMonthList";
    }
    public static final String getCalendarListUrl(){
        return "http://api.jobs.example/AppCalendar/GetList";
    }
    public static final String getCalendarUrl(){
        return "http://api.jobs.example/AppCalendar/Get";
    }
    public static final String addCalendarUrl(){
        return "http://api.jobs.example/AppCalendar/Add";
    }
    public static final String editCalendarUrl(){
        return "http://api.jobs.example/AppCalendar/Edit";
    }
    public static final String deleteCalendarUrl(){
        return "http://api.jobs.example/AppCalendar/Delete";
    }
    
    /**
     * User/Get is not the same endpoint as getUserInfoUrl, which resolves to User/GetFriend.
     * uploadUserImgUrl below is what getUploadPhotoUrl returns.
     */
    public static final String getUserUrl(){
        return "http://api.jobs.example/User/Get";
    }
    
    public static final String editThirdPartyUserUrl(){
        return "http://api.jobs.example/User/Edit_ForThird";
    }
    public static final String uploadUserImgUrl(){
        return "http://api.jobs.example/User/UploadUserImg";
    }
    
    /**
     * The AppSync actions come as Down and Up pairs for calendar and collection data.
     * DownCollectionResult is an extra download action with no Up counterpart.
     */
    public static final String downloadCalendarSyncUrl(){
    	return "http://api.jobs.example/AppSync/DownCalendar";
    }
    public static final String uploadCalendarSyncUrl(String calendar){
    	return "http://api.jobs.example/AppSync/UpCalendar";
    }
    public static final String downloadCollectionSyncUrl(){
    	return "http://api.jobs.example/AppSync/DownCollectionr";
    }
    public static final String downloadCollectionResultSyncUrl(){
    	return "http://api.jobs.example/AppSync/DownCollectionResult";
    }
    public static final String uploadCollectionSyncUrl(){
    	return "http://api.jobs.example/AppSync/UpCollection";
    }
    
    // Resume
	public String getResumeListUrl(){
    	// From here through the message group the methods lack static, so each must be called on
    	// an ApiUrls instance. They still only return constants and touch no instance state.
    	return "http://api.jobs.example/AppResume/GetResumeList";
    }
	public String getResumeUrl(){
    	return "http://api.jobs.example/AppResume/GetResume";
    }
	public String addResumeUrl(){
    	return "http://api.jobs.example/AppResume/AddResume";
    }
	public String copyResumeUrl(){
    	return "http://api.jobs.example/AppResume/CopyResume";
    }
	public String resumeNameUrl(){
    	return "http://api.jobs.example/AppResume/ResumeName";
    }
	public String refreshResumeUrl(){
    	return "http://api.jobs.example/AppResume/RefreshResume";
    }
	public String deleteResumeUrl(){
    	return "http://api.jobs.example/AppResume/DeleteResume";
    }
	public String resumeViewUrl(){
    	return "http://api.jobs.example/AppResume/ResumeView";
    }
	
	
	// ResumeDetail
	public String getResumeBaseUrl(){
		// Each resume section below follows one pattern under AppResume: GetResumeXList,
		// GetResumeX, ResumeX for saving, and DeleteResumeX. The save action has no verb, so the
		// education save path ends in ResumeEdu and not SaveResumeEdu.
		return "http://api.jobs.example/AppResume/GetResumeBase";
	}
	public String saveResumeBaseUrl(){
		// Base information has only a get and a save action here, with no list or delete. This is
		// unlike the section groups that follow.
		return "http://api.jobs.example/AppResume/ResumeBase";
	}
	public String getResumeEduListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeEduList";
	}
	public String getResumeEduUrl(){
		return "http://api.jobs.example/AppResume/GetResumeEdu";
	}
	public String saveResumeEduUrl(){
		return "http://api.jobs.example/AppResume/ResumeEdu";
	}
	public String deleteResumeEduUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeEdu";
	}
	public String getResumeWorkListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeWorkList";
	}
	public String getResumeWorkUrl(){
		return "http://api.jobs.example/AppResume/GetResumeWork";
	}
	public String saveResumeWorkUrl(){
		return "http://api.jobs.example/AppResume/ResumeWork";
	}
	public String deleteResumeWorkUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeWork";
	}
	
	public String getResumeProjectListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeProjectList";
	}
	public String getResumeProjectUrl(){
		return "http://api.jobs.example/AppResume/GetResumeProject";
	}
	public String saveResumeProjectUrl(){
		return "http://api.jobs.example/AppResume/ResumeProject";
	}
	public String deleteResumeProjectUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeProject";
	}
	
	public String getResumePracticalListUrl(){
		return "http://api.jobs.example/AppResume/GetResumePracticalList";
	}
	public String getResumePracticalUrl(){
		return "http://api.jobs.example/AppResume/GetResumePractical";
	}
	public String saveResumePracticalUrl(){
		return "http://api.jobs.example/AppResume/ResumePractical";
	}
	public String deleteResumePracticalUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumePractical";
	}
	
	public String getResumeCertificateListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeCertificateList";
	}
	public String getResumeCertificateUrl(){
		return "http://api.jobs.example/AppResume/GetResumeCertificate";
	}
	public String saveResumeCertificateUrl(){
		return "http://api.jobs.example/AppResume/ResumeCertificate";
	}
	public String deleteResumeCertificateUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeCertificate";
	}
	
	public String getResumeAwardListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeAwardList";
	}
	public String getResumeAwardUrl(){
		return "http://api.jobs.example/AppResume/GetResumeAward";
	}
	public String saveResumeAwardUrl(){
		return "http://api.jobs.example/AppResume/ResumeAward";
	}
	public String deleteResumeAwardUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeAward";
	}
	
	public String getResumeStudyAchievementListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeStudyAchievementList";
	}
	public String getResumeStudyAchievementUrl(){
		return "http://api.jobs.example/AppResume/GetResumeStudyAchievement";
	}
	public String saveResumeStudyAchievementUrl(){
		return "http://api.jobs.example/AppResume/ResumeStudyAchievement";
	}
	public String deleteResumeStudyAchievementUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeStudyAchievement";
	}
	
	public String getResumeStudentLeadersListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeStudentLeadersList";
	}
	public String getResumeStudentLeadersUrl(){
		return "http://api.jobs.example/AppResume/GetResumeStudentLeaders";
	}
	public String saveResumeStudentLeadersUrl(){
		return "http://api.jobs.example/AppResume/ResumeStudentLeaders";
	}
	public String deleteResumeStudentLeadersUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeStudentLeaders";
	}
	
	public String getResumeLanguageListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeLanguageList";
	}
	public String getResumeLanguageUrl(){
		return "http://api.jobs.example/AppResume/GetResumeLanguage";
	}
	public String saveResumeLanguageUrl(){
		return "http://api.jobs.example/AppResume/ResumeLanguage";
	}
	public String deleteResumeLanguageUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeLanguage";
	}
	/**
	 * Language level is a separate get and save pair from the language entries just above. Like
	 * base information, it has no list or delete action.
	 */
	public String getResumeLanguageLevelUrl(){
		return "http://api.jobs.example/AppResume/GetResumeLanguageLevel";
	}
	public String saveResumeLanguageLevelUrl(){
		return "http://api.jobs.example/AppResume/ResumeLanguageLevel";
	}
	
	public String getResumeSkillListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeSkillList";
	}
	public String getResumeSkillUrl(){
		return "http://api.jobs.example/AppResume/GetResumeSkill";
	}
	public String saveResumeSkillUrl(){
		return "http://api.jobs.example/AppResume/ResumeSkill";
	}
	public String deleteResumeSkillUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeSkill";
	}
	
	public String getResumeTrainingListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeTrainingList";
	}
	public String getResumeTrainingUrl(){
		return "http://api.jobs.example/AppResume/GetResumeTraining";
	}
	public String saveResumeTrainingUrl(){
		return "http://api.jobs.example/AppResume/ResumeTraining";
	}
	public String deleteResumeTrainingUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeTraining";
	}
	
	public String getResumeComputerListUrl(){
		return "http://api.jobs.example/AppResume/GetResumeComputerList";
	}
	public String getResumeComputerUrl(){
		return "http://api.jobs.example/AppResume/GetResumeComputer";
	}
	public String saveResumeComputerUrl(){
		return "http://api.jobs.example/AppResume/ResumeComputer";
	}
	public String deleteResumeComputerUrl(){
		return "http://api.jobs.example/AppResume/DeleteResumeComputer";
	}
	
	/**
	 * User remark and addition info follow the get and save shape of base information and have no
	 * list or delete action. The save paths again drop the verb.
	 */
	public String getResumeUserRemarkUrl(){
		return "http://api.jobs.example/AppResume/GetResumeUserRemark";
	}
	public String saveResumeUserRemarkUrl(){
		return "http://api.jobs.example/AppResume/ResumeUserRemark";
	}
	public String getResumeAdditionInfoUrl(){
		return "http://api.jobs.example/AppResume/GetResumeAdditionInfo";
	}
	public String saveResumeAdditionInfoUrl(){
		return "http://api.jobs.example/AppResume/ResumeAdditionInfo";
	}
	
	// User
	public String getUserCenterUrl(){
		// The only AppUser action in the class. It is an instance method like the resume groups,
		// unlike the static User controller methods earlier.
		return "http://api.jobs.example/AppUser/UserCenter";
	}
	
	// Position
	public String getJobApplyListUrl(String uuid, String positionId){
		return "http://api.jobs.example/AppPosition/GetJobApplyList";
	}
	public String jobApplyUrl(String uuid, String positionId, String resumeId){
		return "http://api.jobs.example/AppPosition/JobApply";
	}
	public String sendMailUrl(){
		return "http://api.jobs.example/AppPosition/SendMail";
	}
	
	// CampusFair
	public String addCampusFairSignUpUrl(){
		return "http://api.jobs.example/AppCampusFair/AddSignUp";
	}
	
	// Message
	public String getMessageListUrl(){
		return "http://api.jobs.example/AppMessage/GetList";
	}
	public String addMessageCalendarUrl(){
		return "http://api.jobs.example/AppMessage/AddCalendar";
	}
	
	/**
	 * The exam center calls span two controllers. GetMyList, GetCustomerCount and GetExamReportUrl
	 * go to AppExamCenter, while GetExamUrl and AddMicroExamRecord go to ExamCenter without the
	 * App prefix. getAssessmentListUrl later aliases the first of these.
	 */
	public static final String getExamCenterListUrl(){
		return "http://api.jobs.example/AppExamCenter/GetMyList";
	}
	public static final String getExamCenterCustomerCountUrl(){
		return "http://api.jobs.example/AppExamCenter/GetCustomerCount";
	}
	public static final String getExamUrl(){
		return "http://api.jobs.example/ExamCenter/GetExamUrl";
	}
	public static final String addMicroExamRecordUrl(){
		return "http://api.jobs.example/ExamCenter/AddMicroExamRecord";
	}
	public static final String getExamReportUrl(){
		return "http://api.jobs.example/AppExamCenter/GetExamReportUrl";
	}
	
	/**
	 * The News actions cover comments on news items, asks, and comments on asks. Comments and ask
	 * comments each have add, own-list and delete actions. Asks have add and own-list but no
	 * delete action in this class.
	 */
	public static final String addNewsCommentUrl(){
		return "http://api.jobs.example/News/AddComment";
	}
	public static final String getMyNewsCommentListUrl(){
		return "http://api.jobs.example/News/GetMyCommentList";
	}
	public static final String deleteNewsCommentUrl(){
		return "http://api.jobs.example/News/DeleteComment";
	}
	public static final String addNewsAskUrl(){
		return "http://api.jobs.example/News/AddAsk";
	}
	public static final String addNewsAskCommentUrl(){
		return "http://api.jobs.example/News/AddAskComment";
	}
	public static final String getMyNewsAskListUrl(){
		return "http://api.jobs.example/News/GetMyAskList";
	}
	public static final String deleteNewsAskCommentUrl(){
		return "http://api.jobs.example/News/DeleteAskComment";
	}
	public static final String getMyNewsAskCommentListUrl(){
		return "http://api.jobs.example/News/GetMyAskCommentList";
	}
	
	public static final String getUserCollectionCountUrl() {
		return "http://api.jobs.example/User/CollectionCount";
	}
	public static final String getDynamicStateCountUrl() {
		return "http://api.jobs.example/DynamicState/GetCount";
	}
	public static final String getDynamicStateExamListUrl() {
		return "http://api.jobs.example/DynamicState/GetExamList";
	}
	/**
	 * This Resume controller path is distinct from the AppResume paths of the instance methods
	 * above. getResumeListAltUrl returns the identical string, and getMicroResumeUrl forwards
	 * here, so all three yield the same URL.
	 */
	public static final String getResumeListPageUrl() {
		return "http://api.jobs.example/Resume/List";
	}
	public static final String updateResumeUrl() {
		return "http://api.jobs.example/Resume/Update";
	}
	public static final String addPlatformResumeUrl() {
		return "http://api.jobs.example/Resume/Add";
	}
	public static final String getSystemMessageListUrl() {
		return "http://api.jobs.example/DynamicState/GetSystemMessageList";
	}
	public static final String getPositionCollectionListUrl() {
		return "http://api.jobs.example/Position/CollectionList";
	}
	public static final String getDeliveredResumeListUrl() {
		return "http://api.jobs.example/Resume/DeliveriedList";
	}
	public static final String getCompanyFocusListUrl() {
		return "http://api.jobs.example/Company/FocusList";
	}
	public static final String getFairCollectionListUrl() {
		return "http://api.jobs.example/CampusFair/CollectionList";
	}
	public static final String getDynamicStatePositionListUrl() {
		return "http://api.jobs.example/DynamicState/GetPositionList";
	}
	public static final String getPositionDetailUrl() {
		return "http://api.jobs.example/Position/Detail";
	}
	public static final String getCampusFairDetailUrl() {
		return "http://api.jobs.example/CampusFair/Detail";
	}
	public static final String searchPositionUrl() {
		return "http://api.jobs.example/Position/Search";
	}
	/**
	 * Each of Position, Company and CampusFair has a BatchCancelCollect action for cancelling
	 * several collections at once. The single-item Collect and CancelCollect actions follow below
	 * under the same controllers.
	 */
	public static final String batchCancelPositionCollectUrl() {
		return "http://api.jobs.example/Position/BatchCancelCollect";
	}
	public static final String batchCancelCompanyCollectUrl() {
		return "http://api.jobs.example/Company/BatchCancelCollect";
	}
	/**
	 * The subscription calls all sit under DynamicState, as GetSubscribe and Subscribe pairs for
	 * positions and for campus fairs.
	 */
	public static final String getSubscribePositionUrl() {
		return "http://api.jobs.example/DynamicState/GetSubscribePosition";
	}
	public static final String getSubscribeCampusFairUrl() {
		return "http://api.jobs.example/DynamicState/GetSubscribeCampusFair";
	}
	public static final String subscribeCampusFairUrl() {
		return "http://api.jobs.example/DynamicState/SubscribeCampusFair";
	}
	public static final String subscribePositionUrl() {
		return "http://api.jobs.example/DynamicState/SubscribePosition";
	}

	public static final String batchCancelCampusFairCollectUrl() {
		return "http://api.jobs.example/CampusFair/BatchCancelCollect";
	}
	public static final String collectPositionUrl() {
		return "http://api.jobs.example/Position/Collect";
	}
	public static final String cancelPositionCollectUrl() {
		return "http://api.jobs.example/Position/CancelCollect";
	}
	public static final String collectCampusFairUrl() {
		return "http://api.jobs.example/CampusFair/Collect";
	}
	public static final String cancelCampusFairCollectUrl() {
		return "http://api.jobs.example/CampusFair/CancelCollect";
	}
	public static final String getCompanyCampusFairListUrl() {
		return "http://api.jobs.example/Company/CampusFairList";
	}
	public static final String getCompanyPositionListUrl() {
		return "http://api.jobs.example/Company/PositionList";
	}
	public static final String collectCompanyUrl() {
		return "http://api.jobs.example/Company/Collect";
	}
	public static final String cancelCompanyCollectUrl() {
		return "http://api.jobs.example/Company/CancelCollect";
	}
	/**
	 * These three Rongcloud controller paths are what getRongTokenUrl, getChatPositionUrl and
	 * getSaveChatPositionUrl return. The path segment getPosition is lowercase at the start,
	 * unlike its neighbours.
	 */
	public static final String getRongcloudTokenUrl() {
		return "http://api.jobs.example/Rongcloud/GetToken";
	}
	public static final String getRongcloudPositionUrl() {
		return "http://api.jobs.example/Rongcloud/getPosition";
	}
	public static final String saveRongcloudPositionUrl() {
		return "http://api.jobs.example/Rongcloud/SavePosition";
	}
	public static final String getCompanyMessageListUrl() {
		return "http://api.jobs.example/DynamicState/GetCompanyMessageList";
	}
	public static final String getUserFriendUrl() {
		return "http://api.jobs.example/User/GetFriend";
	}
	public static final String deliverResumeUrl() {
		return "http://api.jobs.example/Resume/Delivery";
	}
	/**
	 * The only endpoint under the Common controller in this class.
	 */
	public static final String getCollectionStatusUrl() {
		return "http://api.jobs.example/Common/CollectionStatus";
	}
	
	/**
	 * Returns exactly the same string as getResumeListPageUrl.
	 */
	public static final String getResumeListAltUrl() {
		return "http://api.jobs.example/Resume/List";
	}
	public static final String getResumeInfoUrl() {
		return "http://api.jobs.example/Resume/GetResumeInfo";
	}
	public static final String getFullResumeInfoUrl() {
		return "http://api.jobs.example/Resume/GetFullResumeInfo";
	}
    /**
     * Award, work experience and skill each have Add, Update and Delete actions under Resume,
     * spread over this and the next blocks. The delete methods for skill and award carry a
     * Platform prefix in their names, but the one for work experience does not.
     */
    public static final String addResumeAwardUrl() {
        return "http://api.jobs.example/Resume/AddAward";
    }
    public static final String addResumeWorkExpUrl() {
        return "http://api.jobs.example/Resume/AddWorkExp";
    }
    public static final String addResumeSkillUrl() {
        return "http://api.jobs.example/Resume/AddSkill";
    }
    
    
    
    
    
	public static final String setResumeTopUrl() {
		return "http://api.jobs.example/Resume/SetResumeTop";
	}
	public static final String deletePlatformResumeUrl() {
		return "http://api.jobs.example/Resume/DeleteResume";
	}
	public static final String uploadResumePhotoUrl() {
		return "http://api.jobs.example/Resume/UploadResumePhoto";
	}
	
	public static final String searchResumeCustomerListUrl() {
		return "http://api.jobs.example/Resume/SearchCustomerList";
	}
	public static final String deleteResumeWorkExpUrl() {
		return "http://api.jobs.example/Resume/DeleteWorkExp";
	}
	public static final String deletePlatformResumeSkillUrl() {
		return "http://api.jobs.example/Resume/DeleteSkill";
	}
	public static final String deletePlatformResumeAwardUrl() {
		return "http://api.jobs.example/Resume/DeleteAward";
	}
	public static final String updateResumeWorkExpUrl() {
		return "http://api.jobs.example/Resume/UpdateWorkExp";
	}
	public static final String updateResumeSkillUrl() {
		return "http://api.jobs.example/Resume/UpdateSkill";
	}
	public static final String updateResumeAwardUrl() {
		return "http://api.jobs.example/Resume/UpdateAward";
	}
	
	/**
	 * The micro resume add and update paths are also reached through getAddResumeUrl and
	 * getUpdateResumeUrl below.
	 */
	public static final String addMicroResumeUrl() {
		return "http://api.jobs.example/Resume/AddMicroResume";
	}
	public static final String updateMicroResumeUrl() {
		return "http://api.jobs.example/Resume/UpdateMicroResume";
	}
	/**
	 * Resolves to the Company controller, as does getCancelCollectUrl. Collecting a position or a
	 * campus fair needs collectPositionUrl, collectCampusFairUrl or getFocusCampusUrl instead.
	 */
	public static final String getCollectUrl() {
		return collectCompanyUrl();
	}
	public static final String getCancelCollectUrl() {
		return cancelCompanyCollectUrl();
	}

	/**
	 * Resolves to Resume/AddMicroResume. That is neither addResumeUrl's AppResume/AddResume nor
	 * addPlatformResumeUrl's Resume/Add, so the three add-resume names reach three different
	 * endpoints.
	 */
	public static final String getAddResumeUrl() {
		return addMicroResumeUrl();
	}

	public static final String getUpdateResumeUrl() {
		return updateMicroResumeUrl();
	}

	public static final String getJobDynamicUrl() {
		return getDynamicStatePositionListUrl();
	}

	public static final String getDeliverRecordsUrl() {
		return getDeliveredResumeListUrl();
	}

	public static final String getMicroResumeUrl() {
		return getResumeListPageUrl();
	}

	public static final String getPostCollectListUrl() {
		return getPositionCollectionListUrl();
	}

	/**
	 * Despite the similar name, this returns the user image upload path. uploadPhotoUrl further
	 * down returns the resume photo upload path instead.
	 */
	public static final String getUploadPhotoUrl() {
		return uploadUserImgUrl();
	}

	public static final String getRongTokenUrl() {
		return getRongcloudTokenUrl();
	}

	public static final String getChatPositionUrl() {
		return getRongcloudPositionUrl();
	}

	public static final String getSaveChatPositionUrl() {
		return saveRongcloudPositionUrl();
	}

	/**
	 * Resolves to User/GetFriend, not to User/Get from getUserUrl.
	 */
	public static final String getUserInfoUrl() {
		return getUserFriendUrl();
	}
	

	public static final String uploadPhotoUrl() {
		return uploadResumePhotoUrl();
	}

	public static final String getCampusDynamicUrl() {
		return getCampusFairListUrl();
	}

	public static final String getCollectedCampusUrl() {
		return getFairCollectionListUrl();
	}

	/**
	 * Focusing a campus fair resolves to CampusFair/Collect, and getCancelFocusCampusUrl to
	 * CampusFair/CancelCollect. Both use the CampusFair controller and not AppCampusFair.
	 */
	public static final String getFocusCampusUrl() {
		return collectCampusFairUrl();
	}

	public static final String getCancelFocusCampusUrl() {
		return cancelCampusFairCollectUrl();
	}

	/**
	 * Resolves to AppExamCenter/GetMyList.
	 */
	public static final String getAssessmentListUrl() {
		return getExamCenterListUrl();
	}
}
