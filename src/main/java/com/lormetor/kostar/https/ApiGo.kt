/*
 * Wraps each backend endpoint in a one-off NetResource, so callers read that resource's data
 * property instead of calling IService themselves. Every public method builds an anonymous
 * NetResource<T> subclass. Its suspend requestResource(api) passes the method's arguments to the
 * IService function of the same name and returns that function's Retrofit Response<BaseModel<T>>.
 * The arguments are captured in the object. NetResource decides when requestResource runs and how
 * the response becomes data. ApiGo holds no fields, so the shared instance and any other instance
 * behave the same.
 */
package com.lormetor.kostar.https

import androidx.collection.ArrayMap
import com.lormetor.kostar.ui.common.AnnouncementModel
import com.lormetor.kostar.ui.common.AwardList
import com.lormetor.kostar.ui.common.AwardModel
import com.lormetor.kostar.ui.common.CountTypeModel
import com.lormetor.kostar.ui.common.DictionaryModel
import com.lormetor.kostar.ui.common.DutyModel
import com.lormetor.kostar.ui.common.GroupMeetList
import com.lormetor.kostar.ui.common.GroupMeetModel
import com.lormetor.kostar.ui.common.GroupModel
import com.lormetor.kostar.ui.common.KnowledgeList
import com.lormetor.kostar.ui.common.KnowledgeModel
import com.lormetor.kostar.ui.common.LoginModel
import com.lormetor.kostar.ui.common.LunWenList
import com.lormetor.kostar.ui.common.LunWenModel
import com.lormetor.kostar.ui.common.NodeModel
import com.lormetor.kostar.ui.common.NoticeModel
import com.lormetor.kostar.ui.common.RepositoryList
import com.lormetor.kostar.ui.common.SchoolModel
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.common.SubAboutModel
import com.lormetor.kostar.ui.common.SubjectModel
import com.lormetor.kostar.ui.common.SubjectObject
import com.lormetor.kostar.ui.common.SystemModel
import com.lormetor.kostar.ui.common.TeamManagerModel
import com.lormetor.kostar.ui.common.TeamModel
import com.lormetor.kostar.ui.common.data.Page
import retrofit2.Response

class ApiGo {
    companion object {
        /**
         * The object is created on first access. Kotlin's default lazy is synchronized, so callers
         * racing on first use still share one object. The constructor is public, but an ApiGo
         * built directly acts the same because the class keeps no state.
         */
        val instance: ApiGo by lazy { ApiGo() }
    }
    /** 获取字典表 **/
    fun getAllDict() = object : NetResource<DictionaryModel>() {
        // The T given to NetResource must match the payload type inside the IService return type,
        // here DictionaryModel, or the override will not compile. That pairing is what gives each
        // method's data its type. Every call to getAllDict builds a fresh NetResource, so two
        // calls give two separate resources, not one shared one.
        override suspend fun requestResource(api: IService): Response<BaseModel<DictionaryModel>> {
            return api.getAllDict()
        }
    }.data

