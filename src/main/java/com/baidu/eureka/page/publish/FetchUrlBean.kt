package com.baidu.eureka.page.publish

/**
 * What FetchUrlDialog reads from a web page: its title and first image, and whether the fetch worked.
 */
class FetchUrlBean {
    var title: String? = null
    var imageUrl: String? = null
    var fetchSuccess = false
}
