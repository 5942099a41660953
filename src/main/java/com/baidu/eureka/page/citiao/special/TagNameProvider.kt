/*
 * Contract for types that supply a tag name string.
 */
package com.baidu.eureka.page.citiao.special

interface TagNameProvider {
    fun getTagName(): String
}
