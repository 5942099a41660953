/*
 * Holds one filter chip: its id, a Tag or question-type source for its label, and whether it is
 * currently selected.
 */
package com.baidu.eureka.page.home.filter;

import com.baidu.eureka.network.QuestionTagType;
import com.baidu.eureka.network.Tag;

import java.io.Serializable;

public class TagModel implements Serializable {
    public int id;

    public Tag tag;
    public QuestionTagType questionTagType;

    public boolean isSelected;
}
