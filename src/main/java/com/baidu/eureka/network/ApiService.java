/*
 * Each endpoint is a Retrofit call returning an RxJava Observable of the BaseModel envelope.
 * Nothing is sent until the Observable is subscribed, which HttpHelper.request does on an io
 * thread before it unwraps the envelope. Every path starts with a slash, so Retrofit resolves it
 * against the root of the host HttpHelper builds with. The interceptor appends reqid and sign to
 * each query, and the sign is computed from the encoded path and query alone. Form-field values
 * therefore never enter the sign, while @Query values do.
 */
package com.baidu.eureka.network;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's API, behind HttpHelper.api(): one method per call the screens make, POST to
 * /api/&lt;module&gt;/&lt;action&gt; with form fields (uploads: a multipart body, other values in the query).
 */
public interface ApiService {

    @POST("/api/audio/apply")
    Observable<BaseModel<AudioApplyV1>> audioApplyV1();

    @FormUrlEncoded
    @POST("/api/auth/callback")
    Observable<BaseModel<AuthCallbackV1>> authCallbackV1(@Field("appId") String appId, @Field("platform") String platform,
                                                         @Field("code") String code, @Field("type") int type, @Field("tk") String tk);

    @FormUrlEncoded
    @POST("/api/auth/editprotocol")
    Observable<BaseModel<AuthEditProtocolV1>> authEditProtocolV1(@Field("name") String name, @Field("desc") String desc,
                                                                 @Field("code") String code, @Field("time") long time, @Field("tk") String tk);

    @FormUrlEncoded
    @POST("/api/auth/identitychange")
    Observable<BaseModel<AuthIdentityChangeV1>> authIdentityChangeV1(@Field("source") String source, @Field("url") String url,
                                                                     @Field("tk") String tk);

    /**
     * There are seven fields, three of them ints (type, identityType and dataSource) that are
     * always sent. Callers pass arguments by position, so swapping two parameters of the same type
     * here would still compile but would send each value under the other's key.
     */
    @FormUrlEncoded
    @POST("/api/auth/submit")
    Observable<BaseModel<AuthSubmitV1>> authSubmitV1(@Field("type") int type, @Field("name") String name,
                                                     @Field("identityType") int identityType, @Field("dataSource") int dataSource,
                                                     @Field("protocol") String protocol, @Field("url") String url, @Field("tk") String tk);

    @FormUrlEncoded
    @POST("/api/auth/userprotocol")
    Observable<BaseModel<AuthUserProtocolV1>> authUserProtocolV1(@Field("type") int type, @Field("tk") String tk);

    /**
     * source and type are ints while itemId is a String, so the id is passed through as text.
     */
    @FormUrlEncoded
    @POST("/api/card/consult")
    Observable<BaseModel<CardConsultV1>> cardConsultV1(@Field("source") int source, @Field("itemId") String itemId,
                                                       @Field("type") int type);

    @POST("/api/card/info")
    Observable<BaseModel<CardInfoV1>> cardInfoV1();

    @FormUrlEncoded
    @POST("/api/card/create")
    Observable<BaseModel<CreateCardV1>> createCardV1(@Field("avatar") String avatar, @Field("personal") String personal,
                                                     @Field("expertise") String expertise, @Field("achievement") String achievement,
                                                     @Field("lesson") String lesson);

    @POST("/api/celebrity/index")
    Observable<BaseModel<CelebrityIndexV1>> celebrityIndexV1();

    @POST("/api/celebrity/infov2")
    Observable<BaseModel<CelebrityInfoV2>> celebrityInfoV2();

    @FormUrlEncoded
    @POST("/api/celebrity/validate")
    Observable<BaseModel<CelebrityValidateV1>> celebrityValidateV1(@Field("code") String code);

    /**
     * collect/add and collect/del take the same pair of ints and differ only in path. entityId is
     * an int in both, so a caller's id must fit that range.
     */
    @FormUrlEncoded
    @POST("/api/collect/add")
    Observable<BaseModel<CollectAddV1>> collectAddV1(@Field("type") int type, @Field("entityId") int entityId);

    @FormUrlEncoded
    @POST("/api/collect/del")
    Observable<BaseModel<CollectDelV1>> collectDelV1(@Field("type") int type, @Field("entityId") int entityId);

    @FormUrlEncoded
    @POST("/api/lesson/createarticle")
    Observable<BaseModel<CreateLessonArticleV1>> createLessonArticleV1(@Field("tags") String tags, @Field("content") String content);

