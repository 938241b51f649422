package tv.athena.auth.api

/** Short name of [Account2]. */
typealias a_2 = Account2
