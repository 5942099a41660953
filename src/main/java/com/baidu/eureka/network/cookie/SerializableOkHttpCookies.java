/*
 * Makes an OkHttp Cookie, which is not Serializable itself, persistable through Java
 * serialization. writeObject writes its fields in a fixed order, and readObject rebuilds a Cookie
 * from them. getCookies returns the rebuilt cookie when one exists, otherwise the wrapped one.
 */
package com.baidu.eureka.network.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Transient and final, so after deserialization it stays null and the rebuilt cookie is held
     * in clientCookies.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow exactly the order writeObject uses: name, value, expiresAt, domain,
        // path, then secure, httpOnly, hostOnly, persistent.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent is read only to keep the stream aligned; calling expiresAt on the builder
        // marks the rebuilt cookie persistent.
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain restores exact-host matching, while domain also matches subdomains.
        if (hostOnly) builder = builder.hostOnlyDomain(domain);
        else builder = builder.domain(domain);
        builder = builder.path(path);

        //这时由于属性都是用builder来设置的, 所以无论几个if, 最后都是return的builder对象
        if (secure) builder = builder.secure();
        if (httpOnly) builder = builder.httpOnly();
        clientCookies = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    public Cookie getCookies() {
        // A deserialized instance has a null cookies field, so clientCookies takes priority
        // whenever it was set.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
