package com.selmebex.dingbaoxin.net.ok3.client

import com.selmebex.core.utils.Preference

/**
 * Read and written through Preference under keys JAVA_BASE_URL and IM_BASE_URL, second argument default.
 */
object AppBaseServiceClient {

    //接口baseUrl，保存在Preference中
      var DBX_JAVA_BASE_URL: String by Preference(
          "JAVA_BASE_URL",
       "https://dev.app.example/api/"
    )

    //IM聊天接口地址，保存在Preference中
    var IM_BASE_URL: String by Preference("IM_BASE_URL", "https://imdev.app.example")

}
