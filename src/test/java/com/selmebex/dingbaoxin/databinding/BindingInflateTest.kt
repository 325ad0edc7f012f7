/*
 * Inflates one view-binding class from each of three modules. It checks that the binding's fields,
 * including those reached through nested include bindings, are the very views findViewById returns
 * for that module's R ids.
 */
package com.selmebex.dingbaoxin.databinding

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.selmebex.dingbaoxin.imagepicker.databinding.ActivityImagepickerBinding
import com.selmebex.learntiktok.databinding.ItemQuestionJudgeBinding
import com.tencent.qcloud.tim.uikit.databinding.ContactAddActivityBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * Inflated from the Application context, so no activity theme is involved.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun viewBindingsOfEachPackageFindTheirViews() {
        val picker = ActivityImagepickerBinding.inflate(inflater)
        assertSame(picker.rvMainImages, picker.root.findViewById(com.selmebex.dingbaoxin.imagepicker.R.id.rv_main_images))
        assertSame(picker.layoutActionBar.root, picker.root.findViewById(com.selmebex.dingbaoxin.imagepicker.R.id.layout_actionBar))

        val judge = ItemQuestionJudgeBinding.inflate(inflater)
        assertSame(judge.llUserQuestion.tvQuestionTips, judge.root.findViewById(com.selmebex.learntiktok.R.id.tv_question_tips))

        val contactAdd = ContactAddActivityBinding.inflate(inflater)
        assertSame(contactAdd.addFriendTitlebar, contactAdd.root.findViewById(com.tencent.qcloud.tim.uikit.R.id.add_friend_titlebar))
    }
}
