/*
 * Resolves a color resource to an ARGB int through ContextCompat, from a Context argument, a
 * Context receiver or an attached Fragment.
 */
package com.selmebex.core.base

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun getColorCompat(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/**
 * This name keeps the extension apart from the top-level function above, which has the same JVM
 * signature.
 */
@JvmName("contextColorCompat")
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)
