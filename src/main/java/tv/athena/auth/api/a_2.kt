package tv.athena.auth.api

/** Short name of [Account]. */
typealias a_2 = Account
