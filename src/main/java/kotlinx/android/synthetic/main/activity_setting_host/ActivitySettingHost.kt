// Views of activity_setting_host read by SettingHostActivity, looked up in the activity by id.
package kotlinx.android.synthetic.main.activity_setting_host

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.selmebex.dingbaoxin.R

/**
 * Nothing is cached: each read calls findViewById again, so it must follow setContentView. The
 * result is cast to the declared type, so the view with this id must be an EditText.
 */
val Activity.tv_http_host: EditText get() = findViewById(R.id.tv_http_host)
val Activity.tv_web_host: EditText get() = findViewById(R.id.tv_web_host)
val Activity.tv_learn_web_host: EditText get() = findViewById(R.id.tv_learn_web_host)
/**
 * The four host fields are typed as EditText, and the rest below only as TextView.
 */
val Activity.tv_learn_http_host: EditText get() = findViewById(R.id.tv_learn_http_host)
val Activity.tv_dev: TextView get() = findViewById(R.id.tv_dev)
val Activity.tv_test: TextView get() = findViewById(R.id.tv_test)
val Activity.cancel: TextView get() = findViewById(R.id.cancel)
val Activity.confirm: TextView get() = findViewById(R.id.confirm)
/**
 * tv_http_0 to tv_http_4 and tv_web_0 to tv_web_4 are five ids each; the learn groups below have
 * two each. Each read looks the view up again.
 */
val Activity.tv_http_0: TextView get() = findViewById(R.id.tv_http_0)
val Activity.tv_http_1: TextView get() = findViewById(R.id.tv_http_1)
val Activity.tv_http_2: TextView get() = findViewById(R.id.tv_http_2)
val Activity.tv_http_3: TextView get() = findViewById(R.id.tv_http_3)
val Activity.tv_http_4: TextView get() = findViewById(R.id.tv_http_4)
val Activity.tv_web_0: TextView get() = findViewById(R.id.tv_web_0)
val Activity.tv_web_1: TextView get() = findViewById(R.id.tv_web_1)
val Activity.tv_web_2: TextView get() = findViewById(R.id.tv_web_2)
val Activity.tv_web_3: TextView get() = findViewById(R.id.tv_web_3)
val Activity.tv_web_4: TextView get() = findViewById(R.id.tv_web_4)
val Activity.tv_learn_web_0: TextView get() = findViewById(R.id.tv_learn_web_0)
val Activity.tv_learn_web_1: TextView get() = findViewById(R.id.tv_learn_web_1)
val Activity.tv_learn_http_0: TextView get() = findViewById(R.id.tv_learn_http_0)
val Activity.tv_learn_http_1: TextView get() = findViewById(R.id.tv_learn_http_1)
