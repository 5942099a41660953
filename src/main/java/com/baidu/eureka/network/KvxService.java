/*
 * Retrofit interface with two POST calls. Retrofit decodes each response into a BaseModel that
 * wraps the given type.
 */
package com.baidu.eureka.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface KvxService {

    ///api/system/devicereg
    @FormUrlEncoded
    @POST("/api/system/devicereg")
    Call<BaseModel<DeviceRegV1>> deviceRegV1(@Field("data") String data);

    /**
     * Takes no parameters, so the request carries no form fields.
     */
    @POST("/api/config/eureka")
    Call<BaseModel<ConfigEurekaV1>> configEurekaV1();
}
