/*
 * Declares the app's HTTP API as Retrofit suspend functions, each pairing a relative path with its
 * inputs and returning Response<BaseModel<T>>, where T is the model the caller reads from the
 * envelope. Because the return type is Response rather than the bare body, a non-2xx reply comes
 * back as a value the caller must check, while transport failures are thrown from the coroutine.
 * Request data travels three ways: ArrayMap bodies whose keys the server must recognise, path
 * segments filled from @Path arguments, and one query parameter. List endpoints take a map or Page
 * body and return a page model, while most detail endpoints take a single code in the path.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, so every method must keep its HTTP annotation and
 * a supported return type. The String-to-String maps carry plain text fields, while String-to-Any
 * maps can mix numbers, strings and nested values.
 */
interface IService {
    /**
    获取验证码
     */
    @POST("sms/sendSmsCode")
    suspend fun sendSmsCode(@Body map: ArrayMap<String, String>): Response<BaseModel<Any>>

    /**
    验证码登录
     */
    @POST("user/loginByCaptcha")
    suspend fun loginByCaptcha(@Body map: ArrayMap<String, String>): Response<BaseModel<LoginModel>>

    /**
    获取字典
     */
    @GET("common/getAllDict")
    suspend fun getAllDict(): Response<BaseModel<DictionaryModel>>

    /**
    获取所有院校
     */
    @GET("common/getAllSchool")
    suspend fun getAllSchool(): Response<BaseModel<List<SchoolModel>>>

    /**
    微信申请加入团队
     */
    @POST("wc/weChatApplets/applyForUnit")
    suspend fun applyForUnit(@Body map: ArrayMap<String, String>): Response<BaseModel<Any>>

    /**
    注册
     */
    @POST("user/register")
    suspend fun register(@Body map: ArrayMap<String, Any>): Response<BaseModel<LoginModel>>

    /**
    新增单位
     */
    @POST("unit/addUnit")
    suspend fun addUnit(@Body map: ArrayMap<String, String>): Response<BaseModel<Any>>

    /**
    检测是否绑定
     */
    @GET("common/checkAddGroup")
    suspend fun checkAddGroup(): Response<BaseModel<Boolean>>

    /**
     * Retrofit URL-encodes the path value, so a slash inside userCode does not add a segment;
     * "abc" gives personalInfo/getUserInfo/abc. The data is typed as Any, so callers must inspect
     * or cast it themselves.
     */
    @GET("personalInfo/getUserInfo/{userCode}")
    suspend fun getUserInfo(@Path("userCode") code: String): Response<BaseModel<Any>>

    /**
     * Takes no arguments and returns a single TeamModel, whereas getAllGroup below returns a list
     * of GroupModel.
     */
    @GET("unit/getGroupList")
    suspend fun getGroupList(): Response<BaseModel<TeamModel>>

    @GET("team/getAll")
    suspend fun getAllGroup(): Response<BaseModel<List<GroupModel>>>

    /**
     * Mixes both input styles: the user code fills the path and the Page object becomes the
     * request body.
     */
    @POST("task/getTaskNodePageByUser/{userCode}")
    suspend fun getTaskNodePageByUser(@Path("userCode") code: String, @Body page: Page): Response<BaseModel<DutyModel>>

    /**
     * The team notice, system notice and meeting calls share one shape, a map body in and a page
     * model out, so each map must hold the keys its endpoint reads.
     */
    @POST("notice/getPage")
    suspend fun getTeamNotice(@Body map: ArrayMap<String, Any>): Response<BaseModel<NoticeModel>>

    @POST("affiche/getPage")
    suspend fun getSystemNotice(@Body map: ArrayMap<String, Any>): Response<BaseModel<SystemModel>>

    @POST("meeting/getPage")
    suspend fun getMeeting(@Body map: ArrayMap<String, Any>): Response<BaseModel<GroupMeetModel>>

