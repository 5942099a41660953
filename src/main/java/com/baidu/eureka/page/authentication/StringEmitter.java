package com.baidu.eureka.page.authentication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StringEmitter implements ObservableOnSubscribe<String> {
    final AuthAccountManager owner;
    final String value;

    StringEmitter(AuthAccountManager ownerP, String valueP) {
        owner=ownerP;
        value=valueP;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter)  {
        // Each subscriber receives the value given at construction.
        emitter.onNext(value);
    }
}
