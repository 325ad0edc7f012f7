/*
 * String constants for the three question contexts: exam, course and practice.
 */
package com.selmebex.learntiktok.model

object QuestionType {
    const val exam = "exam"

    const val course = "course"

    const val practice = "practice"
}
