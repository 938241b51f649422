package com.fentezo.hagotv.login.snackbar.holder

/**
 * The name LoginSnackbar uses for [AlertSnackbarHolder], the snackbar with a plain alert text.
 */
typealias SnackbarAlertHolder = AlertSnackbarHolder

/**
 * The name LoginSnackbar uses for [FeedbackSnackbarHolder], the login failure tip with a feedback
 * link.
 */
typealias SnackbarLoginFeedbackHolder = FeedbackSnackbarHolder
