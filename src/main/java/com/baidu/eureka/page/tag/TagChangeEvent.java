/*
 * Carries the saved tag selection and its tag type to bus subscribers.
 */
package com.baidu.eureka.page.tag;

import com.baidu.eureka.network.Tag;

import java.util.List;

public class TagChangeEvent {
    public List<Tag> selectedTags;
    public int tagType;
}
