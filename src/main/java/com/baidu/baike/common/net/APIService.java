package com.baidu.baike.common.net;

import b.a.y;

import com.baidu.eureka.common.net.BaseModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 *  Retrofit 网络接口定义.
 */
public interface APIService {

    /**
     * 获取首页信息.
     * @return
     */
    @POST("secondapp")
    y<BaseModel<HomeModel>> secondapp();

    /**
     * 获取分页推荐视频信息.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/recommendseconds")
    y<BaseModel<FeaturedList>> getFeaturedList(@Field("timestamp") long timestamp, @Field("isPullDown") int isPullDown);

    /**
     * 获取推荐页头部信息.
     * @return
     */
    @POST("secondapp/recommendpageinfo")
    y<BaseModel<FeaturedHeadInfo>> getFeaturedHeadInfo();

    /**
     * 获取闪屏信息.
     * @return
     */
    @POST("api/secondapp/getsplashinfo")
    y<BaseModel<SplashAD>> getSplashInfo();

    /**
     * 分区详情页信息.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/channelpageinfo")
    y<BaseModel<SectionHeadInfo>> getSectionHeadInfo(@Field("channelId") long channelId);

    /**
     * 推荐分区详情列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/channelrecommendseconds")
    y<BaseModel<SectionList>> getRecommendSectionList(@Field("channelId") long channelId, @Field("pn") int pn);

    /**
     * 最热的分区详情列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/channelhotseconds")
    y<BaseModel<SectionList>> getHotSectionList(@Field("channelId") long channelId, @Field("pn") int pn);

    /**
     * 话题详情页信息.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/topicpageinfo")
    y<BaseModel<SectionHeadInfo>> getTopicHeadInfo(@Field("topicId") long topicId);

    /**
     * 最新的话题详情列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/topiclatestseconds")
    y<BaseModel<SectionList>> getLatestTopicList(@Field("topicId") long topicId, @Field("pn") int pn);

    /**
     * 最热的话题详情列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/topichotseconds")
    y<BaseModel<SectionList>> getHotTopicList(@Field("topicId") long topicId, @Field("pn") int pn);

    /**
     * 根据视频id获取最新的视频url.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/getplayurl")
    y<BaseModel<PlayModelList>> updatePlayUrl(@Field("mediaIds") String mediaIds);



    /**
     * 视频播放时 增加播放次数.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/addviewnum")
    y<BaseModel<CommonResult>> addPlayNum(@Field("secondId") long secondId, @Field("mediaId") String mediaId);

    /**
     * 个人页热门列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/userhotseconds")
    y<BaseModel<SectionList>> personPageHot(@Field("uk") String uk, @Field("pn") int pn);

    /**
     * 个人页新发布列表.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/userlatestseconds")
    y<BaseModel<SectionList>> personPageNew(@Field("uk") String uk, @Field("pn") int pn);

    /**
     * 个人页信息.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/userhomepageinfo")
    y<BaseModel<PersonPageInfo>> personPageInfo(@Field("uk") String uk);

    /**
     * 获取视频搜索推荐关键词
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/searchsuggest")
    y<BaseModel<SearchWordsList>> recommendHomeSearchWords(@Field("wd") String wd);

    /**
     * 根据关键词获取视频信息
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/searchseconds")
    y<BaseModel<SearchResultList>> homeSearchWords(@Field("wd") String wd, @Field("pn") int pn);

    /**
     * 添加视频收藏.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/addfavorite")
    y<BaseModel<FavoriteRequestResult>> addFavorite(@Field("id") String id);

    /**
     * 检查视频是否已经收藏.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/checkfavorite")
    y<BaseModel<FavoriteRequestResult>> checkFavorite(@Field("id") String id);

    /**
     * 取消视频收藏.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/delfavorite")
    y<BaseModel<FavoriteRequestResult>> delFavorite(@Field("id") String id);

    /**
     * 获取用户收藏接口.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/user/getfavorite")
    y<BaseModel<FavoriteList>> getFavorite(@Field("pn") long pn, @Field("ps") long ps);

    /**
     * 提交编辑的视频信息.
     * @return
     */
    @POST("secondapp/second/editsecond")
    y<BaseModel<SubmitModel>> editSecond(@QueryMap Map<String, String> params);

