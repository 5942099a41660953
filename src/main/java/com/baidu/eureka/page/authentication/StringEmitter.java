/*
 * RxJava source that hands its one stored string to each subscriber through onNext. Every
 * subscription gets the same value.
 */
package com.baidu.eureka.page.authentication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StringEmitter implements ObservableOnSubscribe<String> {
    final AuthAccountManager owner;
    final String value;

    StringEmitter(AuthAccountManager owner, String value) {
        this.owner=owner;
        this.value=value;
    }

    /**
     * Each subscription runs this once with the value fixed at construction, so subscribing again
     * repeats the same emission.
     */
    @Override
    public void subscribe(ObservableEmitter<String> emitter)  {
        emitter.onNext(value);
    }
}
