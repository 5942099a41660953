/*
 * Holds a question item and a lemma question item in two public mutable fields.
 */
package com.baidu.eureka.videoclip;

import com.baidu.eureka.network.LemmaQuestionItemV1;
import com.baidu.eureka.network.QuestionItemV1;

public class QuestionHolder {
    public QuestionItemV1 question;

    public LemmaQuestionItemV1 lemmaQuestion;
}