    @FormUrlEncoded
    @POST("/api/lesson/creategraphic")
    Observable<BaseModel<CreateLessonGraphicV1>> createLessonGraphicV1(@Field("tags") String tags, @Field("content") String content,
                                                                       @Field("images") String images);

    @FormUrlEncoded
    @POST("/api/lesson/createaudio")
    Observable<BaseModel<CreateLessonAudioV1>> createLessonAudioV1(@Field("tags") String tags, @Field("mediaId") String mediaId,
                                                                   @Field("pics") String pics, @Field("title") String title);

    @FormUrlEncoded
    @POST("/api/lesson/createfileurl")
    Observable<BaseModel<CreateLessonFileUrlV1>> createLessonFileUrlV1(@Field("tags") String tags, @Field("title") String title,
                                                                       @Field("url") String url);

    /**
     * This is a multipart upload, with the file parts in the body. lessonId and pageId go in the
     * query, so unlike form fields they are covered by the sign the interceptor adds. A null
     * lessonId or pageId is dropped from the query.
     */
    @POST("/api/lesson/createfile")
    Observable<BaseModel<CreateLessonFileV1>> createLessonFileV1(@Body MultipartBody body, @Query("lessonId") String lessonId,
                                                                 @Query("pageId") String pageId);

    /** Fields in the order VideoPublishPresenter.createLessonVideo hands on PublishManager's draft values. */
    @FormUrlEncoded
    @POST("/api/lesson/createvideo")
    Observable<BaseModel<CreateLessonVideoV1>> createLessonVideoV1(@Field("contentTags") String contentTags, @Field("mediaId") String mediaId,
                                                                   @Field("title") String title, @Field("desc") String desc,
                                                                   @Field("entityType") String entityType, @Field("entityId") int entityId,
                                                                   @Field("squareSrc") String squareSrc, @Field("horizontalSrc") String horizontalSrc,
                                                                   @Field("verticalSrc") String verticalSrc, @Field("videoId") long videoId,
                                                                   @Field("copyright") int copyright, @Field("lemmaList") String lemmaList);

    /**
     * refresh is an int, so the flag goes out as a number and not as true or false. base and rn
     * pass through unchanged, and a null base is omitted.
     */
    @FormUrlEncoded
    @POST("/api/lemma/feed")
    Observable<BaseModel<LemmaFeedV1>> lemmaFeedV1(@Field("base") String base, @Field("rn") int rn, @Field("areaId") int areaId,
                                                   @Field("refresh") int refresh);

    @FormUrlEncoded
    @POST("/api/lemma/list")
    Observable<BaseModel<LemmaListV1>> lemmaListV1(@Field("q") String q);

    @FormUrlEncoded
    @POST("/api/lesson/list")
    Observable<BaseModel<LessonListV1>> lessonListV1(@Field("base") String base, @Field("rn") int rn, @Field("tagSn") String tagSn);

    /**
     * lessonSn and sourceIndex are both Strings, so swapping them at a call site still compiles
     * and sends each value under the other key.
     */
    @FormUrlEncoded
    @POST("/api/lesson/settop")
    Observable<BaseModel<SetLessonTopV1>> setLessonTopV1(@Field("lessonSn") String lessonSn, @Field("sourceIndex") String sourceIndex);

    @FormUrlEncoded
    @POST("/api/message/list")
    Observable<BaseModel<MessageListV1>> messageListV1(@Field("base") String base, @Field("rn") int rn);

    /**
     * messageId is a long and status an int, and both always go into the form, even when 0.
     */
    @FormUrlEncoded
    @POST("/api/message/status")
    Observable<BaseModel<MessageStatusV1>> messageStatusV1(@Field("messageId") long messageId, @Field("status") int status);

    @FormUrlEncoded
    @POST("/api/personal/index")
    Observable<BaseModel<PersonalV1>> personalV1(@Field("count") int count);

    @FormUrlEncoded
    @POST("/api/personal/indexv2")
    Observable<BaseModel<PersonalV2>> personalV2(@Field("celebrityId") int celebrityId);

    @FormUrlEncoded
    @POST("/api/personal/articlegraphic")
    Observable<BaseModel<PersonalArticleGraphicV1>> personalArticleGraphicV1(@Field("base") String base, @Field("rn") int rn,
                                                                             @Field("celebrityId") int celebrityId);

    @FormUrlEncoded
    @POST("/api/personal/favorlist")
    Observable<BaseModel<PersonalFavorListV1>> personalFavorListV1(@Field("base") String base, @Field("rn") int rn);

