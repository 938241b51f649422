/*
 * Bare AppCompat activity whose onCreate only calls the base class and sets no layout.
 */
package com.fentezo.hagotv.im

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
