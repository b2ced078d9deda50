// Stand-in for the framework's searchbox host helper (com.baidu.searchbox.config), which no registry serves.
@file:JvmName("SearchboxHost")

package com.baidu.searchbox.config

/** The HTTPS host the framework's requests go to: the app's API server host (AppConfig.HostConfig). */
fun getSearchboxHostForHttps(): String = AppConfig.HostConfig.getHost()
