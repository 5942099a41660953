package com.baidu.eureka.network;

import retrofit2.a.c_2;
import retrofit2.a.e_2;
import retrofit2.a.o;
import retrofit2.b_2;

public interface KvxService {

    ///api/system/devicereg
    @e_2
    @o("/api/system/devicereg")
    b_2<BaseModel<DeviceRegV1>> deviceRegV1(@c_2("data") String data);

    /**
     * This call takes no arguments. Like deviceRegV1, its reply is parsed into a BaseModel
     * wrapper.
     */
    @o("/api/config/eureka")
    b_2<BaseModel<ConfigEurekaV1>> configEurekaV1();
}
