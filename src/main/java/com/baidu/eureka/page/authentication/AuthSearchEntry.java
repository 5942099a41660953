/*
 * Wraps one LemmaDetail in an ObservableField so that bound views follow later replacements; the
 * constructor sets the first value.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.ObservableField;

import com.baidu.eureka.network.LemmaDetail;

import java.io.Serializable;

public class AuthSearchEntry implements Serializable {

    public ObservableField<LemmaDetail> lemmaItem = new ObservableField<>();

    public AuthSearchEntry(LemmaDetail detail) {
        lemmaItem.set(detail);
    }
}
