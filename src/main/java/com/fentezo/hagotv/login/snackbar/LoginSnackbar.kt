/*
 * Shows login messages in a single TSnackbar anchored to one view. A numeric type code picks one
 * of three lazily built holders and sets that holder's type and text. Negative codes go to the
 * feedback holder, 0 to 999 to the text tip holder, and 1000 and up to the alert holder. Before
 * each new snackbar is made, any snackbar still shown is dismissed, so at most one is visible.
 */
package com.fentezo.hagotv.login.snackbar

import android.content.Context
import android.view.View

import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.snackbar.holder.SnackbarAlertHolder
import com.fentezo.hagotv.login.snackbar.holder.SnackbarLoginFeedbackHolder
import com.fentezo.hagotv.login.snackbar.holder.SnackbarLoginTextViewHolder
import com.yy.mobile.framework.widget.snackbar.SnackbarBaseViewHoler
import com.yy.mobile.framework.widget.snackbar.TSnackbar

class LoginSnackbar(val context: Context, private val anchorView: View){
        /**
         * The last snackbar created; it stays null until the first show.
         */
        private var snackbar : TSnackbar?=null

        /**
         * Each holder is built on the first use of its type range and then reused, so it keeps the
         * data from earlier calls.
         */
        val tipHolder by lazy{ SnackbarLoginTextViewHolder(context) }
        val feebackHolder by lazy { SnackbarLoginFeedbackHolder(context) }
        val alertHolder by lazy { SnackbarAlertHolder(context) }

        fun dismiss(){
            if(snackbar != null && snackbar!!.isShown()){
                snackbar!!.dismiss()
            }
        }

        /**
         * Forwards to showInternal with isGp set to false.
         */
        fun show(type : Int,vararg wildcardArgs : String){
            showInternal(false,type, *wildcardArgs)
        }

        fun showInternal(isGp:Boolean, type: Int, vararg wildcardArgs : String){
            // For example, type -2 picks feebackHolder, 5 picks tipHolder and 1000 picks
            // alertHolder.
            val holer: SnackbarBaseViewHoler<String?> = when {
                type < 0 -> {
                    feebackHolder
                }
                type < 1000 -> {
                    tipHolder
                }
                else -> {
                    alertHolder
                }
            }
            // Codes without a branch here, such as 0 or 8, still pick a holder but leave its type
            // and data as an earlier call set them.
            when (type) {
                -1 -> {
                    holer.setType(-1)
                }
                -2 -> {
                    holer.setType(-2)
                }
                1 -> {
                    val tempstr=context.resources.getString(R.string.login_tip_verifycode_send)
                    var dataStr= tempstr
                    // With args "a" and "b" the text becomes the resource string plus " a b". With
                    // fewer than two args the index error is caught and the plain resource string
                    // is shown.
                    try {
                        var param1=wildcardArgs[0]
                        var param2=wildcardArgs[1]
                        dataStr= String.format(tempstr + " %s %s", param1, param2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    holer.setData(dataStr).setType(1)
                }
                2 -> {
                    holer.setType(2).setData(context.resources.getString(R.string.login_tip_verifycode_resend))
                }
                3 -> {
                    holer.setType(3).setData(context.resources.getString(R.string.login_tip_verifycode_expired))
                }
                4 -> {
                    holer.setType(4).setData(context.resources.getString(R.string.login_tip_telephonecode))
                }
                5 -> {
                    holer.setType(5).setData(context.resources.getString(R.string.login_tip_invalid_phone))
                }
                6 -> {
                    holer.setType(6).setData(context.resources.getString(R.string.login_tip_network_exception))
                }
                7 -> {
                    holer.setType(7).setData(context.resources.getString(R.string.login_tip_no_google_service))
                }
                1000 -> {
                    var tipstr=""
                    // When no arg is given, the alert shows an empty string.
                    try {
                        tipstr = wildcardArgs[0]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    holer.setType(1000).setData(tipstr)
                }
            }

            if (snackbar != null && snackbar!!.isShown) {
                snackbar!!.dismiss()
            }
            // The new snackbar is kept so that dismiss and the next call can close it.
            snackbar = TSnackbar.make(anchorView, holer.getRootView(), 5000).show()
        }
}
