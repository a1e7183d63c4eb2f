package com.prilario.cepin.activity.resume;

/**
 * 校园招聘简历的实习经验编辑：与工作经历编辑相同的表单和保存（extras we、resumeId、resumeType、title、seeDelete），
 * 保存后以RESULT_OK返回列表
 */
public class SchoolWorkExperienceEditActivity extends WorkExperienceEditActivity {
}
