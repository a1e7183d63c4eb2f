/*
 * Builds the absolute HTTP addresses of backend endpoints, one method per endpoint, grouped by
 * banner comments into sections such as favourites, calendar, personal info, sync, resume
 * sections, messages, assessments, comments and questions, activity, collections and full resumes.
 * Each method creates a fresh StringBuilder, appends the same host prefix and then a fixed
 * controller/action path, and returns the result, so every call yields an equal but new String
 * with no query string. The class keeps no state and its methods never call one another, so
 * changing the host means editing each method. Most methods are static, but those from
 * getResumeList through addMessageCalendar are instance methods, so callers need an object of this
 * class for them.
 */
package com.prilario.cepin.volley.request;

/**
 * Has only the implicit no-argument constructor, which is what callers of the instance methods
 * use.
 */
public class CepinAuthRequestUrl {
    /**
     * 获取校招的已经喜欢URL
     */
    public static final String getCampusCollectListUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCampusFair/GetCollectionList");
        return sb.toString();
    }

    /**
     * 获取招聘的已经喜欢URL
     */
    public static final String getRecruitCollectListUrl() {
        // Same host as the campus list above; only the controller changes, to AppJobFair, the
        // segment shared by all job-fair favourite URLs here.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppJobFair/GetCollectionList");
        return sb.toString();
    }

    /**
     * 获取实习的已经喜欢URL
     */
    public static final String getPractiseCollectListUrl() {
        // AppInternship is the controller shared by the internship list, count, add and delete
        // URLs in this class.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppInternship/GetCollectionList");
        return sb.toString();
    }

    /**
     * 获取喜欢校园招聘数量信息
     */
    public static final String getCampusCollectCountUrl() {
        // Pairs with getCampusCollectListUrl: same controller, with the action GetCollectionCount
        // instead of GetCollectionList.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCampusFair/GetCollectionCount");
        return sb.toString();
    }

    /**
     * 获取喜欢招聘会数量信息
     */
    public static final String getRecruitCollectCountUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppJobFair/GetCollectionCount");
        return sb.toString();
    }

    /**
     * 获取喜欢实习招聘数量信息
     */
    public static final String getPractiseCollectCountUrl() {
        // Third count URL, following the same controller-plus-GetCollectionCount pattern as the
        // campus and job-fair ones.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppInternship/GetCollectionCount");
        return sb.toString();
    }

    /**
     * 获取校园招聘会列表
     */
    public static final String getCampusListUrl() {
        // Unlike the neighbouring campus URLs, this one uses the DynamicState controller, not
        // AppCampusFair.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetCampusFairList");
        return sb.toString();
    }

    /**
     * 添加喜欢校园招请求地址
     */
    public static final String doCollectCampusParams() {
        // Despite the Params suffix, the method returns only a URL; nothing is appended for
        // parameters.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCampusFair/AddCollection");
        return sb.toString();
    }

    /**
     * 添加喜欢招聘会请求地址
     */
    public static final String doCollectRecruitParams() {
        // Job-fair counterpart of doCollectCampusParams, differing only in the AppJobFair segment.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppJobFair/AddCollection");
        return sb.toString();
    }

    /**
     * 添加喜欢实习招请求地址
     */
    public static final String doCollectPractiseParams() {
        // Ends in /AppInternship/AddCollection; the matching removal is
        // doCancelCollectPractiseParams.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppInternship/AddCollection");
        return sb.toString();
    }

    /**
     * 删除喜欢校园招请求地址
     */
    public static final String doCancelCollectCampusParams() {
        // Reverse of doCollectCampusParams: same controller, with the action DeleteCollection.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCampusFair/DeleteCollection");
        return sb.toString();
    }

    /**
     * 得到职位列表
     */
    public static final String getPositionListUrl() {
        // Placed among the delete methods, but it belongs to the Position controller, with the
        // action Filter, separate from the App-prefixed favourite controllers.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/Filter");
        return sb.toString();
    }

    /**
     * 删除喜欢招聘会请求地址
     */
    public static final String doCancelCollectRecruitParams() {
        // Mirrors doCollectRecruitParams, with DeleteCollection in place of AddCollection.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppJobFair/DeleteCollection");
        return sb.toString();
    }

    /**
     * 删除喜欢实习招请求地址
     */
    public static final String doCancelCollectPractiseParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppInternship/DeleteCollection");
        return sb.toString();
    }

    /************************************ 日历的请求地址 **************************************/

    /**
     * 获取日历页面某月存在数据的日期
     */
    public static final String doGetCalendarMonthCountsParams() {
        // First of the calendar URLs, which all share the AppCalendar controller and differ only
        // in the action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/GetMonthList");
        return sb.toString();
    }

    /**
     * 日历列表数据
     */
    public static final String doGetCalendarMonthListParams() {
        // Action GetList, separate from the GetMonthList action above.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/GetList");
        return sb.toString();
    }

    /**
     * 获取日历详细信息
     */
    public static final String doGetCalendarDetailsParams() {
        // The shortest calendar action, just Get; which entry is meant has to travel with the
        // request, because this URL names none.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/Get");
        return sb.toString();
    }

    /**
     * 日历添加
     */
    public static final String doAddCalendarParams() {
        // Returns the AppCalendar/Add address; Edit and Delete below complete the write actions
        // for calendar entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/Add");
        return sb.toString();
    }

    /**
     * 日历修改
     */
    public static final String doUpdateCalendarUrl() {
        // Uses a Url suffix where its siblings use Params, but it is built the same way, with the
        // action Edit.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/Edit");
        return sb.toString();
    }

    /**
     * 日历删除
     */
    public static final String doDeleteCalendarParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCalendar/Delete");
        return sb.toString();
    }

    /*************************** 个人信息地址 ************************************************/

    /**
     * 获取用户信息
     */
    public static final String getPersonalInfoUrl() {
        // The personal-info URLs use the User controller, with no App prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/User/Get");
        return sb.toString();
    }

    /**
     * 修改用户信息
     */
    public static final String savePersonalInfoUrl() {
        // The action is Edit_ForThird, with the underscore kept in the path exactly as appended.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/User/Edit_ForThird");
        return sb.toString();
    }

    /**
     * 用户头像保存
     */
    public static final String savePhotoUrl() {
        // Same User controller, with the action UploadUserImg; compare uploadAvatarUrl, which
        // targets the Resume controller instead.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/User/UploadUserImg");
        return sb.toString();
    }

    /**************************************** 同步数据接口请求地址*********************************************/

    /**
     * 下载最新数据
     */
    public static final String doCalendarSyncDownLoadParams() {
        // The sync URLs all use AppSync, and their Down and Up prefixes mark the direction of
        // transfer.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppSync/DownCalendar");
        return sb.toString();
    }

    /**
     * 上传最新数据
     */
    public static final String doCalendarSyncUpLoadParams(String Date) {
        // Upload counterpart of doCalendarSyncDownLoadParams, with the action UpCalendar.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppSync/UpCalendar");
        return sb.toString();
    }

    /**
     * 下载最新数据
     */
    public static final String doCollectSyncDownLoadParams() {
        // Collection download; its result counterpart is doCollectSyncDownLoadResultParams.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppSync/DownCollectionr");
        return sb.toString();
    }

    /**
     * 下载最新数据结果
     */
    public static final String doCollectSyncDownLoadResultParams() {
        // Adds the Result suffix to the collection download action, giving
        // /AppSync/DownCollectionResult.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppSync/DownCollectionResult");
        return sb.toString();
    }

    /**
     * 上传最新数据
     */
    public static final String doCollectSyncUpLoadParams() {
        // Upload side of collection sync, the counterpart of the two Down actions above.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppSync/UpCollection");
        return sb.toString();
    }

    /**************************************** 用户简历主页*********************************************/
    /**
     * 获取简历列表
     */
    public String getResumeList() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeList");
        return sb.toString();
    }

    /**
     * 获取简历
     */
    public String getResume() {
        // AppResume is the controller shared by every resume-section URL in this block.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResume");
        return sb.toString();
    }

    /**
     * 添加简历
     */
    public String addResume() {
        // Action AddResume; the copy, rename, refresh and delete actions below use the same
        // controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/AddResume");
        return sb.toString();
    }

    /**
     * 复制简历
     */
    public String copyResume() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/CopyResume");
        return sb.toString();
    }


    /**
     * 修改简历名称
     */
    public String updateResumeName() {
        // The path is /AppResume/ResumeName, with no Update prefix, although the method name has
        // one.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeName");
        return sb.toString();
    }

    /**
     * 刷新简历
     */
    public String refreshResume() {
        // Action RefreshResume, under AppResume.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/RefreshResume");
        return sb.toString();
    }

    /**
     * 删除简历
     */
    public String deleteResume() {
        // Compare deleteResumeUrl, a static method that targets /Resume/DeleteResume instead of
        // /AppResume/DeleteResume.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResume");
        return sb.toString();
    }

    /**
     * 简历内容查看
     */
    public String resumeView() {
        // Action ResumeView, which covers the whole resume rather than one section.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeView");
        return sb.toString();
    }

    /**
     * 获取简历基本信息
     */
    public String getResumeBase() {
        // The resume sections follow one naming scheme: GetXList lists, GetX reads one entry, X
        // with no verb adds or updates, and DeleteX removes.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeBase");
        return sb.toString();
    }

    /**
     * 修改或添加基本信息
     */
    public String updateResumeBase() {
        // Under that scheme, ResumeBase is the add-or-update action; the base section has no list
        // or delete URL.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeBase");
        return sb.toString();
    }

    /**
     * 获取简历教育经历列表
     */
    public String getResumeEduList() {
        // List action for education entries; the single-entry, update and delete actions follow.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeEduList");
        return sb.toString();
    }

    /**
     * 获取教育经历
     */
    public String getResumeEdu() {
        // GetResumeEdu reads one education entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeEdu");
        return sb.toString();
    }

    /**
     * 修改或添加教育经历
     */
    public String updateResumeEdu() {
        // ResumeEdu serves both adding and updating, so this section has no separate add URL.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeEdu");
        return sb.toString();
    }

    /**
     * 删除教育经历
     */
    public String deleteResumeEdu() {
        // DeleteResumeEdu is the last URL of the education group.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeEdu");
        return sb.toString();
    }

    /**
     * 获取工作经历列表
     */
    public String getResumeWorkList() {
        // The work-experience group starts here, with the same four-action shape as education.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeWorkList");
        return sb.toString();
    }

    /**
     * 获取工作经历
     */
    public String getResumeWork() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeWork");
        return sb.toString();
    }

    /**
     * 修改或添加工作经历
     */
    public String updateResumeWork() {
        // Add-or-update action ResumeWork.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeWork");
        return sb.toString();
    }

    /**
     * 删除工作经历
     */
    public String deleteResumeWork() {
        // Delete action for work entries; the static getDelExprienceUrl targets the Resume
        // controller's DeleteWorkExp instead.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeWork");
        return sb.toString();
    }

    /**
     * 获取项目经历列表
     */
    public String getResumeProjectList() {
        // The project-experience group, with the same four-action shape.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeProjectList");
        return sb.toString();
    }

    /**
     * 获取项目经历
     */
    public String getResumeProject() {
        // GetResumeProject reads a single project entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeProject");
        return sb.toString();
    }

    /**
     * 修改或添加项目经历
     */
    public String updateResumeProject() {
        // ResumeProject handles both adding and updating.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeProject");
        return sb.toString();
    }

    /**
     * 删除项目经历
     */
    public String deleteResumeProject() {
        // Delete action for project entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeProject");
        return sb.toString();
    }

    /**
     * 获取实习经验列表
     */
    public String getResumePracticalList() {
        // The practical-experience group begins with its list action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumePracticalList");
        return sb.toString();
    }

    /**
     * 获取实习经历
     */
    public String getResumePractical() {
        // Single-entry read, GetResumePractical.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumePractical");
        return sb.toString();
    }

    /**
     * 修改或添加实习经历
     */
    public String updateResumePractical() {
        // Add-or-update action ResumePractical.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumePractical");
        return sb.toString();
    }

    /**
     * 删除实习经历
     */
    public String deleteResumePractical() {
        // Delete action for practical entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumePractical");
        return sb.toString();
    }

    /**
     * 获取证书列表
     */
    public String getResumeCertificateList() {
        // The certificate group, with four actions like the others.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeCertificateList");
        return sb.toString();
    }

    /**
     * 获取证书
     */
    public String getResumeCertificate() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeCertificate");
        return sb.toString();
    }

    /**
     * 修改或添加证书
     */
    public String updateResumeCertificate() {
        // ResumeCertificate handles both adding and updating.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeCertificate");
        return sb.toString();
    }

    /**
     * 删除证书
     */
    public String deleteResumeCertificate() {
        // Delete action for certificates.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeCertificate");
        return sb.toString();
    }

    /**
     * 获取简历荣誉列表
     */
    public String getResumeAwardList() {
        // The award group; the static getAddResumeHonourUrl, getUpdateHonourrl and getDelHonourUrl
        // target /Resume paths instead.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeAwardList");
        return sb.toString();
    }

    /**
     * 获取简历荣誉
     */
    public String getResumeAward() {
        // Single award read, GetResumeAward.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeAward");
        return sb.toString();
    }

    /**
     * 修改或添加简历荣誉
     */
    public String updatetResumeAward() {
        // Add-or-update action ResumeAward.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeAward");
        return sb.toString();
    }

    /**
     * 删除简历荣誉
     */
    public String deleteResumeAward() {
        // Delete action for awards.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeAward");
        return sb.toString();
    }

    /**
     * 获取学校成就列表
     */
    public String getResumeStudyAchievementList() {
        // The study-achievement group, with the same four-action shape.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeStudyAchievementList");
        return sb.toString();
    }

    /**
     * 获取学校成就
     */
    public String getResumeStudyAchievement() {
        // GetResumeStudyAchievement reads one entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeStudyAchievement");
        return sb.toString();
    }

    /**
     * 修改或添加学校成就
     */
    public String updateResumeStudyAchievement() {
        // Add-or-update action ResumeStudyAchievement.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeStudyAchievement");
        return sb.toString();
    }

    /**
     * 删除学校成就
     */
    public String deleteResumeStudyAchievement() {
        // Delete action for study achievements.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeStudyAchievement");
        return sb.toString();
    }

    /**
     * 获取学生干部列表
     */
    public String getResumeStudentLeadersList() {
        // The student-leader group begins with its list action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeStudentLeadersList");
        return sb.toString();
    }

    /**
     * 获取学生干部
     */
    public String getResumeStudentLeaders() {
        // Single read, GetResumeStudentLeaders, plural like the list action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeStudentLeaders");
        return sb.toString();
    }

    /**
     * 修改或添加学生干部
     */
    public String updateResumeStudentLeaders() {
        // Add-or-update action ResumeStudentLeaders.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeStudentLeaders");
        return sb.toString();
    }

    /**
     * 删除学生干部
     */
    public String deleteResumeStudentLeaders() {
        // Delete action for student-leader entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeStudentLeaders");
        return sb.toString();
    }

    /**
     * 获取语言列表
     */
    public String getResumeLanguageList() {
        // The language group, which also has a level sub-resource further down.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeLanguageList");
        return sb.toString();
    }

    /**
     * 获取语言
     */
    public String getResumeLanguage() {
        // Reads a single language entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeLanguage");
        return sb.toString();
    }

    /**
     * 修改或添加语言
     */
    public String updateResumeLanguage() {
        // Add-or-update action ResumeLanguage.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeLanguage");
        return sb.toString();
    }

    /**
     * 删除语言
     */
    public String deleteResumeLanguage() {
        // Delete action for language entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeLanguage");
        return sb.toString();
    }

    /**
     * 获取语言等级
     */
    public String getResumeLanguageLevel() {
        // The language level has only a read action and an add-or-update action, with no list or
        // delete.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeLanguageLevel");
        return sb.toString();
    }

    /**
     * 修改或添加语言等级
     */
    public String updateResumeLanguageLevel() {
        // Add-or-update action ResumeLanguageLevel.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeLanguageLevel");
        return sb.toString();
    }

    /**
     * 获取技能列表
     */
    public String getResumeSkillList() {
        // The skill group, with four actions; compare the static Resume-controller skill URLs near
        // the end of the class.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeSkillList");
        return sb.toString();
    }

    /**
     * 获取技能
     */
    public String getResumeSkill() {
        // Reads a single skill entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeSkill");
        return sb.toString();
    }

    /**
     * 修改或添加技能
     */
    public String updateResumeSkill() {
        // Add-or-update action ResumeSkill.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeSkill");
        return sb.toString();
    }

    /**
     * 删除技能
     */
    public String deleteResumeSkill() {
        // Delete action for skills.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeSkill");
        return sb.toString();
    }

    /**
     * 获取职业培训列表
     */
    public String getResumeTrainingList() {
        // The training group, with four actions.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeTrainingList");
        return sb.toString();
    }

    /**
     * 获取职业培训
     */
    public String getResumeTraining() {
        // Reads a single training entry.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeTraining");
        return sb.toString();
    }

    /**
     * 修改或添加职业培训
     */
    public String updateResumeTraining() {
        // Add-or-update action ResumeTraining.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeTraining");
        return sb.toString();
    }

    /**
     * 删除职业培训
     */
    public String deleteResumeTraining() {
        // Delete action for training entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeTraining");
        return sb.toString();
    }

    /**
     * 获取计算机能力列表
     */
    public String getResumeComputerList() {
        // The computer-skills group, with four actions.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeComputerList");
        return sb.toString();
    }

    /**
     * 获取计算机能力
     */
    public String getResumeComputer() {
        // Single-entry read, GetResumeComputer.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeComputer");
        return sb.toString();
    }

    /**
     * 修改或添加计算机能力
     */
    public String updateResumeComputer() {
        // Add-or-update action ResumeComputer.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeComputer");
        return sb.toString();
    }

    /**
     * 删除计算机能力
     */
    public String deleteResumeComputer() {
        // Delete action for computer-skill entries.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/DeleteResumeComputer");
        return sb.toString();
    }

    /**
     * 获取特长爱好
     */
    public String getResumeUserRemark() {
        // Like the language level, the user remark has only a read action and an add-or-update
        // action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeUserRemark");
        return sb.toString();
    }

    /**
     * 修改或添加特长爱好
     */
    public String updateResumeUserRemark() {
        // Add-or-update action ResumeUserRemark.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeUserRemark");
        return sb.toString();
    }

    /**
     * 获取附加信息
     */
    public String getResumeAdditionInfo() {
        // The addition info also has only a read action and an add-or-update action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/GetResumeAdditionInfo");
        return sb.toString();
    }

    /**
     * 修改或添加附加信息
     */
    public String updateResumeAdditionInfo() {
        // The last AppResume action, ResumeAdditionInfo.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppResume/ResumeAdditionInfo");
        return sb.toString();
    }


    /**
     * 首页用户信息,收藏职位、校园、实习，投递信息
     */
    public String userCenter() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppUser/UserCenter");
        return sb.toString();
    }

    /**
     * 申请职位信息列表
     */
    public String getJobApplyList(String pageIndex, String pageSize) {
        // AppPosition is the controller shared with jobApply and sendMail.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppPosition/GetJobApplyList");
        return sb.toString();
    }

    /**
     * 职位投递
     */
    public String jobApply(String positionId, String resumeId, String memo) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppPosition/JobApply");
        return sb.toString();
    }

    /**
     * 职位邮件投递
     */
    public String sendMail() {
        // Action SendMail, under AppPosition.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppPosition/SendMail");
        return sb.toString();
    }

    /**
     * 招聘会投递
     */
    public String campusApply() {
        // Returns to AppCampusFair, with the action AddSignUp rather than a collection action.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppCampusFair/AddSignUp");
        return sb.toString();
    }

    /*************************** 首页消息列表地址 ************************************************/
    /**
     * 消息列表
     */
    public String getMessageList() {
        // Uses the AppMessage controller; compare the static getMessageListUrl, which targets
        // DynamicState/GetSystemMessageList.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppMessage/GetList");
        return sb.toString();
    }

    /**
     * 添加消息到日历
     */
    public String addMessageCalendar() {
        // This is the last instance method; every URL after it is static again.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppMessage/AddCalendar");
        return sb.toString();
    }

    /**
     * APP获取正在考试和登录客户的邀请考试
     */
    public static final String getMyAssessmentList() {
        // The assessment URLs use two controllers: AppExamCenter here, and ExamCenter without the
        // App prefix for starting an exam and adding a micro record.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppExamCenter/GetMyList");
        return sb.toString();
    }

    /**
     * 获取登录客户的进行中测评和正在考试的数量
     */
    public static final String getCustomerAssessmentCount() {
        // Action GetCustomerCount, under AppExamCenter.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppExamCenter/GetCustomerCount");
        return sb.toString();
    }

    /**
     * 开始测评
     */
    public static final String startAssessment() {
        // Uses ExamCenter/GetExamUrl, the exam controller without the App prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/ExamCenter/GetExamUrl");
        return sb.toString();
    }

    /**
     * 增加微测评正在考试的测评
     */
    public static final String addMicroRecord() {
        // Also uses ExamCenter, with the action AddMicroExamRecord.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/ExamCenter/AddMicroExamRecord");
        return sb.toString();
    }

    /**
     * 获取测评报告
     */
    public static final String getExamReportUrl() {
        // Returns to AppExamCenter for GetExamReportUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/AppExamCenter/GetExamReportUrl");
        return sb.toString();
    }

    /**
     * 发表文章评论
     */
    public static final String addComment() {
        // The comment and question URLs from here to getMyAskCommentLists all use the News
        // controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/AddComment");
        return sb.toString();
    }
    /**
     * 获取我的评论列表
     */
    public static final String getMyCommentLists() {
        // Action GetMyCommentList.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/GetMyCommentList");
        return sb.toString();
    }
    /**
     * 删除我的评论
     */
    public static final String deleteComment() {
        // Removal counterpart of addComment.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/DeleteComment");
        return sb.toString();
    }
    /**
     * 发表问答提问/回答
     */
    public static final String addAsk() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/AddAsk");
        return sb.toString();
    }
    /**
     * 发表提问的问题评论
     */
    public static final String addAskComment() {
        // Action AddAskComment.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/AddAskComment");
        return sb.toString();
    }
    /**
     * 获取我的问答列表
     */
    public static final String getMyAskLists() {
        // Action GetMyAskList.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/GetMyAskList");
        return sb.toString();
    }
    /**
     * 删除我的回答/提问
     */
    public static final String deleteAskComment() {
        // Action DeleteAskComment, the only delete action among the ask URLs.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/DeleteAskComment");
        return sb.toString();
    }
    /**
     * 获取我的回答列表
     */
    public static final String getMyAskCommentLists() {
        // Action GetMyAskCommentList, the list counterpart of addAskComment.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/News/GetMyAskCommentList");
        return sb.toString();
    }

    /**
     * 获取各类收藏数量
     */
    public static final String CollectionCountParams() {
        // Uses a single User endpoint, whereas the per-kind count URLs at the top each use their
        // own controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/User/CollectionCount");
        return sb.toString();
    }

    /**************************************** 用户动态*********************************************************/

    /**
     * 获取各类动态数量
     */
    public static final String getDynamicNum() {
        // The activity URLs in this section mostly use the DynamicState controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetCount");
        return sb.toString();
    }

    /**
     * 获取我的测评列表
     */
    public static final String getAssessmentListUrl() {
        // Action GetExamList, under DynamicState.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetExamList");
        return sb.toString();
    }

    /**
     * 获取微简历列表
     */
    public static final String getMicroResumeUrl() {
        // Builds the same "/Resume/List" path that getResumeListUrl returns, so the two methods
        // give equal strings.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/List");
        return sb.toString();
    }

    /**
     * 获取微简历简单信息修改
     */
    public static final String getMicroResumeUpdateUrl() {
        // Resume/Update; compare updateMicroResumeUrl, which targets Resume/UpdateMicroResume.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/Update");
        return sb.toString();
    }

    /**
     * 增加微简历
     */
    public static final String getMicroResumeAddUrl() {
        // Resume/Add; compare addResumeUrl, which targets Resume/AddMicroResume.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/Add");
        return sb.toString();
    }

    /**
     * 获取消息列表
     */
    public static final String getMessageListUrl() {
        // DynamicState/GetSystemMessageList, separate from the company message list further down.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetSystemMessageList");
        return sb.toString();
    }

    /**************************************** 收藏列表 *********************************************************/

    /**
     * 获取职位收藏列表
     */
    public static final String getPostCollectListUrl() {
        // The collection-list URLs drop the App prefix and use the Position, Company, Resume and
        // CampusFair controllers.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/CollectionList");
        return sb.toString();
    }

    /**
     * 获取职位投递列表
     */
    public static final String getDeliverRecordListUrl() {
        // Action DeliveriedList, under the Resume controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/DeliveriedList");
        return sb.toString();
    }

    /**
     * 获取关注企业列表
     */
    public static final String getFocusEnterpriseListUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/FocusList");
        return sb.toString();
    }

    /**
     * 获取收藏校招列表
     */
    public static final String getFocusCampusListUrl() {
        // CampusFair/CollectionList; the separate AppCampusFair/GetCollectionList comes from
        // getCampusCollectListUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/CampusFair/CollectionList");
        return sb.toString();
    }

    /**
     * 获取推荐的职位
     */
    public static final String getDynamicPositionListUrl() {
        // Returns to DynamicState for GetPositionList.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetPositionList");
        return sb.toString();
    }

    /**
     * 获取职位详情
     */
    public static final String getPostDetailUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/Detail");
        return sb.toString();
    }

    /**
     * 获取校招详情页
     */
    public static final String getCampusDetailUrl() {
        // CampusFair/Detail, the campus counterpart of getPostDetailUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/CampusFair/Detail");
        return sb.toString();
    }

    /**
     * 全文检索职位列表
     */
    public static final String getPositionSearchUrl() {
        // Position/Search; compare getPositionListUrl, which uses Position/Filter.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/Search");
        return sb.toString();
    }

    /**
     * 批量取消收藏职位/我的收藏
     */
    public static final String getCancelCollectPostsUrl() {
        // The batch form; the single cancel is getPostCancelCollectUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/BatchCancelCollect");
        return sb.toString();
    }

    /**
     * 批量取消收藏企业/我的关注
     */
    public static final String getCancelCollectEnterprisesUrl() {
        // Batch cancel for companies; the single form is getCompanyCollectCancelUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/BatchCancelCollect");
        return sb.toString();
    }

    /**
     * 获取订阅职位列表
     */
    public static final String getWorkSubscribeUrl() {
        // The subscription reads and writes all use DynamicState: GetSubscribeX reads and
        // SubscribeX adds.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetSubscribePosition");
        return sb.toString();
    }

    /**
     * 获取订阅校招列表
     */
    public static final String getCampusSubscribeUrl() {
        // Action GetSubscribeCampusFair.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetSubscribeCampusFair");
        return sb.toString();
    }

    /**
     * 新增校招订阅
     */
    public static final String sendCampusSubscribeUrl() {
        // Add counterpart of getCampusSubscribeUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/SubscribeCampusFair");
        return sb.toString();
    }

    /**
     * 新增职位订阅
     */
    public static final String sendWorkSubscribeUrl() {
        // Add counterpart of getWorkSubscribeUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/SubscribePosition");
        return sb.toString();
    }

    /**
     * 批量取消收藏校招
     */
    public static final String sendCancelCampusListUrl() {
        // Batch cancel for campus items; getCancelCampusCollectUrl is the single form.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/CampusFair/BatchCancelCollect");
        return sb.toString();
    }

    /**
     * 收藏职位
     */
    public static final String getPostCollectUrl() {
        // Position/Collect, which Position/CancelCollect below reverses.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/Collect");
        return sb.toString();
    }

    /**
     * 取消收藏职位/搜索取消收藏
     */
    public static final String getPostCancelCollectUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Position/CancelCollect");
        return sb.toString();
    }

    /**
     * 收藏校园宣讲会
     */
    public static final String getCampusCollectUrl() {
        // CampusFair/Collect; unlike doCollectCampusParams, it uses the CampusFair controller
        // without the App prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/CampusFair/Collect");
        return sb.toString();
    }

    /**
     * 取消收藏校园宣讲会
     */
    public static final String getCancelCampusCollectUrl() {
        // Reverse of getCampusCollectUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/CampusFair/CancelCollect");
        return sb.toString();
    }

    /**
     * 根据公司名获取校招列表
     */
    public static final String getCompanyCampusUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/CampusFairList");
        return sb.toString();
    }

    /**
     * 获取企业职位列表
     */
    public static final String getCompanyPostUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/PositionList");
        return sb.toString();
    }

    /**
     * 收藏企业
     */
    public static final String getCompanyCollectUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/Collect");
        return sb.toString();
    }

    /**
     * 收藏企业取消
     */
    public static final String getCompanyCollectCancelUrl() {
        // Reverse of getCompanyCollectUrl; the batch form is getCancelCollectEnterprisesUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Company/CancelCollect");
        return sb.toString();
    }

    /**************************************** 融云IM *********************************************************/

    /**
     * 获取token
     */
    public static final String getRongTokenUrl() {
        // This URL and the next two share one controller, with the actions GetToken, getPosition
        // and SavePosition.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Rongcloud/GetToken");
        return sb.toString();
    }

    /**
     * 获取职位
     */
    public static final String getRongPositionUrl() {
        // Returns the getPosition action of that same controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Rongcloud/getPosition");
        return sb.toString();
    }

    /**
     * 保存职位
     */
    public static final String saveRongPositionUrl() {
        // SavePosition, the write counterpart of getRongPositionUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Rongcloud/SavePosition");
        return sb.toString();
    }

    /**
     * 获取企业消息列表
     */
    public static final String getCompanyMessageUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/DynamicState/GetCompanyMessageList");
        return sb.toString();
    }

    /**
     * 获取会话列表中的用户信息
     */
    public static final String getUserUrl() {
        // User/GetFriend, on the same User controller as the personal-info URLs.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/User/GetFriend");
        return sb.toString();
    }

    /**
     * 投递简历
     */
    public static final String getDeliverResumeUrl() {
        // Resume/Delivery; the instance method jobApply targets AppPosition/JobApply instead.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/Delivery");
        return sb.toString();
    }

    /**
     * 获取收藏状态
     */
    public static final String getCollectionStatusUrl() {
        // Common/CollectionStatus, the only URL here that uses the Common controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Common/CollectionStatus");
        return sb.toString();
    }

    /**************************************** 全真简历 *********************************************************/
    /**
     * 获取全真简历列表
     */
    public static final String getResumeListUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/List");
        return sb.toString();
    }

    /**
     * 获取全真简历详情
     */
    public static final String getResumeDetailUrl() {
        // Resume/GetResumeInfo; the full variant below uses GetFullResumeInfo.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/GetResumeInfo");
        return sb.toString();
    }

    /**
     * 获取全真简历完整详情
     */
    public static final String getFullResumeDetailUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/GetFullResumeInfo");
        return sb.toString();
    }

    /**
     * 添加简历荣誉
     */
    public static final String getAddResumeHonourUrl() {
        // The Resume-controller section URLs come in add, update and delete triples, such as
        // AddAward, UpdateAward and DeleteAward.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/AddAward");
        return sb.toString();
    }

    /**
     * 添加简历工作经历
     */
    public static final String getAddResumeExprienceUrl() {
        // AddWorkExp; its update and delete counterparts are getUpdateExprienceUrl and
        // getDelExprienceUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/AddWorkExp");
        return sb.toString();
    }

    /**
     * 添加个人技能
     */
    public static final String getAddResumeSkillUrl() {
        // AddSkill, paired with getUpdateSkillUrl and getDelSkillUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/AddSkill");
        return sb.toString();
    }

    /**
     * 简历置顶
     */
    public static final String setResumeTopUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/SetResumeTop");
        return sb.toString();
    }

    /**
     * 删除简历
     */
    public static final String deleteResumeUrl() {
        // Resume/DeleteResume, separate from the instance method deleteResume, which targets
        // AppResume.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/DeleteResume");
        return sb.toString();
    }

    /**
     * 上传头像
     */
    public static final String uploadAvatarUrl() {
        // Resume/UploadResumePhoto; savePhotoUrl targets User/UploadUserImg instead.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/UploadResumePhoto");
        return sb.toString();
    }

    /**
     * 获取公司信息
     */
    public static final String getCompanyInfoUrl() {
        // Action SearchCustomerList, under the Resume controller.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/SearchCustomerList");
        return sb.toString();
    }

    /**
     * 删除工作经历
     */
    public static final String getDelExprienceUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/DeleteWorkExp");
        return sb.toString();
    }

    /**
     * 删除个人技能
     */
    public static final String getDelSkillUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/DeleteSkill");
        return sb.toString();
    }

    /**
     * 删除个人荣誉
     */
    public static final String getDelHonourUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/DeleteAward");
        return sb.toString();
    }

    /**
     * 修改工作经历
     */
    public static final String getUpdateExprienceUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/UpdateWorkExp");
        return sb.toString();
    }

    /**
     * 修改个人技能
     */
    public static final String getUpdateSkillUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/UpdateSkill");
        return sb.toString();
    }

    /**
     * 修改个人荣誉
     */
    public static final String getUpdateHonourrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/UpdateAward");
        return sb.toString();
    }

    /**
     * 添加微简历
     */
    public static final String addResumeUrl() {
        // Resume/AddMicroResume, separate from Resume/Add, which getMicroResumeAddUrl returns.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/AddMicroResume");
        return sb.toString();
    }

    /**
     * 修改微简历
     */
    public static final String updateMicroResumeUrl() {
        // Resume/UpdateMicroResume, the last URL built in this class.
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.example");
        sb.append("/Resume/UpdateMicroResume");
        return sb.toString();
    }

}
