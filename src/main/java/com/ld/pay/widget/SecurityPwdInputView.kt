/*
 * Pairs a password EditText, limited to six characters, with a six-column grid that shows one cell
 * per character. Each text change passes the whole text to the callback from setCallback and
 * rebuilds the grid from mock. Tapping any cell opens the soft keyboard. setCallback also
 * registers a keyboard-height listener and a lifecycle observer, and the owner's onDestroy removes
 * them again.
 */
package com.ld.pay.widget

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import app.decoration.SpaceItemDecoration
import app.filter.PasswordInputFilter
import app.watcher.SimpleTextWatcher

import com.blankj.utilcode.util.KeyboardUtils
import com.ld.pay.R

import kotlin.jvm.JvmOverloads

import me.jessyan.autosize.utils.AutoSizeUtils

import com.ld.pay.databinding.ViewSecurityPwdInputBinding

class SecurityPwdInputView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
	private val tag: String = "security view"
	/**
	 * This is set only in onFinishInflate, so the view must be inflated from XML before anything
	 * that reads binding is used.
	 */
	private lateinit var binding: ViewSecurityPwdInputBinding
	private var onInputLimit: ((String) -> Unit)? = null
	private var keyboardWindow: Window? = null

	private val pwdAdapter: SecurityPwdAdapter by lazy(LazyThreadSafetyMode.NONE) {
		SecurityPwdAdapter()
	}


	fun setCallback(
		owner: LifecycleOwner,
		activity: Activity,
		onInputComplete: ((String) -> Unit),
		onKeyboardCallback: (showHeight: Int) -> Unit,
	) {
		// Only the first call takes effect. Once onDestroy clears onInputLimit, a new call is
		// accepted again.
		if (onInputLimit != null) return
		owner.lifecycle.addObserver(lifecycleObserver)
		onInputLimit = onInputComplete
		// The window is kept so onDestroy can unregister the keyboard listener from it.
		keyboardWindow = activity.window
		KeyboardUtils.registerSoftInputChangedListener(activity.window) { onKeyboardCallback(it) }
	}


	override fun onFinishInflate() {
		super.onFinishInflate()
		val view = LayoutInflater.from(context)
			.inflate(R.layout.view_security_pwd_input, this, false)
		addView(view)
		binding = ViewSecurityPwdInputBinding.bind(view)
		initView()
		pwdAdapter.setList(mock(null))
	}

	private fun initView() {
		// The length filter caps the text at six characters, so mock always returns exactly six
		// cells.
		binding.viewSecurityPwd.filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(6))
		binding.viewSecurityPwd.addTextChangedListener(watcher)

		binding.viewSecurityPwdList.apply {
			adapter = pwdAdapter
			layoutManager = GridLayoutManager(context, 6)
			val padding = AutoSizeUtils.dp2px(context, 4F)
			addItemDecoration(SpaceItemDecoration(0, padding))
		}
		pwdAdapter.setOnItemClickListener { _, _, _ -> KeyboardUtils.showSoftInput(binding.viewSecurityPwd) }
	}

	//输入密码的监听
	private val watcher = object : SimpleTextWatcher() {
		override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
			// The callback receives the full current text on every change, not only once six
			// characters are entered.
			onInputLimit?.invoke(text.toString())
			pwdAdapter.setList(mock(text?.toList()))
		}
	}

	/**
	 * Pads the characters to six cells with empty strings. For example, "12" gives
	 * ["1","2","","","",""], and null gives six empty strings.
	 */
	private fun mock(text: List<Char>?): List<String> {
		val list = text?.map { it.toString() } ?: emptyList()
		val data = mutableListOf<String>()
		data.addAll(list)
		while (data.size < 6) {
			data.add("")
		}
		return data
	}


	private val lifecycleObserver = object : DefaultLifecycleObserver {
		override fun onCreate(owner: LifecycleOwner) {
			super.onCreate(owner)
		}

		override fun onStart(owner: LifecycleOwner) {
			super.onStart(owner)

		}

		override fun onResume(owner: LifecycleOwner) {
			super.onResume(owner)
		}

		override fun onPause(owner: LifecycleOwner) {
			super.onPause(owner)
		}

		override fun onStop(owner: LifecycleOwner) {
			super.onStop(owner)
		}

		// Detaches the text watcher, this observer and the keyboard listener, and clears the
		// callback.
		override fun onDestroy(owner: LifecycleOwner) {
			super.onDestroy(owner)
			binding.viewSecurityPwd.removeTextChangedListener(watcher)
			owner.lifecycle.removeObserver(this)
			keyboardWindow?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
			keyboardWindow = null
			onInputLimit = null
		}
	}

	fun requestFocusByEdit() {
		binding.viewSecurityPwd.requestFocus()
	}

	val editText: EditText get() =  binding.viewSecurityPwd

	val passwd: String get() = binding.viewSecurityPwd.text.toString()

	/**
	 * True only when exactly six characters are entered.
	 */
	val isPasswdInputComplete: Boolean get() = passwd.isNotEmpty() && passwd.length == 6

	companion object {
		/** Soft keyboard height changed: passes the new height to the page's keyboard callback. */
		@JvmStatic
		fun notifySoftInputChanged(height: Int, callback: kotlin.jvm.functions.Function1<Int, Unit>) = callback.invoke(height)
	}
}
