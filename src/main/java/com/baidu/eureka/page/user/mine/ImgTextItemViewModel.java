/*
 * Wraps one article entry for a list row, copying the payload that matches its subtype into one of
 * five observable fields. The constructor sets at most one field, so a row layout can tell the
 * kind of entry by which field was set or by _subType. getStatusStr turns a numeric state into a
 * display label.
 */
package com.baidu.eureka.page.user.mine;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.baidu.eureka.network.ArticleGraphicV1;
import com.baidu.eureka.network.ItemViewType;
import com.baidu.eureka.network.LessonArticleV1;
import com.baidu.eureka.network.LessonAudioV1;
import com.baidu.eureka.network.LessonGraphicV1;
import com.baidu.eureka.network.LessonHtmlV1;
import com.baidu.eureka.network.LessonPdfV1;

import java.io.Serializable;

public class ImgTextItemViewModel implements Serializable {

    final public int radius = 3;

    @ItemViewType
    public String _subType;

    public ObservableField<LessonArticleV1> articleItem = new ObservableField<>();
    public ObservableField<LessonGraphicV1> graphicItem = new ObservableField<>();
    public ObservableField<LessonPdfV1> pdfItem = new ObservableField<>();
    public ObservableField<LessonHtmlV1> htmlItem = new ObservableField<>();
    public ObservableField<LessonAudioV1> audioItem = new ObservableField<>();

    public ImgTextItemViewModel(ArticleGraphicV1 article) {
        _subType = article._subType;
        // An unknown subtype, or a null one, matches no branch and leaves every field empty.
        if (TextUtils.equals("tplLessonArticleV1", _subType)) {
            articleItem.set(article.tplLessonArticleV1);
        } else if (TextUtils.equals("tplLessonGraphicV1", _subType)) {
            graphicItem.set(article.tplLessonGraphicV1);
        } else if (TextUtils.equals("tplLessonPdfV1", _subType)) {
            pdfItem.set(article.tplLessonPdfV1);
        } else if (TextUtils.equals("tplLessonHtmlV1", _subType)) {
            htmlItem.set(article.tplLessonHtmlV1);
        } else if (TextUtils.equals("tplLessonAudioV1", _subType)) {
            audioItem.set(article.tplLessonAudioV1);
        }
    }


    /**
     * Only states 1 and 3 have labels; any other state, such as 0 or 2, returns an empty string.
     */
    public String getStatusStr(int state) {
        String text = "";
        switch (state){
            case 1:
                text = "审核中";
                break;
            case 3:
                text = "审核失败";
                break;
        }
        return text;
    }
}
