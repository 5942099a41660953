// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.LoginShareStrategy;
import com.baidu.sapi2.utils.enums.Switch;

public class SapiConfiguration {
    public final Context context;
    public String tpl;
    public String appId;
    public String appVersion;
    public boolean agreeDangerousProtocol;
    public boolean debug;

    SapiConfiguration(Builder builder) {
        context = builder.context;
        tpl = builder.tpl;
        appId = builder.appId;
        appVersion = builder.appVersion;
        agreeDangerousProtocol = builder.agreeDangerousProtocol;
        debug = builder.debug;
    }

    public void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
    }

    public static class SmsLoginConfig {
        public SmsLoginConfig(Switch login, Switch register, Switch voice) {
        }
    }

    public static class Builder {
        final Context context;
        String tpl;
        String appId;
        String appVersion;
        boolean agreeDangerousProtocol;
        boolean debug;

        public Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setProductLineInfo(String tpl, String appId, String appVersion) {
            this.tpl = tpl;
            this.appId = appId;
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAgreeDangerousProtocol(boolean agree) {
            agreeDangerousProtocol = agree;
            return this;
        }

        /**
         * This and the next three builder methods ignore their arguments in this stub, so those
         * settings never reach the configuration, unlike the SDK builder, which keeps them.
         */
        public Builder sofireSdkConfig(String appKey, String secretKey, int env) {
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            return this;
        }

        public Builder initialShareStrategy(LoginShareStrategy strategy) {
            return this;
        }

        public Builder smsLoginConfig(SmsLoginConfig config) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SapiConfiguration build() {
            return new SapiConfiguration(this);
        }
    }
}
