/*
 * Checks data binding end to end against the login phone-binding layout. The ViewModel from Koin
 * drives the send-code colour through LiveData, and two-way binding writes typed text back into
 * phoneNumber. A second test checks that DataBindingUtil maps each layout to its generated Impl
 * class and that a typed bind() rejects a root from another layout.
 */
package com.selmebex.dingbaoxin.databinding

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selmebex.dingbaoxin.BR
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun bindingShowsTheViewModelsLiveData_andItsNextValue() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<FragmentLoginBindingPhoneBinding>(
            owner.layoutInflater, R.layout.fragment_login_binding_phone, null, false)
        // Without a lifecycle owner, LiveData-bound expressions are never observed and the colour
        // would not change.
        binding.lifecycleOwner = owner
        binding.setVariable(BR.viewModel, GlobalContext.get().get<LoginBindingPhoneViewModel>())
        // Binding updates are posted to the main thread, so the looper is drained before each
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        val fields = binding.btnConfirm.parent as ViewGroup
        // The views are reached by position under btnConfirm's parent: child 1 is the phone field
        // and child 2 the send-code text. Reordering the layout breaks these lookups.
        val sendCode = fields.getChildAt(2) as TextView
        assertEquals(Color.parseColor("#9B9B9B"), sendCode.currentTextColor)

        // a valid phone typed in: two-way binding -> phoneNumber -> verifyPhoneInput -> uiLiveData -> text colour
        (fields.getChildAt(1) as EditText).setText("13800000009")
        shadowOf(Looper.getMainLooper()).idle()
        // Typing into the field updated the ViewModel's phoneNumber, which shows the two-way
        // binding works.
        assertEquals("13800000009", binding.viewModel!!.phoneNumber.get())
        assertEquals(Color.WHITE, sendCode.currentTextColor)
    }

    @Test
    fun mergedMapper_givesTheLayoutsBindingClass_andRejectsAWrongRootTag() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val login = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_login, null, false)
        assertSame(ActivityLoginBindingImpl::class.java, login.javaClass)
        val phoneRoot = inflater.inflate(R.layout.fragment_login_binding_phone, null)
        // bind() on a root with no known binding picks the class from the root's layout tag.
        assertSame(FragmentLoginBindingPhoneBindingImpl::class.java, DataBindingUtil.bind<ViewDataBinding>(phoneRoot)!!.javaClass)

        val wrong = assertThrows(IllegalArgumentException::class.java) {
            // The typed bind() checks the root's tag against its own layout. The message shows the
            // tag form "layout/<name>_0".
            ActivityLoginBinding.bind(inflater.inflate(R.layout.fragment_login_binding_phone, null))
        }
        assertEquals("The tag for activity_login is invalid. Received: layout/fragment_login_binding_phone_0", wrong.message)
    }
}