    /** 发送验证码 **/
    fun sendSmsCode(map: ArrayMap<String,String>) = object : NetResource<Any>() {
        // The map is captured by reference and not copied here. Entries the caller changes after
        // sendSmsCode returns, but before NetResource invokes requestResource, are what this call
        // passes on.
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.sendSmsCode(map)
        }
    }.data

    /** 登录 **/
    fun loginByCaptcha(map: ArrayMap<String,String>) = object : NetResource<LoginModel>() {
        // This returns a typed LoginModel payload, unlike sendSmsCode, whose Any payload leaves
        // the caller to cast or ignore the body.
        override suspend fun requestResource(api: IService): Response<BaseModel<LoginModel>> {
            return api.loginByCaptcha(map)
        }
    }.data

    /** 获取学校 **/
    fun getAllSchool() = object : NetResource<List<SchoolModel>>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<List<SchoolModel>>> {
            return api.getAllSchool()
        }
    }.data

    /** 应用 - 申请 **/
    fun applyRs(map: ArrayMap<String,Any>) = object : NetResource<Any>() {
        // applyRs takes String-to-Any values, while the login-flow maps are String-to-String. Each
        // map type has to match the parameter IService declares for that endpoint, so changing one
        // side means changing the other.
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.applyRs(map)
        }
    }.data

    /** 科研团队列表 - 获取课题组名称 **/
    fun getGroupList() = object : NetResource<TeamModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<TeamModel>> {
            return api.getGroupList()
        }
    }.data

    /** 验证能否添加课题组 **/
    fun checkAddGroup() = object : NetResource<Boolean>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<Boolean>> {
            return api.checkAddGroup()
        }
    }.data

    /** 科研团队列表 - 创建课题组 **/
    fun addUnit(map: ArrayMap<String,String>) = object : NetResource<Any>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.addUnit(map)
        }
    }.data

    /** 申请加入科研组 **/
    fun applyForUnit(map: ArrayMap<String,String>) = object : NetResource<Any>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.applyForUnit(map)
        }
    }.data

    /** 注册 **/
    fun register(map: ArrayMap<String,Any>) = object : NetResource<LoginModel>() {
        // Register yields the same LoginModel payload type as loginByCaptcha, so both flows can
        // feed the same handling of the result.
        override suspend fun requestResource(api: IService): Response<BaseModel<LoginModel>> {
            return api.register(map)
        }
    }.data

    /** 首页 - 课题 > 列表 **/
    fun subjectList(map: ArrayMap<String,Any>) = object : NetResource<SubjectModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<SubjectModel>> {
            return api.subjectList(map)
        }
    }.data

    /** 首页 - 团队 > 所有科研团队接口 **/
    fun getAllGroup() = object : NetResource<List<GroupModel>>() {
        // Like getAllSchool, the payload is a bare list rather than a page model. No paging
        // arguments exist to pass.
        override suspend fun requestResource(api: IService): Response<BaseModel<List<GroupModel>>> {
            return api.getAllGroup()
        }
    }.data

    /** 首页 - 应用 > 成果管理 > paper **/
    fun getPaperPage(map: ArrayMap<String,Any>) = object : NetResource<LunWenModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<LunWenModel>> {
            return api.getPaperPage(map)
        }
    }.data

    /** 首页 - 应用 > 成果管理 > property **/
    fun getPropertyPage(map: ArrayMap<String,Any>) = object : NetResource<KnowledgeModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<KnowledgeModel>> {
            return api.getPropertyPage(map)
        }
    }.data

    /** 首页 - 应用 > 成果管理 > prize **/
    fun getPrizePage(map: ArrayMap<String,Any>) = object : NetResource<AwardModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<AwardModel>> {
            return api.getPrizePage(map)
        }
    }.data

    /** 课题 - 详情 **/
    fun getSubjectDetail(code: String) = object : NetResource<SubjectObject>() {
        // The code is passed on exactly as given. An empty or malformed string is not checked
        // here, so any rejection comes from the server or from NetResource.
        override suspend fun requestResource(api: IService): Response<BaseModel<SubjectObject>> {
            return api.getSubjectDetail(code)
        }
    }.data

    /** 课题 - 下级课题 **/
    fun getTaskPage(map: ArrayMap<String,Any>) = object : NetResource<SubAboutModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<SubAboutModel>> {
            return api.getTaskPage(map)
        }
    }.data

    /** 课题 - 成果 - 论文 **/
    fun getResPaperDetail(code: String) = object : NetResource<LunWenList>() {
        // getResPaperDetail, getResPropertyDetail and getResPrizeDetail share one shape: a single
        // code in and a list model out. They differ only in endpoint and payload type.
        override suspend fun requestResource(api: IService): Response<BaseModel<LunWenList>> {
            return api.getResPaperDetail(code)
        }
    }.data

    /** 课题 - 成果 - 知识产权 **/
    fun getResPropertyDetail(code: String) = object : NetResource<KnowledgeList>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<KnowledgeList>> {
            return api.getResPropertyDetail(code)
        }
    }.data

    /** 课题 - 成果 - 奖励 **/
    fun getResPrizeDetail(code: String) = object : NetResource<AwardList>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<AwardList>> {
            return api.getResPrizeDetail(code)
        }
    }.data

    /** 资料库 - 模板 **/
    fun getLibrary() = object : NetResource<RepositoryList>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<RepositoryList>> {
            return api.getLibrary()
        }
    }.data

    /** 团队管理 - 获取 科研团队组用户 **/
    fun getUsers(map: ArrayMap<String,Any>) = object : NetResource<TeamManagerModel>() {
        // The map goes straight through, so the caller must put in every filter or paging entry
        // the endpoint needs. None are added here.
        override suspend fun requestResource(api: IService): Response<BaseModel<TeamManagerModel>> {
            return api.getUsers(map)
        }
    }.data

    /** 获取用户信息 **/
    fun getUserInfo(code: String) = object : NetResource<Any>() {
        // Unlike the other lookups by code, this one yields Any. Callers get no typed user model
        // from data and must cast it themselves.
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.getUserInfo(code)
        }
    }.data

    /** 获取任务节点分页 **/
    fun getTaskNodePageByUser(code: String, page: Page) = object : NetResource<DutyModel>() {
        // Both the code and the Page object are passed on unchanged. Page is captured by reference
        // like the maps, so its values are read when requestResource runs, not when this method is
        // called.
        override suspend fun requestResource(api: IService): Response<BaseModel<DutyModel>> {
            return api.getTaskNodePageByUser(code,page)
        }
    }.data

    /** 团队公告 **/
    fun getTeamNotice(map: ArrayMap<String,Any>) = object : NetResource<NoticeModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<NoticeModel>> {
            return api.getTeamNotice(map)
        }
    }.data

    /** 系统公告 **/
    fun getSystemNotice(map: ArrayMap<String,Any>) = object : NetResource<SystemModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<SystemModel>> {
            return api.getSystemNotice(map)
        }
    }.data

    /** 公告已读 **/
    fun noticeRead(code: String? = null) = object : NetResource<Any>() {
        // The code defaults to null and is passed on as null. How a request without a code is sent
        // depends on IService's declaration, not on anything here.
        override suspend fun requestResource(api: IService): Response<BaseModel<Any>> {
            return api.noticeRead(code)
        }
    }.data

    /** 获取首页个人数量列表 **/
    fun getPersonalPage(userCode: String, userType: Int = 1) = object : NetResource<CountTypeModel>() {
        // userType defaults to 1 when the caller leaves it out. Both values are passed on
        // unchanged, so a caller who needs a different type must pass it explicitly.
        override suspend fun requestResource(api: IService): Response<BaseModel<CountTypeModel>> {
            return api.getPersonalPage(userCode, userType)
        }
    }.data

    /** 课题 - 成果 - 成果列表 **/
    fun getTaskDetail(map: ArrayMap<String,Any>) = object : NetResource<SubAboutList>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<SubAboutList>> {
            return api.getTaskDetail(map)
        }
    }.data

    /** 获取节点 **/
    fun getTaskNodes(map: ArrayMap<String,Any>) = object : NetResource<List<NodeModel>>() {
        // Like getAllSchool and getAllGroup, the payload is a bare List<NodeModel> rather than a
        // page-style model, even though a map of arguments is passed.
        override suspend fun requestResource(api: IService): Response<BaseModel<List<NodeModel>>> {
            return api.getTaskNodes(map)
        }
    }.data

    /** 获取公告列表 **/
    fun getGongGao(map: ArrayMap<String,Any>) = object : NetResource<AnnouncementModel>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<AnnouncementModel>> {
            return api.getGongGao(map)
        }
    }.data

    /** 获取会议列表 **/
    fun getMeeting(map: ArrayMap<String,Any>)= object : NetResource<GroupMeetModel>() {
        // getMeeting returns a page-style GroupMeetModel from a map. getMeetingDetail and
        // getArchives below each take only a meetingCode.
        override suspend fun requestResource(api: IService): Response<BaseModel<GroupMeetModel>> {
            return api.getMeeting(map)
        }
    }.data

    /** 获取会议详情 **/
    fun getMeetingDetail(meetingCode: String) = object : NetResource<GroupMeetList>() {
        override suspend fun requestResource(api: IService): Response<BaseModel<GroupMeetList>> {
            return api.getMeetingDetail(meetingCode)
        }
    }.data

    /** 获取会议档案 **/
    fun getArchives(meetingCode: String) = object : NetResource<List<String>>() {
        // The archive payload is a plain List<String> fetched with the same meetingCode key
        // getMeetingDetail uses. Each call still builds its own NetResource, so the two results
        // are loaded separately.
        override suspend fun requestResource(api: IService): Response<BaseModel<List<String>>> {
            return api.getArchives(meetingCode)
        }
    }.data
}
