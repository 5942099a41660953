/*
 * Data holder carrying one mutable index, with generated equality and copy.
 */
package com.baidu.eureka.page

data class MainHomeRefreshModel(var index: Int)
