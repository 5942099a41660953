/*
 * Retrofit declaration of the anti-spam request: a form-encoded POST to a path relative to the
 * base URL, carrying one string as the data field.
 */
package com.baidu.eureka.common.antispam;

import com.baidu.eureka.common.net.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AntiSpamService {

    @POST("dcna/common/antispam")
    @FormUrlEncoded
    Call<BaseModel<AntiSpamModel>> sync(@Field("data") String data);
}
