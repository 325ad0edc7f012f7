package com.selmebex.learntiktok.viewmodel

/**
 * The two range selectors: every record, or only today's.
 */
const val typeAll = "all"
const val typeToday = "today"