    /**
     * 更新视频点赞数.
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/updategoodnum")
    y<BaseModel<AddZanResult>> addZan(@Field("secondId") long secondId, @Field("type") int type);

    /**
     * 获取二级页视频信息,媒体库百科词条结果.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/second/second")
    y<BaseModel<SecondDetailList>> getSecondVideoList(@Field("secondId") long secondId, @Field("lemmaId") long lemmaId);

    /**
     * 校验签名.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/checksignature")
    y<BaseModel<SignModel>> checkSignature(@Field("sign") String sign);

    /**
     * 上传图片.
     *
     * @return
     */
    @POST("api/secondapp/uploadimage")
    y<BaseModel<ImageModel>> commonUpload(@Body MultipartBody requestBody);

    /**
     * 获取用户信息.
     *
     * @return
     */
    @POST("secondapp/user/getuserinfo")
    y<BaseModel<UserInfoModel>> userinfo();

    /**
     * 回滚视频.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/second/rollbacksecond")
    y<BaseModel<RollBackSecondResult>> rollbackSecondList(@Field("secondId") long secondId);

    /**
     * 获取与关键词相关的推荐关键词.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/second/searchmedialemma")
    y<BaseModel<RecommendWordList>> searchVideoWords(@Field("wd") String wd);

    /**
     * 获取上传信息.
     * @return
     */
    @POST("secondapp/second/getuploadmediainfo")
    y<BaseModel<UploadInfo>> getUploadmediainfo();

    /**
     * 视频上传含义消歧.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/second/getlemmadisam")
    y<BaseModel<RecommendWordList>> searchMultiVideoWords(@Field("lemmaTitle") String lemmaTitle);

    /**
     * 从网上搜图片.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/searchimage")
    y<BaseModel<NetWorkImageList>> netWorkImage(@Field("user") String user, @Field("word") String word);

    /**
     * 媒体库从网上搜图片.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/searchimage")
    y<BaseModel<NetWorkImageList>> getNetWorkImage(@Field("user") String user,
                                                   @Field("word") String word,
                                                   @Field("page") int page,
                                                   @Field("pageSize") int pageSize);


    // ucenter
    /**
     * 获取用户是否有未读消息.
     *
     * @return
     */
    @POST("secondapp/user/getusermsgstatus")
    y<BaseModel<MessageStatus>> userMessageStatus();

    /**
     * 删除个人中心消息列表中的单条消息.
     *
     * @param mid
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/delmsg")
    y<BaseModel<UserMessageDelete>> deleteUserMessage(@Field("mid") long mid);
    /**
     * 获取用户消息列表.
     *
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/user/getusermsglist")
    y<BaseModel<UserMessageList>> userMessageList(@Field("pn") long pn);

    /**
     * 获取用户消息详情.
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/user/getusermsginfo")
    y<BaseModel<UserMessageDetailModel>> userMessageDetail(@Field("mid") long mid);

    /**
     * 获取我的视频列表.
     * @param status 状态
     * @param pn 分页
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/user/getusersecondlist")
    y<BaseModel<UserMyVideoList>> userSecondList(@Field("status") String status, @Field("pn") long pn);

    /**
     * 获取我的视频详情.
     * @param secondId 视频id
     * @return
     */
    @FormUrlEncoded
    @POST("secondapp/user/getusersecondinfo")
    y<BaseModel<UserMyVideoDetailModel>> userSecondInfo(@Field("secondId") long secondId);

    /**
     * 上传历史记录
     * @param uploadHistory 历史记录
     * @param id 视频id
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/pushbrowsehistory")
    y<BaseModel<BrowseHistoryResult>> pushBrowseHistory(@Field("records") String uploadHistory,
                                                        @Field("id") String id);

    /**
     * 获取历史记录
     * @return
     */
    @POST("secondapp/user/getbrowsehistory")
    y<BaseModel<BrowseHistoryList>> getBrowseHistory();

    /**
     * 删除浏览记录
     * @param deleteId 视频id
     * @param isDeleteAll 是否全部删除
     * @return
     */
    @FormUrlEncoded
    @POST("api/secondapp/delbrowsehistory")
    y<BaseModel<BrowseHistoryResult>> delBrowseHistory(@Field("member") String deleteId,
                                                       @Field("all") int isDeleteAll);
}
