/*
 * Shared string and int constants used across the app: broadcast action names, intent extra keys,
 * operation codes and time limits. Sender and receiver of a broadcast or extra must use the same
 * value, so changing one here moves both ends together only where neither side writes the string
 * as a literal.
 */
package com.prilario.cepin.model;

public class TBConstant {

    /**
     * The action strings below are used as Intent actions; RongActivity sends ACTION_DYNAMIC_LOOK
     * and RongAuth sends ACTION_DYNAMIC_SERVICE.
     */
    public static final String ACTION_KEYWORD_JOB = "keyword.job";

    /**
     * 清空订阅
     */
    public static final String ACTION_CLEAN_WORK_SUBSCRIBE = "intent.clean.work";

    /**
     * 清空校园订阅
     */
    public static final String ACTION_CLEAN_CAMPUS_SUBSCRIBE = "intent.clean.campus";

    public static final String ACTION_KEYWORD_CAMPUS = "keyword.campus";

    /**
     * 收藏数量变化广播
     */
    public static final String ACTION_PERSON_RECORD_COUNT = "intent.person.recode.count";

    /**
     * 职业规划状态变化广播
     */
    public static final String ACTION_CAREERGUIDER_STATE = "intent.careerguider.state";

    public static final String ACTION_DRAG_SIDEBAR = "sidebarLayout.drag";

    public static final String ACTION_GET_DYNAMIC = "intent.get.dynamic";


    /**
     * 查看动态
     */
    public static final String ACTION_DYNAMIC_LOOK = "intent.dynamic.look";

    /**
     * 更新动态
     */
    public static final String ACTION_DYNAMIC_SERVICE = "prilario.dynamic.service";

    public static final String ACTION_USER_EXITS = "intent.user.exits";

    /**
     * 用户重新登录
     */
    public static final String ACTION_USER_LOGIN = "intent.user.login";

    /**
     * Key for the unique sign extra. RongActivity puts the chat partner's user id under it, which
     * matches the unique sign RongAuth stores on each chat Dynamic.
     */
    public static final String EXTRA_DYNAMIC_UNIQUE_SIGN = "dynamic.unique.sign";

    public static final String EXTRA_DYNAMIC_LIST = "extra.dynamics";

    /**
     * The two notify ids differ by one and must stay distinct from each other.
     */
    public static final int EXTRA_NOTIFY_NORMAL_ID = 0x10000;

    public static final int EXTRA_NOTIFY_CAMPANY_ID = 0x10001;

    public static final String EXTRA_EXPANDABLE_TITLE = "expandable.title";

    public static final String EXTRA_EXPANDABLE_DATA = "expandable.data";

    public static final String EXTRA_EXPANDABLE_SIGN = "expandable.sign";

    public static final String EXTRA_EXPANDABLE_CHOIC_NUM = "expandable.choice.num";

    public static final String EXTRA_EXPANDABLE_CHOICE_MAX_NUM = "expandable.max.num";

    public static final String EXTRA_EXPANDABLE_CHOICE_PARENT = "expandable.choice.parent";

    public static final String EXTRA_EXPANDABLE_RETURN_DATA = "expandable.return.data";

    public static final String EXTRA_RESUME_NAME_LIST = "resume.name.list";

    public static final String EXTRA_RESUME = "resume";

    public static final String EXTRA_PERSON_RECORD_COUNT = "extra.person.record.count";

    public static final String EXTRA_CAREERGUIDER_STATE = "extra.careerguider.state";

    public static final String EXTRA_COMPANY_ID = "company_id";

    public static final String EXTRA_COMPANY_ENVIRONMENT = "company_environment";

    /**
     * RongActivity.doPostDetail writes the same "post_id" key as a literal rather than through
     * this constant, so the two must change together.
     */
    public static final String EXTRA_POST_ID = "post_id";

    public static final String EXTRA_CAMPUS = "campus";

    public static final String EXTRA_CAMPUS_TITLE = "campus.title";

    public static final String EXTRA_PERCENT = "percent";

    public static final String EXTRA_RESUME_OPERATE = "resume.operate";

    public static final String EXTRA_SEND_RESUME = "send.resume";
    
    public static final String EXTRA_IS_COLLECT = "isCollect";

    /**
     * OPERATE_UPDATE and OPERATE_NEW are consecutive values; code that tells them apart relies
     * only on their being different.
     */
    public static final int OPERATE_UPDATE = 0x0010;

    public static final int OPERATE_NEW = 0x0011;

    public static final int INTENT_CODE_TEXT_INPUT = 0x1001;

    // 动态刷新时限
    public static final long DYNAMIC_REFRESH_TIME = 3600000;

    // 个人资料刷新时限
    public static final long PERSON_RECORD_TIME = 3600000;


    /**
     * Width and height pair in a 1080:1920 ratio, which is 9:16.
     */
    public static final int UI_WIDTH = 1080;

    public static final int UI_HIGHT = 1920;

}
