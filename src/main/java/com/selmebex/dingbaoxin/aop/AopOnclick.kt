package com.selmebex.dingbaoxin.aop

/**
 * 标记防止快速重复点击的方法，[value] 为两次点击的最小间隔（毫秒）
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AopOnclick(val value: Long = AopClickUtil.DEFAULT_INTERVAL)