    @GET("meeting/getDetail/{meetingCode}")
    suspend fun getMeetingDetail(@Path("meetingCode") meetingCode: String): Response<BaseModel<GroupMeetList>>

    /**
     * Both path values are filled in order, so getPersonalPage("u1", 2) requests
     * user/getPersonalPage/u1/2, with the Int written in decimal.
     */
    @GET("user/getPersonalPage/{userCode}/{userType}")
    suspend fun getPersonalPage(
        @Path("userCode") userCode: String,
        @Path("userType") userType: Int
    ): Response<BaseModel<CountTypeModel>>

    /**
     * POST with no body; the code travels only in the query string, e.g. "notice/read?code=abc".
     * A null code leaves the query out, which marks every notice read.
     */
    @POST("notice/read")
    suspend fun noticeRead(@Query("code") code: String?): Response<BaseModel<Any>>

    @POST("unit/getUsers")
    suspend fun getUsers(@Body map: ArrayMap<String, Any>): Response<BaseModel<TeamManagerModel>>

    @POST("project/getPage")
    suspend fun subjectList(@Body map: ArrayMap<String, Any>): Response<BaseModel<SubjectModel>>

    /**
     * Returns a plain list of strings rather than a model object.
     */
    @GET("meeting/getArchives/{meetingCode}")
    suspend fun getArchives(@Path("meetingCode") meetingCode: String): Response<BaseModel<List<String>>>

    @GET("project/getDetail/{code}")
    suspend fun getSubjectDetail(@Path("code") code: String): Response<BaseModel<SubjectObject>>

    @POST("achievement/getPropertyPage")
    suspend fun getPropertyPage(@Body map: ArrayMap<String, Any>): Response<BaseModel<KnowledgeModel>>

    @GET("achievement/getPropertyDetail/{code}")
    suspend fun getResPropertyDetail(@Path("code") code: String): Response<BaseModel<KnowledgeList>>

    @POST("achievement/getPaperPage")
    suspend fun getPaperPage(@Body map: ArrayMap<String, Any>): Response<BaseModel<LunWenModel>>

    @POST("prize/getPage")
    suspend fun getPrizePage(@Body map: ArrayMap<String, Any>): Response<BaseModel<AwardModel>>

    @GET("achievement/getPaperDetail/{code}")
    suspend fun getResPaperDetail(@Path("code") code: String): Response<BaseModel<LunWenList>>

    /**
     * Sent as a POST whose only input is the code in the path; the request has no body.
     */
    @POST("prize/getDetail/{code}")
    suspend fun getResPrizeDetail(@Path("code") code: String): Response<BaseModel<AwardList>>

    /**
     * Takes no input and returns the whole RepositoryList in a single call.
     */
    @GET("library/lib/getLibrary")
    suspend fun getLibrary(): Response<BaseModel<RepositoryList>>

    @POST("task/getTaskPage")
    suspend fun getTaskPage(@Body map: ArrayMap<String, Any>): Response<BaseModel<SubAboutModel>>

    /**
     * Task detail is keyed by a map body rather than a path code, unlike the other detail calls.
     */
    @POST("task/getTaskDetail")
    suspend fun getTaskDetail(@Body map: ArrayMap<String, Any>): Response<BaseModel<SubAboutList>>

    /**
     * Returns a bare list of NodeModel rather than a page object.
     */
    @POST("task/getTaskNodes")
    suspend fun getTaskNodes(@Body map: ArrayMap<String, Any>): Response<BaseModel<List<NodeModel>>>

    @POST("customUnitAffiche/selectPage")
    suspend fun getGongGao(@Body map: ArrayMap<String, Any>): Response<BaseModel<AnnouncementModel>>

    /**
     * Like applyForUnit its data is untyped, but its body map accepts Any values.
     */
    @POST("wc/minApp/applyRs")
    suspend fun applyRs(@Body map: ArrayMap<String, Any>): Response<BaseModel<Any>>
}