    @FormUrlEncoded
    @POST("/api/personal/videolist")
    Observable<BaseModel<PersonalVideoListV1>> personalVideoListV1(@Field("base") String base, @Field("rn") int rn,
                                                                   @Field("celebrityId") int celebrityId);

    /**
     * askId, refresh and bindId are ints that are always sent, even as 0. A null base or answerIds
     * is dropped, so the server sees that key missing rather than empty.
     */
    @FormUrlEncoded
    @POST("/api/question/list")
    Observable<BaseModel<QuestionListV1>> questionListV1(@Field("base") String base, @Field("rn") int rn, @Field("askId") int askId,
                                                         @Field("refresh") int refresh, @Field("bindId") int bindId,
                                                         @Field("answerIds") String answerIds);

    /**
     * questionId is a long and sn a String, and a null sn is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/question/status")
    Observable<BaseModel<QuestionStatusV1>> questionStatusV1(@Field("sn") String sn, @Field("questionId") long questionId);

    @POST("/api/tag/recommendv2")
    Observable<BaseModel<RecommendTagV2>> recommendTagV2();

    /**
     * ids is one String, so any set of ids has to be joined into it by the caller.
     */
    @FormUrlEncoded
    @POST("/api/tag/edit")
    Observable<BaseModel<TagEditV1>> tagEditV1(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("/api/tag/list")
    Observable<BaseModel<TagListV1>> tagListV1(@Field("tagType") int tagType);

    /**
     * thumb/add and thumb/del share this pair of fields and differ only in path, just like the
     * collect calls.
     */
    @FormUrlEncoded
    @POST("/api/thumb/add")
    Observable<BaseModel<ThumbAddV1>> thumbAddV1(@Field("type") int type, @Field("lessonSn") String lessonSn);

    @FormUrlEncoded
    @POST("/api/thumb/del")
    Observable<BaseModel<ThumbDelV1>> thumbDelV1(@Field("type") int type, @Field("lessonSn") String lessonSn);

    /**
     * The image is the multipart body. isCover, type and source are int query values, so they are
     * always sent and covered by the sign.
     */
    @POST("/api/upload/pic")
    Observable<BaseModel<UploadPicV1>> uploadPicV1(@Body MultipartBody body, @Query("isCover") int isCover,
                                                   @Query("type") int type, @Query("source") int source);

    @POST("/api/video/apply")
    Observable<BaseModel<VideoApplyV1>> videoApplyV1();

    /**
     * Here type is a String query value, unlike the int type of uploadPicV1, and a null type drops
     * the parameter from the query.
     */
    @POST("/api/video/cover")
    Observable<BaseModel<VideoCoverV1>> videoCoverV1(@Body MultipartBody body, @Query("type") String type);

    /**
     * videoId is an int for delete and play but a long for publish, reset and createvideo, so a
     * caller holding a long id narrows it for these two calls.
     */
    @FormUrlEncoded
    @POST("/api/video/delete")
    Observable<BaseModel<VideoDeleteV1>> videoDeleteV1(@Field("videoId") int videoId);

    @FormUrlEncoded
    @POST("/api/video/feed")
    Observable<BaseModel<VideoFeedV1>> videoFeedV1(@Field("base") String base, @Field("rn") int rn, @Field("direction") int direction);

    /**
     * sign and ts are form fields in the body, separate from the sign query parameter the
     * interceptor appends, so both reach the server.
     */
    @FormUrlEncoded
    @POST("/api/video/play")
    Observable<BaseModel<VideoPlayV1>> videoPlayV1(@Field("videoId") int videoId, @Field("sign") String sign, @Field("ts") String ts);

    /** Fields in the order PublishManager.publishNormal passes its draft values (VideoPublishPresenter hands them on as they are). */
    @FormUrlEncoded
    @POST("/api/video/publish")
    Observable<BaseModel<VideoPublishV1>> videoPublishV1(@Field("mediaId") String mediaId, @Field("title") String title,
                                                         @Field("entityType") String entityType, @Field("entityId") int entityId,
                                                         @Field("squareSrc") String squareSrc, @Field("horizontalSrc") String horizontalSrc,
                                                         @Field("verticalSrc") String verticalSrc, @Field("videoId") long videoId,
                                                         @Field("desc") String desc, @Field("copyright") int copyright,
                                                         @Field("lemmaList") String lemmaList);

    /**
     * videoId is a long here, the same type the publish and createvideo calls take.
     */
    @FormUrlEncoded
    @POST("/api/video/reset")
    Observable<BaseModel<VideoResetV1>> videoResetV1(@Field("videoId") long videoId);
}
